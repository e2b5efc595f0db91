/*
 * Binds the fragment_auth_request_user_email layout: a LinearLayout root with a continue button,
 * an email TextInputEditText, title and subtitle text views and a request-email-change text view.
 * The root doubles as contentLayout. fieldsScrollView is the one lookup allowed to fail, so
 * callers must null-check it. bind stops at the first missing required view and throws with its
 * resource name; inflate simply inflates and calls bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class RequestUserEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  /**
   * Null when the layout variant in use has no fields_scrollView. Every other field is set
   * whenever bind returns.
   */
  @Nullable
  public final ScrollView fieldsScrollView;

  /**
   * Always the root LinearLayout itself, not a separate child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView requestEmailChangeTextView;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextView emailSubtitleTextView;

  @NonNull
  public final TextView emailTitleTextView;

  private RequestUserEmailBinding(@NonNull LinearLayout rootView, @NonNull Button continueButton,
      @Nullable ScrollView fieldsScrollView, @NonNull LinearLayout contentLayout,
      @NonNull TextView requestEmailChangeTextView, @NonNull TextInputEditText emailEditText,
      @NonNull TextView emailSubtitleTextView, @NonNull TextView emailTitleTextView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.fieldsScrollView = fieldsScrollView;
    this.contentLayout = contentLayout;
    this.requestEmailChangeTextView = requestEmailChangeTextView;
    this.emailEditText = emailEditText;
    this.emailSubtitleTextView = emailSubtitleTextView;
    this.emailTitleTextView = emailTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestUserEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auth_request_user_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestUserEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Optional view: not present in every configuration of this layout
      ScrollView fieldsScrollView = ViewBindings.findChildViewById(rootView, R.id.fields_scrollView);

      // Taking the root directly means contentLayout has no lookup and no missing-view path. Its
      // only failure is a ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // id is updated only before required lookups. The optional lookup above leaves id unchanged,
      // so the scroll view can never be the view reported.
      id = R.id.request_email_change_textView;
      TextView requestEmailChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestEmailChangeTextView == null) {
        break missingId;
      }

      id = R.id.userEmail_editText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.userEmail_subtitle_textView;
      TextView emailSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.userEmail_title_textView;
      TextView emailTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleTextView == null) {
        break missingId;
      }

      // fieldsScrollView may still be null here; all other arguments have passed their null
      // checks.
      return new RequestUserEmailBinding((LinearLayout) rootView, continueButton, fieldsScrollView,
          contentLayout, requestEmailChangeTextView, emailEditText, emailSubtitleTextView,
          emailTitleTextView);
    }
    // getResourceName gives the full resource name for id, so the message shows the missing view's
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
