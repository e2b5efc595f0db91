/*
 * Binds the branch office list item layout, exposing three business-partner text views and one
 * more text view under a FrameLayout root. inflate reads the layout, attaches it to parent only on
 * request, and then calls bind. bind finds the four children in order and fails on the first one
 * that is absent, naming its resource in a NullPointerException. Otherwise it returns the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BranchOfficeListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast to FrameLayout ties this class to a layout whose root is a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView businessPartnerCommercialNameTextView;

  @NonNull
  public final TextView businessPartnerInternalCodeTextView;

  @NonNull
  public final TextView businessPartnerNameTextView;

  @NonNull
  public final TextView initSession;

  private BranchOfficeListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView businessPartnerCommercialNameTextView,
      @NonNull TextView businessPartnerInternalCodeTextView,
      @NonNull TextView businessPartnerNameTextView, @NonNull TextView initSession) {
    this.rootView = rootView;
    this.businessPartnerCommercialNameTextView = businessPartnerCommercialNameTextView;
    this.businessPartnerInternalCodeTextView = businessPartnerInternalCodeTextView;
    this.businessPartnerNameTextView = businessPartnerNameTextView;
    this.initSession = initSession;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BranchOfficeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachment happens in the following branch, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.branch_office_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BranchOfficeListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the child that was not found.
    missingId: {
      id = R.id.business_partner_commercial_name_textView;
      // A null result means no view with this ID exists under rootView, and the break below leads
      // to the exception.
      TextView businessPartnerCommercialNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerCommercialNameTextView == null) {
        break missingId;
      }

      id = R.id.business_partner_internal_code_textView;
      TextView businessPartnerInternalCodeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerInternalCodeTextView == null) {
        break missingId;
      }

      id = R.id.business_partner_name_textView;
      TextView businessPartnerNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerNameTextView == null) {
        break missingId;
      }

      id = R.id.init_session;
      // Checked last, so a missing view here is reported only when the three business-partner
      // views were all found.
      TextView initSession = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (initSession == null) {
        break missingId;
      }

      // All four children exist at this point; rootView itself is cast without a check.
      return new BranchOfficeListItemBinding((FrameLayout) rootView,
          businessPartnerCommercialNameTextView, businessPartnerInternalCodeTextView,
          businessPartnerNameTextView, initSession);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view, for example init_session when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
