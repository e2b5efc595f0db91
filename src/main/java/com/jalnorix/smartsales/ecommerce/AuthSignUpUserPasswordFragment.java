/*
 * Collects a password for a user whose name, email and server address come from saved state or
 * from the hosting activity's intent extras, and submits it. On submit, an empty field only shows
 * a toast. Otherwise the button is disabled, a progress dialog is shown, and the work runs on
 * SmartApplication.executor. The background step either logs in the cached user, when that user's
 * name matches ignoring case, or builds a new UserSession and signs it up. Any exception message
 * is collected in a shared StringBuilder. The outcome is posted to SmartApplication.mainHandler,
 * which closes the dialog and then either finishes the activity with RESULT_OK or shows the error.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.auth.UserAuth;
import app.ui.binding.FragmentAuthSignUpUserPasswordBinding;
import app.catalog.CatalogCache;
import app.device.AppUtils;
import app.device.ServerException;
import app.model.UserSession;

import com.jalnorix.smartsales.ecommerce.fcm.MyFirebaseMessagingService;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.io.IOException;
import java.net.MalformedURLException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AuthSignUpUserPasswordFragment extends Fragment {

  public static final Companion Companion = new Companion(null);
  /**
   * userName, email and serverAddress are filled in onCreate and written back in
   * onSaveInstanceState under the STATE_ keys; any of them stays null when neither the saved state
   * nor the extras hold it.
   */
  private String userName;
  private String email;
  private String serverAddress;
  /**
   * Cache snapshot taken in onCreate; runSignUpInBackground compares its name with userName to
   * choose login over sign-up.
   */
  private UserSession cachedUser;
  /**
   * Assigned only in onCreateView; each access checks it and throws if it is still null, so no
   * view work may run before the view exists.
   */
  private FragmentAuthSignUpUserPasswordBinding binding;

  public AuthSignUpUserPasswordFragment() {
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Saved state takes priority over the launch extras, which are read under different KEY_
    // names, so values restored after recreation are not overwritten.
    if (bundle != null) {
      this.email = bundle.getString("STATE_USER_EMAIL");
      this.userName = bundle.getString("STATE_USER_NAME");
      this.serverAddress = bundle.getString("STATE_SERVER_ADDRESS");
    } else {
      Activity activity = this.getActivity();
      if (activity != null) {
        Intent intent = activity.getIntent();
        if (intent != null) {
          Bundle extras = intent.getExtras();
          if (extras != null) {
            this.email = extras.getString("KEY_USER_EMAIL");
            this.userName = extras.getString("KEY_USER_NAME");
            this.serverAddress = extras.getString("KEY_SERVER_ADDRESS");
          }
        }
      }
    }

    // Read again on every onCreate, including after recreation, so the login-or-sign-up choice
    // follows the cache as it is now.
    this.cachedUser = CatalogCache.getUser();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToParent is false because the fragment manager adds the returned view to the container
    // itself.
    this.binding = FragmentAuthSignUpUserPasswordBinding.inflate(inflater, group, false);
    FragmentAuthSignUpUserPasswordBinding currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    LinearLayout root = currentBinding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    Intrinsics.checkNotNullParameter(outState, "outState");
    outState.putString("STATE_USER_NAME", this.userName);
    outState.putString("STATE_USER_EMAIL", this.email);
    outState.putString("STATE_SERVER_ADDRESS", this.serverAddress);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(final View rootView, Bundle bundle) {
    Intrinsics.checkNotNullParameter(rootView, "rootView");
    super.onViewCreated(rootView, bundle);
    FragmentAuthSignUpUserPasswordBinding currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    final AuthSignUpUserPasswordFragment fragment = this;
    // Fires on every layout pass of fieldsLayout, including the ones caused by the keyboard
    // opening or closing.
    currentBinding.fieldsLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> onFieldsLayoutChanged(fragment));
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.submitButton.setOnClickListener(view -> onSubmitClicked(fragment, view));
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    TextView subtitleView = currentBinding.userPasswordSubtitleTextView;
    // The email is formatted into the string resource and rendered as HTML; a null email is
    // formatted as the text "null".
    String subtitle = this.getString(R.string.user_password_subtitle, this.email);
    Intrinsics.checkNotNullExpressionValue(subtitle, "getString(...)");
    subtitleView.setText(AppUtils.fromHtml(subtitle));
  }

  private void submitSignUp() {
    FragmentAuthSignUpUserPasswordBinding currentBinding = this.binding;
    FragmentAuthSignUpUserPasswordBinding localBinding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    } else {
      localBinding = currentBinding;
    }

    Editable password = localBinding.userPasswordEditText.getText();
    // TextUtils.isEmpty is true for both null and zero-length text, so nothing is submitted in
    // either case.
    if (TextUtils.isEmpty(password)) {
      Toast.makeText(this.getContext(), this.getString(R.string.mandatory_fields_empty), Toast.LENGTH_SHORT).show();
    } else {
      localBinding = this.binding;
      if (localBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        localBinding = null;
      }

      // Stays disabled until showSignUpResult re-enables it, so repeated taps cannot start a
      // second request while one is running.
      localBinding.submitButton.setEnabled(false);
      AppUtils.hideKeyboard(this.getActivity());
      // The dialog is indeterminate and not cancelable, so the user cannot dismiss it; only
      // showSignUpResult closes it.
      final ProgressDialog dialog = ProgressDialog.show(this.getContext(), this.getString(R.string.authenticating_user), this.getString(R.string.wait_please), true, false);
      // Empty means success. The background task appends an exception message, and
      // showSignUpResult reads it on the main thread.
      final StringBuilder errorMessage = new StringBuilder();
      final AuthSignUpUserPasswordFragment fragment = this;
      SmartApplication.executor.execute(() -> runSignUpInBackground(fragment, password, errorMessage, dialog));
    }
  }

  private static void onFieldsLayoutChanged(AuthSignUpUserPasswordFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    FragmentAuthSignUpUserPasswordBinding localBinding = fragment.binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }

    localBinding = fragment.binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }

    // Example: a root view 1920 px high over a 1100 px layout gives 820, which is above 100, so
    // the view scrolls.
    int heightDiff = localBinding.fieldsLayout.getRootView().getHeight() - localBinding.fieldsLayout.getHeight();
    // a large difference means the soft keyboard is shown; scroll to the last field
    if (heightDiff > 100) {
      localBinding = fragment.binding;
      if (localBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        localBinding = null;
      }

      ScrollView scrollView = localBinding.fieldsScrollView;
      if (scrollView != null) {
        // Scrolls just far enough to bring the last child's bottom plus padding into view. For
        // example, with a bottom of 1200, padding of 16, scrollY of 300 and height of 800, it
        // scrolls 1216 - 1100 = 116 px down.
        scrollView.smoothScrollBy(0, scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() + scrollView.getPaddingBottom() - (scrollView.getScrollY() + scrollView.getHeight()));
      }
    }

  }

  private static void onSubmitClicked(AuthSignUpUserPasswordFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.submitSignUp();
  }

  private static void runSignUpInBackground(AuthSignUpUserPasswordFragment fragment, Editable password, StringBuilder errorMessage, ProgressDialog dialog) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(errorMessage, "$errorMessage");

    try {
      // never runs; keeps the ServerException catch below valid
      if (false) {
        throw (ServerException) null;
      }
      // The comparison ignores case, so "Ana" matches "ana". A null cached user or a different
      // name falls through to sign-up.
      if (fragment.cachedUser != null && StringsKt.equals(fragment.cachedUser.getUserName(), fragment.userName, true)) {
        CatalogCache.setUserEmail(fragment.email);
        // The password and the server address are stored before login reads the cached user back.
        CatalogCache.setUserSessionToken(String.valueOf(password));
        CatalogCache.setUserServerAddress(fragment.serverAddress);
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The login receives CatalogCache.getUser() after the setters above, so it sees the email,
        // token and address just stored.
        UserAuth.loginWithPassword(context, CatalogCache.getUser());
      } else {
        try {
          String value = fragment.userName;
          // A null userName throws NullPointerException here, which the outer catch turns into the
          // error message.
          Intrinsics.checkNotNull(value);
          UserSession userSession = new UserSession(value, (String)null, (String)null, (String)null, 0, (String)null, (String)null, (String)null, 254, (DefaultConstructorMarker)null);
          value = fragment.serverAddress;
          Intrinsics.checkNotNull(value);
          userSession.setServerAddress(value);
          String email = fragment.email;
          Intrinsics.checkNotNull(email);
          userSession.setEmail(email);
          userSession.setRole(String.valueOf(password));
          userSession.setSessionToken(MyFirebaseMessagingService.token);
          Context context = fragment.requireContext();
          Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
          UserAuth.signUpWithPassword(context, userSession);
          // The cache is updated only when signUpWithPassword returns without throwing.
          CatalogCache.setUser(userSession, true);
        } catch (MalformedURLException e) {
          e.printStackTrace();
          String message = fragment.getString(R.string.error_server_address_malformedurlexception);
          throw new MalformedURLException(message);
        } catch (IOException e) {
          e.printStackTrace();
          String message = fragment.getString(R.string.error_server_address_ioexception);
          throw new IOException(message);
        }
      }
    } catch (Exception | ServerException e) {
      e.printStackTrace();
      // An exception with a null message appends "null", which still makes errorMessage non-empty
      // and is therefore still treated as a failure.
      errorMessage.append(e.getMessage());
    }

    // Posted on both success and failure, so the dialog is always closed and the button always
    // re-enabled on the main thread.
    SmartApplication.mainHandler.post(() -> showSignUpResult(dialog, fragment, errorMessage));
  }

  private static void showSignUpResult(ProgressDialog dialog, AuthSignUpUserPasswordFragment fragment, StringBuilder errorMessage) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(errorMessage, "$errorMessage");

    try {
      if (dialog != null && dialog.isShowing()) {
        dialog.cancel();
      }

      FragmentAuthSignUpUserPasswordBinding currentBinding = fragment.binding;
      if (currentBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        currentBinding = null;
      }

      // Re-enabled before either outcome, so after an error the user can edit the field and submit
      // again.
      currentBinding.submitButton.setEnabled(true);
      // On success the activity returns RESULT_OK (-1) and finishes. Otherwise a non-cancelable
      // alert shows the collected message.
      if (TextUtils.isEmpty(errorMessage)) {
        fragment.requireActivity().setResult(-1);
        fragment.requireActivity().finish();
      } else {
        (new AlertDialog.Builder(fragment.requireContext())).setMessage(errorMessage).setPositiveButton(R.string.accept, (dialogInterface, i) -> onErrorAccepted(fragment, dialogInterface, i)).setCancelable(false).show();
      }
    } catch (Exception e) {
      // requireActivity and requireContext throw if the fragment has been detached while the work
      // ran; the toast appears only if a context is still attached.
      e.printStackTrace();
      if (fragment.getContext() != null) {
        Toast.makeText(fragment.getContext(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
      }
    }

  }

  private static void onErrorAccepted(AuthSignUpUserPasswordFragment fragment, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Brings the keyboard back after the error is accepted, so the user can retype right away.
    AppUtils.showKeyboard(fragment.getActivity());
  }

  /**
   * Holds no members; the public constructor only delegates to the private one.
   */
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }

  }
}
