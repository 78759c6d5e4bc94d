/*
 * Collects the twelve child views of the item_order layout under a CardView root: two TextViews
 * named as buttons, a copy icon, two LinearLayout sections, a plain View named fenGe and six text
 * views. Callers either inflate the layout through one of the inflate overloads or pass an
 * existing root to bind. In both cases bind walks the ids in a fixed order and throws at the first
 * one it cannot find. A successful binding gives direct field access to every view, with no
 * further lookups.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class ItemOrderBinding implements ViewBinding {
    /**
     * getRoot returns this typed as CardView, which is why bind casts the root.
     */
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnPay;
    /**
     * Typed as a plain View, so bind only checks that the id exists; a widget of any class under
     * that id will bind.
     */
    @NonNull
    public final View fenGe;
    @NonNull
    public final ImageView ivCopy;
    @NonNull
    public final LinearLayout layoutAmount;
    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView tvOrderNumber;
    @NonNull
    public final TextView tvOrderNumberLabel;
    @NonNull
    public final TextView tvPackageName;
    @NonNull
    public final TextView tvStatus;
    /**
     * The parameter order matches the lookup order in bind. Most neighbours share the TextView
     * type, so swapping two, such as tvAmount and tvCoupon, would still compile; keep the two
     * lists in step.
     */
    private ItemOrderBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnPay, @NonNull View fenGe, @NonNull ImageView ivCopy,
            @NonNull LinearLayout layoutAmount, @NonNull LinearLayout layoutInfo,
            @NonNull TextView tvAmount, @NonNull TextView tvCoupon,
            @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderNumberLabel,
            @NonNull TextView tvPackageName, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnPay = btnPay;
        this.fenGe = fenGe;
        this.ivCopy = ivCopy;
        this.layoutAmount = layoutAmount;
        this.layoutInfo = layoutInfo;
        this.tvAmount = tvAmount;
        this.tvCoupon = tvCoupon;
        this.tvOrderNumber = tvOrderNumber;
        this.tvOrderNumberLabel = tvOrderNumberLabel;
        this.tvPackageName = tvPackageName;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the root take layout params
        // suited to parent's type while staying detached until addView. A null parent with
        // attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The twelve lookups run in alphabetical order of id. The block exits with id set to the
        // first absent one; for example, a layout lacking both tv_coupon and tv_status reports
        // tv_coupon.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_pay;
            TextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.fen_ge;
            View fenGe = ViewBindings.findChildViewById(rootView, id);
            if (fenGe == null) {
                break missingId;
            }

            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.layout_amount;
            LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
            if (layoutAmount == null) {
                break missingId;
            }

            id = R.id.layout_info;
            LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_coupon;
            TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_order_number;
            TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            id = R.id.tv_order_number_label;
            TextView tvOrderNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNumberLabel == null) {
                break missingId;
            }

            id = R.id.tv_package_name;
            TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
            if (tvPackageName == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The constructor runs only after all twelve checks pass; the CardView cast is the
            // last step that can fail.
            return new ItemOrderBinding((CardView) rootView, btnCancel, btnPay, fenGe, ivCopy,
                    layoutAmount, layoutInfo, tvAmount, tvCoupon, tvOrderNumber, tvOrderNumberLabel,
                    tvPackageName, tvStatus);
        }
        // id still holds the failing lookup's value here, because each assignment comes before its
        // find call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
