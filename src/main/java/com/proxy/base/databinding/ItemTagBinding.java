/*
 * Wraps the item_tag layout, a CardView with a single text view, so callers reach that text view
 * without a lookup.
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

public final class ItemTagBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView tvTagText;
    /**
     * Reached only from bind, once tv_tag_text has been found.
     */
    private ItemTagBinding(@NonNull CardView rootView, @NonNull TextView tvTagText) {
        this.rootView = rootView;
        this.tvTagText = tvTagText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must not be null, because the root is then added to
        // it directly.
        View root = inflater.inflate(R.layout.item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagBinding bind(@NonNull View rootView) {
        // With only one required view there is no labeled block; the lookup and the throw sit
        // inline.
        int id = R.id.tv_tag_text;
        TextView tvTagText = ViewBindings.findChildViewById(rootView, id);
        if (tvTagText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast comes last, so a root of another type fails with ClassCastException rather than
        // the missing-view error.
        return new ItemTagBinding((CardView) rootView, tvTagText);
    }
}
