/*
 * Gives typed access to the views of the activity_node_list layout. The inflate overloads build
 * the view tree from that resource and pass its root to bind, which finds each required child by
 * ID and hands them to the private constructor, so a caller either gets every field filled or an
 * exception. The included title bar is wrapped in its own IncludeTitleBarBinding instead of being
 * kept as a raw view, and getRoot returns the ConstraintLayout that bind received.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

import ex.ss.lib.base.view.ImmersiveNavigationBarHolder;

public final class ActivityNodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ImmersiveNavigationBarHolder navBar;

  @NonNull
  public final RecyclerView rvNodeList;

  @NonNull
  public final TextView tvCurrentNode;

  private ActivityNodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull LinearLayout layoutEmpty,
      @NonNull ImmersiveNavigationBarHolder navBar, @NonNull RecyclerView rvNodeList,
      @NonNull TextView tvCurrentNode) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.layoutEmpty = layoutEmpty;
    this.navBar = navBar;
    this.rvNodeList = rvNodeList;
    this.tvCurrentNode = tvCurrentNode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the inflated root comes back instead of the
    // parent and the addView below does the attaching; parent is still passed so the root's layout
    // params are made for it. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_node_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNodeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, and the first view not found breaks out of
    // the block with id still set to it, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.include_title_bar;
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

      id = R.id.rv_node_list;
      RecyclerView rvNodeList = ViewBindings.findChildViewById(rootView, id);
      if (rvNodeList == null) {
        break missingId;
      }

      id = R.id.tv_current_node;
      TextView tvCurrentNode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNode == null) {
        break missingId;
      }

      return new ActivityNodeListBinding((ConstraintLayout) rootView, binding_includeTitleBar,
          layoutEmpty, navBar, rvNodeList, tvCurrentNode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
