/*
 * Gives typed access to the views of the activity_wallet layout. inflate builds the tree and
 * passes its root to bind, which finds seven required children by ID in a fixed order and gives
 * them to the private constructor; the title bar is held as a nested IncludeTitleBarBinding. A
 * caller therefore gets either a binding whose fields are all set or a NullPointerException naming
 * the first view that was not found.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, so the view under btn_withdraw must be a TextView or subclass for bind to assign
   * it without a ClassCastException.
   */
  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final CardView cardBalance;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvRuleTitle;

  @NonNull
  public final TextView tvWalletManage;

  @NonNull
  public final TextView tvWithdrawRule;

  /**
   * Private and reached only from bind, which passes the root first and then the seven views in
   * field order.
   */
  private ActivityWalletBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnWithdraw,
      @NonNull CardView cardBalance, @NonNull IncludeTitleBarBinding includeTitleBar,
      @NonNull TextView tvBalance, @NonNull TextView tvRuleTitle, @NonNull TextView tvWalletManage,
      @NonNull TextView tvWithdrawRule) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.cardBalance = cardBalance;
    this.includeTitleBar = includeTitleBar;
    this.tvBalance = tvBalance;
    this.tvRuleTitle = tvRuleTitle;
    this.tvWalletManage = tvWalletManage;
    this.tvWithdrawRule = tvWithdrawRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the new root is returned and handed to bind;
    // attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from btn_withdraw to tv_withdraw_rule with id updated before each, so if both
    // card_balance and tv_balance are missing the message names card_balance, the one checked
    // first.
    missingId: {
      id = R.id.btn_withdraw;
      TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.card_balance;
      CardView cardBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardBalance == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_wallet_manage;
      TextView tvWalletManage = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletManage == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_rule;
      TextView tvWithdrawRule = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawRule == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityWalletBinding((ConstraintLayout) rootView, btnWithdraw, cardBalance,
          binding_includeTitleBar, tvBalance, tvRuleTitle, tvWalletManage, tvWithdrawRule);
    }
    // Reached only through a break, so id is the lookup that failed and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
