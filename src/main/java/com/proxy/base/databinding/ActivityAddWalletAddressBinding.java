/*
 * Binds the R.layout.activity_add_wallet_address layout to typed fields: a confirm control, three
 * cards, two edit texts, a dropdown image, a selector row, a selected-type label and the included
 * title bar. inflate builds the tree and hands its root to bind. bind looks up the ten required
 * children in a fixed order and stops at the first one that is absent. On success it returns a
 * holder whose final fields never change. On failure it throws with the resource name of the
 * missing id.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class ActivityAddWalletAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button, so the element with id btn_confirm in this layout must be a
   * TextView or a subclass of it. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CardView cardAddress;

  @NonNull
  public final CardView cardWalletName;

  @NonNull
  public final CardView cardWalletType;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etWalletName;

  /**
   * A nested binding for the included title bar; its own views are reached through it.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final LinearLayout layoutTypeSelector;

  @NonNull
  public final TextView tvSelectedType;

  private ActivityAddWalletAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull CardView cardAddress,
      @NonNull CardView cardWalletName, @NonNull CardView cardWalletType,
      @NonNull EditText etAddress, @NonNull EditText etWalletName,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull ImageView ivDropdown,
      @NonNull LinearLayout layoutTypeSelector, @NonNull TextView tvSelectedType) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cardAddress = cardAddress;
    this.cardWalletName = cardWalletName;
    this.cardWalletType = cardWalletType;
    this.etAddress = etAddress;
    this.etWalletName = etWalletName;
    this.includeTitleBar = includeTitleBar;
    this.ivDropdown = ivDropdown;
    this.layoutTypeSelector = layoutTypeSelector;
    this.tvSelectedType = tvSelectedType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWalletAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWalletAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so inflate returns the layout root rather than the parent,
    // which bind needs. Attaching happens after that, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_wallet_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWalletAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so a break out of this block leaves id pointing at the
    // missing view. Example: if et_address is absent, btn_confirm and the cards have been found,
    // but et_wallet_name and the later views are never checked.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.card_address;
      CardView cardAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardAddress == null) {
        break missingId;
      }

      id = R.id.card_wallet_name;
      CardView cardWalletName = ViewBindings.findChildViewById(rootView, id);
      if (cardWalletName == null) {
        break missingId;
      }

      id = R.id.card_wallet_type;
      CardView cardWalletType = ViewBindings.findChildViewById(rootView, id);
      if (cardWalletType == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_wallet_name;
      EditText etWalletName = ViewBindings.findChildViewById(rootView, id);
      if (etWalletName == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The include is null-checked as a plain View before the nested bind, which requires a
      // non-null root.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.iv_dropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.layout_type_selector;
      LinearLayout layoutTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeSelector == null) {
        break missingId;
      }

      id = R.id.tv_selected_type;
      TextView tvSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new ActivityAddWalletAddressBinding((ConstraintLayout) rootView, btnConfirm,
          cardAddress, cardWalletName, cardWalletType, etAddress, etWalletName,
          binding_includeTitleBar, ivDropdown, layoutTypeSelector, tvSelectedType);
    }
    // getResourceName turns the failing numeric id into a readable name, of the form
    // package:id/et_address, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
