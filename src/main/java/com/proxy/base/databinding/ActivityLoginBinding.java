/*
 * Binds the login layout to typed fields: a Button, two CardViews, two EditTexts, the title bar
 * include, an ImageView and five TextViews. bind looks up the twelve required children in
 * declaration order and stops at the first absent one, throwing with its resource name. Otherwise
 * it returns an instance whose fields are all non-null. Both inflate overloads end in bind, so an
 * inflated layout is checked the same way as one bound directly.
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

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final CardView cardPwd;

    @NonNull
    public final CardView cardUserName;

    @NonNull
    public final EditText etInputPwd;

    @NonNull
    public final EditText etInputUserName;

    @NonNull
    public final IncludeTitleBarBinding includeTitleBar;

    /**
     * ivAgreementCheckbox is a plain ImageView, which keeps no checked state of its own, so
     * whoever uses this binding must track that state.
     */
    @NonNull
    public final ImageView ivAgreementCheckbox;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvForgot;

    @NonNull
    public final TextView tvLoginDesc;

    @NonNull
    public final TextView tvLoginTitle;

    @NonNull
    public final TextView tvRegister;

    /**
     * bind passes the arguments by position in field order. Reordering this list without the call
     * would swap views of the same type, such as the two EditTexts, with no compile error.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
                                 @NonNull CardView cardPwd, @NonNull CardView cardUserName,
                                 @NonNull EditText etInputPwd, @NonNull EditText etInputUserName,
                                 @NonNull IncludeTitleBarBinding includeTitleBar,
                                 @NonNull ImageView ivAgreementCheckbox, @NonNull TextView tvAgreement,
                                 @NonNull TextView tvForgot, @NonNull TextView tvLoginDesc,
                                 @NonNull TextView tvLoginTitle, @NonNull TextView tvRegister) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.cardPwd = cardPwd;
        this.cardUserName = cardUserName;
        this.etInputPwd = etInputPwd;
        this.etInputUserName = etInputUserName;
        this.includeTitleBar = includeTitleBar;
        this.ivAgreementCheckbox = ivAgreementCheckbox;
        this.tvAgreement = tvAgreement;
        this.tvForgot = tvForgot;
        this.tvLoginDesc = tvLoginDesc;
        this.tvLoginTitle = tvLoginTitle;
        this.tvRegister = tvRegister;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies LayoutParams for the root during inflation. When attachToParent is true
     * it must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_login;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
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

            id = R.id.et_input_pwd;
            // The two EditTexts are told apart only by their ids. If the layout gave one a
            // different view class, the generic assignment throws ClassCastException here instead
            // of breaking to the missing-id path.
            EditText etInputPwd = ViewBindings.findChildViewById(rootView, id);
            if (etInputPwd == null) {
                break missingId;
            }

            id = R.id.et_input_user_name;
            EditText etInputUserName = ViewBindings.findChildViewById(rootView, id);
            if (etInputUserName == null) {
                break missingId;
            }

            id = R.id.include_title_bar;
            View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBar == null) {
                break missingId;
            }
            // The include is checked for presence like any other child. Its root is then wrapped,
            // so the title bar's children are reached through binding_includeTitleBar.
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

            id = R.id.tv_forgot;
            TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
            if (tvForgot == null) {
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

            id = R.id.tv_register;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            // Reachable only after all twelve lookups succeed. rootView is cast to
            // ConstraintLayout, so binding a view with a different root fails here with
            // ClassCastException.
            return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, cardPwd, cardUserName,
                    etInputPwd, etInputUserName, binding_includeTitleBar, ivAgreementCheckbox,
                    tvAgreement, tvForgot, tvLoginDesc, tvLoginTitle, tvRegister);
        }
        // Example: if tv_forgot is absent, the checks from btn_login through tv_agreement pass and
        // id is left as R.id.tv_forgot. The exception then reads Missing required view with ID:
        // followed by a name of the form package:id/tv_forgot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
