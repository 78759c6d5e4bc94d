/*
 * Keeps typed references to the four required children of the invite record layout: the title bar
 * include, layoutEmpty, navBar and rvList. The inflate overloads create the tree and pass it to
 * bind. bind resolves each child in turn and either returns a fully populated instance or throws
 * with the first missing id.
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

public final class ActivityInviteRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncludeTitleBarBinding includeTitleBar;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final ImmersiveNavigationBarHolder navBar;

    @NonNull
    public final RecyclerView rvList;

    private ActivityInviteRecordBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull IncludeTitleBarBinding includeTitleBar,
                                        @NonNull LinearLayout layoutEmpty,
                                        @NonNull ImmersiveNavigationBarHolder navBar,
                                        @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.includeTitleBar = includeTitleBar;
        this.layoutEmpty = layoutEmpty;
        this.navBar = navBar;
        this.rvList = rvList;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, with parent used only for LayoutParams. It is attached
        // by hand only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_invite_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInviteRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.include_title_bar;
            View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBar == null) {
                break missingId;
            }
            // The wrap happens before the later lookups, so any exception from
            // IncludeTitleBarBinding.bind is raised before layoutEmpty, navBar or rvList is
            // checked.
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

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // All four lookups have succeeded here. The cast means the layout's root must be a
            // ConstraintLayout, or a ClassCastException is thrown instead of the missing-view
            // error.
            return new ActivityInviteRecordBinding((ConstraintLayout) rootView, binding_includeTitleBar,
                    layoutEmpty, navBar, rvList);
        }
        // id still holds the failed lookup. For example, when only the list is absent it is
        // R.id.rv_list, and getResourceName renders it as package:id/rv_list for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
