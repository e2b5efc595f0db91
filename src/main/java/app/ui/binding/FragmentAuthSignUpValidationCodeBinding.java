/*
 * Gives typed access to a sign-up screen that takes a validation code: a code input field, a
 * submit button and an optional scroll view, all under a LinearLayout root. bind requires the
 * button and the input and throws a NullPointerException naming the first of them that is absent.
 * The scroll view is looked up without a check and may stay null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAuthSignUpValidationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only nullable field, so callers must check it before use, since bind stores
   * whatever the lookup returns.
   */
  @Nullable
  public final ScrollView fieldsScrollView;

  /**
   * Same object as rootView, because bind casts the root rather than searching for a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText validationCodeEditText;

  private FragmentAuthSignUpValidationCodeBinding(@NonNull LinearLayout rootView,
      @Nullable ScrollView fieldsScrollView, @NonNull LinearLayout container,
      @NonNull Button submitButton, @NonNull TextInputEditText validationCodeEditText) {
    this.rootView = rootView;
    this.fieldsScrollView = fieldsScrollView;
    this.container = container;
    this.submitButton = submitButton;
    this.validationCodeEditText = validationCodeEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthSignUpValidationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auth_sign_up_validation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthSignUpValidationCodeBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first missing view.
    int id;
    missingId: {
      // Not checked: this view may be absent from the layout.
      ScrollView fieldsScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.fields_scrollView);

      LinearLayout container = (LinearLayout) rootView;

      // id gets its first value here, so every break carries either submit or
      // validationCode_editText.
      id = R.id.submit;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.validationCode_editText;
      TextInputEditText validationCodeEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (validationCodeEditText == null) {
        break missingId;
      }

      // fieldsScrollView is passed through even when it is null.
      return new FragmentAuthSignUpValidationCodeBinding((LinearLayout) rootView, fieldsScrollView,
          container, submitButton, validationCodeEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
