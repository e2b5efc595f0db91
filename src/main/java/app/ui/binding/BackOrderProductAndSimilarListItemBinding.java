/*
 * Binds the back_order_product_and_similar_list_item layout, a product row under a FrameLayout
 * root, to eleven typed child fields. inflate builds the row and hands it to bind. bind looks up
 * each child by id in a fixed order and stops at the first one that is absent. It then throws a
 * NullPointerException naming that id. A binding object therefore exists only when every required
 * child was found.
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

public final class BackOrderProductAndSimilarListItemBinding implements ViewBinding {
  /**
   * This root is what getRoot returns. Every public field is a descendant found beneath it by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addToShoppingCartButton;

  /**
   * Field names do not always match their ids. This field comes from
   * is_product_similar_indicator_imageView, and productAvailabilityTextView comes from
   * product_availability.
   */
  @NonNull
  public final ImageView similarIndicatorImageView;

  @NonNull
  public final TextView loadingTextView;

  /**
   * In this layout main_layout is a LinearLayout. Other layouts reuse the same id with other view
   * types, so each binding casts to the type its own layout declares.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView productAvailabilityTextView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productInternalCodeTextView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView productPriceTextView;

  @NonNull
  public final LinearLayout productPriceContainer;

  @NonNull
  public final TextView productPriceCurrencyNameTextView;

  /**
   * The constructor is private, so instances come only from bind after all eleven lookups succeed.
   * That is why no field here is ever null.
   */
  private BackOrderProductAndSimilarListItemBinding(@NonNull FrameLayout rootView,
      @NonNull Button addToShoppingCartButton, @NonNull ImageView similarIndicatorImageView,
      @NonNull TextView loadingTextView, @NonNull LinearLayout mainLayout,
      @NonNull TextView productAvailabilityTextView, @NonNull ImageView productImageView,
      @NonNull TextView productInternalCodeTextView, @NonNull TextView productNameTextView,
      @NonNull TextView productPriceTextView, @NonNull LinearLayout productPriceContainer,
      @NonNull TextView productPriceCurrencyNameTextView) {
    this.rootView = rootView;
    this.addToShoppingCartButton = addToShoppingCartButton;
    this.similarIndicatorImageView = similarIndicatorImageView;
    this.loadingTextView = loadingTextView;
    this.mainLayout = mainLayout;
    this.productAvailabilityTextView = productAvailabilityTextView;
    this.productImageView = productImageView;
    this.productInternalCodeTextView = productInternalCodeTextView;
    this.productNameTextView = productNameTextView;
    this.productPriceTextView = productPriceTextView;
    this.productPriceContainer = productPriceContainer;
    this.productPriceCurrencyNameTextView = productPriceCurrencyNameTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackOrderProductAndSimilarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the row. When
    // attachToParent is true, the row is added to the parent by hand, so that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.back_order_product_and_similar_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackOrderProductAndSimilarListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom. If both product_name and product_price were missing, the
    // break at product_name fires first, so the message names only product_name.
    missingId: {
      id = R.id.add_to_shopping_cart_button;
      Button addToShoppingCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToShoppingCartButton == null) {
        break missingId;
      }

      // Each step assigns id before searching. This keeps id in step with the lookup that can
      // fail, so the failure path never reports an earlier, successful id.
      id = R.id.is_product_similar_indicator_imageView;
      ImageView similarIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (similarIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.loading_textView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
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

      id = R.id.product_internal_code;
      TextView productInternalCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (productInternalCodeTextView == null) {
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

      // The root must really be a FrameLayout; any other root type throws ClassCastException here.
      return new BackOrderProductAndSimilarListItemBinding((FrameLayout) rootView,
          addToShoppingCartButton, similarIndicatorImageView, loadingTextView, mainLayout,
          productAvailabilityTextView, productImageView, productInternalCodeTextView,
          productNameTextView, productPriceTextView, productPriceContainer,
          productPriceCurrencyNameTextView);
    }
    // Reached only through a break. id still holds the failed lookup's resource id, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
