/*
 * Binds one order line row, a LinearLayout with a product image and text views for code, name,
 * unit price, tax percentage, total price, requested quantity, subtotal and line total. Rows come
 * from inflate, which can add the row to a parent, or from bind on an existing row. bind treats
 * the root as the content layout, then requires nine child views in a fixed order and throws at
 * the first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderLineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself, so contentLayout and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productInternalCodeTextView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView productPriceTextView;

  @NonNull
  public final TextView productTaxPercentageTextView;

  @NonNull
  public final TextView productTotalPriceTextView;

  @NonNull
  public final TextView qtyRequestedTextView;

  @NonNull
  public final TextView subTotalLineAmountTextView;

  @NonNull
  public final TextView totalLineAmountTextView;

  private OrderLineItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView productImageView,
      @NonNull TextView productInternalCodeTextView, @NonNull TextView productNameTextView,
      @NonNull TextView productPriceTextView,
      @NonNull TextView productTaxPercentageTextView,
      @NonNull TextView productTotalPriceTextView, @NonNull TextView qtyRequestedTextView,
      @NonNull TextView subTotalLineAmountTextView, @NonNull TextView totalLineAmountTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.productImageView = productImageView;
    this.productInternalCodeTextView = productInternalCodeTextView;
    this.productNameTextView = productNameTextView;
    this.productPriceTextView = productPriceTextView;
    this.productTaxPercentageTextView = productTaxPercentageTextView;
    this.productTotalPriceTextView = productTotalPriceTextView;
    this.qtyRequestedTextView = qtyRequestedTextView;
    this.subTotalLineAmountTextView = subTotalLineAmountTextView;
    this.totalLineAmountTextView = totalLineAmountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent for layout params only; adding happens below when requested, and
    // a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.order_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderLineItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the labeled block breaks with it still set, which is
    // how the message after the block names the missing view.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The order of checks decides which view is reported: with both product_name and
      // total_line_amount_textView missing, the break happens at product_name and only that id is
      // reported.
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

      id = R.id.product_price_textView;
      TextView productPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTextView == null) {
        break missingId;
      }

      id = R.id.product_tax_percentage_textView;
      TextView productTaxPercentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTaxPercentageTextView == null) {
        break missingId;
      }

      id = R.id.product_total_price_textView;
      TextView productTotalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTotalPriceTextView == null) {
        break missingId;
      }

      id = R.id.qty_requested_textView;
      TextView qtyRequestedTextView = ViewBindings.findChildViewById(rootView, id);
      if (qtyRequestedTextView == null) {
        break missingId;
      }

      id = R.id.sub_total_line_amount_textView;
      TextView subTotalLineAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTotalLineAmountTextView == null) {
        break missingId;
      }

      id = R.id.total_line_amount_textView;
      TextView totalLineAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalLineAmountTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout.
      return new OrderLineItemBinding((LinearLayout) rootView, contentLayout, productImageView,
          productInternalCodeTextView, productNameTextView, productPriceTextView,
          productTaxPercentageTextView, productTotalPriceTextView, qtyRequestedTextView,
          subTotalLineAmountTextView, totalLineAmountTextView);
    }
    // Rebuilding the name from the id keeps the message readable, and this line is reached only
    // after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
