/*
 * Gives typed access to a recommended-products list screen: a ListView plus nested empty_layout
 * and progress_container sections under a FrameLayout root. inflate builds
 * fragment_recommended_products_list and passes the root to bind. bind checks the three child ids
 * in order and wraps the two nested views in their own binding classes. It throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRecommendedProductsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ElwSearchBinding emptyLayout;

  @NonNull
  public final ProgressContainerBinding progressContainer;

  /**
   * This is a ListView, not a RecyclerView, so callers feed it through a ListAdapter.
   */
  @NonNull
  public final ListView recommendedProductsList;

  private FragmentRecommendedProductsListBinding(@NonNull FrameLayout rootView,
      @NonNull ElwSearchBinding emptyLayout, @NonNull ProgressContainerBinding progressContainer,
      @NonNull ListView recommendedProductsList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.progressContainer = progressContainer;
    this.recommendedProductsList = recommendedProductsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendedProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only lends layout params. Attaching is done by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recommended_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendedProductsListBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first missing view.
    int id;
    missingId: {
      // The nested sections are checked before the list, so a layout missing both empty_layout and
      // the list reports empty_layout.
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      id = R.id.recommended_products_list;
      ListView recommendedProductsList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (recommendedProductsList == null) {
        break missingId;
      }

      // Only the bindings of the nested sections are stored, not their plain views.
      return new FragmentRecommendedProductsListBinding((FrameLayout) rootView, binding_emptyLayout,
          binding_progressContainer, recommendedProductsList);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
