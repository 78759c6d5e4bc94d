/* Binding for dialog_pay: pay button, close icon, coupon switch and coupon label. */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.proxy.base.R;

/**
 * Binds dialog_pay: the pay button, the close icon, the coupon switch from the
 * com.kyleduo.switchbutton library and the coupon label, all required.
 */
public final class DialogPayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPay;

    @NonNull
    public final ImageView ivClose;

    /**
     * The field names follow their ids, so switchCoupon and tvCouponLabel keep the camelCase of
     * ids switchCoupon and tvCouponLabel while the others come from snake_case ids.
     */
    @NonNull
    public final SwitchButton switchCoupon;

    @NonNull
    public final TextView tvCouponLabel;

    private DialogPayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
                             @NonNull ImageView ivClose, @NonNull SwitchButton switchCoupon,
                             @NonNull TextView tvCouponLabel) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.ivClose = ivClose;
        this.switchCoupon = switchCoupon;
        this.tvCouponLabel = tvCouponLabel;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflation never attaches; a given parent only shapes the layout params, and addView
        // below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so it names the missing view when the block is
        // left early.
        int id;
        // Any failed lookup breaks out to the throw after the block; the return inside is reached
        // only with all four views found.
        missingId:
        {
            // Lookups stop at the first miss in the order btn_pay, iv_close, switchCoupon,
            // tvCouponLabel, so only the earliest missing view is reported.
            id = R.id.btn_pay;
            Button btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.switchCoupon;
            SwitchButton switchCoupon = ViewBindings.findChildViewById(rootView, id);
            if (switchCoupon == null) {
                break missingId;
            }

            id = R.id.tvCouponLabel;
            TextView tvCouponLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponLabel == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root; another root type throws
            // ClassCastException.
            return new DialogPayBinding((ConstraintLayout) rootView, btnPay, ivClose, switchCoupon,
                    tvCouponLabel);
        }
        // The message carries the full resource name, e.g. ending in id/switchCoupon when the
        // switch is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
