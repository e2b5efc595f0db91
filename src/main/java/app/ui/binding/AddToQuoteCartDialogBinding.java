/*
 * Binds the dialog_add_to_quote_cart layout, rooted in a FrameLayout, to typed fields for its
 * buttons, text views, quantity EditText, image, containers and an included progress container.
 * inflate builds the tree and hands it to bind. bind looks up fourteen IDs one after another and
 * stops at the first missing one; it calls the private constructor only when all are found. The
 * progress_container view is wrapped in a ProgressContainerBinding as soon as it is found, so that
 * field holds the binding rather than the raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddToQuoteCartDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addToQuoteCartButton;

  @NonNull
  public final ImageView businessPartnerImage;

  @NonNull
  public final TextView businessPartnerName;

  @NonNull
  public final LinearLayout businessPartnerNameContainer;

  @NonNull
  public final Button cancelButton;

  /**
   * Kept as a plain View, so bind needs no cast for it and any view type with that ID fits.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView productAvailabilityTextView;

  @NonNull
  public final TextView productCommercialPackageTextView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView productTotalPriceTextView;

  /**
   * Holds the nested binding built from the progress_container view, not the view itself.
   */
  @NonNull
  public final ProgressContainerBinding progressContainer;

  @NonNull
  public final EditText qtyRequestedEditText;

  @NonNull
  public final Button updateQuoteCartButton;

  /**
   * Private, so bind is the only way to get an instance, and every view field is non-null.
   */
  private AddToQuoteCartDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button addToQuoteCartButton, @NonNull ImageView businessPartnerImage,
      @NonNull TextView businessPartnerName, @NonNull LinearLayout businessPartnerNameContainer,
      @NonNull Button cancelButton, @NonNull View divider, @NonNull LinearLayout mainLayout,
      @NonNull TextView productAvailabilityTextView,
      @NonNull TextView productCommercialPackageTextView, @NonNull TextView productNameTextView,
      @NonNull TextView productTotalPriceTextView, @NonNull ProgressContainerBinding progressContainer,
      @NonNull EditText qtyRequestedEditText, @NonNull Button updateQuoteCartButton) {
    this.rootView = rootView;
    this.addToQuoteCartButton = addToQuoteCartButton;
    this.businessPartnerImage = businessPartnerImage;
    this.businessPartnerName = businessPartnerName;
    this.businessPartnerNameContainer = businessPartnerNameContainer;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.mainLayout = mainLayout;
    this.productAvailabilityTextView = productAvailabilityTextView;
    this.productCommercialPackageTextView = productCommercialPackageTextView;
    this.productNameTextView = productNameTextView;
    this.productTotalPriceTextView = productTotalPriceTextView;
    this.progressContainer = progressContainer;
    this.qtyRequestedEditText = qtyRequestedEditText;
    this.updateQuoteCartButton = updateQuoteCartButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToQuoteCartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToQuoteCartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. parent only lends layout parameters, and the root is added by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_to_quote_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToQuoteCartDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // Each lookup sets id before searching, and each miss breaks out of this block to the throw
    // below, so the error names the first missing ID in this order. For example, if
    // business_partner_name and divider are both missing, id is R.id.business_partner_name at the
    // break and divider is never searched.
    missingId: {
      id = R.id.add_to_quote_cart;
      // A view under this ID of another type makes the cast throw ClassCastException rather than
      // the NullPointerException below.
      Button addToQuoteCartButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addToQuoteCartButton == null) {
        break missingId;
      }

      id = R.id.business_partner_image;
      ImageView businessPartnerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerImage == null) {
        break missingId;
      }

      id = R.id.business_partner_name;
      TextView businessPartnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerName == null) {
        break missingId;
      }

      id = R.id.business_partner_name_container;
      LinearLayout businessPartnerNameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerNameContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.product_availability_textView;
      TextView productAvailabilityTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productAvailabilityTextView == null) {
        break missingId;
      }

      id = R.id.product_commercial_package_textView;
      TextView productCommercialPackageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productCommercialPackageTextView == null) {
        break missingId;
      }

      id = R.id.product_name_textView;
      TextView productNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.product_total_price_textView;
      TextView productTotalPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productTotalPriceTextView == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // The binding is made right after the lookup, so a failure inside
      // ProgressContainerBinding.bind surfaces before qty_requested_editText and update_quote_cart
      // are checked.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      id = R.id.qty_requested_editText;
      EditText qtyRequestedEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (qtyRequestedEditText == null) {
        break missingId;
      }

      id = R.id.update_quote_cart;
      Button updateQuoteCartButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (updateQuoteCartButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new AddToQuoteCartDialogBinding((FrameLayout) rootView, addToQuoteCartButton,
          businessPartnerImage, businessPartnerName, businessPartnerNameContainer, cancelButton,
          divider, mainLayout, productAvailabilityTextView, productCommercialPackageTextView,
          productNameTextView, productTotalPriceTextView, binding_progressContainer,
          qtyRequestedEditText, updateQuoteCartButton);
    }
    // getResourceName turns the numeric ID left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
