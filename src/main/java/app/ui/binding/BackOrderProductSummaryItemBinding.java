/*
 * Binds the back-order product summary item layout and exposes its count, availability, image,
 * internal code, name, similar-products count and requested-quantity views. inflate reads the
 * layout, optionally attaches it, and passes the root to bind. bind checks the seven children in a
 * fixed order and reports only the first one missing, through a NullPointerException carrying its
 * resource name. On success it returns a holder with one final field per child.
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

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BackOrderProductSummaryItemBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot; bind casts to FrameLayout, so the layout's root must be
   * that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView backOrderCount;

  @NonNull
  public final TextView productAvailability;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productInternalCode;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productsSimilarsCountTextView;

  @NonNull
  public final TextView qtyRequestedTextView;

  private BackOrderProductSummaryItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView backOrderCount, @NonNull TextView productAvailability,
      @NonNull ImageView productImage, @NonNull TextView productInternalCode,
      @NonNull TextView productName, @NonNull TextView productsSimilarsCountTextView,
      @NonNull TextView qtyRequestedTextView) {
    this.rootView = rootView;
    this.backOrderCount = backOrderCount;
    this.productAvailability = productAvailability;
    this.productImage = productImage;
    this.productInternalCode = productInternalCode;
    this.productName = productName;
    this.productsSimilarsCountTextView = productsSimilarsCountTextView;
    this.qtyRequestedTextView = qtyRequestedTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This class has only the three-argument inflate, so callers pass a parent, which may be null,
   * and the attach flag.
   */
  @NonNull
  public static BackOrderProductSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so parent only contributes layout params; the branch
    // below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.back_order_product_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackOrderProductSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path,
    // with id still holding the ID whose lookup just failed.
    missingId: {
      id = R.id.back_order_count;
      TextView backOrderCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backOrderCount == null) {
        break missingId;
      }

      id = R.id.product_availability;
      TextView productAvailability = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productAvailability == null) {
        break missingId;
      }

      id = R.id.product_image;
      // Unlike its neighbours this child is cast to ImageView; a view with this ID of another
      // class throws ClassCastException instead of taking the break.
      ImageView productImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_internal_code;
      TextView productInternalCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productInternalCode == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.products_similars_count_textView;
      TextView productsSimilarsCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productsSimilarsCountTextView == null) {
        break missingId;
      }

      id = R.id.qty_requested_textView;
      TextView qtyRequestedTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qtyRequestedTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view, so each constructor argument is non-null
      // as the annotations require.
      return new BackOrderProductSummaryItemBinding((FrameLayout) rootView, backOrderCount,
          productAvailability, productImage, productInternalCode, productName,
          productsSimilarsCountTextView, qtyRequestedTextView);
    }
    // The lookup order decides what is reported: if both product_name and qty_requested_textView
    // are absent, the break happens at product_name, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
