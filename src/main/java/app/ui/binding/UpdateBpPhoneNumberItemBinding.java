/*
 * Binds the update_bp_phone_number_item layout, a LinearLayout row holding a spinner, a text field
 * and an image view. inflate builds the row for a given parent, and bind requires all three
 * children before returning an instance. The constructor maps the ubp-prefixed lookup names onto
 * shorter public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class UpdateBpPhoneNumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the ubp_phone_number_contact_person_spinner id.
   */
  @NonNull
  public final Spinner contactPersonSpinner;

  @NonNull
  public final EditText phoneNumberEditText;

  @NonNull
  public final ImageView removePhoneNumberImage;

  /**
   * Parameter names follow the layout ids while the fields drop the ubp prefix, so the same view
   * has two names in this class.
   */
  private UpdateBpPhoneNumberItemBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner ubpPhoneNumberContactPersonSpinner,
      @NonNull EditText ubpPhoneNumberEditText, @NonNull ImageView ubpRemovePhoneNumberImageView) {
    this.rootView = rootView;
    this.contactPersonSpinner = ubpPhoneNumberContactPersonSpinner;
    this.phoneNumberEditText = ubpPhoneNumberEditText;
    this.removePhoneNumberImage = ubpRemovePhoneNumberImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBpPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and false keeps the row detached. addView runs only when
    // attachToParent is true, which lets a caller append rows to a container directly.
    View root = inflater.inflate(R.layout.update_bp_phone_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateBpPhoneNumberItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception below reports.
    int id;
    // The lookup order is spinner, text field, then image view. When more than one is absent, the
    // earliest in that order is the one reported.
    missingId: {
      id = R.id.ubp_phone_number_contact_person_spinner;
      Spinner ubpPhoneNumberContactPersonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ubpPhoneNumberContactPersonSpinner == null) {
        break missingId;
      }

      id = R.id.ubp_phone_number_editText;
      EditText ubpPhoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (ubpPhoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.ubp_remove_phone_number_imageView;
      ImageView ubpRemovePhoneNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (ubpRemovePhoneNumberImageView == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout gives ClassCastException
      // only after all three lookups pass.
      return new UpdateBpPhoneNumberItemBinding((LinearLayout) rootView,
          ubpPhoneNumberContactPersonSpinner, ubpPhoneNumberEditText,
          ubpRemovePhoneNumberImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
