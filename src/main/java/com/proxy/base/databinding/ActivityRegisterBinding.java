/*
 * Gives typed access to the views of the activity_register layout. inflate creates the view tree
 * from that resource, bind resolves fifteen required children by ID, one of them wrapped in a
 * nested IncludeTitleBarBinding, and the private constructor stores them in final fields. The
 * binding keeps no state beyond those view references, and getRoot returns the ConstraintLayout
 * root that bind was given.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CardView cardInvite;

  @NonNull
  public final CardView cardPwd;

  @NonNull
  public final CardView cardUserName;

  @NonNull
  public final CardView cardVCode;

  @NonNull
  public final EditText etInputInvite;

  @NonNull
  public final EditText etInputPwd;

  @NonNull
  public final EditText etInputUserName;

  @NonNull
  public final EditText etInputVCode;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  /**
   * An ImageView rather than a checkable widget, so this binding offers no checked state for it.
   */
  @NonNull
  public final ImageView ivAgreementCheckbox;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final Button tvGetCode;

  @NonNull
  public final TextView tvLoginDesc;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Sixteen arguments, the root plus one per field, supplied only by bind in field order.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRegister,
      @NonNull CardView cardInvite, @NonNull CardView cardPwd, @NonNull CardView cardUserName,
      @NonNull CardView cardVCode, @NonNull EditText etInputInvite, @NonNull EditText etInputPwd,
      @NonNull EditText etInputUserName, @NonNull EditText etInputVCode,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull ImageView ivAgreementCheckbox,
      @NonNull TextView tvAgreement, @NonNull Button tvGetCode, @NonNull TextView tvLoginDesc,
      @NonNull TextView tvLoginTitle) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cardInvite = cardInvite;
    this.cardPwd = cardPwd;
    this.cardUserName = cardUserName;
    this.cardVCode = cardVCode;
    this.etInputInvite = etInputInvite;
    this.etInputPwd = etInputPwd;
    this.etInputUserName = etInputUserName;
    this.etInputVCode = etInputVCode;
    this.includeTitleBar = includeTitleBar;
    this.ivAgreementCheckbox = ivAgreementCheckbox;
    this.tvAgreement = tvAgreement;
    this.tvGetCode = tvGetCode;
    this.tvLoginDesc = tvLoginDesc;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root view itself comes back and the addView below does
    // the attaching when asked; in that case parent must be non-null, while with attachToParent
    // false a null parent is allowed.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and left unchanged by a break, so when the block is left early
    // it names the first view that was not found, for example btn_register if that one is absent,
    // even if later views are also missing.
    missingId: {
      id = R.id.btn_register;
      // findChildViewById returns whatever view has this ID, cast to the declared type at the
      // assignment; if the layout used a different widget class under btn_register, this line
      // would throw ClassCastException rather than break out.
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.card_invite;
      CardView cardInvite = ViewBindings.findChildViewById(rootView, id);
      if (cardInvite == null) {
        break missingId;
      }

      id = R.id.card_pwd;
      CardView cardPwd = ViewBindings.findChildViewById(rootView, id);
      if (cardPwd == null) {
        break missingId;
      }

      id = R.id.card_user_name;
      CardView cardUserName = ViewBindings.findChildViewById(rootView, id);
      if (cardUserName == null) {
        break missingId;
      }

      id = R.id.card_v_code;
      CardView cardVCode = ViewBindings.findChildViewById(rootView, id);
      if (cardVCode == null) {
        break missingId;
      }

      id = R.id.et_input_invite;
      EditText etInputInvite = ViewBindings.findChildViewById(rootView, id);
      if (etInputInvite == null) {
        break missingId;
      }

      id = R.id.et_input_pwd;
      EditText etInputPwd = ViewBindings.findChildViewById(rootView, id);
      if (etInputPwd == null) {
        break missingId;
      }

      id = R.id.et_input_user_name;
      EditText etInputUserName = ViewBindings.findChildViewById(rootView, id);
      if (etInputUserName == null) {
        break missingId;
      }

      id = R.id.et_input_v_code;
      EditText etInputVCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputVCode == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // Kept as a plain View only long enough to pass into IncludeTitleBarBinding.bind; the nested
      // binding, not the view, is what gets stored.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.iv_agreement_checkbox;
      ImageView ivAgreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreementCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      // Same typed lookup as the button above: the view under tv_get_code must be a Button or
      // subclass for this assignment to succeed.
      Button tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login_desc;
      TextView tvLoginDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDesc == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the cast requires a
      // ConstraintLayout root.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnRegister, cardInvite,
          cardPwd, cardUserName, cardVCode, etInputInvite, etInputPwd, etInputUserName, etInputVCode,
          binding_includeTitleBar, ivAgreementCheckbox, tvAgreement, tvGetCode, tvLoginDesc,
          tvLoginTitle);
    }
    // Every break leaves id at the lookup that failed, and its resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
