/*
 * Binds the back-order product details fragment: a FrameLayout root with two recycler views,
 * product text and image, navigation, a button, and two included sub-layouts wrapped in
 * EmptyLayoutBinding and ProgressContainerBinding. inflate builds the tree and passes it to bind,
 * which walks sixteen IDs in a fixed order. The first lookup that returns null ends the walk and
 * becomes a NullPointerException naming that ID. The nested bindings are created mid-walk, so
 * their own binds run before the later top-level IDs are looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Binding for the back-order product details fragment. Every view, including the empty-state and
 * progress sub-layouts, is required, so one absent ID makes bind throw.
 */
public final class FragmentBackOrderProductDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView backOrderBusinessPartnersRecyclerView;

  @NonNull
  public final FrameLayout backOrderProductSimilarListContainer;

  @NonNull
  public final RecyclerView backOrderProductSimilarRecyclerView;

  @NonNull
  public final Button backToOriginalProductButton;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final TextView emptyBackOrderProductSimilarListTextView;

  /**
   * A nested binding rather than a View, so callers reach the include's children through it.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView productAvailability;

  @NonNull
  public final LinearLayout productContainer;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productInternalCode;

  @NonNull
  public final TextView productNameTextView;

  /**
   * Wraps the progress include; the raw include view itself is not kept.
   */
  @NonNull
  public final ProgressContainerBinding progressContainer;

  @NonNull
  public final TextView totalBackOrderQtyTextView;

  @NonNull
  public final TextView totalQtyRequestedTextView;

  /**
   * Parameter order follows field order, which is alphabetical by name, and bind passes its locals
   * in that same order.
   */
  private FragmentBackOrderProductDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView backOrderBusinessPartnersRecyclerView,
      @NonNull FrameLayout backOrderProductSimilarListContainer,
      @NonNull RecyclerView backOrderProductSimilarRecyclerView,
      @NonNull Button backToOriginalProductButton, @NonNull BottomNavigationView bottomNavigationView,
      @NonNull TextView emptyBackOrderProductSimilarListTextView, @NonNull EmptyLayoutBinding emptyLayout,
      @NonNull LinearLayout mainLayout, @NonNull TextView productAvailability,
      @NonNull LinearLayout productContainer, @NonNull ImageView productImage,
      @NonNull TextView productInternalCode, @NonNull TextView productNameTextView,
      @NonNull ProgressContainerBinding progressContainer,
      @NonNull TextView totalBackOrderQtyTextView, @NonNull TextView totalQtyRequestedTextView) {
    // Only assignments: all checking happens in bind, the sole caller of this private constructor.
    this.rootView = rootView;
    this.backOrderBusinessPartnersRecyclerView = backOrderBusinessPartnersRecyclerView;
    this.backOrderProductSimilarListContainer = backOrderProductSimilarListContainer;
    this.backOrderProductSimilarRecyclerView = backOrderProductSimilarRecyclerView;
    this.backToOriginalProductButton = backToOriginalProductButton;
    this.bottomNavigationView = bottomNavigationView;
    this.emptyBackOrderProductSimilarListTextView = emptyBackOrderProductSimilarListTextView;
    this.emptyLayout = emptyLayout;
    this.mainLayout = mainLayout;
    this.productAvailability = productAvailability;
    this.productContainer = productContainer;
    this.productImage = productImage;
    this.productInternalCode = productInternalCode;
    this.productNameTextView = productNameTextView;
    this.progressContainer = progressContainer;
    this.totalBackOrderQtyTextView = totalBackOrderQtyTextView;
    this.totalQtyRequestedTextView = totalQtyRequestedTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument inflate here, so callers always pass a parent (or null) and the
   * attach flag.
   */
  @NonNull
  public static FragmentBackOrderProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root is not added twice; it is added by hand below
    // when the caller asks.
    View root = inflater.inflate(R.layout.fragment_back_order_product_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing-view exception leaves the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBackOrderProductDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the block so the throw after it can read whichever ID was assigned last.
    int id;
    // A break from anywhere inside skips the constructor call and lands at the throw; normal
    // completion happens only through the return.
    missingId: {
      // The generic lookup is cast implicitly to the declared local type, so a view of another
      // class under this ID throws ClassCastException instead of breaking.
      id = R.id.back_order_business_partners_recyclerView;
      RecyclerView backOrderBusinessPartnersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (backOrderBusinessPartnersRecyclerView == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported: if both this container and the similar recycler
      // view are absent, the message names this container, since the walk stops here.
      id = R.id.back_order_product_similar_list_container;
      FrameLayout backOrderProductSimilarListContainer = ViewBindings.findChildViewById(rootView, id);
      if (backOrderProductSimilarListContainer == null) {
        break missingId;
      }

      // Looked up from the root rather than inside the container found above, so nothing here
      // checks that it sits within that container.
      id = R.id.back_order_product_similar_recyclerView;
      RecyclerView backOrderProductSimilarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (backOrderProductSimilarRecyclerView == null) {
        break missingId;
      }

      id = R.id.back_to_original_product_button;
      Button backToOriginalProductButton = ViewBindings.findChildViewById(rootView, id);
      if (backToOriginalProductButton == null) {
        break missingId;
      }

      // The quote detail binding uses the same bottom_navigation_view ID; each binding searches
      // only under its own root.
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // This text view is separate from the empty_layout include found next, and both are
      // required.
      id = R.id.empty_back_order_product_similar_list_textView;
      TextView emptyBackOrderProductSimilarListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackOrderProductSimilarListTextView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // The empty-state include is found as a plain View and then wrapped in its own binding,
      // which checks its own children and may throw first.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The trailing underscore keeps the binding apart from the raw View of the same name within
      // this block.
      EmptyLayoutBinding emptyLayout_ = EmptyLayoutBinding.bind(emptyLayout);

      // Looked up only after EmptyLayoutBinding.bind has returned; if that call throws, this
      // lookup and every later one are skipped.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.product_availability;
      TextView productAvailability = ViewBindings.findChildViewById(rootView, id);
      if (productAvailability == null) {
        break missingId;
      }

      id = R.id.product_container;
      LinearLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      // Typed as ImageView; the binding sets no image and only exposes the view.
      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_internal_code;
      TextView productInternalCode = ViewBindings.findChildViewById(rootView, id);
      if (productInternalCode == null) {
        break missingId;
      }

      id = R.id.product_name_textView;
      TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.progress_container;
      // Same include pattern as the empty layout: find the container, then delegate to
      // ProgressContainerBinding for its children.
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // Built before the last two text views are checked, so a missing total quantity view is
      // reported only after this nested bind has returned.
      ProgressContainerBinding progressContainer_ = ProgressContainerBinding.bind(progressContainer);

      id = R.id.total_back_order_qty_textView;
      TextView totalBackOrderQtyTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalBackOrderQtyTextView == null) {
        break missingId;
      }

      // Last lookup: passing it is the only way to reach the constructor call.
      id = R.id.total_qty_requested_textView;
      TextView totalQtyRequestedTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalQtyRequestedTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the constructor takes the wrapped sub-bindings, not the
      // raw include views.
      return new FragmentBackOrderProductDetailsBinding((FrameLayout) rootView,
          backOrderBusinessPartnersRecyclerView, backOrderProductSimilarListContainer,
          backOrderProductSimilarRecyclerView, backToOriginalProductButton, bottomNavigationView,
          emptyBackOrderProductSimilarListTextView, emptyLayout_, mainLayout, productAvailability,
          productContainer, productImage, productInternalCode, productNameTextView,
          progressContainer_, totalBackOrderQtyTextView, totalQtyRequestedTextView);
    }
    // Reports the first ID, in lookup order, that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
