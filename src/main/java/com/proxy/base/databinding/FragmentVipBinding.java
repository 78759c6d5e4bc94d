/*
 * Gives typed fields for the ten required views of the fragment_vip layout, including the included
 * title bar, which is wrapped in an IncludeTitleBarBinding. Both inflate methods end in bind. bind
 * looks up each child under the root in a fixed order and either builds a complete, immutable
 * instance or throws a NullPointerException naming the first absent id.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

import ex.ss.lib.base.view.ImmersiveNavigationBarHolder;

public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final FrameLayout cardCoupon;

  @NonNull
  public final EditText etCoupon;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImmersiveNavigationBarHolder navBar;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvHint;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentVipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull FrameLayout cardCoupon, @NonNull EditText etCoupon,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull ImageView ivArrow,
      @NonNull ImmersiveNavigationBarHolder navBar, @NonNull RecyclerView rvPackages,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvExpireTime,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.cardCoupon = cardCoupon;
    this.etCoupon = etCoupon;
    this.includeTitleBar = includeTitleBar;
    this.ivArrow = ivArrow;
    this.navBar = navBar;
    this.rvPackages = rvPackages;
    this.scrollView = scrollView;
    this.tvExpireTime = tvExpireTime;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind needs,
    // while the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order runs from btn_pay to tv_hint, with the title bar fourth; if et_coupon and tv_hint
   * are both absent, only et_coupon is named.
   */
  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.card_coupon;
      FrameLayout cardCoupon = ViewBindings.findChildViewById(rootView, id);
      if (cardCoupon == null) {
        break missingId;
      }

      id = R.id.et_coupon;
      EditText etCoupon = ViewBindings.findChildViewById(rootView, id);
      if (etCoupon == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The nested bind can throw with an id from the title bar layout before iv_arrow and the
      // later views are checked.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      // The lookup's result is assigned straight to the declared type, so a view of another class
      // under this id fails with a ClassCastException instead of being reported as missing.
      ImmersiveNavigationBarHolder navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rv_packages;
      RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvPackages == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root class fails on this cast.
      return new FragmentVipBinding((ConstraintLayout) rootView, btnPay, cardCoupon, etCoupon,
          binding_includeTitleBar, ivArrow, navBar, rvPackages, scrollView, tvExpireTime, tvHint);
    }
    // Converts the failing id to its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
