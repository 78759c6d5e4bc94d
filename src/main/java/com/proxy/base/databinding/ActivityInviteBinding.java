/*
 * Wraps the views of the invite layout in typed final fields, so callers reach them without
 * repeating id lookups. Both inflate overloads build the view tree and end in bind; a tree that is
 * already inflated can go straight to bind. bind looks up every required child in a fixed order
 * and calls the private constructor only after all of them are found, so an instance never holds a
 * null view. Nothing changes after construction: the object just keeps references into the tree it
 * was bound to.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

import ex.ss.lib.base.view.ImmersiveNavigationBarHolder;
import ex.ss.lib.components.view.CardConstraintLayout;

public final class ActivityInviteBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the given view to ConstraintLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardConstraintLayout cardCode;

    @NonNull
    public final CardConstraintLayout cardLink;

    /**
     * This holds a nested binding rather than a view: the title bar's own children are reached
     * through it, and bind builds it from the included layout's root.
     */
    @NonNull
    public final IncludeTitleBarBinding includeTitleBar;

    @NonNull
    public final ImageView ivCodeCopy;

    @NonNull
    public final ImageView ivInviteTop;

    @NonNull
    public final ImageView ivInviteTopImg;

    @NonNull
    public final ImageView ivLinkCopy;

    @NonNull
    public final LinearLayout layoutInviteStats;

    @NonNull
    public final ImmersiveNavigationBarHolder navBar;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvCodeTitle;

    @NonNull
    public final TextView tvInviteAmount;

    @NonNull
    public final TextView tvInviteNumber;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvLinkTitle;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvRuleTitle;

    @NonNull
    public final TextView tvTotalDuration;

    /**
     * The constructor is private so that bind is the only way in. It stores the references without
     * checking them and relies on bind having rejected every null first.
     */
    private ActivityInviteBinding(@NonNull ConstraintLayout rootView, @NonNull CardConstraintLayout cardCode,
                                  @NonNull CardConstraintLayout cardLink, @NonNull IncludeTitleBarBinding includeTitleBar,
                                  @NonNull ImageView ivCodeCopy, @NonNull ImageView ivInviteTop,
                                  @NonNull ImageView ivInviteTopImg, @NonNull ImageView ivLinkCopy,
                                  @NonNull LinearLayout layoutInviteStats,
                                  @NonNull ImmersiveNavigationBarHolder navBar, @NonNull TextView tvCode,
                                  @NonNull TextView tvCodeTitle, @NonNull TextView tvInviteAmount,
                                  @NonNull TextView tvInviteNumber, @NonNull TextView tvLink,
                                  @NonNull TextView tvLinkTitle, @NonNull TextView tvRule,
                                  @NonNull TextView tvRuleTitle, @NonNull TextView tvTotalDuration) {
        this.rootView = rootView;
        this.cardCode = cardCode;
        this.cardLink = cardLink;
        this.includeTitleBar = includeTitleBar;
        this.ivCodeCopy = ivCodeCopy;
        this.ivInviteTop = ivInviteTop;
        this.ivInviteTopImg = ivInviteTopImg;
        this.ivLinkCopy = ivLinkCopy;
        this.layoutInviteStats = layoutInviteStats;
        this.navBar = navBar;
        this.tvCode = tvCode;
        this.tvCodeTitle = tvCodeTitle;
        this.tvInviteAmount = tvInviteAmount;
        this.tvInviteNumber = tvInviteNumber;
        this.tvLink = tvLink;
        this.tvLinkTitle = tvLinkTitle;
        this.tvRule = tvRule;
        this.tvRuleTitle = tvRuleTitle;
        this.tvTotalDuration = tvTotalDuration;
    }

    /**
     * Returns the same view that was passed to bind, so adding it to a parent shows the tree these
     * fields point into.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the root produce no LayoutParams until a
     * caller places the root in a container.
     */
    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing false keeps attaching in the addView below. When a parent is given it still
        // supplies LayoutParams for the root. attachToParent true needs a non-null parent, because
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInviteBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after any break it holds the id of the child that was not
        // found. Every failed check breaks out of the labelled block to the shared throw below.
        int id;
        missingId:
        {
            id = R.id.card_code;
            // findChildViewById searches only the views below rootView. Its generic result is cast
            // at the assignment, so a layout element of another class throws ClassCastException
            // here instead of giving null.
            CardConstraintLayout cardCode = ViewBindings.findChildViewById(rootView, id);
            if (cardCode == null) {
                break missingId;
            }

            id = R.id.card_link;
            CardConstraintLayout cardLink = ViewBindings.findChildViewById(rootView, id);
            if (cardLink == null) {
                break missingId;
            }

            id = R.id.include_title_bar;
            // Found as a plain View because only its root is needed here;
            // IncludeTitleBarBinding.bind on the next line resolves the typed children.
            View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBar == null) {
                break missingId;
            }
            IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

            id = R.id.iv_code_copy;
            ImageView ivCodeCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCodeCopy == null) {
                break missingId;
            }

            id = R.id.iv_invite_top;
            ImageView ivInviteTop = ViewBindings.findChildViewById(rootView, id);
            if (ivInviteTop == null) {
                break missingId;
            }

            id = R.id.iv_invite_top_img;
            ImageView ivInviteTopImg = ViewBindings.findChildViewById(rootView, id);
            if (ivInviteTopImg == null) {
                break missingId;
            }

            id = R.id.iv_link_copy;
            ImageView ivLinkCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivLinkCopy == null) {
                break missingId;
            }

            id = R.id.layout_invite_stats;
            LinearLayout layoutInviteStats = ViewBindings.findChildViewById(rootView, id);
            if (layoutInviteStats == null) {
                break missingId;
            }

            id = R.id.nav_bar;
            ImmersiveNavigationBarHolder navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_code_title;
            TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeTitle == null) {
                break missingId;
            }

            id = R.id.tv_invite_amount;
            TextView tvInviteAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteAmount == null) {
                break missingId;
            }

            id = R.id.tv_invite_number;
            TextView tvInviteNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteNumber == null) {
                break missingId;
            }

            id = R.id.tv_link;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tv_link_title;
            TextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkTitle == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.tv_rule_title;
            TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRuleTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_duration;
            TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDuration == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so no argument is null. The cast requires
            // the inflated root to be a ConstraintLayout.
            return new ActivityInviteBinding((ConstraintLayout) rootView, cardCode, cardLink,
                    binding_includeTitleBar, ivCodeCopy, ivInviteTop, ivInviteTopImg, ivLinkCopy,
                    layoutInviteStats, navBar, tvCode, tvCodeTitle, tvInviteAmount, tvInviteNumber,
                    tvLink, tvLinkTitle, tvRule, tvRuleTitle, tvTotalDuration);
        }
        // Turns the last attempted id into its resource name. Example: if every check before
        // tv_link passes but tv_link is absent, id is R.id.tv_link and the message ends in a name
        // of the form package:id/tv_link. Checks run in order, so only the first missing view is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
