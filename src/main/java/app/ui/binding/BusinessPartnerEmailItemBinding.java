/*
 * Binds a list row, rooted at a LinearLayout, with two text views: one for a contact person and
 * one for an email address. inflate creates the row under an optional parent and hands it to bind.
 * bind looks up the contact view first and then the email view, and throws with the first id it
 * cannot find. The two TextView fields and the root are then fixed for the life of the binding.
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

public final class BusinessPartnerEmailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bpEmailContactPerson;

  /**
   * Declared in the same order as the constructor parameters. Both are TextView, so swapping them
   * would still compile but would put values into the wrong view.
   */
  @NonNull
  public final TextView bpEmail;

  private BusinessPartnerEmailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bpEmailContactPerson, @NonNull TextView bpEmail) {
    this.rootView = rootView;
    this.bpEmailContactPerson = bpEmailContactPerson;
    this.bpEmail = bpEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessPartnerEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.business_partner_email_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessPartnerEmailItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bp_email_contact_person_textView;
      TextView bpEmailContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (bpEmailContactPerson == null) {
        break missingId;
      }

      // Checked only after the contact view has been found, so a row missing both views reports
      // bp_email_contact_person_textView.
      id = R.id.bp_email_textView;
      TextView bpEmail = ViewBindings.findChildViewById(rootView, id);
      if (bpEmail == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the row's root is of another type.
      return new BusinessPartnerEmailItemBinding((LinearLayout) rootView, bpEmailContactPerson,
          bpEmail);
    }
    // With only bp_email_textView absent, id holds that id and the message ends in
    // id/bp_email_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
