/*
 * Runs a two-step password change for the user held by CatalogCache. Step 1 sends a
 * "RequestChangeUserPasswordStep1" request through DataSynchronizer and shows the server's reply
 * as HTML; accepting it swaps in the step 2 panel. Step 2 sends the typed validation code, stores
 * and shows the returned string, then finishes the host activity with RESULT_OK. Requests run on
 * SmartApplication.executor and every UI change is posted back through
 * SmartApplication.mainHandler. Screen orientation is locked while a request runs and is unlocked
 * by the step 1 Accept button or the error dialog; the visible step survives recreation through
 * the saved-state bundle.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.ui.binding.RequestChangeUserPasswordBinding;
import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import app.device.AppUtils;
import app.device.DataSynchronizer;
import app.model.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RequestChangeUserPasswordFragment extends Fragment {

    /**
     * Companion has no members, and its private constructor leaves this field as its only
     * instance.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }

    /**
     * Bundle key holding 1 or 2, written by onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_CURRENT_STEP = "STATE_CURRENT_STEP";

    /**
     * onViewCreated shows only step 1 or step 2; any other value, such as 0 restored when no key
     * was saved, leaves both panels hidden.
     */
    private int currentStep = 1;
    private String userEmail;
    private RequestChangeUserPasswordBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            currentStep = bundle.getInt(STATE_CURRENT_STEP);
        }
        // Throws NullPointerException when no user is cached, so the fragment cannot start without
        // a session.
        UserSession userSession = Objects.requireNonNull(CatalogCache.getUser());
        userEmail = userSession.getEmail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RequestChangeUserPasswordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Remember which step is currently shown
        if (binding.step2.getVisibility() == View.VISIBLE) {
            // Step 2 is checked first; if neither panel is visible, no key is written and
            // onCreate's getInt later returns 0.
            outState.putInt(STATE_CURRENT_STEP, 2);
        } else if (binding.step1.getVisibility() == View.VISIBLE) {
            outState.putInt(STATE_CURRENT_STEP, 1);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With an empty or missing email, the step 1 label keeps its layout text.
        if (AppUtils.isNotEmpty(userEmail)) {
            binding.userEmailStep1TextView.setText(userEmail);
        }

        switch (currentStep) {
            case 1:
                binding.step1.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.step2.setVisibility(View.VISIBLE);
                break;
        }

        binding.requestEmailChangeTextView.setVisibility(View.VISIBLE);
        binding.requestEmailChangeTextView.setOnClickListener(v -> sendPasswordRequestEmail());
        binding.submitStep1.setOnClickListener(v -> submitStep1());
        binding.submitStep2.setOnClickListener(v -> submitStep2());
    }

    private void sendPasswordRequestEmail() {
        // The message/rfc822 type targets email apps; the body is filled with the user name, and
        // the recipient is the support address from AppSettings.
        final Intent emailIntent = new Intent(Intent.ACTION_SEND)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.request_password_change))
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.request_user_email_change_email_body,
                        Objects.requireNonNull(CatalogCache.getUser()).getUserName()))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{AppSettings.getSupportEmail()});
        startActivity(Intent.createChooser(emailIntent, getString(R.string.request_password_change)));
    }

    private void submitStep1() {
        // Locking stops a rotation from recreating the activity mid-request, which would drop the
        // progress dialog and the pending result dialog.
        AppUtils.lockScreenOrientation(requireActivity());
        // The dialog is indeterminate (true) and cannot be cancelled by the user (false), so the
        // screen stays blocked until the finally block closes it.
        final ProgressDialog progressDialog = ProgressDialog.show(requireContext(), null,
                getString(R.string.sending_request_wait_please), true, false);

        SmartApplication.executor.execute(() -> {
            try {
                List<String> result = new ArrayList<>();
                // Arguments, in order: platform tag, tenant, user name, user id or "0" when it is
                // null, access token and client id; the last two constructor numbers are passed as
                // given.
                DataSynchronizer ds = new DataSynchronizer(Objects.requireNonNull(CatalogCache.getUser()).getServerAddress(), "RequestChangeUserPasswordStep1",
                        new String[]{"android", Objects.requireNonNull(CatalogCache.getUser()).getTenant(),
                                Objects.requireNonNull(CatalogCache.getUser()).getUserName(),
                                CatalogCache.getUser().getId() == null ? "0" : CatalogCache.getUser().getId(),
                                Objects.requireNonNull(CatalogCache.getUser()).getAccessToken(),
                                SmartApplication.globals.getClientId()}, 10000, 1);
                // download fills result; its first entry becomes the dialog message below.
                ds.download(result);

                SmartApplication.mainHandler.post(() -> {
                    // Skipped if the fragment was detached before this post runs.
                    if (!isAdded()) {
                        return;
                    }
                    // The dialog is not cancellable, so only Accept moves the screen to step 2 and
                    // releases the orientation lock.
                    new AlertDialog.Builder(requireContext())
                            .setMessage(AppUtils.fromHtml(result.get(0)))
                            .setPositiveButton(R.string.accept, (dialog, which) -> {
                                // Move on to the second step
                                binding.step1.setVisibility(View.GONE);
                                binding.step2.setVisibility(View.VISIBLE);
                                binding.validationCodeStep2EditText.requestFocus();
                                dialog.dismiss();
                                AppUtils.unlockScreenOrientation(getActivity());
                            })
                            .setCancelable(false)
                            .show();
                });
            } catch (Exception e) {
                // Any exception, from a missing user to a network failure, ends in
                // showErrorDialog, which also unlocks orientation.
                e.printStackTrace();
                SmartApplication.mainHandler.post(() -> showErrorDialog(e));
            } finally {
                // Posted after the success or error post on the same handler, so the progress
                // dialog closes only after the next dialog is queued.
                SmartApplication.mainHandler.post(() -> {
                    // The isShowing check makes this a no-op if the dialog is already gone.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                });
            }

        });
    }

    private void submitStep2() {
        // An empty code produces a toast only, and no request is sent.
        if (!TextUtils.isEmpty(String.valueOf(binding.validationCodeStep2EditText.getText()))) {
            AppUtils.lockScreenOrientation(requireActivity());
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null,
                    getString(R.string.sending_request_wait_please), true, false);

            SmartApplication.executor.execute(() -> {
                try {
                    List<String> result = new ArrayList<>();
                    // Same arguments as step 1, with the typed validation code appended as the
                    // last element.
                    DataSynchronizer ds = new DataSynchronizer(Objects.requireNonNull(CatalogCache.getUser()).getServerAddress(),
                            "RequestChangeUserPasswordStep2",
                            new String[]{"android", Objects.requireNonNull(CatalogCache.getUser()).getTenant(),
                                    Objects.requireNonNull(CatalogCache.getUser()).getUserName(),
                                    CatalogCache.getUser().getId() == null ? "0" : CatalogCache.getUser().getId(),
                                    Objects.requireNonNull(CatalogCache.getUser()).getAccessToken(),
                                    SmartApplication.globals.getClientId(),
                                    String.valueOf(binding.validationCodeStep2EditText.getText())}, 10000, 1);
                    ds.download(result);
                    // The first result string is the new password: it is stored where later
                    // sign-ins read it and also shown.
                    CatalogCache.setUserSessionToken(result.get(0));

                    SmartApplication.mainHandler.post(() -> {
                        // Skipped if the fragment was detached before this post runs.
                        if (!isAdded()) {
                            return;
                        }
                        new AlertDialog.Builder(requireContext())
                                .setMessage(getString(R.string.your_new_password_is, result.get(0)))
                                .setPositiveButton(R.string.accept, (dialog, which) -> {
                                    // Reports success to whoever started the activity, then closes
                                    // it along with this fragment.
                                    requireActivity().setResult(android.app.Activity.RESULT_OK);
                                    requireActivity().finish();
                                })
                                .setCancelable(false)
                                .show();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    SmartApplication.mainHandler.post(() -> showErrorDialog(e));
                } finally {
                    SmartApplication.mainHandler.post(() -> {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    });
                }
            });
        } else {
            Toast.makeText(getContext(), getString(R.string.mandatory_fields_empty), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An IOException gets a fixed connection-error message; any other exception's message is shown
     * as HTML, or the exception itself when it has no message.
     */
    private void showErrorDialog(Exception e) {
        // Skipped when detached, because requireContext would throw.
        if (!isAdded()) {
            return;
        }
        // Example: an IOException shows the fixed server-address message, while an
        // IllegalStateException with no message shows its toString, the class name.
        new AlertDialog.Builder(requireContext())
                .setMessage(e instanceof IOException ? getString(R.string.error_server_address_ioexception)
                        : AppUtils.fromHtml(e.getMessage() != null ? e.getMessage() : e.toString()))
                .setPositiveButton(R.string.accept, (dialog, which) -> {
                    dialog.dismiss();
                    // Releases the orientation lock taken in submitStep1 or submitStep2, so the
                    // user can retry.
                    AppUtils.unlockScreenOrientation(requireActivity());
                })
                .setCancelable(false)
                .show();
    }

}
