/*
 * Binds the promo list item layout and exposes fourteen child views under a FrameLayout root.
 * These are three product slots, each with a container, an image and a name; two grouping
 * containers; an active quantity text; and the promo description and name. inflate reads the
 * layout, attaches it on request and passes the root to bind. bind looks up every child in
 * declaration order and throws on the first missing one. Only when all fourteen are found does it
 * build the holder.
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

public final class PromoListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's unchecked cast means the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * First of three parallel slots; product1, product2 and product3 each expose a LinearLayout
   * container, an ImageView and a TextView with matching names.
   */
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

  /**
   * Both grouping containers are LinearLayout fields found by their own IDs, separately from the
   * three slot containers.
   */
  @NonNull
  public final LinearLayout products123Container;

  @NonNull
  public final LinearLayout products23Container;

  /**
   * Typed as TextView; bind casts the view found for products_active_qty to that class.
   */
  @NonNull
  public final TextView productsActiveQty;

  @NonNull
  public final TextView promoDescriptionTv;

  @NonNull
  public final TextView promoNameTv;

  /**
   * Takes every child in the same order bind looks them up, so a parameter added here needs a
   * matching lookup and argument in bind.
   */
  private PromoListItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout product1Container, @NonNull ImageView product1ImageView,
      @NonNull TextView product1NameTv, @NonNull LinearLayout product2Container,
      @NonNull ImageView product2ImageView, @NonNull TextView product2NameTv,
      @NonNull LinearLayout product3Container, @NonNull ImageView product3ImageView,
      @NonNull TextView product3NameTv, @NonNull LinearLayout products123Container,
      @NonNull LinearLayout products23Container, @NonNull TextView productsActiveQty,
      @NonNull TextView promoDescriptionTv, @NonNull TextView promoNameTv) {
    this.rootView = rootView;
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
    this.promoDescriptionTv = promoDescriptionTv;
    this.promoNameTv = promoNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent's layout params; the branch below attaches the view and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.promo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoListItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this labelled block skips the return and goes to the error path, with id
    // holding the last ID assigned before the break.
    missingId: {
      id = R.id.product1_container;
      // Each lookup searches from rootView, so containers and the views inside them are found
      // independently; a slot container being present does not check its image or name.
      LinearLayout product1Container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (product1Container == null) {
        break missingId;
      }

      id = R.id.product1_imageView;
      // Cast to ImageView; a view with this ID of another class throws ClassCastException rather
      // than taking the break.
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

      // The two grouping containers are checked after all three slots, so a missing grouping view
      // is reported only when every slot view was found.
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

      // Looked up after both grouping containers; its absence is reported only when all eleven
      // earlier lookups succeeded.
      id = R.id.products_active_qty;
      TextView productsActiveQty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productsActiveQty == null) {
        break missingId;
      }

      id = R.id.promo_description_tv;
      TextView promoDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoDescriptionTv == null) {
        break missingId;
      }

      // Last of fourteen lookups, so a missing promo_name_tv surfaces only when every other child
      // is present.
      id = R.id.promo_name_tv;
      TextView promoNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoNameTv == null) {
        break missingId;
      }

      // Argument order mirrors the constructor parameters; swapping two views of the same type
      // would compile but bind them to the wrong fields.
      return new PromoListItemBinding((FrameLayout) rootView, product1Container, product1ImageView,
          product1NameTv, product2Container, product2ImageView, product2NameTv, product3Container,
          product3ImageView, product3NameTv, products123Container, products23Container,
          productsActiveQty, promoDescriptionTv, promoNameTv);
    }
    // For example, if product2_imageView and promo_name_tv are both absent, the break happens at
    // product2_imageView, and only its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
