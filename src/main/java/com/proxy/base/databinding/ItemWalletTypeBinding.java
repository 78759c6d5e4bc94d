/*
 * Binds the item_wallet_type layout, a LinearLayout root with one text view for a type name, and
 * fails at once if that view is absent.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class ItemWalletTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTypeName;
    /**
     * Instances come only from bind, so tvTypeName is never null.
     */
    private ItemWalletTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTypeName) {
        this.rootView = rootView;
        this.tvTypeName = tvTypeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWalletTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params. When attachToParent is true it must not be null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.item_wallet_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalletTypeBinding bind(@NonNull View rootView) {
        // There is a single lookup, so the error path sits inline rather than in a labeled block.
        int id = R.id.tv_type_name;
        TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
        if (tvTypeName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to LinearLayout to match getRoot's return type; a root of another type
        // throws ClassCastException.
        return new ItemWalletTypeBinding((LinearLayout) rootView, tvTypeName);
    }
}
