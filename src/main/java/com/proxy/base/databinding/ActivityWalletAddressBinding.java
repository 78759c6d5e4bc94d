/*
 * Gives typed access to the views of the activity_wallet_address layout: inflate builds the tree
 * from that resource and bind collects the required children by ID, returning a binding only when
 * all four are found, with the title bar held as a nested IncludeTitleBarBinding. getRoot returns
 * the ConstraintLayout root that bind was called with.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

public final class ActivityWalletAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so bind only needs a TextView or subclass under btn_add_address.
   */
  @NonNull
  public final TextView btnAddAddress;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvAddresses;

  private ActivityWalletAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddAddress, @NonNull IncludeTitleBarBinding includeTitleBar,
      @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView rvAddresses) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.includeTitleBar = includeTitleBar;
    this.layoutEmpty = layoutEmpty;
    this.rvAddresses = rvAddresses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflated root is what bind receives; the manual addView
    // runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_wallet_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup the block is left with id set to that view's ID; for example, if
    // only rv_addresses is absent, the three earlier lookups pass and the message names
    // rv_addresses.
    missingId: {
      id = R.id.btn_add_address;
      TextView btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rv_addresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      return new ActivityWalletAddressBinding((ConstraintLayout) rootView, btnAddAddress,
          binding_includeTitleBar, layoutEmpty, rvAddresses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
