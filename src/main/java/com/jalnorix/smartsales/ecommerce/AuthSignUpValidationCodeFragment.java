/*
 * Collects a validation code for a user whose name, email and server address come from saved state
 * or from intent extras, and submits it. An empty code only shows a toast. Otherwise the button is
 * disabled, a progress dialog is shown, and the work runs on SmartApplication.executor. In the
 * background, a cached user whose name matches ignoring case is logged in with the code; any other
 * user gets a new UserSession that is signed up and then cached. A shared StringBuilder collects
 * any failure message, and a main-thread post closes the dialog and either finishes with RESULT_OK
 * or shows an alert.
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.auth.UserAuth;
import app.ui.binding.FragmentAuthSignUpValidationCodeBinding;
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

public final class AuthSignUpValidationCodeFragment extends Fragment {

  public static final Companion Companion = new Companion(null);
  private String userName;
  private String email;
  private String serverAddress;
  /**
   * Taken from CatalogCache in onCreate and compared with userName to decide between login and
   * sign-up.
   */
  private UserSession cachedUser;
  /**
   * Set only in onCreateView; every reader checks it and throws when it is still null.
   */
  private FragmentAuthSignUpValidationCodeBinding binding;

  public AuthSignUpValidationCodeFragment() {
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Saved state takes priority over the intent extras, whose keys use the KEY_ prefix instead of
    // STATE_.
    if (bundle != null) {
      this.userName = bundle.getString("STATE_USER_NAME");
      this.email = bundle.getString("STATE_USER_EMAIL");
      this.serverAddress = bundle.getString("STATE_SERVER_ADDRESS");
    } else {
      Activity activity = this.getActivity();
      if (activity != null) {
        Intent intent = activity.getIntent();
        if (intent != null) {
          Bundle extras = intent.getExtras();
          if (extras != null) {
            this.userName = extras.getString("KEY_USER_NAME");
            this.email = extras.getString("KEY_USER_EMAIL");
            this.serverAddress = extras.getString("KEY_SERVER_ADDRESS");
          }
        }
      }
    }

    // Re-read on each onCreate, so a recreated fragment decides using the current cache.
    this.cachedUser = CatalogCache.getUser();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    this.binding = FragmentAuthSignUpValidationCodeBinding.inflate(inflater, group, false);
    FragmentAuthSignUpValidationCodeBinding currentBinding = this.binding;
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
    FragmentAuthSignUpValidationCodeBinding currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    final AuthSignUpValidationCodeFragment fragment = this;
    // Called on every layout pass of container, which lets it react when the keyboard shrinks the
    // window.
    currentBinding.container.getViewTreeObserver().addOnGlobalLayoutListener(() -> onContainerLayoutChanged(fragment));
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.submitButton.setOnClickListener(view -> onSubmitClicked(fragment, view));
  }

  private void submitSignUp() {
    FragmentAuthSignUpValidationCodeBinding currentBinding = this.binding;
    FragmentAuthSignUpValidationCodeBinding localBinding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    } else {
      localBinding = currentBinding;
    }

    Editable validationCode = localBinding.validationCodeEditText.getText();
    // Null or zero-length code stops here with a toast, and no request is made.
    if (TextUtils.isEmpty(validationCode)) {
      Toast.makeText(this.getContext(), this.getString(R.string.mandatory_fields_empty), Toast.LENGTH_SHORT).show();
    } else {
      localBinding = this.binding;
      if (localBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        localBinding = null;
      }

      // Kept disabled until showSignUpResult runs, preventing a second concurrent request.
      localBinding.submitButton.setEnabled(false);
      AppUtils.hideKeyboard(this.getActivity());
      // Not cancelable by the user; it is closed only in showSignUpResult.
      final ProgressDialog dialog = ProgressDialog.show(this.getContext(), this.getString(R.string.authenticating_user), this.getString(R.string.wait_please), true, false);
      // Stays empty on success. The background thread appends the error text, which the
      // main-thread handler reads.
      final StringBuilder errorMessage = new StringBuilder();
      final AuthSignUpValidationCodeFragment fragment = this;
      SmartApplication.executor.execute(() -> runSignUpInBackground(fragment, validationCode, errorMessage, dialog));
    }
  }

  private static void onContainerLayoutChanged(AuthSignUpValidationCodeFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    FragmentAuthSignUpValidationCodeBinding localBinding = fragment.binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }

    localBinding = fragment.binding;
    if (localBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      localBinding = null;
    }

    // Example: root height 1920 minus container height 1100 is 820, which is above 100, so the
    // view scrolls to the end.
    int heightDiff = localBinding.container.getRootView().getHeight() - localBinding.container.getHeight();
    // a large difference means the soft keyboard is shown; scroll to the last field
    if (heightDiff > 100) {
      localBinding = fragment.binding;
      if (localBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        localBinding = null;
      }

      ScrollView scrollView = localBinding.fieldsScrollView;
      if (scrollView != null) {
        // Example: a last-child bottom of 1200, padding 16, scrollY 300 and height 800 give a
        // scroll of 116 px down.
        scrollView.smoothScrollBy(0, scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() + scrollView.getPaddingBottom() - (scrollView.getScrollY() + scrollView.getHeight()));
      }
    }

  }

  private static void onSubmitClicked(AuthSignUpValidationCodeFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.submitSignUp();
  }

  private static void runSignUpInBackground(AuthSignUpValidationCodeFragment fragment, Editable validationCode, StringBuilder errorMessage, ProgressDialog dialog) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(errorMessage, "$errorMessage");

    try {
      // Matching ignores case. A null cached user or a different name leads to the sign-up branch
      // instead.
      if (fragment.cachedUser != null && StringsKt.equals(fragment.cachedUser.getUserName(), fragment.userName, true)) {
        CatalogCache.setUserEmail(fragment.email);
        // The code and the server address are stored, and login then reads the cached user.
        CatalogCache.setUserSessionToken(String.valueOf(validationCode));
        CatalogCache.setUserServerAddress(fragment.serverAddress);
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Login reads the cached user back after the email, token and address have just been
        // written to it.
        UserAuth.loginWithValidationCode(context, CatalogCache.getUser());
      } else {
        try {
          String value = fragment.userName;
          // Throws NullPointerException for a null userName; the outer catch records it as the
          // error.
          Intrinsics.checkNotNull(value);
          UserSession userSession = new UserSession(value, (String)null, (String)null, (String)null, 0, (String)null, (String)null, (String)null, 254, (DefaultConstructorMarker)null);
          value = fragment.serverAddress;
          Intrinsics.checkNotNull(value);
          userSession.setServerAddress(value);
          String email = fragment.email;
          Intrinsics.checkNotNull(email);
          userSession.setEmail(email);
          userSession.setRole(String.valueOf(validationCode));
          userSession.setSessionToken(MyFirebaseMessagingService.token);
          Context context = fragment.requireContext();
          Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
          UserAuth.signUpWithValidationCode(context, userSession);
          // Reached only if signUpWithValidationCode did not throw, so a failed sign-up leaves the
          // cache untouched.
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
      // A null exception message appends "null", so the result is still reported as an error.
      errorMessage.append(e.getMessage());
    }

    // Posted whatever the outcome, so the dialog closes and the button comes back on the main
    // thread.
    SmartApplication.mainHandler.post(() -> showSignUpResult(dialog, fragment, errorMessage));
  }

  private static void showSignUpResult(ProgressDialog dialog, AuthSignUpValidationCodeFragment fragment, StringBuilder errorMessage) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(errorMessage, "$errorMessage");

    try {
      if (dialog != null && dialog.isShowing()) {
        dialog.cancel();
      }

      FragmentAuthSignUpValidationCodeBinding currentBinding = fragment.binding;
      if (currentBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        currentBinding = null;
      }

      // Enabled before either branch, so a failed attempt can be retried.
      currentBinding.submitButton.setEnabled(true);
      // An empty message means success: the activity returns RESULT_OK (-1) and finishes.
      // Otherwise a non-cancelable alert shows the message.
      if (TextUtils.isEmpty(errorMessage)) {
        fragment.requireActivity().setResult(-1);
        fragment.requireActivity().finish();
      } else {
        (new AlertDialog.Builder(fragment.requireContext())).setMessage(errorMessage).setPositiveButton(R.string.accept, (dialogInterface, i) -> onErrorAccepted(fragment, dialogInterface, i)).setCancelable(false).show();
      }
    } catch (Exception e) {
      // Covers requireActivity and requireContext throwing after detachment; the toast is shown
      // only while a context remains.
      e.printStackTrace();
      if (fragment.getContext() != null) {
        Toast.makeText(fragment.getContext(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
      }
    }

  }

  private static void onErrorAccepted(AuthSignUpValidationCodeFragment fragment, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Reopens the keyboard after the error is acknowledged so the code can be re-entered.
    AppUtils.showKeyboard(fragment.getActivity());
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }

  }
}
