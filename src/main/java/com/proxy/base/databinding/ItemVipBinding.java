/*
 * Binds the item_vip layout, whose FrameLayout root also serves as the cardPackage field, together
 * with a selection icon and five text views for name, prices, discount days and features. inflate
 * creates the tree and hands it to bind. bind checks each child id in turn and builds the instance
 * only if all are present. Because cardPackage and rootView are the same object, anything set on
 * one, such as a background or a click listener, shows through the other.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class ItemVipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Not found by a child lookup: bind assigns the root itself here, so cardPackage is the same
     * object getRoot() returns.
     */
    @NonNull
    public final FrameLayout cardPackage;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final TextView tvCurrentPrice;
    @NonNull
    public final TextView tvDiscountDays;
    @NonNull
    public final TextView tvFeatures;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOriginalPrice;
    /**
     * Receives the root twice, once as rootView and once as cardPackage.
     */
    private ItemVipBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardPackage,
            @NonNull ImageView ivSelected, @NonNull TextView tvCurrentPrice,
            @NonNull TextView tvDiscountDays, @NonNull TextView tvFeatures,
            @NonNull TextView tvName, @NonNull TextView tvOriginalPrice) {
        this.rootView = rootView;
        this.cardPackage = cardPackage;
        this.ivSelected = ivSelected;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvDiscountDays = tvDiscountDays;
        this.tvFeatures = tvFeatures;
        this.tvName = tvName;
        this.tvOriginalPrice = tvOriginalPrice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params; addView below is the only step that attaches
        // the root.
        View root = inflater.inflate(R.layout.item_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order is ivSelected, tvCurrentPrice, tvDiscountDays, tvFeatures, tvName,
        // tvOriginalPrice. A layout missing both tvFeatures and tvName reports tvFeatures.
        missingId: {
            // This cast comes before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException before any missing-view check.
            FrameLayout cardPackage = (FrameLayout) rootView;

            // These ids are camelCase, unlike the snake_case ids of the other item layouts here;
            // the R.id names must match the layout exactly.
            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tvCurrentPrice;
            TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPrice == null) {
                break missingId;
            }

            id = R.id.tvDiscountDays;
            TextView tvDiscountDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountDays == null) {
                break missingId;
            }

            id = R.id.tvFeatures;
            TextView tvFeatures = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatures == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvOriginalPrice;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            // rootView is cast to FrameLayout a second time; the result is the same object already
            // held in cardPackage.
            return new ItemVipBinding((FrameLayout) rootView, cardPackage, ivSelected,
                    tvCurrentPrice, tvDiscountDays, tvFeatures, tvName, tvOriginalPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
