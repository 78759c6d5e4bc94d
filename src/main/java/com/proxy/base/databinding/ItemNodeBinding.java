/*
 * Holds typed references to the four required child views of the item_node layout, whose root is a
 * CardView. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each child by id and throws at the first one that is absent. Only when all four are found does
 * bind call the private constructor, so every instance holds non-null views.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class ItemNodeBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final ImageView ivNodeCheckbox;
    @NonNull
    public final LinearLayout llTagsContainer;
    @NonNull
    public final TextView tvDelay;
    @NonNull
    public final TextView tvNodeName;
    /**
     * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
     * null here.
     */
    private ItemNodeBinding(@NonNull CardView rootView, @NonNull ImageView ivNodeCheckbox,
            @NonNull LinearLayout llTagsContainer, @NonNull TextView tvDelay,
            @NonNull TextView tvNodeName) {
        this.rootView = rootView;
        this.ivNodeCheckbox = ivNodeCheckbox;
        this.llTagsContainer = llTagsContainer;
        this.tvDelay = tvDelay;
        this.tvNodeName = tvNodeName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that suit it, but attaching
        // is left to the next step. When attachToParent is true the parent must not be null,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.item_node, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNodeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order the fields are declared. If tv_delay and tv_node_name were both
        // absent, the block would exit with id holding tv_delay, so only that name would appear in
        // the message.
        missingId: {
            id = R.id.iv_node_checkbox;
            ImageView ivNodeCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (ivNodeCheckbox == null) {
                break missingId;
            }

            id = R.id.ll_tags_container;
            LinearLayout llTagsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTagsContainer == null) {
                break missingId;
            }

            id = R.id.tv_delay;
            TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
            if (tvDelay == null) {
                break missingId;
            }

            id = R.id.tv_node_name;
            TextView tvNodeName = ViewBindings.findChildViewById(rootView, id);
            if (tvNodeName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a CardView. It runs only after
            // all four lookups have succeeded.
            return new ItemNodeBinding((CardView) rootView, ivNodeCheckbox, llTagsContainer,
                    tvDelay, tvNodeName);
        }
        // getResourceName turns the int id into a readable package:type/name string for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
