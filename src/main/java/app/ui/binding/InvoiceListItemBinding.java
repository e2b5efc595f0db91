/*
 * Binds an invoice_list_item row: a FrameLayout root with five TextViews for the business partner
 * name, the creation and expiration dates, the number and the total. Apart from bind, inflate is
 * the only factory, and it always takes a parent and an attach flag. bind checks the five IDs in
 * field order, and the constructor runs only after all of them are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class InvoiceListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under business_partner_name_tv rather than a textView-suffixed ID like the other four,
   * so the layout must keep that exact ID.
   */
  @NonNull
  public final TextView businessPartnerNameTextView;

  @NonNull
  public final TextView invoiceCreatedDateTextView;

  @NonNull
  public final TextView invoiceExpirationDateTextView;

  @NonNull
  public final TextView invoiceNumberTextView;

  @NonNull
  public final TextView invoiceTotalTextView;

  private InvoiceListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView businessPartnerNameTextView,
      @NonNull TextView invoiceCreatedDateTextView,
      @NonNull TextView invoiceExpirationDateTextView,
      @NonNull TextView invoiceNumberTextView, @NonNull TextView invoiceTotalTextView) {
    this.rootView = rootView;
    this.businessPartnerNameTextView = businessPartnerNameTextView;
    this.invoiceCreatedDateTextView = invoiceCreatedDateTextView;
    this.invoiceExpirationDateTextView = invoiceExpirationDateTextView;
    this.invoiceNumberTextView = invoiceNumberTextView;
    this.invoiceTotalTextView = invoiceTotalTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lets the inflater build LayoutParams for the row root, while attachToRoot
    // false keeps the return value the row itself. Attaching afterwards through addView requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.invoice_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The first missing ID wins: a row lacking invoice_number_textView and
      // invoice_total_textView throws naming invoice_number_textView, because the break leaves id
      // at the fourth lookup and the fifth never runs.
      id = R.id.business_partner_name_tv;
      TextView businessPartnerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerNameTextView == null) {
        break missingId;
      }

      id = R.id.invoice_created_date_textView;
      TextView invoiceCreatedDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCreatedDateTextView == null) {
        break missingId;
      }

      id = R.id.invoice_expiration_date_textView;
      TextView invoiceExpirationDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceExpirationDateTextView == null) {
        break missingId;
      }

      id = R.id.invoice_number_textView;
      TextView invoiceNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNumberTextView == null) {
        break missingId;
      }

      id = R.id.invoice_total_textView;
      TextView invoiceTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTotalTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new InvoiceListItemBinding((FrameLayout) rootView, businessPartnerNameTextView,
          invoiceCreatedDateTextView, invoiceExpirationDateTextView, invoiceNumberTextView,
          invoiceTotalTextView);
    }
    // getResourceName builds the readable name for the message and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
