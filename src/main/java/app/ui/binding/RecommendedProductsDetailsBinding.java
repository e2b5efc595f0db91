/*
 * Binds an already-inflated CoordinatorLayout tree holding a FragmentContainerView, a toolbar, and
 * title and subtitle TextViews. It has no inflate method, so the view must come from elsewhere.
 * bind checks the four ids in a fixed order and returns a binding only when all are present.
 * Otherwise it throws a NullPointerException carrying the first missing id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class RecommendedProductsDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The container view itself; any fragment hosted in it is managed outside this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentRecommendedProductsDetails;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  private RecommendedProductsDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentRecommendedProductsDetails,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarSubtitle,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.fragmentRecommendedProductsDetails = fragmentRecommendedProductsDetails;
    this.toolbar = toolbar;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup searches only under rootView, so ids such as toolbar that also appear in other
   * layouts do not clash here.
   */
  @NonNull
  public static RecommendedProductsDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first. For example, if the container is present but toolbar_subtitle_textView is
      // absent, id holds that subtitle id at the break, and the title is never looked up.
      id = R.id.fragment_recommended_products_details;
      FragmentContainerView fragmentRecommendedProductsDetails = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecommendedProductsDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigned to the appcompat Toolbar type; a view of another class under this id throws
      // ClassCastException here.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle_textView;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root and runs only after all four views were found.
      return new RecommendedProductsDetailsBinding((CoordinatorLayout) rootView,
          fragmentRecommendedProductsDetails, toolbar, toolbarSubtitle, toolbarTitle);
    }
    // Builds the full id name for the message only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
