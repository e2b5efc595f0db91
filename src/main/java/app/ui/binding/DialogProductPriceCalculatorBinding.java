/*
 * Binds the dialog_product_price_calculator layout: a LinearLayout root holding six TextViews for
 * a product's name, two package values and three totals. Either inflate overload inflates
 * detached, optionally attaches, then calls bind. bind checks every ID in a fixed order and calls
 * the constructor only when all six were found. The fields are final and public, so callers read
 * the views straight from the holder without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class DialogProductPriceCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productCommercialPackage;

  @NonNull
  public final TextView productInventoryPackage;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView productTotalPriceCommercialPackageTextView;

  @NonNull
  public final TextView productTotalPriceInventoryPackageTextView;

  @NonNull
  public final TextView productTotalPriceTextView;

  private DialogProductPriceCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productCommercialPackage, @NonNull TextView productInventoryPackage,
      @NonNull TextView productNameTextView,
      @NonNull TextView productTotalPriceCommercialPackageTextView,
      @NonNull TextView productTotalPriceInventoryPackageTextView,
      @NonNull TextView productTotalPriceTextView) {
    this.rootView = rootView;
    this.productCommercialPackage = productCommercialPackage;
    this.productInventoryPackage = productInventoryPackage;
    this.productNameTextView = productNameTextView;
    this.productTotalPriceCommercialPackageTextView = productTotalPriceCommercialPackageTextView;
    this.productTotalPriceInventoryPackageTextView = productTotalPriceInventoryPackageTextView;
    this.productTotalPriceTextView = productTotalPriceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductPriceCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent builds LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductPriceCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's LayoutParams while
    // the call still returns the root itself; attaching happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_product_price_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductPriceCalculatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The six lookups run top to bottom, so the first missing ID wins: with
      // product_name_textView and product_total_price_textView both absent, id holds
      // product_name_textView when the break happens, and that name goes into the message.
      id = R.id.product_commercial_package;
      TextView productCommercialPackage = ViewBindings.findChildViewById(rootView, id);
      if (productCommercialPackage == null) {
        break missingId;
      }

      id = R.id.product_inventory_package;
      TextView productInventoryPackage = ViewBindings.findChildViewById(rootView, id);
      if (productInventoryPackage == null) {
        break missingId;
      }

      id = R.id.product_name_textView;
      TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.product_total_price_commercial_package_textView;
      TextView productTotalPriceCommercialPackageTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTotalPriceCommercialPackageTextView == null) {
        break missingId;
      }

      id = R.id.product_total_price_inventory_package_textView;
      TextView productTotalPriceInventoryPackageTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTotalPriceInventoryPackageTextView == null) {
        break missingId;
      }

      id = R.id.product_total_price_textView;
      TextView productTotalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTotalPriceTextView == null) {
        break missingId;
      }

      // All six views are non-null here; the cast throws ClassCastException if the root passed in
      // is not a LinearLayout.
      return new DialogProductPriceCalculatorBinding((LinearLayout) rootView,
          productCommercialPackage, productInventoryPackage, productNameTextView,
          productTotalPriceCommercialPackageTextView, productTotalPriceInventoryPackageTextView,
          productTotalPriceTextView);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message,
    // and throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
