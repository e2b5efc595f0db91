/*
 * Binds fragment_sub_categories_list, a LinearLayout root holding a filter bar, a framed area with
 * a progress container and a ListView of subcategories. inflate creates the tree and passes it to
 * bind. bind resolves the six children in a fixed order and stops at the first missing one. The
 * progress container is wrapped in its own ProgressContainerBinding. Any missing child ends in a
 * NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class FragmentSubCategoriesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the row that holds filterEditText and filterImageView. The whole filter bar can be
   * shown or hidden through this one view.
   */
  @NonNull
  public final LinearLayout filterBarContainer;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final ImageView filterImageView;

  /**
   * Here main_layout is a FrameLayout. The same id is a LinearLayout in the back-order list item,
   * so each binding types it from its own layout.
   */
  @NonNull
  public final FrameLayout mainLayout;

  /**
   * This holds a nested binding, not a View. The container's own view is reached through that
   * binding.
   */
  @NonNull
  public final ProgressContainerBinding progressContainer;

  @NonNull
  public final ListView subCategoriesListView;

  private FragmentSubCategoriesListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterBarContainer, @NonNull EditText filterEditText,
      @NonNull ImageView filterImageView, @NonNull FrameLayout mainLayout,
      @NonNull ProgressContainerBinding progressContainer,
      @NonNull ListView subCategoriesListView) {
    this.rootView = rootView;
    this.filterBarContainer = filterBarContainer;
    this.filterEditText = filterEditText;
    this.filterImageView = filterImageView;
    this.mainLayout = mainLayout;
    this.progressContainer = progressContainer;
    this.subCategoriesListView = subCategoriesListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params. The root is added below
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sub_categories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubCategoriesListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id names the first absent child. If
    // filter_editText is missing, the filter image, main layout, progress container and list
    // lookups never run.
    missingId: {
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

      id = R.id.main_layout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_container;
      // The included layout's root is fetched as a plain View. Its inner views are typed by
      // ProgressContainerBinding.
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // The nested bind runs before the list lookup. A missing sub_categories_list is therefore
      // only detected after the progress container has been bound.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      // The list is looked up last. A layout missing only this view fails after the five other
      // children have been found.
      id = R.id.sub_categories_list;
      ListView subCategoriesListView = ViewBindings.findChildViewById(rootView, id);
      if (subCategoriesListView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and throws ClassCastException for any other root type.
      return new FragmentSubCategoriesListBinding((LinearLayout) rootView, filterBarContainer,
          filterEditText, filterImageView, mainLayout, binding_progressContainer,
          subCategoriesListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
