/*
 * Binds the products_list_item_large row layout to twenty-one typed views: five ImageViews,
 * fourteen TextViews and two LinearLayouts. inflate creates the row under a parent without
 * attaching it unless asked, and bind walks twenty lookups in a fixed order before building the
 * instance. The LinearLayout root is exposed twice, through getRoot and as contentLayout. Every
 * field is non-null once bind returns, so callers can set text, images and listeners without
 * checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ProductListItemLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addToQuoteCart;

  @NonNull
  public final ImageView addToShoppingCart;

  /**
   * Same object as rootView, assigned from the root without a lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final TextView hasPromotion;

  @NonNull
  public final TextView productAvailability;

  @NonNull
  public final TextView productBrand;

  @NonNull
  public final TextView productCommercialPackage;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productInternalCode;

  @NonNull
  public final TextView productInventoryPackage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productOrigin;

  @NonNull
  public final TextView productPrice;

  /**
   * Looked up like the text views but typed as LinearLayout. A view with this id of another type
   * fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout productPriceContainer;

  @NonNull
  public final TextView productPriceCurrencyName;

  @NonNull
  public final TextView productPriceFooterLabel;

  @NonNull
  public final TextView productPurpose;

  @NonNull
  public final TextView productReference;

  @NonNull
  public final ImageView shareImage;

  /**
   * Private, so bind is the only source of instances, and every argument has passed its null check
   * there.
   */
  private ProductListItemLargeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addToQuoteCart, @NonNull ImageView addToShoppingCart,
      @NonNull LinearLayout contentLayout, @NonNull ImageView favoriteImage,
      @NonNull TextView hasPromotion, @NonNull TextView productAvailability,
      @NonNull TextView productBrand, @NonNull TextView productCommercialPackage,
      @NonNull TextView productDescription, @NonNull ImageView productImage,
      @NonNull TextView productInternalCode, @NonNull TextView productInventoryPackage,
      @NonNull TextView productName, @NonNull TextView productOrigin, @NonNull TextView productPrice,
      @NonNull LinearLayout productPriceContainer, @NonNull TextView productPriceCurrencyName,
      @NonNull TextView productPriceFooterLabel, @NonNull TextView productPurpose,
      @NonNull TextView productReference, @NonNull ImageView shareImage) {
    this.rootView = rootView;
    this.addToQuoteCart = addToQuoteCart;
    this.addToShoppingCart = addToShoppingCart;
    this.contentLayout = contentLayout;
    this.favoriteImage = favoriteImage;
    this.hasPromotion = hasPromotion;
    this.productAvailability = productAvailability;
    this.productBrand = productBrand;
    this.productCommercialPackage = productCommercialPackage;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productInternalCode = productInternalCode;
    this.productInventoryPackage = productInventoryPackage;
    this.productName = productName;
    this.productOrigin = productOrigin;
    this.productPrice = productPrice;
    this.productPriceContainer = productPriceContainer;
    this.productPriceCurrencyName = productPriceCurrencyName;
    this.productPriceFooterLabel = productPriceFooterLabel;
    this.productPurpose = productPurpose;
    this.productReference = productReference;
    this.shareImage = shareImage;
  }

  /**
   * Returns the outer LinearLayout, the same reference held in contentLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row layout params from its container while leaving it
    // unattached, which suits rows that a list attaches later.
    View root = inflater.inflate(R.layout.products_list_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListItemLargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception below reports.
    int id;
    // Lookups follow the alphabetical order of the field names, the same order as the constructor
    // parameters. Order matters only for reporting: with add_to_quote_cart and share_imageView
    // both absent, the exception names add_to_quote_cart.
    missingId: {
      id = R.id.add_to_quote_cart;
      ImageView addToQuoteCart = ViewBindings.findChildViewById(rootView, id);
      if (addToQuoteCart == null) {
        break missingId;
      }

      id = R.id.add_to_shopping_cart;
      ImageView addToShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (addToShoppingCart == null) {
        break missingId;
      }

      // There is no lookup here and so no break. A root of another type fails this cast with
      // ClassCastException before favorite_imageView is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.favorite_imageView;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.has_promotion;
      TextView hasPromotion = ViewBindings.findChildViewById(rootView, id);
      if (hasPromotion == null) {
        break missingId;
      }

      id = R.id.product_availability;
      TextView productAvailability = ViewBindings.findChildViewById(rootView, id);
      if (productAvailability == null) {
        break missingId;
      }

      id = R.id.product_brand;
      TextView productBrand = ViewBindings.findChildViewById(rootView, id);
      if (productBrand == null) {
        break missingId;
      }

      id = R.id.product_commercial_package;
      TextView productCommercialPackage = ViewBindings.findChildViewById(rootView, id);
      if (productCommercialPackage == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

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

      id = R.id.product_inventory_package;
      TextView productInventoryPackage = ViewBindings.findChildViewById(rootView, id);
      if (productInventoryPackage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_origin;
      TextView productOrigin = ViewBindings.findChildViewById(rootView, id);
      if (productOrigin == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // The only layout container among the looked-up children. It is checked between
      // product_price and product_price_currency_name, following the field order.
      id = R.id.product_price_container;
      LinearLayout productPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (productPriceContainer == null) {
        break missingId;
      }

      id = R.id.product_price_currency_name;
      TextView productPriceCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (productPriceCurrencyName == null) {
        break missingId;
      }

      id = R.id.product_price_footer_label;
      TextView productPriceFooterLabel = ViewBindings.findChildViewById(rootView, id);
      if (productPriceFooterLabel == null) {
        break missingId;
      }

      id = R.id.product_purpose;
      TextView productPurpose = ViewBindings.findChildViewById(rootView, id);
      if (productPurpose == null) {
        break missingId;
      }

      id = R.id.product_reference;
      TextView productReference = ViewBindings.findChildViewById(rootView, id);
      if (productReference == null) {
        break missingId;
      }

      id = R.id.share_imageView;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      // All twenty lookups have succeeded by this point. The root is cast again rather than
      // reusing contentLayout, which yields the same object for both fields.
      return new ProductListItemLargeBinding((LinearLayout) rootView, addToQuoteCart,
          addToShoppingCart, contentLayout, favoriteImage, hasPromotion, productAvailability,
          productBrand, productCommercialPackage, productDescription, productImage,
          productInternalCode, productInventoryPackage, productName, productOrigin, productPrice,
          productPriceContainer, productPriceCurrencyName, productPriceFooterLabel, productPurpose,
          productReference, shareImage);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns that
    // id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
