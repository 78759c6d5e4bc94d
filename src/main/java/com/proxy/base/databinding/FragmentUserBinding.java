/*
 * Gives a screen typed fields for the sixteen required views of the fragment_user layout, so
 * callers never look them up by id themselves. Both inflate methods end in bind, and so can a
 * caller that already holds a root view. bind finds each child under the root, wraps the included
 * title bar in its own IncludeTitleBarBinding, and hands everything to the private constructor. It
 * either returns an instance with every field set or throws naming the first absent id, and the
 * fields are final, so none is ever null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * The layout root; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view, so the title bar's own children are reached through
   * this object.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCopyId;

  @NonNull
  public final ImageView ivCopyName;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llInviteFriends;

  @NonNull
  public final LinearLayout llMyOrder;

  @NonNull
  public final LinearLayout llOnlineService;

  @NonNull
  public final LinearLayout llSecurityCenter;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvRebateRate;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check.
   */
  private FragmentUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCopyId, @NonNull ImageView ivCopyName, @NonNull LinearLayout llAboutUs,
      @NonNull LinearLayout llBalance, @NonNull LinearLayout llCheckUpdate,
      @NonNull LinearLayout llInviteFriends, @NonNull LinearLayout llMyOrder,
      @NonNull LinearLayout llOnlineService, @NonNull LinearLayout llSecurityCenter,
      @NonNull LinearLayout llUserInfo, @NonNull TextView tvBalance,
      @NonNull TextView tvRebateRate, @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.ivAvatar = ivAvatar;
    this.ivCopyId = ivCopyId;
    this.ivCopyName = ivCopyName;
    this.llAboutUs = llAboutUs;
    this.llBalance = llBalance;
    this.llCheckUpdate = llCheckUpdate;
    this.llInviteFriends = llInviteFriends;
    this.llMyOrder = llMyOrder;
    this.llOnlineService = llOnlineService;
    this.llSecurityCenter = llSecurityCenter;
    this.llUserInfo = llUserInfo;
    this.tvBalance = tvBalance;
    this.tvRebateRate = tvRebateRate;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, the same object bind cast and
   * stored.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout parameters from a container and is attached nowhere.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind must receive; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // A null parent with attachToParent set to true fails here, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and reports only the first absent one; for example, if
   * both iv_avatar and tv_balance are absent, the exception names iv_avatar alone.
   */
  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so after any break the shared variable still holds
    // the id that failed.
    missingId: {
      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // If one of the title bar's inner views is absent, this nested bind throws first, and its
      // message names that inner id; iv_avatar and the views after it are then never checked.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_copy_id;
      ImageView ivCopyId = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyId == null) {
        break missingId;
      }

      id = R.id.iv_copy_name;
      ImageView ivCopyName = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyName == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.ll_check_update;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ll_invite_friends;
      LinearLayout llInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (llInviteFriends == null) {
        break missingId;
      }

      id = R.id.ll_my_order;
      LinearLayout llMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMyOrder == null) {
        break missingId;
      }

      id = R.id.ll_online_service;
      LinearLayout llOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineService == null) {
        break missingId;
      }

      id = R.id.ll_security_center;
      LinearLayout llSecurityCenter = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityCenter == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_rebate_rate;
      TextView tvRebateRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRebateRate == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of another class fails here
      // with a ClassCastException even when every child was found.
      return new FragmentUserBinding((ConstraintLayout) rootView, binding_includeTitleBar, ivAvatar,
          ivCopyId, ivCopyName, llAboutUs, llBalance, llCheckUpdate, llInviteFriends, llMyOrder,
          llOnlineService, llSecurityCenter, llUserInfo, tvBalance, tvRebateRate, tvUserId,
          tvUserName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
