/*
 * Binds a LinearLayout root holding four text inputs, so code reading or filling them uses named
 * fields instead of id lookups. inflate creates the tree and passes its root to bind. bind
 * requires all four EditTexts, checking them in order and throwing with the name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

@SuppressWarnings("all")
public final class UpdateBpItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final EditText commercialNameEditText;

  @NonNull public final EditText nameEditText;

  @NonNull public final EditText observationEditText;

  @NonNull public final EditText taxIdEditText;

  private UpdateBpItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText commercialNameEditText, @NonNull EditText nameEditText,
      @NonNull EditText observationEditText, @NonNull EditText taxIdEditText) {
    this.rootView = rootView;
    this.commercialNameEditText = commercialNameEditText;
    this.nameEditText = nameEditText;
    this.observationEditText = observationEditText;
    this.taxIdEditText = taxIdEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root suitable layout params, while leaving attachment to addView
    // keeps the inflated root as the view bind receives. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.update_bp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateBpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups proceed in alphabetical order of the ids, commercial name first and tax id last,
      // which decides which missing view the error reports.
      id = R.id.ubp_commercial_name_editText;
      EditText commercialNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (commercialNameEditText == null) {
        break missingId;
      }

      id = R.id.ubp_name_editText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.ubp_observation_editText;
      EditText observationEditText = ViewBindings.findChildViewById(rootView, id);
      if (observationEditText == null) {
        break missingId;
      }

      id = R.id.ubp_tax_id_editText;
      EditText taxIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (taxIdEditText == null) {
        break missingId;
      }

      // All four arguments are EditText, so a swapped pair would still compile; keep the order
      // matching the constructor's parameters.
      return new UpdateBpItemBinding((LinearLayout) rootView, commercialNameEditText, nameEditText,
          observationEditText, taxIdEditText);
    }
    // A layout lacking ubp_tax_id_editText, for example, passes the first three checks and then
    // throws with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
