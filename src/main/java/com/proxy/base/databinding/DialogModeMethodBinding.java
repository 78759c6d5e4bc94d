/* Binding for dialog_mode_method: two mode buttons inside a content layout. */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

/**
 * Binds dialog_mode_method: the fast and global buttons and the mode_layout that holds them, all
 * required.
 */
public final class DialogModeMethodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button fastBtn;

    @NonNull
    public final Button globalBtn;

    @NonNull
    public final LinearLayout modeLayout;

    private DialogModeMethodBinding(@NonNull ConstraintLayout rootView, @NonNull Button fastBtn,
                                    @NonNull Button globalBtn, @NonNull LinearLayout modeLayout) {
        this.rootView = rootView;
        this.fastBtn = fastBtn;
        this.globalBtn = globalBtn;
        this.modeLayout = modeLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModeMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModeMethodBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflation never attaches; the parent, if any, only supplies layout params, and the
        // following addView attaches only when asked, needing a non-null parent then.
        View root = inflater.inflate(R.layout.dialog_mode_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModeMethodBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after an early break it names the missing view for
        // the error message.
        int id;
        // Each failed lookup leaves this labeled block to the throw after it; only when all three
        // views are found does the return inside run.
        missingId:
        {
            // Order is fast_btn, global_btn, mode_layout; if both buttons are missing only
            // fast_btn is reported.
            id = R.id.fast_btn;
            Button fastBtn = ViewBindings.findChildViewById(rootView, id);
            if (fastBtn == null) {
                break missingId;
            }

            id = R.id.global_btn;
            Button globalBtn = ViewBindings.findChildViewById(rootView, id);
            if (globalBtn == null) {
                break missingId;
            }

            id = R.id.mode_layout;
            LinearLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
            if (modeLayout == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root and throws ClassCastException otherwise.
            return new DialogModeMethodBinding((ConstraintLayout) rootView, fastBtn, globalBtn, modeLayout);
        }
        // getResourceName gives the package:type/entry form, e.g. a message ending in
        // id/mode_layout when that layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
