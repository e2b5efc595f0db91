/*
 * Builds a binding for the company form layout by finding each required view in the constructor
 * rather than in a separate bind method. Every lookup goes through find, which returns the view
 * typed to the field or throws a NullPointerException naming the absent ID. The progress include
 * is then wrapped in ProgressContainerBinding. inflate is the only way to create an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Binds fragment_company: the company form, its logo views and the progress overlay, all required.
 */
public final class FragmentCompanyBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final View mainLayout;
  @NonNull public final View companyImageContainer;
  @NonNull public final ImageView companyImageView;
  @NonNull public final Button discardImageButton;
  @NonNull public final View noImageContainer;
  @NonNull public final Button pickImageButton;
  /**
   * Field names differ from their IDs: codeInput, for example, is filled from
   * R.id.company_code_editText in the constructor.
   */
  @NonNull public final EditText codeInput;
  @NonNull public final EditText nameInput;
  @NonNull public final EditText kindInput;
  @NonNull public final EditText streetInput;
  @NonNull public final EditText cityInput;
  @NonNull public final EditText regionInput;
  @NonNull public final EditText postalCodeInput;
  @NonNull public final Button saveButton;
  @NonNull public final ProgressContainerBinding progressLayout;

  private FragmentCompanyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Assignments run top to bottom, so the first absent ID in this order is the one reported and
    // later fields are never reached.
    mainLayout = find(rootView, R.id.main_layout);
    companyImageContainer = find(rootView, R.id.company_image_container);
    companyImageView = find(rootView, R.id.company_imageView);
    discardImageButton = find(rootView, R.id.discard_image_button);
    noImageContainer = find(rootView, R.id.no_image_container);
    pickImageButton = find(rootView, R.id.pick_image_button);
    codeInput = find(rootView, R.id.company_code_editText);
    nameInput = find(rootView, R.id.company_name_editText);
    kindInput = find(rootView, R.id.company_kind_editText);
    streetInput = find(rootView, R.id.company_street_editText);
    cityInput = find(rootView, R.id.company_city_editText);
    regionInput = find(rootView, R.id.company_region_editText);
    postalCodeInput = find(rootView, R.id.company_postal_code_editText);
    saveButton = find(rootView, R.id.save_button);
    // find only confirms that progress_layout exists, and the found view is then handed to the
    // nested binding; this ID differs from the progress_container ID used by the other bindings.
    progressLayout = ProgressContainerBinding.bind(find(rootView, R.id.progress_layout));
  }

  /** The view with that id; a missing one throws with its resource name. */
  private static <T extends View> T find(View rootView, int id) {
    // The generic result is cast at each call site to the field's type, so a view of another class
    // under that ID throws ClassCastException there.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The FrameLayout cast runs before any lookup, so a wrong root type fails first, after any
    // addView above has already happened.
    return new FragmentCompanyBinding((FrameLayout) root);
  }
}
