/*
 * Binds a two-step password-change form in a LinearLayout. The first step shows the user's email
 * with a submit button, the second has a validation-code field with its own submit button, and a
 * separate text is for requesting an email change. inflate loads
 * fragment_request_change_user_password and passes the root to bind, which checks seven child ids
 * in order and throws NullPointerException naming the first one missing. Both step containers are
 * bound together, and nothing here switches between them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class RequestChangeUserPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a public field, while getRoot returns it typed as
   * LinearLayout as well.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView requestEmailChangeTextView;

  @NonNull
  public final LinearLayout step1;

  @NonNull
  public final LinearLayout step2;

  @NonNull
  public final Button submitStep1;

  @NonNull
  public final Button submitStep2;

  @NonNull
  public final TextView userEmailStep1TextView;

  @NonNull
  public final TextInputEditText validationCodeStep2EditText;

  private RequestChangeUserPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContainer, @NonNull TextView requestEmailChangeTextView,
      @NonNull LinearLayout step1, @NonNull LinearLayout step2, @NonNull Button submitStep1,
      @NonNull Button submitStep2, @NonNull TextView userEmailStep1TextView,
      @NonNull TextInputEditText validationCodeStep2EditText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.requestEmailChangeTextView = requestEmailChangeTextView;
    this.step1 = step1;
    this.step2 = step2;
    this.submitStep1 = submitStep1;
    this.submitStep2 = submitStep2;
    this.userEmailStep1TextView = userEmailStep1TextView;
    this.validationCodeStep2EditText = validationCodeStep2EditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestChangeUserPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_change_user_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestChangeUserPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches only
      // descendants and would never return the root. A root that is not a LinearLayout fails here
      // with ClassCastException before any child lookup.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.request_email_change_textView;
      TextView requestEmailChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestEmailChangeTextView == null) {
        break missingId;
      }

      id = R.id.step_1;
      LinearLayout step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step_2;
      LinearLayout step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.submit_step1;
      Button submitStep1 = ViewBindings.findChildViewById(rootView, id);
      if (submitStep1 == null) {
        break missingId;
      }

      id = R.id.submit_step2;
      Button submitStep2 = ViewBindings.findChildViewById(rootView, id);
      if (submitStep2 == null) {
        break missingId;
      }

      id = R.id.user_email_step1_textView;
      TextView userEmailStep1TextView = ViewBindings.findChildViewById(rootView, id);
      if (userEmailStep1TextView == null) {
        break missingId;
      }

      // The view with this id must be a TextInputEditText. Another view type makes the assignment
      // throw ClassCastException instead of reaching the missing-id path.
      id = R.id.validation_code_step2_editText;
      TextInputEditText validationCodeStep2EditText = ViewBindings.findChildViewById(rootView, id);
      if (validationCodeStep2EditText == null) {
        break missingId;
      }

      return new RequestChangeUserPasswordBinding((LinearLayout) rootView, rootContainer,
          requestEmailChangeTextView, step1, step2, submitStep1, submitStep2, userEmailStep1TextView,
          validationCodeStep2EditText);
    }
    // id still holds the lookup that failed, so the message names the first missing view among the
    // seven checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
