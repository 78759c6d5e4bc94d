/*
 * Gives typed references to the views of R.layout.dialog_withdraw_confirm so callers can read and
 * set them without their own id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds every required child by id and passes them all to the private
 * constructor, so a built instance always holds all fourteen child references. A layout that lacks
 * one of those ids, or whose root is not a ConstraintLayout, fails inside bind rather than later
 * when a field is used.
 */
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

import com.proxy.base.R;

/**
 * Only bind can create instances, because the constructor is private, and every public field is
 * final and set exactly once.
 */
public final class DialogWithdrawConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvActualAmount;

  @NonNull
  public final TextView tvActualAmountLabel;

  @NonNull
  public final TextView tvChangeAddress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalUsdt;

  @NonNull
  public final TextView tvTotalUsdtLabel;

  @NonNull
  public final TextView tvWalletAddress;

  @NonNull
  public final TextView tvWalletAddressLabel;

  @NonNull
  public final TextView tvWithdrawAmount;

  @NonNull
  public final TextView tvWithdrawFee;

  @NonNull
  public final TextView tvWithdrawFeeLabel;

  @NonNull
  public final TextView tvWithdrawLabel;

  /**
   * Receives views that bind has already null-checked, so it repeats no checks and only stores
   * them.
   */
  private DialogWithdrawConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivClose, @NonNull TextView tvActualAmount,
      @NonNull TextView tvActualAmountLabel, @NonNull TextView tvChangeAddress,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalUsdt, @NonNull TextView tvTotalUsdtLabel,
      @NonNull TextView tvWalletAddress, @NonNull TextView tvWalletAddressLabel,
      @NonNull TextView tvWithdrawAmount, @NonNull TextView tvWithdrawFee,
      @NonNull TextView tvWithdrawFeeLabel, @NonNull TextView tvWithdrawLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvActualAmount = tvActualAmount;
    this.tvActualAmountLabel = tvActualAmountLabel;
    this.tvChangeAddress = tvChangeAddress;
    this.tvTitle = tvTitle;
    this.tvTotalUsdt = tvTotalUsdt;
    this.tvTotalUsdtLabel = tvTotalUsdtLabel;
    this.tvWalletAddress = tvWalletAddress;
    this.tvWalletAddressLabel = tvWalletAddressLabel;
    this.tvWithdrawAmount = tvWithdrawAmount;
    this.tvWithdrawFee = tvWithdrawFee;
    this.tvWithdrawFeeLabel = tvWithdrawFeeLabel;
    this.tvWithdrawLabel = tvWithdrawLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is neither attached nor given LayoutParams built by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because an attaching inflate returns the parent
    // instead of the layout root, and bind must receive the root.
    View root = inflater.inflate(R.layout.dialog_withdraw_confirm, parent, false);
    // Attaching is done by hand here, so a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The generic lookup result is cast to Button on assignment, so a different widget class
      // under this id throws ClassCastException instead of returning null.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // This id and tvTitle below are camelCase, unlike the snake_case ids around them, and must
      // match the layout's id spelling exactly.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_actual_amount;
      TextView tvActualAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvActualAmount == null) {
        break missingId;
      }

      id = R.id.tv_actual_amount_label;
      TextView tvActualAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvActualAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_change_address;
      TextView tvChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAddress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_usdt;
      TextView tvTotalUsdt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUsdt == null) {
        break missingId;
      }

      id = R.id.tv_total_usdt_label;
      TextView tvTotalUsdtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUsdtLabel == null) {
        break missingId;
      }

      id = R.id.tv_wallet_address;
      TextView tvWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAddress == null) {
        break missingId;
      }

      id = R.id.tv_wallet_address_label;
      TextView tvWalletAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_amount;
      TextView tvWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_fee;
      TextView tvWithdrawFee = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawFee == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_fee_label;
      TextView tvWithdrawFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_label;
      TextView tvWithdrawLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawLabel == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout and runs only after all fourteen
      // lookups have passed, so a wrong root type surfaces here as ClassCastException.
      return new DialogWithdrawConfirmBinding((ConstraintLayout) rootView, btnConfirm, ivClose,
          tvActualAmount, tvActualAmountLabel, tvChangeAddress, tvTitle, tvTotalUsdt,
          tvTotalUsdtLabel, tvWalletAddress, tvWalletAddressLabel, tvWithdrawAmount, tvWithdrawFee,
          tvWithdrawFeeLabel, tvWithdrawLabel);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // tv_withdraw_fee is the first absent view, the message ends with that id's full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
