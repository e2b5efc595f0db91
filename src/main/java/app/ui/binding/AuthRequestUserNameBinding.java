/*
 * Binds the views of a login form layout: two heading texts, a server address field with its input
 * layout, a user name field and a submit button. inflate creates the layout and passes its root to
 * bind. bind looks up six required children in a fixed order and throws on the first one it cannot
 * find. The scroll view is optional and stays null where the layout has none. The form container
 * is not looked up: it is the root itself.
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
import com.google.android.material.textfield.TextInputLayout;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AuthRequestUserNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no fields_scrollView child, so callers must check it before
   * use.
   */
  @Nullable
  public final ScrollView fieldsScrollView;

  @NonNull
  public final TextView loginSubtitle;

  @NonNull
  public final TextView loginTitle;

  /**
   * Refers to the same LinearLayout object as rootView. It is not a separate child view.
   */
  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextInputEditText serverAddressEditText;

  @NonNull
  public final TextInputLayout serverAddressLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText userNameEditText;

  private AuthRequestUserNameBinding(@NonNull LinearLayout rootView,
      @Nullable ScrollView fieldsScrollView, @NonNull TextView loginSubtitle,
      @NonNull TextView loginTitle, @NonNull LinearLayout formContainer,
      @NonNull TextInputEditText serverAddressEditText,
      @NonNull TextInputLayout serverAddressLayout, @NonNull Button submitButton,
      @NonNull TextInputEditText userNameEditText) {
    this.rootView = rootView;
    this.fieldsScrollView = fieldsScrollView;
    this.loginSubtitle = loginSubtitle;
    this.loginTitle = loginTitle;
    this.formContainer = formContainer;
    this.serverAddressEditText = serverAddressEditText;
    this.serverAddressLayout = serverAddressLayout;
    this.submitButton = submitButton;
    this.userNameEditText = userNameEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthRequestUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView makes bind receive the inflated root rather
    // than parent. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth_request_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthRequestUserNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional view: not present in every layout variant
      ScrollView fieldsScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.fields_scrollView);

      // The scroll view lookup above never assigns id, so a missing scroll view can neither break
      // out nor appear in the error message.
      id = R.id.login_subtitle_textView;
      TextView loginSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginSubtitle == null) {
        break missingId;
      }

      id = R.id.login_title_textView;
      TextView loginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // before any later child lookup runs.
      LinearLayout formContainer = (LinearLayout) rootView;

      id = R.id.server_address;
      TextInputEditText serverAddressEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (serverAddressEditText == null) {
        break missingId;
      }

      // The edit text and its layout are checked one after the other. If both are missing, only
      // server_address appears in the message, because it is checked first.
      id = R.id.server_address_text_input_layout;
      TextInputLayout serverAddressLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (serverAddressLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextInputEditText userNameEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (userNameEditText == null) {
        break missingId;
      }

      return new AuthRequestUserNameBinding((LinearLayout) rootView, fieldsScrollView,
          loginSubtitle, loginTitle, formContainer, serverAddressEditText, serverAddressLayout,
          submitButton, userNameEditText);
    }
    // For example, if the title and every later view are absent, id still holds
    // R.id.login_title_textView, and the exception names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
