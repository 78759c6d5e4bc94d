/*
 * Gives typed access to the item_wallet_address layout: a CardView with a copy icon and text views
 * for a wallet's address, name and type. bind is the only place an instance is built, reached
 * directly or through either inflate overload. It makes sure all four children exist before
 * creating the instance.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class ItemWalletAddressBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final ImageView ivCopy;
    @NonNull
    public final TextView tvWalletAddress;
    @NonNull
    public final TextView tvWalletName;
    @NonNull
    public final TextView tvWalletType;
    /**
     * Private; bind passes in views only after confirming that each one is non-null.
     */
    private ItemWalletAddressBinding(@NonNull CardView rootView, @NonNull ImageView ivCopy,
            @NonNull TextView tvWalletAddress, @NonNull TextView tvWalletName,
            @NonNull TextView tvWalletType) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.tvWalletAddress = tvWalletAddress;
        this.tvWalletName = tvWalletName;
        this.tvWalletType = tvWalletType;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWalletAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is decided after inflation, so bind sees the same root whether or not it was
        // added to parent.
        View root = inflater.inflate(R.layout.item_wallet_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalletAddressBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Checks iv_copy, tv_wallet_address, tv_wallet_name and tv_wallet_type in that order. For
        // example, a layout where only tv_wallet_name is missing exits after the third lookup with
        // that id.
        missingId: {
            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.tv_wallet_address;
            TextView tvWalletAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletAddress == null) {
                break missingId;
            }

            id = R.id.tv_wallet_name;
            TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletName == null) {
                break missingId;
            }

            id = R.id.tv_wallet_type;
            TextView tvWalletType = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletType == null) {
                break missingId;
            }

            // All four views have been found here, but the CardView cast can still throw if the
            // layout's root is another type.
            return new ItemWalletAddressBinding((CardView) rootView, ivCopy, tvWalletAddress,
                    tvWalletName, tvWalletType);
        }
        // The message carries the resource name of the id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
