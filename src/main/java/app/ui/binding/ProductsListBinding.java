/*
 * Binds a CoordinatorLayout-rooted view tree to typed fields. These are a toolbar with a
 * toolbar_app_name_textView, a filter EditText and filter image, sort and change-layout image
 * views, a products_list_size text, a category_subcategory_results text and a
 * FragmentContainerView. Only bind is offered, with no inflate, so the caller must supply a tree
 * that is already built. bind checks nine IDs in order and calls the private constructor only when
 * every one is found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView categorySubcategoryResults;

  @NonNull
  public final ImageView changeLayoutButton;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final EditText filterProductEditText;

  @NonNull
  public final FragmentContainerView productsListFragment;

  @NonNull
  public final TextView productsListSize;

  @NonNull
  public final ImageView sortProductsListButton;

  /**
   * This is the appcompat Toolbar, not the platform one, so the view under R.id.toolbar must be
   * that class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarAppNameTextView;

  /**
   * Private, so bind is the only source of instances.
   */
  private ProductsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView categorySubcategoryResults, @NonNull ImageView changeLayoutButton,
      @NonNull ImageView filterImageView, @NonNull EditText filterProductEditText,
      @NonNull FragmentContainerView productsListFragment, @NonNull TextView productsListSize,
      @NonNull ImageView sortProductsListButton, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarAppNameTextView) {
    this.rootView = rootView;
    this.categorySubcategoryResults = categorySubcategoryResults;
    this.changeLayoutButton = changeLayoutButton;
    this.filterImageView = filterImageView;
    this.filterProductEditText = filterProductEditText;
    this.productsListFragment = productsListFragment;
    this.productsListSize = productsListSize;
    this.sortProductsListButton = sortProductsListButton;
    this.toolbar = toolbar;
    this.toolbarAppNameTextView = toolbarAppNameTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // The first ID that is not found breaks to the throw with id naming it. For example, if only
    // toolbar_app_name_textView is missing, all eight earlier lookups succeed and the message
    // names that last ID.
    missingId: {
      id = R.id.category_subcategory_results;
      TextView categorySubcategoryResults = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categorySubcategoryResults == null) {
        break missingId;
      }

      id = R.id.change_layout_button;
      ImageView changeLayoutButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeLayoutButton == null) {
        break missingId;
      }

      id = R.id.filter_imageView;
      ImageView filterImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.filter_product_editText;
      EditText filterProductEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (filterProductEditText == null) {
        break missingId;
      }

      id = R.id.products_list_fragment;
      // A null result means the ID is absent. A view of another class under it throws
      // ClassCastException here instead.
      FragmentContainerView productsListFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (productsListFragment == null) {
        break missingId;
      }

      id = R.id.products_list_size;
      TextView productsListSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productsListSize == null) {
        break missingId;
      }

      id = R.id.sort_products_list_button;
      ImageView sortProductsListButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortProductsListButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_app_name_textView;
      TextView toolbarAppNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarAppNameTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a CoordinatorLayout, so bind only
      // fits a tree rooted in one.
      return new ProductsListBinding((CoordinatorLayout) rootView, categorySubcategoryResults,
          changeLayoutButton, filterImageView, filterProductEditText, productsListFragment,
          productsListSize, sortProductsListButton, toolbar, toolbarAppNameTextView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
