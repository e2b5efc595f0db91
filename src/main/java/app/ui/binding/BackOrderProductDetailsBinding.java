/*
 * Wraps an already inflated back-order product details layout rooted at a CoordinatorLayout,
 * giving typed access to its fragment container, toolbar and toolbar title. Only bind is offered,
 * so the caller must supply a root view. bind checks the three views in order and stops at the
 * first one missing.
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

public final class BackOrderProductDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentBackOrderProductDetails;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  private BackOrderProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentBackOrderProductDetails, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.fragmentBackOrderProductDetails = fragmentBackOrderProductDetails;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackOrderProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its id before searching, so if the toolbar is missing the break leaves
      // id equal to R.id.toolbar, and the message names that view rather than one checked earlier.
      id = R.id.fragment_back_order_product_details;
      FragmentContainerView fragmentBackOrderProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBackOrderProductDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // The cast assumes the given root is a CoordinatorLayout; any other type throws
      // ClassCastException even when all three children were found.
      return new BackOrderProductDetailsBinding((CoordinatorLayout) rootView,
          fragmentBackOrderProductDetails, toolbar, toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
