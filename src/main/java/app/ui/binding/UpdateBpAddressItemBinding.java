/*
 * Binds one editable address row, a LinearLayout with text fields for address, postal code and
 * street, a type spinner and a remove icon. Rows are created with inflate or by passing an
 * existing row to bind. bind finds the five ubp-prefixed views and throws naming the first that is
 * absent.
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

public final class UpdateBpAddressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressEditText;

  @NonNull
  public final Spinner addressTypeSpinner;

  @NonNull
  public final EditText postalCodeEditText;

  /**
   * The image view found at ubp_remove_address_imageView; this class only exposes it and attaches
   * no behaviour.
   */
  @NonNull
  public final ImageView removeAddressImageView;

  @NonNull
  public final EditText streetEditText;

  private UpdateBpAddressItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressEditText, @NonNull Spinner addressTypeSpinner,
      @NonNull EditText postalCodeEditText, @NonNull ImageView removeAddressImageView,
      @NonNull EditText streetEditText) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.addressTypeSpinner = addressTypeSpinner;
    this.postalCodeEditText = postalCodeEditText;
    this.removeAddressImageView = removeAddressImageView;
    this.streetEditText = streetEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBpAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the row is added below,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.update_bp_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateBpAddressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run address, type spinner, postal code, remove icon, street; with postal code and
      // street both missing, id stops at ubp_postal_code_editText and only that view is reported.
      id = R.id.ubp_address_editText;
      EditText addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.ubp_address_type_spinner;
      Spinner addressTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeSpinner == null) {
        break missingId;
      }

      id = R.id.ubp_postal_code_editText;
      EditText postalCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEditText == null) {
        break missingId;
      }

      id = R.id.ubp_remove_address_imageView;
      ImageView removeAddressImageView = ViewBindings.findChildViewById(rootView, id);
      if (removeAddressImageView == null) {
        break missingId;
      }

      id = R.id.ubp_street_editText;
      EditText streetEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetEditText == null) {
        break missingId;
      }

      // All five views are non-null at this point, and the cast requires the root to be a
      // LinearLayout.
      return new UpdateBpAddressItemBinding((LinearLayout) rootView, addressEditText,
          addressTypeSpinner, postalCodeEditText, removeAddressImageView, streetEditText);
    }
    // Converts the stored id back to its resource name so the exception identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
