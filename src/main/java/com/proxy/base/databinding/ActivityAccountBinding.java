/*
 * Binds the R.layout.activity_account layout to typed fields: two cards, three text views and the
 * included title bar. inflate creates the view tree and hands its root to bind. bind finds every
 * required child by id and returns a holder, or throws and names the first id whose lookup failed.
 * The fields are final and set once in the private constructor, so a holder always refers to the
 * same views.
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

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardChangePassword;

  @NonNull
  public final CardView cardLogout;

  /**
   * A nested binding for the included title bar, so its inner views are reached through this
   * object rather than by further lookups.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final TextView tvAccountId;

  @NonNull
  public final TextView tvEmailAccount;

  @NonNull
  public final TextView tvExpireTime;

  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardChangePassword, @NonNull CardView cardLogout,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull TextView tvAccountId,
      @NonNull TextView tvEmailAccount, @NonNull TextView tvExpireTime) {
    this.rootView = rootView;
    this.cardChangePassword = cardChangePassword;
    this.cardLogout = cardLogout;
    this.includeTitleBar = includeTitleBar;
    this.tvAccountId = tvAccountId;
    this.tvEmailAccount = tvEmailAccount;
    this.tvExpireTime = tvExpireTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root and not the parent. parent
    // serves only for layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing view, and
    // the lookups after it never run.
    missingId: {
      id = R.id.card_change_password;
      CardView cardChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (cardChangePassword == null) {
        break missingId;
      }

      id = R.id.card_logout;
      CardView cardLogout = ViewBindings.findChildViewById(rootView, id);
      if (cardLogout == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Reached only after the null check above, because the nested bind needs a non-null root
      // view.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.tv_account_id;
      TextView tvAccountId = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tv_email_account;
      TextView tvEmailAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAccount == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ActivityAccountBinding((ConstraintLayout) rootView, cardChangePassword, cardLogout,
          binding_includeTitleBar, tvAccountId, tvEmailAccount, tvExpireTime);
    }
    // Example: if card_logout is missing, the message is "Missing required view with ID: "
    // followed by the full name, of the form package:id/card_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
