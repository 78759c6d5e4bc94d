/*
 * Binds the R.layout.activity_forgot_password layout to typed fields: a confirm Button, a get-code
 * TextView, four cards, four edit texts and the included title bar. inflate builds the view tree
 * unattached and hands its root to bind. bind looks up all eleven required children by id in a
 * fixed order and returns a holder with final fields. If a lookup fails, bind stops at the first
 * missing child and throws with that child's resource name.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, while btnGetCode below is typed as TextView. Each element in the layout must
   * match its own type, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final CardView cardCode;

  @NonNull
  public final CardView cardConfirmPassword;

  @NonNull
  public final CardView cardEmail;

  @NonNull
  public final CardView cardPassword;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  /**
   * A nested binding for the included title bar, so its own views come through this object.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView btnGetCode, @NonNull CardView cardCode,
      @NonNull CardView cardConfirmPassword, @NonNull CardView cardEmail,
      @NonNull CardView cardPassword, @NonNull EditText etCode,
      @NonNull EditText etConfirmPassword, @NonNull EditText etEmail, @NonNull EditText etPassword,
      @NonNull IncludeTitleBarBinding includeTitleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGetCode = btnGetCode;
    this.cardCode = cardCode;
    this.cardConfirmPassword = cardConfirmPassword;
    this.cardEmail = cardEmail;
    this.cardPassword = cardPassword;
    this.etCode = etCode;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.includeTitleBar = includeTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout_ attributes unresolved against any container and
    // the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so inflate returns the layout root, not the parent.
    // Attaching is then done by hand and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup. A break therefore leaves id holding the first missing
    // view, and the lookups after it are skipped. Example: if card_email is absent, the first four
    // lookups have succeeded and et_code through include_title_bar are never checked.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.card_code;
      CardView cardCode = ViewBindings.findChildViewById(rootView, id);
      if (cardCode == null) {
        break missingId;
      }

      id = R.id.card_confirm_password;
      CardView cardConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (cardConfirmPassword == null) {
        break missingId;
      }

      id = R.id.card_email;
      CardView cardEmail = ViewBindings.findChildViewById(rootView, id);
      if (cardEmail == null) {
        break missingId;
      }

      id = R.id.card_password;
      CardView cardPassword = ViewBindings.findChildViewById(rootView, id);
      if (cardPassword == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Reached only after the null check, because the nested bind needs a non-null root view.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, btnConfirm, btnGetCode,
          cardCode, cardConfirmPassword, cardEmail, cardPassword, etCode, etConfirmPassword, etEmail,
          etPassword, binding_includeTitleBar);
    }
    // Turns the failing id into its full resource name, of the form package:id/card_email, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
