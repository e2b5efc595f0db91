/*
 * Gives typed access to one editable contact person row: a departure Spinner, a name EditText and
 * a remove ImageView under a LinearLayout root. inflate builds update_bp_contact_person_item and
 * passes the root to bind. bind looks up the three ids in order and throws a NullPointerException
 * naming the first that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpdateBpContactPersonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to ubp_contact_person_departure_spinner. Like the other two fields, its name drops the
   * ubp prefix of its id.
   */
  @NonNull
  public final Spinner departureSpinner;

  @NonNull
  public final EditText contactPersonNameEditText;

  @NonNull
  public final ImageView removeContactPersonImageView;

  private UpdateBpContactPersonItemBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner departureSpinner, @NonNull EditText contactPersonNameEditText,
      @NonNull ImageView removeContactPersonImageView) {
    this.rootView = rootView;
    this.departureSpinner = departureSpinner;
    this.contactPersonNameEditText = contactPersonNameEditText;
    this.removeContactPersonImageView = removeContactPersonImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBpContactPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. When attachToParent is true, the row is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.update_bp_contact_person_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateBpContactPersonItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first missing view.
    int id;
    missingId: {
      // If the spinner and the remove image are both missing, the message names the spinner id,
      // since it is checked first.
      id = R.id.ubp_contact_person_departure_spinner;
      Spinner departureSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (departureSpinner == null) {
        break missingId;
      }

      id = R.id.ubp_contact_person_name_editText;
      EditText contactPersonNameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (contactPersonNameEditText == null) {
        break missingId;
      }

      id = R.id.ubp_remove_contact_person_imageView;
      ImageView removeContactPersonImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeContactPersonImageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // pass.
      return new UpdateBpContactPersonItemBinding((LinearLayout) rootView, departureSpinner,
          contactPersonNameEditText, removeContactPersonImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
