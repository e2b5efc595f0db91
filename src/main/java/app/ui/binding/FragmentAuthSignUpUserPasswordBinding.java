/*
 * Binds the password step of sign-up, rooted at a LinearLayout that also serves as the fields
 * container, with a submit button, a password input and a subtitle. inflate builds the layout and
 * defers to bind. bind tolerates a missing scroll view but throws on the first absent required
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAuthSignUpUserPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the bound layout has no fields_scrollView, so callers must check it before use.
   */
  @Nullable
  public final ScrollView fieldsScrollView;

  /**
   * Same object as the root, since bind casts rootView itself rather than looking up a child.
   */
  @NonNull
  public final LinearLayout fieldsLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText userPasswordEditText;

  @NonNull
  public final TextView userPasswordSubtitleTextView;

  private FragmentAuthSignUpUserPasswordBinding(@NonNull LinearLayout rootView,
      @Nullable ScrollView fieldsScrollView, @NonNull LinearLayout fieldsLayout,
      @NonNull Button submitButton, @NonNull TextInputEditText userPasswordEditText,
      @NonNull TextView userPasswordSubtitleTextView) {
    this.rootView = rootView;
    this.fieldsScrollView = fieldsScrollView;
    this.fieldsLayout = fieldsLayout;
    this.submitButton = submitButton;
    this.userPasswordEditText = userPasswordEditText;
    this.userPasswordSubtitleTextView = userPasswordSubtitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthSignUpUserPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when requested, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_auth_sign_up_user_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthSignUpUserPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The scroll view is optional in this layout, so it is not checked
      ScrollView fieldsScrollView = ViewBindings.findChildViewById(rootView, R.id.fields_scrollView);
      // No lookup is needed because the root itself is the fields layout, so this step can fail
      // only with a ClassCastException.
      LinearLayout fieldsLayout = (LinearLayout) rootView;

      // The optional lookup above passes its id directly, so id is first set here and only ever
      // names a required view in the error.
      id = R.id.submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.user_password;
      TextInputEditText userPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (userPasswordEditText == null) {
        break missingId;
      }

      id = R.id.user_password_subtitle;
      TextView userPasswordSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (userPasswordSubtitleTextView == null) {
        break missingId;
      }

      return new FragmentAuthSignUpUserPasswordBinding((LinearLayout) rootView, fieldsScrollView,
          fieldsLayout, submitButton, userPasswordEditText, userPasswordSubtitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
