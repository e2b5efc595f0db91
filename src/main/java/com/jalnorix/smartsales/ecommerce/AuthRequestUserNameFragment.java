/*
 * Collects a user name, asks the catalog server whether that user may validate, and opens the
 * e-mail step with the server's answer. When a stored session exists, it first tries a password
 * sign-in and, on success, finishes the host activity with RESULT_OK; otherwise it sends a
 * RequestValidateUser call. Network work runs on SmartApplication.executor, and every UI change is
 * posted back through SmartApplication.mainHandler, with results passed between the two threads in
 * StringBuilders. A RESULT_OK from the e-mail screen is forwarded to the host activity, which is
 * then finished.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.auth.UserAuth;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import app.catalog.CatalogCache;
import app.ui.binding.AuthRequestUserNameBinding;
import locale.LocaleHelper;
import app.model.UserSession;
import app.device.AppUtils;
import util.CartUtils;
import app.device.DataSynchronizer;
import app.device.ServerException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public final class AuthRequestUserNameFragment extends Fragment {
    /**
     * Registered in the constructor; the e-mail screen is launched through it so that its result
     * reaches the callback registered there.
     */
    private final ActivityResultLauncher<Intent> activityLauncher;
    private AuthRequestUserNameBinding binding;
    /**
     * Stored user loaded in onCreate; null means no saved session, which decides the sign-in
     * attempt, the prefilled fields and whether the cart is cleared.
     */
    private UserSession serverConfig;

    /**
     * Checks the field, then runs the request; the button stays disabled until the posted callback
     * re-enables it, so another tap cannot start a second request while one is running.
     */
    private void sendValidationRequest() {
        Editable userNameText = binding.userNameEditText.getText();
        if (TextUtils.isEmpty(userNameText)) {
            Toast.makeText(getContext(),
                    getString(R.string.mandatory_fields_empty),
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The address comes from the stored session when there is one, otherwise from the
            // built-in constant; only when that constant is empty is the typed server field used,
            // with null text becoming an empty string.
            final String serverAddress = serverConfig != null ? serverConfig.getServerAddress() : "http://catalog-server.example:8080".isEmpty() ? (binding.serverAddressEditText.getText() == null ? "" : String.valueOf(binding.serverAddressEditText.getText())) : "http://catalog-server.example:8080";
            binding.submitButton.setEnabled(false);
            AppUtils.hideKeyboard(getActivity());
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.sending_request_wait_please), true, false);
            // The builders are final so the background lambda can fill them and the main-thread
            // callback can read them afterwards; an empty errorMessage marks success.
            final StringBuilder errorMessage = new StringBuilder();
            final StringBuilder userEmail = new StringBuilder();
            final StringBuilder recoveryUserEmail = new StringBuilder();
            final StringBuilder requestValidationCode = new StringBuilder();
            AuthRequestUserNameFragment authRequestUserNameFragment = this;
            // The context is captured here on the main thread so the worker can still read strings
            // later.
            final Context context = requireContext();
            SmartApplication.executor.execute(() -> {
                String textError;
                try {
                    if (authRequestUserNameFragment.serverConfig != null) {
                        // Authenticate the stored user with the server
                        try {
                            // A successful sign-in sets an access token and closes the activity
                            // with RESULT_OK; the e-mail step is then not needed.
                            UserAuth.loginWithPassword(authRequestUserNameFragment.requireContext(), authRequestUserNameFragment.serverConfig);
                            // A null token after the call counts as a failed sign-in and falls
                            // through to the validation request.
                            if (authRequestUserNameFragment.serverConfig.getAccessToken() != null) {
                                authRequestUserNameFragment.requireActivity().setResult(Activity.RESULT_OK);
                                authRequestUserNameFragment.requireActivity().finish();
                                SmartApplication.mainHandler.post(progressDialog::cancel);
                                return;
                            }
                        } catch (IOException e) {
                            // Network failures are rethrown to the outer handler so they show the
                            // connection error instead of falling through.
                            throw e;
                        } catch (ServerException e) {
                            // Server-side and other sign-in errors are only logged, and the flow
                            // continues with the validation request.
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Request the server for the status of this user
                    List<String> response = new ArrayList<>();
                    // Sends the fixed platform and catalog names, the typed user name, the device
                    // id and the app token; the reply entries are appended to response.
                    new DataSynchronizer(
                            serverAddress,
                            "RequestValidateUser",
                            new String[]{
                                    "android",
                                    "catalogo-demo",
                                    String.valueOf(userNameText),
                                    SmartApplication.globals.getDeviceId(),
                                    context.getString(R.string.app_auth_token)
                            },
                            10000,
                            1)
                            .download(response);
                    // Expects at least three entries in this order: validation flag, e-mail,
                    // recovery e-mail. A shorter reply throws an IndexOutOfBoundsException, which
                    // the generic catch below turns into the error text.
                    requestValidationCode.append(response.get(0));
                    userEmail.append(response.get(1));
                    recoveryUserEmail.append(response.get(2));
                    // Empty text signals success to the main-thread callback.
                    textError = "";
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    textError = context.getString(R.string.error_server_address_malformedurlexception);
                } catch (IOException e) {
                    e.printStackTrace();
                    textError = context.getString(R.string.error_server_address_ioexception);
                } catch (Exception e) {
                    // Server status codes arrive as exception messages; known ones map to
                    // localized strings, any other message is shown verbatim, and a null message
                    // shows the literal text null.
                    e.printStackTrace();
                    if (e.getMessage() != null) {
                        switch (e.getMessage()) {
                            case "NOT_REGISTERED":
                                int i = R.string.user_not_exist_in_server;
                                textError = context.getString(i);
                                break;
                            case "NOT_AUTHORIZED":
                                i = R.string.user_not_authorized;
                                textError = context.getString(i);
                                break;
                            case "Unauthorized":
                                i = R.string.user_not_authorized;
                                textError = context.getString(i);
                                break;
                            case "DISABLED":
                                i = R.string.user_disabled;
                                textError = context.getString(i);
                                break;
                            default:
                                textError = e.getMessage();
                        }
                    } else {
                        textError = "null";
                    }
                }
                errorMessage.append(textError);
                Handler handler = SmartApplication.mainHandler;
                handler.post(() -> {
                    if (progressDialog != null
                            && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    // The dialog is closed first in every case; the rest is skipped once the
                    // fragment is detached, since requireContext would then throw.
                    if (!authRequestUserNameFragment.isAdded()) {
                        return;
                    }
                    authRequestUserNameFragment.binding.submitButton.setEnabled(true);
                    if (TextUtils.isEmpty(errorMessage)) {
                        // Open the next screen
                        authRequestUserNameFragment.activityLauncher.launch(authRequestUserNameFragment.buildNextIntent(userEmail, recoveryUserEmail, requestValidationCode, serverAddress));
                        // Runs right after launch so the slide-in animation applies to the new
                        // screen.
                        authRequestUserNameFragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
                        AppUtils.showKeyboard(authRequestUserNameFragment.getActivity());
                    } else {
                        // Non-cancelable, so the keyboard is reopened only through the accept
                        // button.
                        new AlertDialog.Builder(authRequestUserNameFragment.requireContext())
                                .setMessage(errorMessage)
                                .setPositiveButton(R.string.accept, (dialog, which) -> AppUtils.showKeyboard(authRequestUserNameFragment.getActivity()))
                                .setCancelable(false)
                                .show();
                    }
                });
            });
        }
    }

    private void adjustScrollForKeyboard() {
        // A root view more than 100 px taller than the form is taken to mean the soft keyboard is
        // open.
        int heightDiff = binding.formContainer.getRootView().getHeight() - binding.formContainer.getHeight();
        if (heightDiff > 100) {
            ScrollView scrollView = binding.fieldsScrollView;
            if (scrollView != null) {
                // Scrolls so the last child's bottom plus the bottom padding meets the viewport's
                // bottom; for example, bottom 1200, padding 20, scrollY 300 and height 800 scroll
                // by 1220 - 1100 = 120.
                scrollView.smoothScrollBy(0, scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() + scrollView.getPaddingBottom() - (scrollView.getScrollY() + scrollView.getHeight()));
            }
        }
    }

    private Intent buildNextIntent(StringBuilder userEmail,
                                   StringBuilder recoveryUserEmail,
                                   StringBuilder requestValidationCode,
                                   String serverAddress) {
        // Only the exact text Y turns the validation-code flag true; anything else, including
        // empty, is false. The user name is reread from the field when the intent is built.
        Intent intent = new Intent(getContext(), AuthRequestUserEmailActivity.class)
                .putExtra("KEY_USER_EMAIL", userEmail.toString())
                .putExtra("KEY_RECOVERY_USER_EMAIL", recoveryUserEmail.toString())
                .putExtra("KEY_REQUEST_VALIDATION_CODE", "Y".equals(requestValidationCode.toString()))
                .putExtra("KEY_USER_NAME", String.valueOf(binding.userNameEditText.getText()))
                .putExtra("KEY_SERVER_ADDRESS", serverAddress);
        return intent;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        LocaleHelper.applyLocale(context);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once when the fragment is created; this field is not reassigned anywhere else.
        serverConfig = CatalogCache.getUser();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AuthRequestUserNameBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AuthRequestUserNameFragment authRequestUserNameFragment = this;
        // Fires on every layout pass, so the scroll follows the keyboard as it opens.
        binding.formContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> authRequestUserNameFragment.adjustScrollForKeyboard());
        // Both server address views are shown only when the built-in address constant is empty.
        binding.serverAddressEditText.setVisibility("http://catalog-server.example:8080".isEmpty() ? View.VISIBLE : View.GONE);
        binding.serverAddressLayout.setVisibility("http://catalog-server.example:8080".isEmpty() ? View.VISIBLE : View.GONE);

        binding.submitButton.setOnClickListener(v -> authRequestUserNameFragment.sendValidationRequest());

        if (serverConfig != null) {
            binding.userNameEditText.setText(serverConfig.getUserName());
            if ("http://catalog-server.example:8080".isEmpty()) {
                binding.serverAddressEditText.setVisibility(View.VISIBLE);
                binding.serverAddressLayout.setVisibility(View.VISIBLE);
                binding.serverAddressEditText.setText(serverConfig.getServerAddress());
            }
            // With a stored user, the screen is retitled as a sign-in error and asks for a
            // validation code.
            binding.loginTitle.setText(R.string.sign_in_error);
            binding.loginSubtitle.setText(R.string.account_request_validation_code);
        }
        if (serverConfig == null) {
            // Without a stored user, the cart is cleared before a fresh sign-up.
            CartUtils.clearCart(getContext());
        }
        AppUtils.configureActivity(requireActivity());
    }

    public AuthRequestUserNameFragment() {
        super();
        AuthRequestUserNameFragment authRequestUserNameFragment = this;
        // Registering in the constructor meets the AndroidX rule that registerForActivityResult be
        // called before the fragment is created.
        ActivityResultLauncher registerForActivityResult =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            // Only RESULT_OK is forwarded, with its data; any other result leaves
                            // this screen open for another try.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                authRequestUserNameFragment.requireActivity().setResult(Activity.RESULT_OK, result.getData());
                                authRequestUserNameFragment.requireActivity().finish();
                            }
                        });
        activityLauncher = registerForActivityResult;
    }

}
