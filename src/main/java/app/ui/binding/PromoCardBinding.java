/*
 * Binds the promo_card layout, whose root must be a FrameLayout, to its fifteen required child
 * views. These are the header texts, a products layout, three product slots each with a container,
 * an image and a name, plus the view-products button. inflate creates the tree and may attach it
 * to parent, then calls bind. bind searches the ids in the same order as the constructor
 * parameters and stops at the first missing one. It then throws a NullPointerException naming that
 * id; otherwise it casts the root and constructs the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Binding for promo_card, a promotion with up to three sample products; all child views are required.
 */
public final class PromoCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView productsAvailableView;

  /**
   * Only the second product slot also has its own layout field, besides its container; the first
   * and third slots are reached through their containers alone.
   */
  @NonNull
  public final LinearLayout productsLayout;

  @NonNull
  public final LinearLayout product1Container;

  @NonNull
  public final ImageView product1ImageView;

  @NonNull
  public final TextView product1NameView;

  /**
   * Looked up separately from product2Container, so both ids must exist in the layout or bind
   * fails.
   */
  @NonNull
  public final LinearLayout product2Layout;

  @NonNull
  public final LinearLayout product2Container;

  @NonNull
  public final ImageView product2ImageView;

  @NonNull
  public final TextView product2NameView;

  @NonNull
  public final LinearLayout product3Container;

  @NonNull
  public final ImageView product3ImageView;

  @NonNull
  public final TextView product3NameView;

  @NonNull
  public final Button viewProductsButton;

  /**
   * Private, so every instance comes from bind, which passes fifteen views it has confirmed
   * non-null.
   */
  private PromoCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView descriptionView,
      @NonNull TextView subtitleView,
      @NonNull TextView productsAvailableView,
      @NonNull LinearLayout productsLayout,
      @NonNull LinearLayout product1Container,
      @NonNull ImageView product1ImageView,
      @NonNull TextView product1NameView,
      @NonNull LinearLayout product2Layout,
      @NonNull LinearLayout product2Container,
      @NonNull ImageView product2ImageView,
      @NonNull TextView product2NameView,
      @NonNull LinearLayout product3Container,
      @NonNull ImageView product3ImageView,
      @NonNull TextView product3NameView,
      @NonNull Button viewProductsButton) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.subtitleView = subtitleView;
    this.productsAvailableView = productsAvailableView;
    this.productsLayout = productsLayout;
    this.product1Container = product1Container;
    this.product1ImageView = product1ImageView;
    this.product1NameView = product1NameView;
    this.product2Layout = product2Layout;
    this.product2Container = product2Container;
    this.product2ImageView = product2ImageView;
    this.product2NameView = product2NameView;
    this.product3Container = product3Container;
    this.product3ImageView = product3ImageView;
    this.product3NameView = product3NameView;
    this.viewProductsButton = viewProductsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_card, parent, false);
    // A null parent with attachToParent true fails at this addView call, before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups follow the field order; the first null breaks out, so later ids are never searched
      // and only one missing view is reported per call.
      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.products_available_view;
      TextView productsAvailableView = ViewBindings.findChildViewById(rootView, id);
      if (productsAvailableView == null) {
        break missingId;
      }

      // Each typed local casts the generic lookup result, so a view with this id but a different
      // type throws ClassCastException instead of the missing-view exception.
      id = R.id.products_layout;
      LinearLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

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

      id = R.id.product1_name_view;
      TextView product1NameView = ViewBindings.findChildViewById(rootView, id);
      if (product1NameView == null) {
        break missingId;
      }

      id = R.id.product2_layout;
      LinearLayout product2Layout = ViewBindings.findChildViewById(rootView, id);
      if (product2Layout == null) {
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

      id = R.id.product2_name_view;
      TextView product2NameView = ViewBindings.findChildViewById(rootView, id);
      if (product2NameView == null) {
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

      id = R.id.product3_name_view;
      TextView product3NameView = ViewBindings.findChildViewById(rootView, id);
      if (product3NameView == null) {
        break missingId;
      }

      // The lookup searches only under this card's root, so another layout's view with the same id
      // does not satisfy it.
      id = R.id.view_products_button;
      Button viewProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewProductsButton == null) {
        break missingId;
      }

      // The root cast runs last, so a non-FrameLayout root is reported with ClassCastException
      // only after all fifteen children were found.
      return new PromoCardBinding((FrameLayout) rootView, descriptionView, subtitleView, productsAvailableView, productsLayout, product1Container, product1ImageView, product1NameView, product2Layout, product2Container, product2ImageView, product2NameView, product3Container, product3ImageView, product3NameView, viewProductsButton);
    }
    // Example: if everything through product2_name_view is found but product3_container is
    // missing, id holds R.id.product3_container. The message names it, and the product3 image,
    // name and button lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
