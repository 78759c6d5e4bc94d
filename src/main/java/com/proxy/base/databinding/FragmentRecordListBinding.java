/*
 * Binds R.layout.fragment_record_list, whose ConstraintLayout root must hold a LinearLayout with
 * id layout_empty and a RecyclerView with id rv_records. bind throws if either is missing.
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

public final class FragmentRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always non-null once built, alongside rvRecords, and nothing in this class changes visibility
   * between the two.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvRecords;

  private FragmentRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView rvRecords) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rvRecords = rvRecords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so bind always receives the layout root. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checked before rv_records, so when both are absent the reported id is layout_empty.
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rv_records;
      // The lookup result is cast to RecyclerView on assignment, so a different class under this
      // id throws ClassCastException.
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a ConstraintLayout.
      return new FragmentRecordListBinding((ConstraintLayout) rootView, layoutEmpty, rvRecords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that has layout_empty but lacks rv_records produces a message ending
    // in rv_records' full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
