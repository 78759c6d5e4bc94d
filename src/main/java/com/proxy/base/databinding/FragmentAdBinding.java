/*
 * Binds R.layout.fragment_ad to four typed child references plus its ConstraintLayout root.
 * inflate builds the tree and defers to bind. bind looks up each child by id and then either
 * constructs the binding with all of them or throws, naming the first id it could not find.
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

import ex.ss.lib.base.view.ImmersiveStatusBarHolder;

public final class FragmentAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImmersiveStatusBarHolder immStatusBar;

  /**
   * Both this and rvAdList are always present in a built binding, and nothing in this class
   * changes their visibility.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvAdList;

  @NonNull
  public final TextView tvTitle;

  private FragmentAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImmersiveStatusBarHolder immStatusBar, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView rvAdList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.immStatusBar = immStatusBar;
    this.layoutEmpty = layoutEmpty;
    this.rvAdList = rvAdList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the view is not attached and gets no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root bind expects.
    // addView below does the attach on request and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.imm_status_bar;
      // The assignment casts the lookup result to ImmersiveStatusBarHolder, so the view under this
      // id must be of that class or a subclass.
      ImmersiveStatusBarHolder immStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (immStatusBar == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rv_ad_list;
      RecyclerView rvAdList = ViewBindings.findChildViewById(rootView, id);
      if (rvAdList == null) {
        break missingId;
      }

      // Here the title id is the snake_case tv_title, not the camelCase tvTitle used by the
      // withdraw dialog layout.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, otherwise ClassCastException.
      return new FragmentAdBinding((ConstraintLayout) rootView, immStatusBar, layoutEmpty,
          rvAdList, tvTitle);
    }
    // id still holds the failed lookup. For example, when imm_status_bar and layout_empty are
    // found but the list is absent, the message names rv_ad_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
