/*
 * Binds a business_partner_contact_person_item row: a LinearLayout root with two TextViews found
 * by ID. Only the three-argument inflate exists, so callers always say whether to attach to a
 * parent. Either way, bind checks both IDs in order and builds the holder or throws.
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

public final class BusinessPartnerContactPersonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bpContactPersonDepartureTextView;

  @NonNull
  public final TextView bpContactPersonNameTextView;

  private BusinessPartnerContactPersonItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bpContactPersonDepartureTextView,
      @NonNull TextView bpContactPersonNameTextView) {
    this.rootView = rootView;
    this.bpContactPersonDepartureTextView = bpContactPersonDepartureTextView;
    this.bpContactPersonNameTextView = bpContactPersonNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessPartnerContactPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the row root, as bind's LinearLayout cast
    // requires.
    View root = inflater.inflate(R.layout.business_partner_contact_person_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessPartnerContactPersonItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // Lookups run in field order, so the first absent one is reported: if both text views are
      // missing, the message names bp_contact_person_departure_textView and the name lookup never
      // runs.
      id = R.id.bp_contact_person_departure_textView;
      TextView bpContactPersonDepartureTextView = ViewBindings.findChildViewById(rootView, id);
      if (bpContactPersonDepartureTextView == null) {
        break missingId;
      }

      id = R.id.bp_contact_person_name_textView;
      TextView bpContactPersonNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (bpContactPersonNameTextView == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the view handed to bind is not a
      // LinearLayout.
      return new BusinessPartnerContactPersonItemBinding((LinearLayout) rootView,
          bpContactPersonDepartureTextView, bpContactPersonNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
