/*
 * Binds a LinearLayout root holding two buttons, three images, a price container and eighteen text
 * views, all required. bind looks up the 24 children in ascending order of their id names and
 * throws with the name of the first absent one. Otherwise it passes them, in that same order, to
 * the private constructor. Fields follow that order too, so adding a view means keeping the field,
 * the constructor parameter, the lookup and the constructor call in step.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Every view field is final and non-null, because bind never constructs an instance while a child
 * is missing.
 */
@SuppressWarnings("all")
public final class ProductInfoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button addToQuoteCartButton;

  @NonNull public final Button addToCartButton;

  @NonNull public final ImageView favoriteImage;

  @NonNull public final TextView hasPromotion;

  @NonNull public final TextView availability;

  @NonNull public final TextView barCode;

  @NonNull public final TextView brand;

  @NonNull public final TextView category;

  @NonNull public final TextView commercialPackage;

  @NonNull public final TextView description;

  @NonNull public final ImageView productImage;

  @NonNull public final TextView internalCode;

  @NonNull public final TextView inventoryPackage;

  @NonNull public final TextView productName;

  @NonNull public final TextView origin;

  @NonNull public final TextView price;

  @NonNull public final TextView priceCalculator;

  /**
   * The only child typed as a LinearLayout. Every lookup starts from rootView, so bind does not
   * check whether the price text views sit inside this container.
   */
  @NonNull public final LinearLayout priceContainer;

  @NonNull public final TextView currencyName;

  @NonNull public final TextView footerLabel;

  @NonNull public final TextView purpose;

  @NonNull public final TextView reference;

  @NonNull public final TextView subcategory;

  @NonNull public final ImageView shareImage;

  /**
   * Parameters follow the field order exactly. Since eighteen of them share the TextView type,
   * swapping two of them would still compile but wire views to the wrong fields.
   */
  private ProductInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button addToQuoteCartButton, @NonNull Button addToCartButton,
      @NonNull ImageView favoriteImage, @NonNull TextView hasPromotion,
      @NonNull TextView availability, @NonNull TextView barCode, @NonNull TextView brand,
      @NonNull TextView category, @NonNull TextView commercialPackage,
      @NonNull TextView description, @NonNull ImageView productImage,
      @NonNull TextView internalCode, @NonNull TextView inventoryPackage,
      @NonNull TextView productName, @NonNull TextView origin, @NonNull TextView price,
      @NonNull TextView priceCalculator, @NonNull LinearLayout priceContainer,
      @NonNull TextView currencyName, @NonNull TextView footerLabel, @NonNull TextView purpose,
      @NonNull TextView reference, @NonNull TextView subcategory,
      @NonNull ImageView shareImage) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind having
    // verified every argument.
    this.rootView = rootView;
    this.addToQuoteCartButton = addToQuoteCartButton;
    this.addToCartButton = addToCartButton;
    this.favoriteImage = favoriteImage;
    this.hasPromotion = hasPromotion;
    this.availability = availability;
    this.barCode = barCode;
    this.brand = brand;
    this.category = category;
    this.commercialPackage = commercialPackage;
    this.description = description;
    this.productImage = productImage;
    this.internalCode = internalCode;
    this.inventoryPackage = inventoryPackage;
    this.productName = productName;
    this.origin = origin;
    this.price = price;
    this.priceCalculator = priceCalculator;
    this.priceContainer = priceContainer;
    this.currencyName = currencyName;
    this.footerLabel = footerLabel;
    this.purpose = purpose;
    this.reference = reference;
    this.subcategory = subcategory;
    this.shareImage = shareImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in ascending order of id name, so when several views are missing the message
    // names the earliest. With product_brand and share_imageView both absent, it reports
    // product_brand.
    missingId: {
      id = R.id.add_to_quote_cart_button;
      Button addToQuoteCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToQuoteCartButton == null) {
        break missingId;
      }

      // The field is addToCartButton but the id is add_to_shopping_cart_button; search the layout
      // by the id, not the field name.
      id = R.id.add_to_shopping_cart_button;
      Button addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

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
      TextView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.product_bar_code;
      TextView barCode = ViewBindings.findChildViewById(rootView, id);
      if (barCode == null) {
        break missingId;
      }

      id = R.id.product_brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.product_category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.product_commercial_package;
      TextView commercialPackage = ViewBindings.findChildViewById(rootView, id);
      if (commercialPackage == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_internal_code;
      TextView internalCode = ViewBindings.findChildViewById(rootView, id);
      if (internalCode == null) {
        break missingId;
      }

      id = R.id.product_inventory_package;
      TextView inventoryPackage = ViewBindings.findChildViewById(rootView, id);
      if (inventoryPackage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_origin;
      TextView origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_price_calculator;
      TextView priceCalculator = ViewBindings.findChildViewById(rootView, id);
      if (priceCalculator == null) {
        break missingId;
      }

      id = R.id.product_price_container;
      // findChildViewById is generic and its result is cast on assignment. A view with this id
      // that is not a LinearLayout fails with ClassCastException here rather than coming back
      // null.
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.product_price_currency_name;
      TextView currencyName = ViewBindings.findChildViewById(rootView, id);
      if (currencyName == null) {
        break missingId;
      }

      id = R.id.product_price_footer_label;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.product_purpose;
      TextView purpose = ViewBindings.findChildViewById(rootView, id);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.product_reference;
      TextView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.product_subcategory;
      TextView subcategory = ViewBindings.findChildViewById(rootView, id);
      if (subcategory == null) {
        break missingId;
      }

      id = R.id.share_imageView;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      // Argument order mirrors the lookup order above and the constructor's parameter list.
      return new ProductInfoBinding((LinearLayout) rootView, addToQuoteCartButton, addToCartButton,
          favoriteImage, hasPromotion, availability, barCode, brand, category, commercialPackage,
          description, productImage, internalCode, inventoryPackage, productName, origin, price,
          priceCalculator, priceContainer, currencyName, footerLabel, purpose, reference,
          subcategory, shareImage);
    }
    // The name comes from id as left by the last assignment, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
