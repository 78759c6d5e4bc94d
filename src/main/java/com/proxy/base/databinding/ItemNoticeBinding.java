/*
 * Binds the item_notice layout, a CardView holding three text views for a notice's content, time
 * and title, to one object with final fields. The two inflate overloads and bind form a single
 * path: inflate builds the views, and bind checks that each exists before constructing the
 * instance.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class ItemNoticeBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView tvNoticeContent;
    @NonNull
    public final TextView tvNoticeTime;
    @NonNull
    public final TextView tvNoticeTitle;
    /**
     * Private so that instances come only from bind, which guarantees that all three views exist.
     */
    private ItemNoticeBinding(@NonNull CardView rootView, @NonNull TextView tvNoticeContent,
            @NonNull TextView tvNoticeTime, @NonNull TextView tvNoticeTitle) {
        this.rootView = rootView;
        this.tvNoticeContent = tvNoticeContent;
        this.tvNoticeTime = tvNoticeTime;
        this.tvNoticeTitle = tvNoticeTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout width and height attributes do not become layout
        // params until some container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. The view is added separately below, and
        // bind runs on the root either way.
        View root = inflater.inflate(R.layout.item_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoticeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Content is looked up first, then time, then title. A layout missing only tv_notice_time
        // reports that id, and the title lookup never runs.
        missingId: {
            id = R.id.tv_notice_content;
            TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeContent == null) {
                break missingId;
            }

            id = R.id.tv_notice_time;
            TextView tvNoticeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeTime == null) {
                break missingId;
            }

            id = R.id.tv_notice_title;
            TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views. The root must also be a
            // CardView, or the cast throws.
            return new ItemNoticeBinding((CardView) rootView, tvNoticeContent, tvNoticeTime,
                    tvNoticeTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
