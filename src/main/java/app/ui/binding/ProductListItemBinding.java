/*
 * Gives typed access to the six child views of a product_list_item row, whose root must be a
 * LinearLayout. inflate creates the row from the resource and may attach it to parent before
 * delegating to bind. bind finds the image, three text views and two buttons in a fixed order,
 * stopping at the first missing one. When all six are present, bind casts the root and calls the
 * private constructor; otherwise it throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Binding for product_list_item, a row of the similar-products picker; all six child views are
 * required.
 */
public final class ProductListItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns it directly; bind is where the cast happens.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productInternalCode;

  @NonNull
  public final TextView productAvailability;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final Button selectButton;

  /**
   * Private, so instances come only from bind, which passes only views it has just found.
   */
  private ProductListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage,
      @NonNull TextView productName, @NonNull TextView productInternalCode,
      @NonNull TextView productAvailability, @NonNull Button detailsButton,
      @NonNull Button selectButton) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productName = productName;
    this.productInternalCode = productInternalCode;
    this.productAvailability = productAvailability;
    this.detailsButton = detailsButton;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so layout params still come from parent, while bind always
    // receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.product_list_item, parent, false);
    // A null parent with attachToParent true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left, id names the first missing view.
    int id;
    missingId: {
      // Each result is assigned to a typed local, which casts the generic result; a view of the
      // wrong type throws ClassCastException here.
      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_internal_code;
      TextView productInternalCode = ViewBindings.findChildViewById(rootView, id);
      if (productInternalCode == null) {
        break missingId;
      }

      id = R.id.product_availability;
      TextView productAvailability = ViewBindings.findChildViewById(rootView, id);
      if (productAvailability == null) {
        break missingId;
      }

      id = R.id.details_button;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.select_button;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a non-LinearLayout root with
      // every child present throws ClassCastException at this point.
      return new ProductListItemBinding((LinearLayout) rootView, productImage, productName,
          productInternalCode, productAvailability, detailsButton, selectButton);
    }
    // Example: if product_image and product_name are found but product_internal_code is missing,
    // id holds R.id.product_internal_code. The two buttons are never searched, and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
