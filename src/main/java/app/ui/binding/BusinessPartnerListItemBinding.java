/*
 * Collects the five TextViews of the business_partner_list_item layout, whose root is a
 * FrameLayout. These are commercial name, internal code, name, tax id and a fifth at
 * R.id.init_session. inflate creates the tree detached, optionally adds it to the parent, and
 * passes it to bind. bind checks each id in turn and returns a populated binding only when all
 * five are found. Otherwise it leaves the labelled block and throws a NullPointerException naming
 * the first id that failed.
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

public final class BusinessPartnerListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView businessPartnerCommercialName;

  @NonNull
  public final TextView businessPartnerInternalCode;

  @NonNull
  public final TextView businessPartnerName;

  @NonNull
  public final TextView businessPartnerTaxId;

  /**
   * A plain TextView like the other four; bind checks it last, so it is reported only when the
   * four before it are present.
   */
  @NonNull
  public final TextView initSession;

  private BusinessPartnerListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView businessPartnerCommercialName,
      @NonNull TextView businessPartnerInternalCode, @NonNull TextView businessPartnerName,
      @NonNull TextView businessPartnerTaxId, @NonNull TextView initSession) {
    this.rootView = rootView;
    this.businessPartnerCommercialName = businessPartnerCommercialName;
    this.businessPartnerInternalCode = businessPartnerInternalCode;
    this.businessPartnerName = businessPartnerName;
    this.businessPartnerTaxId = businessPartnerTaxId;
    this.initSession = initSession;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessPartnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToParent true with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.business_partner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessPartnerListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error text. For example, with commercial name and internal code
      // present but the name view absent, id equals business_partner_name_textView at the break,
      // and tax id and init_session are never looked up.
      id = R.id.business_partner_commercial_name_textView;
      TextView businessPartnerCommercialName = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerCommercialName == null) {
        break missingId;
      }

      id = R.id.business_partner_internal_code_textView;
      TextView businessPartnerInternalCode = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerInternalCode == null) {
        break missingId;
      }

      id = R.id.business_partner_name_textView;
      TextView businessPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerName == null) {
        break missingId;
      }

      id = R.id.business_partner_tax_id_textView;
      TextView businessPartnerTaxId = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerTaxId == null) {
        break missingId;
      }

      id = R.id.init_session;
      TextView initSession = ViewBindings.findChildViewById(rootView, id);
      if (initSession == null) {
        break missingId;
      }

      // All five lookups passed, so every field is non-null; the cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new BusinessPartnerListItemBinding((FrameLayout) rootView,
          businessPartnerCommercialName, businessPartnerInternalCode, businessPartnerName,
          businessPartnerTaxId, initSession);
    }
    // The name lookup runs only on the failure path, so a successful bind does no resource-name
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
