/*
 * Wraps R.layout.fragment_home, exposing its ConstraintLayout root and its single required child
 * imm_status_bar, and throws from bind if that child is missing.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

import ex.ss.lib.base.view.ImmersiveStatusBarHolder;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the lookup to ImmersiveStatusBarHolder on assignment, so the layout's view with
   * this id must be that class or a subclass.
   */
  @NonNull
  public final ImmersiveStatusBarHolder immStatusBar;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImmersiveStatusBarHolder immStatusBar) {
    this.rootView = rootView;
    this.immStatusBar = immStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root. With attachToParent true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.imm_status_bar;
      ImmersiveStatusBarHolder immStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (immStatusBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, immStatusBar);
    }
    // With only one lookup, id here is always imm_status_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
