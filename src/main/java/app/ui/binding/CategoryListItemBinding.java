/*
 * Holds typed references to the views of one category row: its name, description, active quantity
 * text, and three product slots. Each slot has a container, an image and a name. There are also
 * two containers whose names group the slots. inflate creates the row layout and passes the root
 * to bind. bind looks up fourteen required children one at a time and builds the binding only if
 * every lookup succeeds. The first missing id, in declaration order, ends the lookup with an
 * exception that names it.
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

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CategoryListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView categoryDescription;

  @NonNull
  public final TextView categoryName;

  /**
   * Fields come in matching triples for slots 1, 2 and 3: container, image and name. A caller
   * filling slot n uses the three fields with that number.
   */
  @NonNull
  public final LinearLayout product1Container;

  @NonNull
  public final ImageView product1Image;

  @NonNull
  public final TextView product1Name;

  @NonNull
  public final LinearLayout product2Container;

  @NonNull
  public final ImageView product2Image;

  @NonNull
  public final TextView product2Name;

  @NonNull
  public final LinearLayout product3Container;

  @NonNull
  public final ImageView product3Image;

  @NonNull
  public final TextView product3Name;

  /**
   * products123Container and products23Container are separate required children. Each is looked up
   * on its own, and the code does not check how one nests inside the other.
   */
  @NonNull
  public final LinearLayout products123Container;

  @NonNull
  public final LinearLayout products23Container;

  @NonNull
  public final TextView productsActiveQty;

  /**
   * All fourteen child views are non-null when this constructor is reached, because bind exits
   * through the throw otherwise.
   */
  private CategoryListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView categoryDescription, @NonNull TextView categoryName,
      @NonNull LinearLayout product1Container, @NonNull ImageView product1Image,
      @NonNull TextView product1Name, @NonNull LinearLayout product2Container,
      @NonNull ImageView product2Image, @NonNull TextView product2Name,
      @NonNull LinearLayout product3Container, @NonNull ImageView product3Image,
      @NonNull TextView product3Name, @NonNull LinearLayout products123Container,
      @NonNull LinearLayout products23Container, @NonNull TextView productsActiveQty) {
    this.rootView = rootView;
    this.categoryDescription = categoryDescription;
    this.categoryName = categoryName;
    this.product1Container = product1Container;
    this.product1Image = product1Image;
    this.product1Name = product1Name;
    this.product2Container = product2Container;
    this.product2Image = product2Image;
    this.product2Name = product2Name;
    this.product3Container = product3Container;
    this.product3Image = product3Image;
    this.product3Name = product3Name;
    this.products123Container = products123Container;
    this.products23Container = products23Container;
    this.productsActiveQty = productsActiveQty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row root itself. parent only supplies
    // layout parameters here. Attaching, when asked, is done by the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so leaving the block early always reports the view
    // that failed. A full trace makes fourteen lookups before the constructor call.
    missingId: {
      id = R.id.category_description_textView;
      TextView categoryDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryDescription == null) {
        break missingId;
      }

      id = R.id.category_name_textView;
      TextView categoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The three product slots are checked in order 1, 2, 3, with container, image and name
      // within each slot. With slot 2 missing only its image, the lookup stops at
      // R.id.product2_imageView.
      id = R.id.product1_container;
      LinearLayout product1Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (product1Container == null) {
        break missingId;
      }

      id = R.id.product1_imageView;
      ImageView product1Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (product1Image == null) {
        break missingId;
      }

      id = R.id.product1_name_tv;
      TextView product1Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (product1Name == null) {
        break missingId;
      }

      id = R.id.product2_container;
      LinearLayout product2Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (product2Container == null) {
        break missingId;
      }

      id = R.id.product2_imageView;
      ImageView product2Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (product2Image == null) {
        break missingId;
      }

      id = R.id.product2_name_tv;
      TextView product2Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (product2Name == null) {
        break missingId;
      }

      id = R.id.product3_container;
      LinearLayout product3Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (product3Container == null) {
        break missingId;
      }

      id = R.id.product3_imageView;
      ImageView product3Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (product3Image == null) {
        break missingId;
      }

      id = R.id.product3_name_tv;
      TextView product3Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (product3Name == null) {
        break missingId;
      }

      // The two grouping containers are checked after all three slots. A layout missing both the
      // slot 1 name and products23_container therefore reports the slot 1 name.
      id = R.id.products123_container;
      LinearLayout products123Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (products123Container == null) {
        break missingId;
      }

      id = R.id.products23_container;
      LinearLayout products23Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (products23Container == null) {
        break missingId;
      }

      id = R.id.products_active_qty;
      TextView productsActiveQty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productsActiveQty == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the row layout's root is
      // another type, even when all fourteen children exist.
      return new CategoryListItemBinding((FrameLayout) rootView, categoryDescription, categoryName,
          product1Container, product1Image, product1Name, product2Container, product2Image,
          product2Name, product3Container, product3Image, product3Name, products123Container,
          products23Container, productsActiveQty);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/products_active_qty when only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
