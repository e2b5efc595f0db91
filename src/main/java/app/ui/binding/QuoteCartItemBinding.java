/*
 * Binds one quote cart row layout: a LinearLayout root with a delete image, a product image,
 * product code, name, price, tax, total and promotion texts, an editable quantity, and line
 * subtotal and total texts. inflate creates the row under a parent and calls bind. bind takes the
 * root as the container and then looks up the eleven children in a fixed order, returning a
 * binding or throwing a NullPointerException with the first missing id. The same root object backs
 * both getRoot and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class QuoteCartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, taken by cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView deleteItemButtonImg;

  @NonNull
  public final TextView hasPromotion;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productInternalCode;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTax;

  @NonNull
  public final TextView productTotalPrice;

  /**
   * An EditText, so this is the one value on the row that the user can type into.
   */
  @NonNull
  public final EditText qtyOrdered;

  @NonNull
  public final TextView subTotalLineTextView;

  @NonNull
  public final TextView totalLineTextView;

  /**
   * The constructor has twelve view parameters, nine of them TextView-compatible. bind passes them
   * by position, so their order here must match that call exactly.
   */
  private QuoteCartItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView deleteItemButtonImg, @NonNull TextView hasPromotion,
      @NonNull ImageView productImage, @NonNull TextView productInternalCode,
      @NonNull TextView productName, @NonNull TextView productPrice, @NonNull TextView productTax,
      @NonNull TextView productTotalPrice, @NonNull EditText qtyOrdered,
      @NonNull TextView subTotalLineTextView, @NonNull TextView totalLineTextView) {
    this.rootView = rootView;
    this.container = container;
    this.deleteItemButtonImg = deleteItemButtonImg;
    this.hasPromotion = hasPromotion;
    this.productImage = productImage;
    this.productInternalCode = productInternalCode;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productTax = productTax;
    this.productTotalPrice = productTotalPrice;
    this.qtyOrdered = qtyOrdered;
    this.subTotalLineTextView = subTotalLineTextView;
    this.totalLineTextView = totalLineTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the row get its layout params from the parent.
    View root = inflater.inflate(R.layout.quote_cart_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteCartItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This step cannot break because the root is cast, not searched. A root that is not a
      // LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups follow this order, and a break leaves id holding the first missing one.
      id = R.id.delete_item_button_img;
      ImageView deleteItemButtonImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteItemButtonImg == null) {
        break missingId;
      }

      id = R.id.has_promotion;
      TextView hasPromotion = ViewBindings.findChildViewById(rootView, id);
      if (hasPromotion == null) {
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

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_tax;
      TextView productTax = ViewBindings.findChildViewById(rootView, id);
      if (productTax == null) {
        break missingId;
      }

      id = R.id.product_total_price;
      TextView productTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (productTotalPrice == null) {
        break missingId;
      }

      id = R.id.qty_ordered;
      // Cast to EditText on assignment. A plain TextView under this id throws ClassCastException
      // instead of taking the missing-id path.
      EditText qtyOrdered = ViewBindings.findChildViewById(rootView, id);
      if (qtyOrdered == null) {
        break missingId;
      }

      id = R.id.sub_total_line_textView;
      TextView subTotalLineTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTotalLineTextView == null) {
        break missingId;
      }

      id = R.id.total_line_textView;
      TextView totalLineTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalLineTextView == null) {
        break missingId;
      }

      // container and the casted root are the same object, passed twice.
      return new QuoteCartItemBinding((LinearLayout) rootView, container, deleteItemButtonImg,
          hasPromotion, productImage, productInternalCode, productName, productPrice, productTax,
          productTotalPrice, qtyOrdered, subTotalLineTextView, totalLineTextView);
    }
    // Only reachable through a break, so id is always assigned here even though the container step
    // set none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
