/*
 * Binds the brand_list_item layout, rooted in a FrameLayout, to typed fields for a brand name and
 * description, a products_active_qty text, and three product slots. Each slot has a container, an
 * image and a name, and the slots sit under products123 and products23 containers. Only the
 * three-argument inflate exists, so callers pass a parent argument, which may be null, and an
 * attach flag. inflate hands the new tree to bind, which checks fourteen IDs in turn and calls the
 * private constructor only when all are present.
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

public final class BrandListItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView brandDescriptionTv;

  @NonNull
  public final TextView brandNameTv;

  @NonNull
  public final LinearLayout product1Container;

  @NonNull
  public final ImageView product1ImageView;

  @NonNull
  public final TextView product1NameTv;

  @NonNull
  public final LinearLayout product2Container;

  @NonNull
  public final ImageView product2ImageView;

  @NonNull
  public final TextView product2NameTv;

  @NonNull
  public final LinearLayout product3Container;

  @NonNull
  public final ImageView product3ImageView;

  @NonNull
  public final TextView product3NameTv;

  @NonNull
  public final LinearLayout products123Container;

  @NonNull
  public final LinearLayout products23Container;

  @NonNull
  public final TextView productsActiveQty;

  /**
   * Private, so instances come only from bind, with every view field non-null.
   */
  private BrandListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView brandDescriptionTv, @NonNull TextView brandNameTv,
      @NonNull LinearLayout product1Container, @NonNull ImageView product1ImageView,
      @NonNull TextView product1NameTv, @NonNull LinearLayout product2Container,
      @NonNull ImageView product2ImageView, @NonNull TextView product2NameTv,
      @NonNull LinearLayout product3Container, @NonNull ImageView product3ImageView,
      @NonNull TextView product3NameTv, @NonNull LinearLayout products123Container,
      @NonNull LinearLayout products23Container, @NonNull TextView productsActiveQty) {
    this.rootView = rootView;
    this.brandDescriptionTv = brandDescriptionTv;
    this.brandNameTv = brandNameTv;
    this.product1Container = product1Container;
    this.product1ImageView = product1ImageView;
    this.product1NameTv = product1NameTv;
    this.product2Container = product2Container;
    this.product2ImageView = product2ImageView;
    this.product2NameTv = product2NameTv;
    this.product3Container = product3Container;
    this.product3ImageView = product3ImageView;
    this.product3NameTv = product3NameTv;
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
  public static BrandListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. parent only lends layout parameters and attaching is done below,
    // so attachToParent true needs a non-null parent; with false, a null parent is fine.
    View root = inflater.inflate(R.layout.brand_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws when the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static BrandListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // Lookups run in the order of the fields, and the first miss breaks here to the throw with id
    // still naming it. For example, if product2_imageView is missing, the six IDs before it are
    // found, id is R.id.product2_imageView at the break, and the last seven are never searched.
    missingId: {
      id = R.id.brand_description_tv;
      TextView brandDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brandDescriptionTv == null) {
        break missingId;
      }

      id = R.id.brand_name_tv;
      TextView brandNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brandNameTv == null) {
        break missingId;
      }

      id = R.id.product1_container;
      // A view under this ID that is not a LinearLayout makes the cast throw ClassCastException
      // instead of the NullPointerException below.
      LinearLayout product1Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (product1Container == null) {
        break missingId;
      }

      id = R.id.product1_imageView;
      ImageView product1ImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (product1ImageView == null) {
        break missingId;
      }

      id = R.id.product1_name_tv;
      TextView product1NameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (product1NameTv == null) {
        break missingId;
      }

      id = R.id.product2_container;
      LinearLayout product2Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (product2Container == null) {
        break missingId;
      }

      id = R.id.product2_imageView;
      ImageView product2ImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (product2ImageView == null) {
        break missingId;
      }

      id = R.id.product2_name_tv;
      TextView product2NameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (product2NameTv == null) {
        break missingId;
      }

      id = R.id.product3_container;
      LinearLayout product3Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (product3Container == null) {
        break missingId;
      }

      id = R.id.product3_imageView;
      ImageView product3ImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (product3ImageView == null) {
        break missingId;
      }

      id = R.id.product3_name_tv;
      TextView product3NameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (product3NameTv == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new BrandListItemBinding((FrameLayout) rootView, brandDescriptionTv, brandNameTv,
          product1Container, product1ImageView, product1NameTv, product2Container,
          product2ImageView, product2NameTv, product3Container, product3ImageView, product3NameTv,
          products123Container, products23Container, productsActiveQty);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
