/*
 * Binds a quote line row rooted at a LinearLayout, exposing one image and eight text views for
 * product details, price, tax, quantity and line amounts. inflate creates the row under an
 * optional parent and calls bind. bind takes the root itself as lineLayout, then looks up the nine
 * children in a fixed order and throws with the id of the first one not found. Because lineLayout
 * and getRoot return the same view, a change made through either one affects the whole row.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class QuoteLineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind fills it by casting the root, not by looking up a child.
   */
  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productInternalCode;

  @NonNull
  public final TextView productName;

  /**
   * Price, tax percentage and total price are separate required views; this class does not compute
   * one from another.
   */
  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTaxPercentage;

  @NonNull
  public final TextView productTotalPrice;

  @NonNull
  public final TextView qtyRequested;

  @NonNull
  public final TextView subTotalLineAmount;

  @NonNull
  public final TextView totalLineAmount;

  /**
   * Receives the root twice, as rootView and as lineLayout, both from the same cast in bind. The
   * text parameters share the TextView type, so their order must match the argument order in bind.
   */
  private QuoteLineItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineLayout,
      @NonNull ImageView productImage, @NonNull TextView productInternalCode,
      @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull TextView productTaxPercentage, @NonNull TextView productTotalPrice,
      @NonNull TextView qtyRequested, @NonNull TextView subTotalLineAmount,
      @NonNull TextView totalLineAmount) {
    this.rootView = rootView;
    this.lineLayout = lineLayout;
    this.productImage = productImage;
    this.productInternalCode = productInternalCode;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productTaxPercentage = productTaxPercentage;
    this.productTotalPrice = productTotalPrice;
    this.qtyRequested = qtyRequested;
    this.subTotalLineAmount = subTotalLineAmount;
    this.totalLineAmount = totalLineAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.quote_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteLineItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if children are also missing.
      LinearLayout lineLayout = (LinearLayout) rootView;

      // Lookups run in this order, so when several children are missing the error names the
      // earliest one; for example, product_image is reported before product_name.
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

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price_textView;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // Tax percentage comes after price; a row with only this view missing passes four lookups
      // and then stops here.
      id = R.id.product_tax_percentage_textView;
      TextView productTaxPercentage = ViewBindings.findChildViewById(rootView, id);
      if (productTaxPercentage == null) {
        break missingId;
      }

      id = R.id.product_total_price_textView;
      TextView productTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (productTotalPrice == null) {
        break missingId;
      }

      id = R.id.qty_requested_textView;
      TextView qtyRequested = ViewBindings.findChildViewById(rootView, id);
      if (qtyRequested == null) {
        break missingId;
      }

      // The two amount views close the sequence. If only total_line_amount_textView is absent, all
      // eight earlier lookups pass and the message names that last id.
      id = R.id.sub_total_line_amount_textView;
      TextView subTotalLineAmount = ViewBindings.findChildViewById(rootView, id);
      if (subTotalLineAmount == null) {
        break missingId;
      }

      id = R.id.total_line_amount_textView;
      TextView totalLineAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalLineAmount == null) {
        break missingId;
      }

      // Reached only when all nine lookups return non-null, so every field of the binding is set.
      return new QuoteLineItemBinding((LinearLayout) rootView, lineLayout, productImage,
          productInternalCode, productName, productPrice, productTaxPercentage, productTotalPrice,
          qtyRequested, subTotalLineAmount, totalLineAmount);
    }
    // id holds the most recently assigned id, which is the one whose lookup just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
