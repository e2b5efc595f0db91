/*
 * Binds the product detail layout, whose root is a CoordinatorLayout, exposing its fragment
 * container, toolbar and toolbar title text view. There is no inflate method here, so instances
 * come only from bind on a view that was inflated elsewhere. bind checks the three children in
 * order and throws with the first missing one's resource name.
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

public final class ProductDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentProductDetail;

  /**
   * An androidx appcompat Toolbar, so the layout must declare that class rather than the platform
   * toolbar for the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarAppNameTextView;

  private ProductDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentProductDetail, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarAppNameTextView) {
    this.rootView = rootView;
    this.fragmentProductDetail = fragmentProductDetail;
    this.toolbar = toolbar;
    this.toolbarAppNameTextView = toolbarAppNameTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of this layout, since it is cast to CoordinatorLayout at the end
   * without a check.
   */
  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the error path after this block report whichever lookup
    // broke out.
    missingId: {
      id = R.id.fragment_product_detail;
      FragmentContainerView fragmentProductDetail = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_app_name_textView;
      // Looked up from rootView, not from the toolbar, so the text view may sit anywhere under the
      // root.
      TextView toolbarAppNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarAppNameTextView == null) {
        break missingId;
      }

      return new ProductDetailBinding((CoordinatorLayout) rootView, fragmentProductDetail, toolbar,
          toolbarAppNameTextView);
    }
    // For example, if only the toolbar is absent, id holds R.id.toolbar here and its resource name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
