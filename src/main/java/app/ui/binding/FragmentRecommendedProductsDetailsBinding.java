/*
 * Gives typed access to a recommended-products details screen under a FrameLayout root. It holds a
 * business partner name, a divider, a RecyclerView of products and a share button. It also holds a
 * CoordinatorLayout main area and two nested sections, empty_layout and progress_container.
 * inflate builds fragment_recommended_products_details and passes the root to bind. bind checks
 * seven child ids in a fixed order and wraps the two nested views in their own binding classes as
 * they are found. It throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRecommendedProductsDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView businessPartnerNameTextView;

  /**
   * Typed as a plain View, so any view class carrying this id in the layout is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ElwSearchBinding emptyLayout;

  /**
   * Found as a child by id, so it is a separate object from the FrameLayout root.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final ProgressContainerBinding progressContainer;

  @NonNull
  public final RecyclerView recommendedProductsDetails;

  @NonNull
  public final FloatingActionButton shareFab;

  private FragmentRecommendedProductsDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView businessPartnerNameTextView, @NonNull View divider,
      @NonNull ElwSearchBinding emptyLayout, @NonNull CoordinatorLayout mainLayout,
      @NonNull ProgressContainerBinding progressContainer,
      @NonNull RecyclerView recommendedProductsDetails,
      @NonNull FloatingActionButton shareFab) {
    this.rootView = rootView;
    this.businessPartnerNameTextView = businessPartnerNameTextView;
    this.divider = divider;
    this.emptyLayout = emptyLayout;
    this.mainLayout = mainLayout;
    this.progressContainer = progressContainer;
    this.recommendedProductsDetails = recommendedProductsDetails;
    this.shareFab = shareFab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendedProductsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommended_products_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendedProductsDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.business_partner_name;
      TextView businessPartnerNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerNameTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, because the divider is stored as whatever View the lookup returned.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Bound at once, before main_layout is looked up, so if the nested bind throws, the
      // remaining ids are never checked.
      ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

      id = R.id.main_layout;
      CoordinatorLayout mainLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      // Checked sixth, so with both the RecyclerView and share_fab missing, the message names
      // recommended_products_details.
      id = R.id.recommended_products_details;
      RecyclerView recommendedProductsDetails = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recommendedProductsDetails == null) {
        break missingId;
      }

      id = R.id.share_fab;
      FloatingActionButton shareFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (shareFab == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type throws ClassCastException only
      // after all seven lookups have passed.
      return new FragmentRecommendedProductsDetailsBinding((FrameLayout) rootView,
          businessPartnerNameTextView, divider, binding_emptyLayout, mainLayout,
          binding_progressContainer, recommendedProductsDetails, shareFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
