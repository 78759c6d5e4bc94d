/*
 * Binds the popup_wallet_type layout, a FrameLayout holding one RecyclerView for wallet types.
 * inflate builds the views, and bind confirms that the list exists before constructing the
 * binding.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class PopupWalletTypeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Nothing here sets an adapter or layout manager on this list; that is left to whoever holds
     * the binding.
     */
    @NonNull
    public final RecyclerView rvWalletTypes;
    private PopupWalletTypeBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView rvWalletTypes) {
        this.rootView = rootView;
        this.rvWalletTypes = rvWalletTypes;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWalletTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the popup root is inflated detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWalletTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must not be null, because it receives the addView
        // call.
        View root = inflater.inflate(R.layout.popup_wallet_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWalletTypeBinding bind(@NonNull View rootView) {
        // There is one required view, checked inline. If it is absent, a NullPointerException is
        // raised carrying the id's resource name.
        int id = R.id.rv_wallet_types;
        RecyclerView rvWalletTypes = ViewBindings.findChildViewById(rootView, id);
        if (rvWalletTypes == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast to FrameLayout comes last, so a root of another type fails only after the list
        // has been found.
        return new PopupWalletTypeBinding((FrameLayout) rootView, rvWalletTypes);
    }
}
