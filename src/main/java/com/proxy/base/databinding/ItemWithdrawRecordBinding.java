/*
 * Maps the item_withdraw_record layout, a CardView with seven text views, to final fields. Two of
 * them are labels; the others are for address, amount, status, time and a field named tvUsdt.
 * Either inflate overload builds the tree and passes its root to bind. bind resolves each view by
 * id and refuses to build the object if any is missing. So every instance holds the root and all
 * seven views.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class ItemWithdrawRecordBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAddressLabel;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvAmountLabel;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvUsdt;
    /**
     * Seven TextView parameters sit in a row. Swapping two, such as tvAmount and tvAmountLabel,
     * still compiles, so this order must follow the call in bind.
     */
    private ItemWithdrawRecordBinding(@NonNull CardView rootView, @NonNull TextView tvAddress,
            @NonNull TextView tvAddressLabel, @NonNull TextView tvAmount,
            @NonNull TextView tvAmountLabel, @NonNull TextView tvStatus, @NonNull TextView tvTime,
            @NonNull TextView tvUsdt) {
        this.rootView = rootView;
        this.tvAddress = tvAddress;
        this.tvAddressLabel = tvAddressLabel;
        this.tvAmount = tvAmount;
        this.tvAmountLabel = tvAmountLabel;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvUsdt = tvUsdt;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller adds getRoot() to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is hard-coded here. attachToParent takes effect only through the addView call,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_withdraw_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWithdrawRecordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The seven lookups run in id order. If tv_amount_label and tv_time are both absent, the
        // first break leaves id at tv_amount_label, so the message names only that one.
        missingId: {
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_address_label;
            TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressLabel == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_amount_label;
            TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_usdt;
            TextView tvUsdt = ViewBindings.findChildViewById(rootView, id);
            if (tvUsdt == null) {
                break missingId;
            }

            // Every view is present at this point; the cast to CardView is the only remaining way
            // to fail.
            return new ItemWithdrawRecordBinding((CardView) rootView, tvAddress, tvAddressLabel,
                    tvAmount, tvAmountLabel, tvStatus, tvTime, tvUsdt);
        }
        // Turns the numeric id into its resource name so the NullPointerException says which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
