/*
 * Gives typed access to the views of the activity_order_list layout: a nested title bar, a row of
 * three tabs and a ViewPager2. inflate builds the tree from that resource, bind finds every
 * required child by ID in a fixed order, and the private constructor stores them in final fields.
 * Each tab is made of three views kept in separate fields, a LinearLayout container, a TextView
 * label and a plain View indicator, so one tab is described by three fields rather than one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.proxy.base.R;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as visibility and background are available on
   * it; the same holds for the three indicator fields.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final View indicatorCancelled;

  @NonNull
  public final View indicatorCompleted;

  @NonNull
  public final View indicatorPending;

  /**
   * The row holding the tabs; each tab container is also bound by its own ID, so it can be reached
   * without walking this layout's children.
   */
  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final LinearLayout tabCancelled;

  @NonNull
  public final LinearLayout tabCompleted;

  @NonNull
  public final LinearLayout tabPending;

  @NonNull
  public final TextView tvTabCancelled;

  @NonNull
  public final TextView tvTabCompleted;

  @NonNull
  public final TextView tvTabPending;

  @NonNull
  public final ViewPager2 vpOrders;

  /**
   * Receives every view bind found, fourteen in all counting the root; being private, it is only
   * called after each of them has been checked for null.
   */
  private ActivityOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull IncludeTitleBarBinding includeTitleBar, @NonNull View indicatorCancelled,
      @NonNull View indicatorCompleted, @NonNull View indicatorPending,
      @NonNull LinearLayout layoutTabs, @NonNull LinearLayout tabCancelled,
      @NonNull LinearLayout tabCompleted, @NonNull LinearLayout tabPending,
      @NonNull TextView tvTabCancelled, @NonNull TextView tvTabCompleted,
      @NonNull TextView tvTabPending, @NonNull ViewPager2 vpOrders) {
    this.rootView = rootView;
    this.divider = divider;
    this.includeTitleBar = includeTitleBar;
    this.indicatorCancelled = indicatorCancelled;
    this.indicatorCompleted = indicatorCompleted;
    this.indicatorPending = indicatorPending;
    this.layoutTabs = layoutTabs;
    this.tabCancelled = tabCancelled;
    this.tabCompleted = tabCompleted;
    this.tabPending = tabPending;
    this.tvTabCancelled = tvTabCancelled;
    this.tvTabCompleted = tvTabCompleted;
    this.tvTabPending = tvTabPending;
    this.vpOrders = vpOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned root is the new view; when
    // attachToParent is true the code adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order, divider first and vp_orders last, with id updated before each; if
    // several views are missing, for example both divider and vp_orders, the exception names only
    // divider, the first one reached.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Only the include is wrapped in a nested binding; every other child is stored as the view
      // itself.
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.indicator_cancelled;
      View indicatorCancelled = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCancelled == null) {
        break missingId;
      }

      id = R.id.indicator_completed;
      View indicatorCompleted = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCompleted == null) {
        break missingId;
      }

      id = R.id.indicator_pending;
      View indicatorPending = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPending == null) {
        break missingId;
      }

      id = R.id.layout_tabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.tab_cancelled;
      LinearLayout tabCancelled = ViewBindings.findChildViewById(rootView, id);
      if (tabCancelled == null) {
        break missingId;
      }

      id = R.id.tab_completed;
      LinearLayout tabCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tabCompleted == null) {
        break missingId;
      }

      id = R.id.tab_pending;
      LinearLayout tabPending = ViewBindings.findChildViewById(rootView, id);
      if (tabPending == null) {
        break missingId;
      }

      id = R.id.tv_tab_cancelled;
      TextView tvTabCancelled = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCancelled == null) {
        break missingId;
      }

      id = R.id.tv_tab_completed;
      TextView tvTabCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCompleted == null) {
        break missingId;
      }

      id = R.id.tv_tab_pending;
      TextView tvTabPending = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPending == null) {
        break missingId;
      }

      id = R.id.vp_orders;
      ViewPager2 vpOrders = ViewBindings.findChildViewById(rootView, id);
      if (vpOrders == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups succeeded; the cast assumes the layout root
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityOrderListBinding((ConstraintLayout) rootView, divider,
          binding_includeTitleBar, indicatorCancelled, indicatorCompleted, indicatorPending,
          layoutTabs, tabCancelled, tabCompleted, tabPending, tvTabCancelled, tvTabCompleted,
          tvTabPending, vpOrders);
    }
    // Only a break lands here, so id holds the ID of a real lookup; getResourceName turns it into
    // the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
