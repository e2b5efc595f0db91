/*
 * Binds a dialog layout whose ids refer to product name, package and quantity texts, price, tax
 * and quantity inputs, a business-partner spinner and name rows, four buttons, a divider and an
 * included progress container. Both inflate overloads create the FrameLayout root and call bind.
 * bind looks up each required child in a fixed order, wraps the progress container in its own
 * ProgressContainerBinding, and returns a binding holding every reference. The first missing id
 * stops the lookups and becomes the message of a NullPointerException. The class keeps no state
 * beyond these final view references.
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
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class DialogAddToQuoteCartUserPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the add_to_quote_cart id, whose name differs from this field's name.
   */
  @NonNull
  public final Button addToQuoteCartButton;

  @NonNull
  public final ImageView businessPartnerImage;

  @NonNull
  public final TextView businessPartnerName;

  @NonNull
  public final LinearLayout businessPartnerNameContainer;

  @NonNull
  public final Spinner businessPartnersSpinner;

  @NonNull
  public final LinearLayout businessPartnersSpinnerContainer;

  @NonNull
  public final TableRow businessPartnersTableRow;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout uses under this id, but
   * callers get no widget-specific methods.
   */
  @NonNull
  public final View buttonsContainer;

  @NonNull
  public final Button cancelButton;

  /**
   * Also a plain View. bind only requires that some view carries this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Bound from the product_availability_dialog_edit_qty_requested_tv id. The field name leaves out
   * the dialog part of that id.
   */
  @NonNull
  public final TextView productAvailabilityEditQtyRequestedTv;

  @NonNull
  public final TextView productCommercialPackage;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final EditText productPriceEditText;

  @NonNull
  public final EditText productTaxEditText;

  /**
   * Holds the nested binding for the included progress layout, not the included view itself.
   */
  @NonNull
  public final ProgressContainerBinding progressContainer;

  @NonNull
  public final EditText qtyRequestedEditText;

  @NonNull
  public final Button registerUserBusinessPartnerButton;

  @NonNull
  public final Button updateQuoteCart;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null. bind
   * passes arguments by position. Swapping two same-typed parameters, such as any of the four
   * Buttons or the three EditTexts, would still compile but would bind the wrong views.
   */
  private DialogAddToQuoteCartUserPriceBinding(@NonNull FrameLayout rootView,
      @NonNull Button addToQuoteCartButton, @NonNull ImageView businessPartnerImage,
      @NonNull TextView businessPartnerName, @NonNull LinearLayout businessPartnerNameContainer,
      @NonNull Spinner businessPartnersSpinner,
      @NonNull LinearLayout businessPartnersSpinnerContainer,
      @NonNull TableRow businessPartnersTableRow, @NonNull View buttonsContainer,
      @NonNull Button cancelButton, @NonNull View divider, @NonNull LinearLayout mainLayout,
      @NonNull TextView productAvailabilityEditQtyRequestedTv,
      @NonNull TextView productCommercialPackage, @NonNull TextView productNameTextView,
      @NonNull EditText productPriceEditText, @NonNull EditText productTaxEditText,
      @NonNull ProgressContainerBinding progressContainer, @NonNull EditText qtyRequestedEditText,
      @NonNull Button registerUserBusinessPartnerButton, @NonNull Button updateQuoteCart) {
    this.rootView = rootView;
    this.addToQuoteCartButton = addToQuoteCartButton;
    this.businessPartnerImage = businessPartnerImage;
    this.businessPartnerName = businessPartnerName;
    this.businessPartnerNameContainer = businessPartnerNameContainer;
    this.businessPartnersSpinner = businessPartnersSpinner;
    this.businessPartnersSpinnerContainer = businessPartnersSpinnerContainer;
    this.businessPartnersTableRow = businessPartnersTableRow;
    this.buttonsContainer = buttonsContainer;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.mainLayout = mainLayout;
    this.productAvailabilityEditQtyRequestedTv = productAvailabilityEditQtyRequestedTv;
    this.productCommercialPackage = productCommercialPackage;
    this.productNameTextView = productNameTextView;
    this.productPriceEditText = productPriceEditText;
    this.productTaxEditText = productTaxEditText;
    this.progressContainer = progressContainer;
    this.qtyRequestedEditText = qtyRequestedEditText;
    this.registerUserBusinessPartnerButton = registerUserBusinessPartnerButton;
    this.updateQuoteCart = updateQuoteCart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddToQuoteCartUserPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddToQuoteCartUserPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_to_quote_cart_user_price, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddToQuoteCartUserPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one reached is
      // reported.
      id = R.id.add_to_quote_cart;
      Button addToQuoteCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToQuoteCartButton == null) {
        break missingId;
      }

      id = R.id.business_partner_image;
      ImageView businessPartnerImage = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerImage == null) {
        break missingId;
      }

      id = R.id.business_partner_name;
      TextView businessPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerName == null) {
        break missingId;
      }

      id = R.id.business_partner_name_container;
      LinearLayout businessPartnerNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerNameContainer == null) {
        break missingId;
      }

      id = R.id.business_partners_spinner;
      Spinner businessPartnersSpinner = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnersSpinner == null) {
        break missingId;
      }

      id = R.id.business_partners_spinner_container;
      LinearLayout businessPartnersSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnersSpinnerContainer == null) {
        break missingId;
      }

      id = R.id.business_partners_tableRow;
      TableRow businessPartnersTableRow = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnersTableRow == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      // The variable is declared as View, so no cast to a widget type happens for this id.
      View buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.product_availability_dialog_edit_qty_requested_tv;
      TextView productAvailabilityEditQtyRequestedTv = ViewBindings.findChildViewById(rootView, id);
      if (productAvailabilityEditQtyRequestedTv == null) {
        break missingId;
      }

      id = R.id.product_commercial_package;
      TextView productCommercialPackage = ViewBindings.findChildViewById(rootView, id);
      if (productCommercialPackage == null) {
        break missingId;
      }

      id = R.id.product_name_textView;
      TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.product_price_editText;
      EditText productPriceEditText = ViewBindings.findChildViewById(rootView, id);
      if (productPriceEditText == null) {
        break missingId;
      }

      id = R.id.product_tax_editText;
      EditText productTaxEditText = ViewBindings.findChildViewById(rootView, id);
      if (productTaxEditText == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before any of the lookups below it.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      id = R.id.qty_requested_editText;
      EditText qtyRequestedEditText = ViewBindings.findChildViewById(rootView, id);
      if (qtyRequestedEditText == null) {
        break missingId;
      }

      id = R.id.register_user_business_partner_button;
      Button registerUserBusinessPartnerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerUserBusinessPartnerButton == null) {
        break missingId;
      }

      id = R.id.update_quote_cart;
      Button updateQuoteCart = ViewBindings.findChildViewById(rootView, id);
      if (updateQuoteCart == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root class throws ClassCastException here, even
      // when every child was found.
      return new DialogAddToQuoteCartUserPriceBinding((FrameLayout) rootView, addToQuoteCartButton,
          businessPartnerImage, businessPartnerName, businessPartnerNameContainer,
          businessPartnersSpinner, businessPartnersSpinnerContainer, businessPartnersTableRow,
          buttonsContainer, cancelButton, divider, mainLayout, productAvailabilityEditQtyRequestedTv,
          productCommercialPackage, productNameTextView, productPriceEditText, productTaxEditText,
          binding_progressContainer, qtyRequestedEditText, registerUserBusinessPartnerButton,
          updateQuoteCart);
    }
    // The local String reuses the label's name, which compiles because Java keeps labels and
    // variables in separate namespaces. The id here is the value last assigned, which is the
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
