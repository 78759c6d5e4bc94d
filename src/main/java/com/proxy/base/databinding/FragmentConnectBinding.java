/*
 * Gives typed access to the seventeen required child views of R.layout.fragment_connect under a
 * ConstraintLayout root. The two inflate overloads create the tree and route it through bind. bind
 * resolves the ids one after another and calls the private constructor only once all of them have
 * been found. Because the fields are final and filled in one step, any instance has every
 * reference non-null. A layout that drops one of these views, or changes its class, fails at bind
 * time.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.proxy.base.R;

public final class FragmentConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is an ImageView even though the name starts with btn. bind casts to this type, so the
   * view under btn_receive_vip must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView btnReceiveVip;

  /**
   * This is a TextView, not a Button, and the same cast rule applies to btn_vip_upgrade.
   */
  @NonNull
  public final TextView btnVipUpgrade;

  @NonNull
  public final CardView cardNodeInfo;

  @NonNull
  public final CardView cardUserAgreement;

  @NonNull
  public final FrameLayout frameConnectSwitch;

  @NonNull
  public final TextView homeNotice;

  @NonNull
  public final ImageView ivConnectSwitch;

  @NonNull
  public final LinearLayout layoutNodeDetail;

  @NonNull
  public final LinearLayout modeLayout;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvConnectTime;

  @NonNull
  public final TextView tvCurrentNode;

  @NonNull
  public final TextView tvMembershipTime;

  @NonNull
  public final TextView tvNetworkMode;

  /**
   * Maps to id vp_banner_1 and vpBanner2 maps to vp_banner_2; the id has an underscore before the
   * digit that the field name lacks.
   */
  @NonNull
  public final ViewPager2 vpBanner1;

  @NonNull
  public final ViewPager2 vpBanner2;

  /**
   * Only bind calls this, and only after every argument has passed its null check.
   */
  private FragmentConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnReceiveVip, @NonNull TextView btnVipUpgrade,
      @NonNull CardView cardNodeInfo, @NonNull CardView cardUserAgreement,
      @NonNull FrameLayout frameConnectSwitch, @NonNull TextView homeNotice,
      @NonNull ImageView ivConnectSwitch, @NonNull LinearLayout layoutNodeDetail,
      @NonNull LinearLayout modeLayout, @NonNull TextView tvAppName,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvConnectTime,
      @NonNull TextView tvCurrentNode, @NonNull TextView tvMembershipTime,
      @NonNull TextView tvNetworkMode, @NonNull ViewPager2 vpBanner1,
      @NonNull ViewPager2 vpBanner2) {
    this.rootView = rootView;
    this.btnReceiveVip = btnReceiveVip;
    this.btnVipUpgrade = btnVipUpgrade;
    this.cardNodeInfo = cardNodeInfo;
    this.cardUserAgreement = cardUserAgreement;
    this.frameConnectSwitch = frameConnectSwitch;
    this.homeNotice = homeNotice;
    this.ivConnectSwitch = ivConnectSwitch;
    this.layoutNodeDetail = layoutNodeDetail;
    this.modeLayout = modeLayout;
    this.tvAppName = tvAppName;
    this.tvConnectStatus = tvConnectStatus;
    this.tvConnectTime = tvConnectTime;
    this.tvCurrentNode = tvCurrentNode;
    this.tvMembershipTime = tvMembershipTime;
    this.tvNetworkMode = tvNetworkMode;
    this.vpBanner1 = vpBanner1;
    this.vpBanner2 = vpBanner2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, because an attaching inflate returns the parent rather than
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_connect, parent, false);
    // The manual attach throws NullPointerException when attachToParent is true but parent is
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order here only decides which id is reported when several are missing. For example, a
      // layout lacking both card_node_info and vp_banner_2 reports card_node_info, the third
      // lookup.
      id = R.id.btn_receive_vip;
      ImageView btnReceiveVip = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiveVip == null) {
        break missingId;
      }

      id = R.id.btn_vip_upgrade;
      TextView btnVipUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnVipUpgrade == null) {
        break missingId;
      }

      id = R.id.card_node_info;
      CardView cardNodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardNodeInfo == null) {
        break missingId;
      }

      id = R.id.card_user_agreement;
      CardView cardUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cardUserAgreement == null) {
        break missingId;
      }

      id = R.id.frame_connect_switch;
      FrameLayout frameConnectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (frameConnectSwitch == null) {
        break missingId;
      }

      id = R.id.home_notice;
      TextView homeNotice = ViewBindings.findChildViewById(rootView, id);
      if (homeNotice == null) {
        break missingId;
      }

      id = R.id.iv_connect_switch;
      ImageView ivConnectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectSwitch == null) {
        break missingId;
      }

      id = R.id.layout_node_detail;
      LinearLayout layoutNodeDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodeDetail == null) {
        break missingId;
      }

      id = R.id.mode_layout;
      LinearLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_connect_time;
      TextView tvConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectTime == null) {
        break missingId;
      }

      id = R.id.tv_current_node;
      TextView tvCurrentNode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNode == null) {
        break missingId;
      }

      id = R.id.tv_membership_time;
      TextView tvMembershipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipTime == null) {
        break missingId;
      }

      id = R.id.tv_network_mode;
      TextView tvNetworkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkMode == null) {
        break missingId;
      }

      // The result is cast to ViewPager2 on assignment, so any other view class under this id
      // throws ClassCastException rather than breaking out.
      id = R.id.vp_banner_1;
      ViewPager2 vpBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner1 == null) {
        break missingId;
      }

      id = R.id.vp_banner_2;
      ViewPager2 vpBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner2 == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed, and throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentConnectBinding((ConstraintLayout) rootView, btnReceiveVip, btnVipUpgrade,
          cardNodeInfo, cardUserAgreement, frameConnectSwitch, homeNotice, ivConnectSwitch,
          layoutNodeDetail, modeLayout, tvAppName, tvConnectStatus, tvConnectTime, tvCurrentNode,
          tvMembershipTime, tvNetworkMode, vpBanner1, vpBanner2);
    }
    // id is the missing one, because every break comes directly after a failed lookup and before
    // id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
