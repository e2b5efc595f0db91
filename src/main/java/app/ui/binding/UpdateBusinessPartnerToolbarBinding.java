/*
 * Gives typed access to a CoordinatorLayout screen holding a Toolbar, its title TextView and a
 * fragment container for updating a business partner. Only bind is offered, so the caller passes
 * the root of a view tree it already has. bind looks up the three children in order and throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpdateBusinessPartnerToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentUpdateBusinessPartner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  private UpdateBusinessPartnerToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentUpdateBusinessPartner, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.fragmentUpdateBusinessPartner = fragmentUpdateBusinessPartner;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBusinessPartnerToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if the container and the toolbar are both absent the message names
      // fragment_update_business_partner.
      id = R.id.fragment_update_business_partner;
      FragmentContainerView fragmentUpdateBusinessPartner = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentUpdateBusinessPartner == null) {
        break missingId;
      }

      // Lookups search only the children of rootView, so a root that is not a ViewGroup fails on
      // the first id.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after all three
      // lookups pass.
      return new UpdateBusinessPartnerToolbarBinding((CoordinatorLayout) rootView,
          fragmentUpdateBusinessPartner, toolbar, toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
