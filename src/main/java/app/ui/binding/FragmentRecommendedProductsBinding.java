/*
 * Binds fragment_recommended_products, whose root is a LinearLayout, from an existing view tree;
 * only bind is offered. One child, the list fragment container, is required. The divider and the
 * details container are looked up but may be absent. When absent, their fields stay null instead
 * of causing a failure. Callers must null-check those two fields before use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class FragmentRecommendedProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is null when the inflated layout has no view with id divider.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final FragmentContainerView recommendedProductsListFragment;

  /**
   * This field is null when the layout has no details container. A non-null value means the
   * details pane is present in the inflated view.
   */
  @Nullable
  public final FrameLayout recommendedProductsDetailsContainer;

  private FragmentRecommendedProductsBinding(@NonNull LinearLayout rootView,
      @Nullable View divider,
      @NonNull FragmentContainerView recommendedProductsListFragment,
      @Nullable FrameLayout recommendedProductsDetailsContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.recommendedProductsListFragment = recommendedProductsListFragment;
    this.recommendedProductsDetailsContainer = recommendedProductsDetailsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendedProductsBinding bind(@NonNull View rootView) {
    int id;
    // These optional lookups do not assign id. So id only ever holds the list fragment's id, and
    // that is the only name a failure can report.
    missingId: {
      // Optional view, not present in every layout variant
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // fragment_recommended_products_list is the one required view. A missing list fragment
      // container is the only case that reaches the throw.
      id = R.id.fragment_recommended_products_list;
      FragmentContainerView recommendedProductsListFragment = ViewBindings.findChildViewById(rootView, id);
      if (recommendedProductsListFragment == null) {
        break missingId;
      }

      // Optional view, not present in every layout variant
      FrameLayout recommendedProductsDetailsContainer =
          ViewBindings.findChildViewById(rootView, R.id.recommended_products_details_container);

      // Null values for divider and the details container are stored as they are. The root must be
      // a LinearLayout, or the cast throws ClassCastException.
      return new FragmentRecommendedProductsBinding((LinearLayout) rootView, divider,
          recommendedProductsListFragment, recommendedProductsDetailsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
