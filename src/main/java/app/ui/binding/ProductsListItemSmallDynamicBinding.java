/*
 * Binds products_list_item_small_dynamic, a product row with a LinearLayout root, to fourteen
 * typed fields. inflate builds the row and hands it to bind. bind looks up each child by id in a
 * fixed order and aborts at the first absent one. It then throws a NullPointerException naming
 * that id. One field, rootLayout, is not looked up: it is the root view itself under another name.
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

public final class ProductsListItemSmallDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The quote-cart and shopping-cart actions each have an ImageView inside a FrameLayout
   * container. The container and its icon are separate fields, so the tap area and the image can
   * be handled separately.
   */
  @NonNull
  public final ImageView addToQuoteCartImageView;

  @NonNull
  public final FrameLayout addToQuoteCartContainer;

  @NonNull
  public final ImageView addToShoppingCartImageView;

  @NonNull
  public final FrameLayout addToShoppingCartContainer;

  /**
   * This is the same object as rootView, exposed publicly under the name rootLayout. getRoot and
   * rootLayout return the same view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView favoriteImageView;

  /**
   * This view comes from the has_promotion id, even though the field name ends in TextView.
   */
  @NonNull
  public final TextView hasPromotionTextView;

  @NonNull
  public final TextView productAvailabilityTextView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView productPriceTextView;

  @NonNull
  public final LinearLayout productPriceContainer;

  @NonNull
  public final TextView productPriceCurrencyNameTextView;

  @NonNull
  public final ImageView shareImageView;

  /**
   * The constructor is private, so instances only come from bind, which supplies a non-null value
   * for every parameter.
   */
  private ProductsListItemSmallDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addToQuoteCartImageView, @NonNull FrameLayout addToQuoteCartContainer,
      @NonNull ImageView addToShoppingCartImageView,
      @NonNull FrameLayout addToShoppingCartContainer, @NonNull LinearLayout rootLayout,
      @NonNull ImageView favoriteImageView, @NonNull TextView hasPromotionTextView,
      @NonNull TextView productAvailabilityTextView, @NonNull ImageView productImageView,
      @NonNull TextView productNameTextView, @NonNull TextView productPriceTextView,
      @NonNull LinearLayout productPriceContainer,
      @NonNull TextView productPriceCurrencyNameTextView,
      @NonNull ImageView shareImageView) {
    this.rootView = rootView;
    this.addToQuoteCartImageView = addToQuoteCartImageView;
    this.addToQuoteCartContainer = addToQuoteCartContainer;
    this.addToShoppingCartImageView = addToShoppingCartImageView;
    this.addToShoppingCartContainer = addToShoppingCartContainer;
    this.rootLayout = rootLayout;
    this.favoriteImageView = favoriteImageView;
    this.hasPromotionTextView = hasPromotionTextView;
    this.productAvailabilityTextView = productAvailabilityTextView;
    this.productImageView = productImageView;
    this.productNameTextView = productNameTextView;
    this.productPriceTextView = productPriceTextView;
    this.productPriceContainer = productPriceContainer;
    this.productPriceCurrencyNameTextView = productPriceCurrencyNameTextView;
    this.shareImageView = shareImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListItemSmallDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the row is not attached during inflation. It is added
    // below only when requested, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.products_list_item_small_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListItemSmallDynamicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and id always holds the one in progress. If
    // favorite_imageView and share_imageView were both absent, the break fires at
    // favorite_imageView, so the message names that id and not the later one.
    missingId: {
      // add_to_quote_cart is the icon inside add_to_quote_cart_container. The container is checked
      // separately on the next step.
      id = R.id.add_to_quote_cart;
      ImageView addToQuoteCartImageView = ViewBindings.findChildViewById(rootView, id);
      if (addToQuoteCartImageView == null) {
        break missingId;
      }

      id = R.id.add_to_quote_cart_container;
      FrameLayout addToQuoteCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (addToQuoteCartContainer == null) {
        break missingId;
      }

      id = R.id.add_to_shopping_cart;
      ImageView addToShoppingCartImageView = ViewBindings.findChildViewById(rootView, id);
      if (addToShoppingCartImageView == null) {
        break missingId;
      }

      id = R.id.add_to_shopping_cart_container;
      FrameLayout addToShoppingCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (addToShoppingCartContainer == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the root is never null. The cast still
      // needs the root to be a LinearLayout, or it throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // id is only reassigned here. The rootLayout step above does not change it, so a failure
      // here still names favorite_imageView correctly.
      id = R.id.favorite_imageView;
      ImageView favoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageView == null) {
        break missingId;
      }

      id = R.id.has_promotion;
      TextView hasPromotionTextView = ViewBindings.findChildViewById(rootView, id);
      if (hasPromotionTextView == null) {
        break missingId;
      }

      id = R.id.product_availability;
      TextView productAvailabilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (productAvailabilityTextView == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTextView == null) {
        break missingId;
      }

      id = R.id.product_price_container;
      LinearLayout productPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (productPriceContainer == null) {
        break missingId;
      }

      id = R.id.product_price_currency_name;
      TextView productPriceCurrencyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceCurrencyNameTextView == null) {
        break missingId;
      }

      // This is the last lookup. The instance is built only once share_imageView is also present.
      id = R.id.share_imageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      // rootView is cast a second time and passed as the root, so rootView and rootLayout end up
      // as the same reference.
      return new ProductsListItemSmallDynamicBinding((LinearLayout) rootView,
          addToQuoteCartImageView, addToQuoteCartContainer, addToShoppingCartImageView,
          addToShoppingCartContainer, rootLayout, favoriteImageView, hasPromotionTextView,
          productAvailabilityTextView, productImageView, productNameTextView,
          productPriceTextView, productPriceContainer, productPriceCurrencyNameTextView,
          shareImageView);
    }
    // Reached only through a break. getResourceName resolves the failed id to a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
