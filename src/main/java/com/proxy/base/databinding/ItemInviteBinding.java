/*
 * Binds the eight required TextViews of the item_invite layout under a CardConstraintLayout root.
 * Both inflate methods end in bind, which checks each id in a fixed order. bind either passes all
 * eight views to the private constructor or throws a NullPointerException naming the first absent
 * id. Every field is final and set once, so a returned instance never holds null.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

import ex.ss.lib.components.view.CardConstraintLayout;

public final class ItemInviteBinding implements ViewBinding {
  /**
   * Its declared type is the library class, so getRoot hands callers that type without a further
   * cast.
   */
  @NonNull
  private final CardConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvInviteName;

  @NonNull
  public final TextView tvInviteNameLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLabel;

  /**
   * Reached only from bind, after each lookup has returned a non-null view.
   */
  private ItemInviteBinding(@NonNull CardConstraintLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountLabel, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationLabel, @NonNull TextView tvInviteName,
      @NonNull TextView tvInviteNameLabel, @NonNull TextView tvTime,
      @NonNull TextView tvTimeLabel) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAmountLabel = tvAmountLabel;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvInviteName = tvInviteName;
    this.tvInviteNameLabel = tvInviteNameLabel;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
  }

  @Override
  @NonNull
  public CardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attachToRoot false makes inflate return the item
    // root, which bind needs.
    View root = inflater.inflate(R.layout.item_invite, parent, false);
    // A null parent combined with attachToParent set to true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order runs tv_amount, tv_amount_label, tv_duration, tv_duration_label, tv_invite_name,
    // tv_invite_name_label, tv_time, tv_time_label; if tv_duration and tv_time are both absent,
    // only tv_duration is reported.
    missingId: {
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

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_label;
      TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tv_invite_name;
      TextView tvInviteName = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteName == null) {
        break missingId;
      }

      id = R.id.tv_invite_name_label;
      TextView tvInviteNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      // The root must be a CardConstraintLayout; a root of another class fails on this cast even
      // when all eight views were found.
      return new ItemInviteBinding((CardConstraintLayout) rootView, tvAmount, tvAmountLabel,
          tvDuration, tvDurationLabel, tvInviteName, tvInviteNameLabel, tvTime, tvTimeLabel);
    }
    // Converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
