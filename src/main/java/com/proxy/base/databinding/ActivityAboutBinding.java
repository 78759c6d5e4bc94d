/*
 * Holds typed references to the views of the R.layout.activity_about layout, so callers need no
 * repeated id lookups. Callers get an instance from inflate, which inflates the layout and passes
 * the root to bind, or they call bind on a root that is already inflated. bind finds each required
 * child by id and builds an immutable holder. If a child is missing, it throws and names the first
 * id it could not find.
 */
package com.proxy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proxy.base.R;

import ex.ss.lib.base.view.ImmersiveNavigationBarHolder;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAppUrl;

  @NonNull
  public final CardView cardPrivacyPolicy;

  @NonNull
  public final CardView cardUserAgreement;

  @NonNull
  public final ImageView icAbout;

  /**
   * A nested binding for the included title bar rather than a plain View, so the title bar's own
   * child views are reached through this object.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final ImmersiveNavigationBarHolder navBar;

  @NonNull
  public final TextView tvAboutInfo;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardAppUrl,
      @NonNull CardView cardPrivacyPolicy, @NonNull CardView cardUserAgreement,
      @NonNull ImageView icAbout, @NonNull IncludeTitleBarBinding includeTitleBar,
      @NonNull ImmersiveNavigationBarHolder navBar, @NonNull TextView tvAboutInfo) {
    this.rootView = rootView;
    this.cardAppUrl = cardAppUrl;
    this.cardPrivacyPolicy = cardPrivacyPolicy;
    this.cardUserAgreement = cardUserAgreement;
    this.icAbout = icAbout;
    this.includeTitleBar = includeTitleBar;
    this.navBar = navBar;
    this.tvAboutInfo = tvAboutInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_ attributes on the layout's root are not resolved
    // against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and uses parent only to build layout params. With attachToRoot
    // true, inflate would return the parent, so attaching happens separately to make sure bind
    // receives the inflated root. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labeled block leaves id
    // holding the first view that was not found. Views after that one are never checked.
    missingId: {
      id = R.id.card_app_url;
      CardView cardAppUrl = ViewBindings.findChildViewById(rootView, id);
      if (cardAppUrl == null) {
        break missingId;
      }

      id = R.id.card_privacy_policy;
      CardView cardPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cardPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.card_user_agreement;
      CardView cardUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cardUserAgreement == null) {
        break missingId;
      }

      id = R.id.ic_about;
      ImageView icAbout = ViewBindings.findChildViewById(rootView, id);
      if (icAbout == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // Looked up as a plain View and null-checked first, because IncludeTitleBarBinding.bind
      // requires a non-null root.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_includeTitleBar = IncludeTitleBarBinding.bind(includeTitleBar);

      id = R.id.nav_bar;
      ImmersiveNavigationBarHolder navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_about_info;
      TextView tvAboutInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutInfo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutBinding((ConstraintLayout) rootView, cardAppUrl, cardPrivacyPolicy,
          cardUserAgreement, icAbout, binding_includeTitleBar, navBar, tvAboutInfo);
    }
    // Example: if card_privacy_policy is absent, id still holds R.id.card_privacy_policy.
    // getResourceName turns it into the full resource name, of the form
    // package:id/card_privacy_policy, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
