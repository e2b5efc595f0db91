/*
 * Gives typed access to the contact_us_company_section_item layout under a LinearLayout root:
 * labels and values for address, company name, tax id, contact center phone, email, fax, master
 * phone and web page. inflate builds the tree and hands it to bind, which checks thirteen required
 * child ids one after another. The first absent id stops the checks and is reported in a
 * NullPointerException. The instance is built only when all thirteen are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactUsCompanySectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView addressLabelTextView;

  @NonNull
  public final TextView companyNameTextView;

  @NonNull
  public final TextView companyTaxIdTextView;

  @NonNull
  public final TextView contactCenterLabelTextView;

  @NonNull
  public final TextView contactCenterPhoneTextView;

  @NonNull
  public final TextView emailAddressTextView;

  /**
   * Typed as a TableRow rather than a TextView, so this field gives the row container for the
   * email entry, separate from emailAddressTextView.
   */
  @NonNull
  public final TableRow emailAddressTableRow;

  @NonNull
  public final TextView faxNumberTextView;

  /**
   * Row container for the fax entry, kept separate from faxNumberTextView.
   */
  @NonNull
  public final TableRow faxTableRow;

  @NonNull
  public final TextView masterPhoneTextView;

  /**
   * Row container for the master phone entry, kept separate from masterPhoneTextView.
   */
  @NonNull
  public final TableRow masterPhoneTableRow;

  @NonNull
  public final TextView webPageTextView;

  /**
   * Takes the root plus all thirteen views in the same order as the fields. Only bind calls it,
   * after every lookup has succeeded, so no argument is null.
   */
  private ContactUsCompanySectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView addressLabelTextView,
      @NonNull TextView companyNameTextView, @NonNull TextView companyTaxIdTextView,
      @NonNull TextView contactCenterLabelTextView, @NonNull TextView contactCenterPhoneTextView,
      @NonNull TextView emailAddressTextView, @NonNull TableRow emailAddressTableRow,
      @NonNull TextView faxNumberTextView, @NonNull TableRow faxTableRow,
      @NonNull TextView masterPhoneTextView, @NonNull TableRow masterPhoneTableRow,
      @NonNull TextView webPageTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.addressLabelTextView = addressLabelTextView;
    this.companyNameTextView = companyNameTextView;
    this.companyTaxIdTextView = companyTaxIdTextView;
    this.contactCenterLabelTextView = contactCenterLabelTextView;
    this.contactCenterPhoneTextView = contactCenterPhoneTextView;
    this.emailAddressTextView = emailAddressTextView;
    this.emailAddressTableRow = emailAddressTableRow;
    this.faxNumberTextView = faxNumberTextView;
    this.faxTableRow = faxTableRow;
    this.masterPhoneTextView = masterPhoneTextView;
    this.masterPhoneTableRow = masterPhoneTableRow;
    this.webPageTextView = webPageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated against parent without attaching, so parent only supplies layout
   * params. Attaching, when asked for, is done by addView, which needs a non-null parent.
   */
  @NonNull
  public static ContactUsCompanySectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_us_company_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only the root's children, so the root itself never matches an id, and a
   * root that is not a ViewGroup fails on the first id.
   */
  @NonNull
  public static ContactUsCompanySectionItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides the error: with fax_number and web_page both absent, bind stops at
      // fax_number, the ninth check, and never tries the rest.
      id = R.id.address;
      TextView addressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.address_label;
      TextView addressLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressLabelTextView == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyNameTextView == null) {
        break missingId;
      }

      id = R.id.company_tax_id;
      TextView companyTaxIdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyTaxIdTextView == null) {
        break missingId;
      }

      id = R.id.contact_center_label;
      TextView contactCenterLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactCenterLabelTextView == null) {
        break missingId;
      }

      id = R.id.contact_center_phone;
      TextView contactCenterPhoneTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactCenterPhoneTextView == null) {
        break missingId;
      }

      id = R.id.email_address;
      TextView emailAddressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTextView == null) {
        break missingId;
      }

      // Both the email row and the email text view are required, so a layout holding the text view
      // without the row still fails here.
      id = R.id.email_address_tableRow;
      TableRow emailAddressTableRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTableRow == null) {
        break missingId;
      }

      id = R.id.fax_number;
      TextView faxNumberTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faxNumberTextView == null) {
        break missingId;
      }

      id = R.id.fax_tableRow;
      TableRow faxTableRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (faxTableRow == null) {
        break missingId;
      }

      id = R.id.master_phone;
      TextView masterPhoneTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (masterPhoneTextView == null) {
        break missingId;
      }

      id = R.id.master_phone_tableRow;
      TableRow masterPhoneTableRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (masterPhoneTableRow == null) {
        break missingId;
      }

      id = R.id.web_page;
      TextView webPageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (webPageTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type passes every lookup
      // and then throws ClassCastException.
      return new ContactUsCompanySectionItemBinding((LinearLayout) rootView, addressTextView,
          addressLabelTextView, companyNameTextView, companyTaxIdTextView,
          contactCenterLabelTextView, contactCenterPhoneTextView, emailAddressTextView,
          emailAddressTableRow, faxNumberTextView, faxTableRow, masterPhoneTextView,
          masterPhoneTableRow, webPageTextView);
    }
    // Reached only through a break, with id holding the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
