/* Binding for dialog_receive_vip: title, content, claim button and close icon. */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

/**
 * Binds dialog_receive_vip: the claim button, close icon, content text and title text, all of
 * which must exist in the layout.
 */
public final class DialogReceiveVipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnReceive;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private DialogReceiveVipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReceive,
                                    @NonNull ImageView ivClose, @NonNull TextView tvContent,
                                    @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnReceive = btnReceive;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReceiveVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReceiveVipBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflation never attaches; the parent only supplies layout params, and addView below
        // attaches when asked, throwing NullPointerException if parent is null then.
        View root = inflater.inflate(R.layout.dialog_receive_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReceiveVipBinding bind(@NonNull View rootView) {
        // id is kept outside the block so that, after a break, it still holds the id of the view
        // that was not found.
        int id;
        // Any failed lookup jumps out of this labeled block to the throw; only a full set of four
        // views reaches the return.
        missingId:
        {
            // Order is btn_receive, iv_close, tv_content, tv_title; with tv_content and tv_title
            // both missing, only tv_content is reported.
            id = R.id.btn_receive;
            Button btnReceive = ViewBindings.findChildViewById(rootView, id);
            if (btnReceive == null) {
                break missingId;
            }

            // iv_close and tv_title share names with ids in other dialogs, but each lookup
            // searches only under this rootView.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root; another root type throws
            // ClassCastException.
            return new DialogReceiveVipBinding((ConstraintLayout) rootView, btnReceive, ivClose,
                    tvContent, tvTitle);
        }
        // getResourceName gives the package:type/entry form, so a missing title yields a message
        // ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
