/*
 * Binds the R.layout.activity_change_password layout to typed fields: a confirm Button, two cards,
 * two edit texts and the included title bar. inflate inflates the layout unattached and passes its
 * root to bind. bind resolves each child by id in a fixed order and builds a holder whose fields
 * are fixed from then on. If a lookup fails, bind throws and names the first id that was not
 * found.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here the confirm control is typed as Button, so the element with id btn_confirm in this layout
   * must be a Button or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView cardNewPassword;

  @NonNull
  public final CardView cardOldPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  /**
   * A nested binding for the included title bar, which holds that bar's own views.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull CardView cardNewPassword,
      @NonNull CardView cardOldPassword, @NonNull EditText etNewPassword,
      @NonNull EditText etOldPassword, @NonNull IncludeTitleBarBinding includeTitleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cardNewPassword = cardNewPassword;
    this.cardOldPassword = cardOldPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.includeTitleBar = includeTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root and not the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it holding the first missing view.
    // Example: if et_new_password is absent, et_old_password and include_title_bar are never
    // checked.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.card_new_password;
      CardView cardNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (cardNewPassword == null) {
        break missingId;
      }

      id = R.id.card_old_password;
      CardView cardOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (cardOldPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, because the nested bind needs a non-null root.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      // Requires the layout root to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, btnConfirm,
          cardNewPassword, cardOldPassword, etNewPassword, etOldPassword, binding_includeTitleBar);
    }
    // The failing id becomes its full resource name, such as package:id/et_new_password, in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
