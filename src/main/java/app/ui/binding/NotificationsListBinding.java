/*
 * Binds the fragment_notifications_list layout, rooted in a LinearLayout. It holds a filter bar
 * with an EditText and an ImageView, a RecyclerView, and nested bindings for empty_layout and
 * progress_container. inflate reads fragment_notifications_list, not a layout named after this
 * class, then passes the root to bind. bind checks all six IDs in order and builds the holder only
 * when each is found; otherwise it throws with the missing ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class NotificationsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by EmptyLayoutBinding.bind from the view at empty_layout; no separate field keeps that
   * raw view.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final LinearLayout filterBarContainer;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final ImageView filterImageView;

  /**
   * Bound from product_availability_variation_recyclerView, the only RecyclerView in this holder.
   */
  @NonNull
  public final RecyclerView productAvailabilityVariationRecyclerView;

  @NonNull
  public final ProgressContainerBinding progressContainer;

  private NotificationsListBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayoutBinding emptyLayout, @NonNull LinearLayout filterBarContainer,
      @NonNull EditText filterEditText, @NonNull ImageView filterImageView,
      @NonNull RecyclerView productAvailabilityVariationRecyclerView,
      @NonNull ProgressContainerBinding progressContainer) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.filterBarContainer = filterBarContainer;
    this.filterEditText = filterEditText;
    this.filterImageView = filterImageView;
    this.productAvailabilityVariationRecyclerView = productAvailabilityVariationRecyclerView;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; attaching is then done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The nested binding is built right after its view is found and before filter_bar_container
      // is searched, so EmptyLayoutBinding.bind has already run even if a later ID is missing.
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.filter_bar_container;
      LinearLayout filterBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterBarContainer == null) {
        break missingId;
      }

      id = R.id.filter_editText;
      EditText filterEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.filter_imageView;
      ImageView filterImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.product_availability_variation_recyclerView;
      RecyclerView productAvailabilityVariationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productAvailabilityVariationRecyclerView == null) {
        break missingId;
      }

      // This is the last lookup, so a missing progress_container fails only after the five earlier
      // views were all found.
      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new NotificationsListBinding((LinearLayout) rootView, binding_emptyLayout,
          filterBarContainer, filterEditText, filterImageView,
          productAvailabilityVariationRecyclerView, binding_progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
