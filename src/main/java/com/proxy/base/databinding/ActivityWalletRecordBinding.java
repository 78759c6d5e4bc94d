/* Binding for activity_wallet_record: title bar, three tabs with indicators, and a ViewPager2. */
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

/**
 * Holds the eleven views of activity_wallet_record plus its root; each field is set once in the
 * constructor, which only bind calls after every lookup has succeeded.
 */
public final class ActivityWalletRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding for the included title bar, so its inner views are reached through this
     * object instead of through further id lookups here.
     */
    @NonNull
    public final IncludeTitleBarBinding includeTitleBar;

    /**
     * Typed as a plain View, so whatever view class the layout puts under indicator_completed is
     * accepted without a cast check.
     */
    @NonNull
    public final View indicatorCompleted;

    @NonNull
    public final View indicatorRejected;

    @NonNull
    public final View indicatorReviewing;

    @NonNull
    public final LinearLayout tabCompleted;

    @NonNull
    public final LinearLayout tabRejected;

    @NonNull
    public final LinearLayout tabReviewing;

    @NonNull
    public final TextView tvTabCompleted;

    @NonNull
    public final TextView tvTabRejected;

    @NonNull
    public final TextView tvTabReviewing;

    @NonNull
    public final ViewPager2 vpRecords;

    private ActivityWalletRecordBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull IncludeTitleBarBinding includeTitleBar,
                                        @NonNull View indicatorCompleted, @NonNull View indicatorRejected,
                                        @NonNull View indicatorReviewing, @NonNull LinearLayout tabCompleted,
                                        @NonNull LinearLayout tabRejected, @NonNull LinearLayout tabReviewing,
                                        @NonNull TextView tvTabCompleted, @NonNull TextView tvTabRejected,
                                        @NonNull TextView tvTabReviewing, @NonNull ViewPager2 vpRecords) {
        this.rootView = rootView;
        this.includeTitleBar = includeTitleBar;
        this.indicatorCompleted = indicatorCompleted;
        this.indicatorRejected = indicatorRejected;
        this.indicatorReviewing = indicatorReviewing;
        this.tabCompleted = tabCompleted;
        this.tabRejected = tabRejected;
        this.tabReviewing = tabReviewing;
        this.tvTabCompleted = tvTabCompleted;
        this.tvTabRejected = tvTabRejected;
        this.tvTabReviewing = tvTabReviewing;
        this.vpRecords = vpRecords;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflation never attaches; the parent only supplies layout params, and the addView below
        // attaches instead, which throws NullPointerException if attachToParent is true while
        // parent is null.
        View root = inflater.inflate(R.layout.activity_wallet_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWalletRecordBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so when the block is left early it
        // still names the view that was not found.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code after it; only
        // a complete set of views reaches the return inside.
        missingId:
        {
            // Lookups run in this fixed order and stop at the first miss, so a layout lacking both
            // tab_rejected and vp_records reports only tab_rejected.
            id = R.id.include_title_bar;
            View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBar == null) {
                break missingId;
            }
            // Binding the include here means a view missing inside the title bar throws from
            // IncludeTitleBarBinding.bind before any later id in this layout is checked.
            IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

            id = R.id.indicator_completed;
            View indicatorCompleted = ViewBindings.findChildViewById(rootView, id);
            if (indicatorCompleted == null) {
                break missingId;
            }

            id = R.id.indicator_rejected;
            View indicatorRejected = ViewBindings.findChildViewById(rootView, id);
            if (indicatorRejected == null) {
                break missingId;
            }

            id = R.id.indicator_reviewing;
            View indicatorReviewing = ViewBindings.findChildViewById(rootView, id);
            if (indicatorReviewing == null) {
                break missingId;
            }

            id = R.id.tab_completed;
            LinearLayout tabCompleted = ViewBindings.findChildViewById(rootView, id);
            if (tabCompleted == null) {
                break missingId;
            }

            id = R.id.tab_rejected;
            LinearLayout tabRejected = ViewBindings.findChildViewById(rootView, id);
            if (tabRejected == null) {
                break missingId;
            }

            id = R.id.tab_reviewing;
            LinearLayout tabReviewing = ViewBindings.findChildViewById(rootView, id);
            if (tabReviewing == null) {
                break missingId;
            }

            id = R.id.tv_tab_completed;
            TextView tvTabCompleted = ViewBindings.findChildViewById(rootView, id);
            if (tvTabCompleted == null) {
                break missingId;
            }

            id = R.id.tv_tab_rejected;
            TextView tvTabRejected = ViewBindings.findChildViewById(rootView, id);
            if (tvTabRejected == null) {
                break missingId;
            }

            id = R.id.tv_tab_reviewing;
            TextView tvTabReviewing = ViewBindings.findChildViewById(rootView, id);
            if (tvTabReviewing == null) {
                break missingId;
            }

            id = R.id.vp_records;
            ViewPager2 vpRecords = ViewBindings.findChildViewById(rootView, id);
            if (vpRecords == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityWalletRecordBinding((ConstraintLayout) rootView, binding_includeTitleBar,
                    indicatorCompleted, indicatorRejected, indicatorReviewing, tabCompleted, tabRejected,
                    tabReviewing, tvTabCompleted, tvTabRejected, tvTabReviewing, vpRecords);
        }
        // getResourceName returns the full package:type/entry form, so a missing ViewPager2 gives
        // a message ending in id/vp_records.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
