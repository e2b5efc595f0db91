/*
 * Binds the quote_business_partner_pdf_header layout, rooted in a FrameLayout, to typed fields for
 * a company's name, address, email, phone, tax ID and a logo image inside its own FrameLayout
 * container. inflate builds the tree and passes it to bind, which checks seven IDs in order and
 * calls the private constructor only when all are found.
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

public final class QuoteBusinessPartnerHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final TextView companyEmailAddress;

  @NonNull
  public final ImageView companyLogo;

  /**
   * Typed as FrameLayout, so the view under company_logo_container must be one for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout companyLogoContainer;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companyPhoneNumber;

  @NonNull
  public final TextView companyTaxId;

  private QuoteBusinessPartnerHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView companyAddress, @NonNull TextView companyEmailAddress,
      @NonNull ImageView companyLogo, @NonNull FrameLayout companyLogoContainer,
      @NonNull TextView companyName, @NonNull TextView companyPhoneNumber,
      @NonNull TextView companyTaxId) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyEmailAddress = companyEmailAddress;
    this.companyLogo = companyLogo;
    this.companyLogoContainer = companyLogoContainer;
    this.companyName = companyName;
    this.companyPhoneNumber = companyPhoneNumber;
    this.companyTaxId = companyTaxId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteBusinessPartnerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuoteBusinessPartnerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. parent only lends layout parameters and the root is added by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.quote_business_partner_pdf_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteBusinessPartnerHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // The first missing ID breaks here to the throw with id naming it. For example, if
    // company_logo is missing, company_address and company_email_address are found, the break
    // happens with id set to R.id.company_logo, and the last four IDs are not searched.
    missingId: {
      id = R.id.company_address;
      TextView companyAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.company_email_address;
      TextView companyEmailAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyEmailAddress == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_logo_container;
      FrameLayout companyLogoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (companyLogoContainer == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_phone_number;
      TextView companyPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.company_tax_id;
      TextView companyTaxId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyTaxId == null) {
        break missingId;
      }

      return new QuoteBusinessPartnerHeaderBinding((FrameLayout) rootView, companyAddress,
          companyEmailAddress, companyLogo, companyLogoContainer, companyName, companyPhoneNumber,
          companyTaxId);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
