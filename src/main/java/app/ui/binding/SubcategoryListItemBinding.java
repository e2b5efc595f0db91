/*
 * Binds the subcategory_list_item layout: a FrameLayout root showing a category name, a
 * subcategory name and description, an active-quantity text view and three product slots. Each
 * slot is a LinearLayout container with an image and a name. Two more LinearLayouts, found under
 * products123_container and products23_container, are exposed as productsAllContainer and
 * productsContainer23. bind looks up all fifteen child views in a fixed order and throws, naming
 * the first missing one; inflate inflates the layout and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class SubcategoryListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView categoryNameTextView;

  /**
   * Each product slot has a container, an image and a name, and all three are required. The layout
   * must therefore contain every slot's views for bind to succeed.
   */
  @NonNull
  public final LinearLayout product1Container;

  @NonNull
  public final ImageView product1ImageView;

  @NonNull
  public final TextView product1NameTextView;

  @NonNull
  public final LinearLayout product2Container;

  @NonNull
  public final ImageView product2ImageView;

  @NonNull
  public final TextView product2NameTextView;

  @NonNull
  public final LinearLayout product3Container;

  @NonNull
  public final ImageView product3ImageView;

  @NonNull
  public final TextView product3NameTextView;

  /**
   * The field name differs from its ID, products123_container, so trace it in the layout by that
   * ID.
   */
  @NonNull
  public final LinearLayout productsAllContainer;

  /**
   * Bound from products23_container.
   */
  @NonNull
  public final LinearLayout productsContainer23;

  @NonNull
  public final TextView productsActiveQtyTextView;

  @NonNull
  public final TextView subcategoryDescriptionTextView;

  @NonNull
  public final TextView subcategoryNameTextView;

  private SubcategoryListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView categoryNameTextView, @NonNull LinearLayout product1Container,
      @NonNull ImageView product1ImageView, @NonNull TextView product1NameTextView,
      @NonNull LinearLayout product2Container, @NonNull ImageView product2ImageView,
      @NonNull TextView product2NameTextView, @NonNull LinearLayout product3Container,
      @NonNull ImageView product3ImageView, @NonNull TextView product3NameTextView,
      @NonNull LinearLayout productsAllContainer, @NonNull LinearLayout productsContainer23,
      @NonNull TextView productsActiveQtyTextView,
      @NonNull TextView subcategoryDescriptionTextView,
      @NonNull TextView subcategoryNameTextView) {
    this.rootView = rootView;
    this.categoryNameTextView = categoryNameTextView;
    this.product1Container = product1Container;
    this.product1ImageView = product1ImageView;
    this.product1NameTextView = product1NameTextView;
    this.product2Container = product2Container;
    this.product2ImageView = product2ImageView;
    this.product2NameTextView = product2NameTextView;
    this.product3Container = product3Container;
    this.product3ImageView = product3ImageView;
    this.product3NameTextView = product3NameTextView;
    this.productsAllContainer = productsAllContainer;
    this.productsContainer23 = productsContainer23;
    this.productsActiveQtyTextView = productsActiveQtyTextView;
    this.subcategoryDescriptionTextView = subcategoryDescriptionTextView;
    this.subcategoryNameTextView = subcategoryNameTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root only takes layout params from parent. Adding
    // it happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.subcategory_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcategoryListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order of the constructor's arguments. id always holds the ID of the
      // view being checked, so a break reports exactly that view.
      id = R.id.category_name_textView;
      TextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      // The product slots are checked container, image, name, one slot after another. For example,
      // if product2_imageView is missing, all of slot 1 and product2_container pass and the error
      // names product2_imageView.
      id = R.id.product1_container;
      LinearLayout product1Container = ViewBindings.findChildViewById(rootView, id);
      if (product1Container == null) {
        break missingId;
      }

      id = R.id.product1_imageView;
      ImageView product1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (product1ImageView == null) {
        break missingId;
      }

      id = R.id.product1_name_tv;
      TextView product1NameTextView = ViewBindings.findChildViewById(rootView, id);
      if (product1NameTextView == null) {
        break missingId;
      }

      id = R.id.product2_container;
      LinearLayout product2Container = ViewBindings.findChildViewById(rootView, id);
      if (product2Container == null) {
        break missingId;
      }

      id = R.id.product2_imageView;
      ImageView product2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (product2ImageView == null) {
        break missingId;
      }

      id = R.id.product2_name_tv;
      TextView product2NameTextView = ViewBindings.findChildViewById(rootView, id);
      if (product2NameTextView == null) {
        break missingId;
      }

      id = R.id.product3_container;
      LinearLayout product3Container = ViewBindings.findChildViewById(rootView, id);
      if (product3Container == null) {
        break missingId;
      }

      id = R.id.product3_imageView;
      ImageView product3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (product3ImageView == null) {
        break missingId;
      }

      id = R.id.product3_name_tv;
      TextView product3NameTextView = ViewBindings.findChildViewById(rootView, id);
      if (product3NameTextView == null) {
        break missingId;
      }

      // products123_container becomes productsAllContainer, so the field and ID names do not
      // match.
      id = R.id.products123_container;
      LinearLayout productsAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsAllContainer == null) {
        break missingId;
      }

      id = R.id.products23_container;
      LinearLayout productsContainer23 = ViewBindings.findChildViewById(rootView, id);
      if (productsContainer23 == null) {
        break missingId;
      }

      id = R.id.products_active_qty;
      TextView productsActiveQtyTextView = ViewBindings.findChildViewById(rootView, id);
      if (productsActiveQtyTextView == null) {
        break missingId;
      }

      id = R.id.subcategory_description_textView;
      TextView subcategoryDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.subcategory_name_textView;
      TextView subcategoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryNameTextView == null) {
        break missingId;
      }

      // The fifteen found children plus the root, cast to FrameLayout, fill the sixteen fields.
      return new SubcategoryListItemBinding((FrameLayout) rootView, categoryNameTextView,
          product1Container, product1ImageView, product1NameTextView, product2Container,
          product2ImageView, product2NameTextView, product3Container, product3ImageView,
          product3NameTextView, productsAllContainer, productsContainer23,
          productsActiveQtyTextView, subcategoryDescriptionTextView, subcategoryNameTextView);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
