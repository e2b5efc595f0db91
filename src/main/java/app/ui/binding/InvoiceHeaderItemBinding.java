/*
 * Binds one invoice header item layout: a LinearLayout root with an inner container, an image and
 * six text views. inflate takes a parent and an attach flag (there is no single-argument overload)
 * and then calls bind. bind resolves the eight children in a fixed order and returns them, or
 * stops at the first missing one and throws a NullPointerException naming it. Every field is final
 * and set once by the private constructor, so a built binding never changes which views it points
 * to.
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

public final class InvoiceHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessPartnerName;

  /**
   * A LinearLayout found among the root's descendants, separate from the root that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout invoiceContainerLayout;

  @NonNull
  public final TextView invoiceCreatedDateTv;

  @NonNull
  public final TextView invoiceExpirationDateTv;

  @NonNull
  public final ImageView invoiceImage;

  @NonNull
  public final TextView invoiceLinesNumberTv;

  @NonNull
  public final TextView invoiceParentOrderNumberTv;

  @NonNull
  public final TextView invoiceTypeNameAndNumberTv;

  /**
   * The six TextView parameters share a type, so bind must pass them in exactly this order. A swap
   * would compile but show each value in the wrong view.
   */
  private InvoiceHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView businessPartnerName, @NonNull LinearLayout invoiceContainerLayout,
      @NonNull TextView invoiceCreatedDateTv, @NonNull TextView invoiceExpirationDateTv,
      @NonNull ImageView invoiceImage, @NonNull TextView invoiceLinesNumberTv,
      @NonNull TextView invoiceParentOrderNumberTv, @NonNull TextView invoiceTypeNameAndNumberTv) {
    this.rootView = rootView;
    this.businessPartnerName = businessPartnerName;
    this.invoiceContainerLayout = invoiceContainerLayout;
    this.invoiceCreatedDateTv = invoiceCreatedDateTv;
    this.invoiceExpirationDateTv = invoiceExpirationDateTv;
    this.invoiceImage = invoiceImage;
    this.invoiceLinesNumberTv = invoiceLinesNumberTv;
    this.invoiceParentOrderNumberTv = invoiceParentOrderNumberTv;
    this.invoiceTypeNameAndNumberTv = invoiceTypeNameAndNumberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout params. The root joins the parent
    // solely through the addView below.
    View root = inflater.inflate(R.layout.invoice_header_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its search, so on a break it names the view that was missing.
      id = R.id.business_partner_name;
      TextView businessPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerName == null) {
        break missingId;
      }

      id = R.id.invoice_container_layout;
      LinearLayout invoiceContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceContainerLayout == null) {
        break missingId;
      }

      id = R.id.invoice_created_date_tv;
      TextView invoiceCreatedDateTv = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCreatedDateTv == null) {
        break missingId;
      }

      id = R.id.invoice_expiration_date_tv;
      TextView invoiceExpirationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (invoiceExpirationDateTv == null) {
        break missingId;
      }

      // findChildViewById's result is cast to ImageView on assignment. A view of another class
      // under this id throws ClassCastException rather than breaking to the missing-id path.
      id = R.id.invoice_image;
      ImageView invoiceImage = ViewBindings.findChildViewById(rootView, id);
      if (invoiceImage == null) {
        break missingId;
      }

      id = R.id.invoice_lines_number_tv;
      TextView invoiceLinesNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (invoiceLinesNumberTv == null) {
        break missingId;
      }

      id = R.id.invoice_parent_order_number_tv;
      TextView invoiceParentOrderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (invoiceParentOrderNumberTv == null) {
        break missingId;
      }

      id = R.id.invoice_type_name_and_number_tv;
      TextView invoiceTypeNameAndNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTypeNameAndNumberTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new InvoiceHeaderItemBinding((LinearLayout) rootView, businessPartnerName,
          invoiceContainerLayout, invoiceCreatedDateTv, invoiceExpirationDateTv, invoiceImage,
          invoiceLinesNumberTv, invoiceParentOrderNumberTv, invoiceTypeNameAndNumberTv);
    }
    // getResourceName needs the id to exist in the app's resources, which holds because it comes
    // from the R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
