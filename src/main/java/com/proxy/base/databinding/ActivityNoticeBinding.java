/*
 * Gives typed access to the views of the activity_notice layout: an inflate overload creates the
 * view tree and hands the root to bind, which looks up each required child by ID before calling
 * the private constructor. The title bar is reached through a nested IncludeTitleBarBinding rather
 * than a raw view. Any required view that cannot be found stops the binding with an exception, so
 * a returned instance always has every field set.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

import ex.ss.lib.base.view.ImmersiveNavigationBarHolder;

public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ImmersiveNavigationBarHolder navBar;

  @NonNull
  public final RecyclerView rvNoticeList;

  private ActivityNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull LinearLayout layoutEmpty,
      @NonNull ImmersiveNavigationBarHolder navBar, @NonNull RecyclerView rvNoticeList) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.layoutEmpty = layoutEmpty;
    this.navBar = navBar;
    this.rvNoticeList = rvNoticeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to put getRoot into a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.include_title_bar;
      // findChildViewById searches beneath rootView; the result stays a plain View because it goes
      // straight into IncludeTitleBarBinding.bind, which gives access to the title bar's own
      // children.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      ImmersiveNavigationBarHolder navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rv_notice_list;
      RecyclerView rvNoticeList = ViewBindings.findChildViewById(rootView, id);
      if (rvNoticeList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNoticeBinding((ConstraintLayout) rootView, binding_includeTitleBar,
          layoutEmpty, navBar, rvNoticeList);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
