/*
 * Holds the views of a product card laid out in a FrameLayout: an image plus text views for name,
 * brand, codes, packages, origin, price and promotion. The card can be created from scratch with
 * inflate, which loads product_card_share_layout and passes the result to bind, or built over an
 * existing view by calling bind directly. bind requires each of the thirteen children and throws
 * NullPointerException naming the first missing id in its lookup order. When all of them exist it
 * casts the root to FrameLayout and returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ProductCardShareBinding implements ViewBinding {
  /**
   * Root view handed to bind and returned by getRoot; every field below is a descendant of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hasPromotion;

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

  @NonNull
  public final TextView productPriceFooterLabel;

  @NonNull
  public final TextView productPurpose;

  @NonNull
  public final TextView productReference;

  private ProductCardShareBinding(@NonNull FrameLayout rootView, @NonNull TextView hasPromotion,
      @NonNull TextView productBrand, @NonNull TextView productCommercialPackage,
      @NonNull TextView productDescription, @NonNull ImageView productImage,
      @NonNull TextView productInternalCode, @NonNull TextView productInventoryPackage,
      @NonNull TextView productName, @NonNull TextView productOrigin,
      @NonNull TextView productPrice, @NonNull TextView productPriceFooterLabel,
      @NonNull TextView productPurpose, @NonNull TextView productReference) {
    this.rootView = rootView;
    this.hasPromotion = hasPromotion;
    this.productBrand = productBrand;
    this.productCommercialPackage = productCommercialPackage;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productInternalCode = productInternalCode;
    this.productInventoryPackage = productInventoryPackage;
    this.productName = productName;
    this.productOrigin = productOrigin;
    this.productPrice = productPrice;
    this.productPriceFooterLabel = productPriceFooterLabel;
    this.productPurpose = productPurpose;
    this.productReference = productReference;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_card_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the fields, and the first null breaks out of this block with id
    // still naming that view. A layout that has has_promotion and product_brand but lacks
    // product_commercial_package and product_image fails with product_commercial_package, since
    // the later lookup never runs.
    missingId: {
      id = R.id.has_promotion;
      TextView hasPromotion = ViewBindings.findChildViewById(rootView, id);
      if (hasPromotion == null) {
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

      // The cast assumes the layout's root is a FrameLayout. Another root type throws
      // ClassCastException after all thirteen lookups have passed.
      return new ProductCardShareBinding((FrameLayout) rootView, hasPromotion, productBrand,
          productCommercialPackage, productDescription, productImage, productInternalCode,
          productInventoryPackage, productName, productOrigin, productPrice,
          productPriceFooterLabel, productPurpose, productReference);
    }
    // Reached only through a break above. getResourceName gives the full package:type/entry name
    // of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
