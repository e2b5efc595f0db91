/*
 * Holds direct references to the four TextViews of the business_partner_item layout under a
 * LinearLayout root. inflate builds the tree detached, optionally adds it to the parent, then
 * calls bind. bind looks each id up in a fixed order and stops at the first one that is absent.
 * The caller gets either a fully populated binding or a NullPointerException whose message carries
 * that id's resource name.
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

public final class BusinessPartnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commercialName;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView observation;

  @NonNull
  public final TextView taxId;

  private BusinessPartnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commercialName, @NonNull TextView name, @NonNull TextView observation,
      @NonNull TextView taxId) {
    this.rootView = rootView;
    this.commercialName = commercialName;
    this.name = name;
    this.observation = observation;
    this.taxId = taxId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessPartnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attach set to false still lets the inflater build layout params for
    // the root from the parent's type, without attaching it; attaching happens in the next step
    // only if asked.
    View root = inflater.inflate(R.layout.business_partner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessPartnerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run commercial name, name, observation, then tax id. For example, if the first two
      // are found but observation is not, id still holds bp_observation_textView when the block is
      // left, so that is the name in the message and tax id is never checked.
      id = R.id.bp_commercial_name_textView;
      TextView commercialName = ViewBindings.findChildViewById(rootView, id);
      if (commercialName == null) {
        break missingId;
      }

      id = R.id.bp_name_textView;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.bp_observation_textView;
      TextView observation = ViewBindings.findChildViewById(rootView, id);
      if (observation == null) {
        break missingId;
      }

      id = R.id.bp_tax_id_textView;
      TextView taxId = ViewBindings.findChildViewById(rootView, id);
      if (taxId == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here, and only after all four lookups have succeeded.
      return new BusinessPartnerItemBinding((LinearLayout) rootView, commercialName, name,
          observation, taxId);
    }
    // getResourceName returns the package:id/entry form, so the message names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
