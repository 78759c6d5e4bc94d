/*
 * Wraps the R.layout.activity_friend_quest layout, which exposes no child views through this
 * class, so the holder keeps only its root ConstraintLayout.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.proxy.base.R;

public final class ActivityFriendQuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityFriendQuestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendQuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friend_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendQuestBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so the only checks are this explicit null test and the
    // cast below, which throws ClassCastException if the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityFriendQuestBinding((ConstraintLayout) rootView);
  }
}
