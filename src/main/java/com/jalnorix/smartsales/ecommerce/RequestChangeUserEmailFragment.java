/*
 * Runs a four-step email change for the cached user: each step has its own layout section (step1
 * to step4), only one of which is shown at a time. Each submit sends a named request to the user's
 * server through DataSynchronizer on SmartApplication.executor, then posts back to the main thread
 * to show the first returned line in a dialog. Pressing continue in that dialog hides the current
 * section and shows the next one. Step 4 stores the new address in CatalogCache and finishes the
 * activity. Failures go to showError, and the progress dialog is canceled in every outcome.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.device.AppUtils;
import app.device.DataSynchronizer;
import app.ui.binding.FragmentRequestChangeUserEmailBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RequestChangeUserEmailFragment extends Fragment {

    /**
     * Holds the single Companion instance; Companion has no state or methods beyond its two
     * constructors.
     */
    @NonNull
    public static final Companion companion = new Companion(null);

    /**
     * Bundle key written by onSaveInstanceState and read back in onCreate to restore the visible
     * step.
     */
    private static final String STATE_CURRENT_STEP = "STATE_CURRENT_STEP";

    /**
     * Email of the cached user taken at creation; shown in step 1 when valid and sent with the
     * step 1 and step 2 requests.
     */
    private String userEmail;
    /**
     * Step to show first (1 to 4), used only by onViewCreated; later moves between steps change
     * view visibility, not this field, so onSaveInstanceState derives the step from visibility
     * instead.
     */
    private int currentStep;
    /**
     * Set in onCreateView; every step view, field and button is reached through it.
     */
    private FragmentRequestChangeUserEmailBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireNonNull throws NullPointerException when CatalogCache has no user, so a user must
        // be cached before this fragment is created.
        userEmail = Objects.requireNonNull(CatalogCache.getUser()).getEmail();

        // Without saved state, a valid current email starts at step 1 and an invalid one jumps to
        // step 3 (entering a new address). With saved state but no stored key, getInt returns 0,
        // which matches no case in onViewCreated.
        currentStep = savedInstanceState != null?
                savedInstanceState.getInt(STATE_CURRENT_STEP):
                AppUtils.isValidEmail(userEmail)? 1: 3;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentRequestChangeUserEmailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Checked from step 4 downward, so the highest visible step wins if more than one is
        // visible; step stays 0 when none is visible.
        int step = 0;
        if (binding.step4.getVisibility() == View.VISIBLE) {
            step = 4;
        } else if (binding.step3.getVisibility() == View.VISIBLE) {
            step = 3;
        } else if (binding.step2.getVisibility() == View.VISIBLE) {
            step = 2;
        } else if (binding.step1.getVisibility() == View.VISIBLE) {
            step = 1;
        }
        // Only stored when one of the steps is visible
        if (step != 0) {
            outState.putInt(STATE_CURRENT_STEP, step);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // The label is filled only for a valid email, the same test onCreate uses to start at step
        // 1.
        if (AppUtils.isValidEmail(userEmail)) {
            binding.userEmailStep1TextView.setText(userEmail);
        }

        // A value outside 1 to 4 matches no case, leaving every step section with the visibility
        // the layout gives it.
        switch (currentStep) {
            case 1:
                binding.step1.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.step2.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.step3.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.step4.setVisibility(View.VISIBLE);
                break;
        }


        // The support link is shown and wired in every step, independent of currentStep.
        binding.requestEmailChangeTextView.setVisibility(View.VISIBLE);
        binding.requestEmailChangeTextView.setOnClickListener(view -> sendRequestEmail());

        // All four buttons get listeners at once; which one the user can reach depends only on
        // which step section is visible.
        binding.submitStep1.setOnClickListener(view -> submitStep1());
        binding.submitStep2.setOnClickListener(view -> submitStep2());
        binding.submitStep3.setOnClickListener(view -> submitStep3());
        binding.submitStep4.setOnClickListener(view -> submitStep4());

    }

    private void sendRequestEmail() {
        // Builds a send intent addressed to AppSettings.getSupportEmail(), with the cached user
        // name filled into the body text; the message/rfc822 type limits the targets to email
        // apps.
        Intent emailIntent = new Intent(Intent.ACTION_SEND)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                .setType("message/rfc822") //this filter will only match email clients
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.request_password_change))
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.request_user_email_change_email_body, Objects.requireNonNull(CatalogCache.getUser()).getUserName()))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{AppSettings.getSupportEmail()});
        // The chooser makes the user pick the email app each time instead of going to a default
        // handler.
        startActivity(Intent.createChooser(emailIntent, getString(R.string.request_password_change)));
    }

    /**
     * No input is checked here; step 1 sends the current email captured in onCreate.
     */
    private void submitStep1() {
        AppUtils.hideKeyboard(requireActivity());
        // Mostrar el ProgressDialog indicando que se está procesando el envío de los datos
        final ProgressDialog progressDialog = ProgressDialog.show(requireContext(), null,
                getString(R.string.sending_request_wait_please), true, false);
        // The request runs off the main thread; every UI change below goes through mainHandler
        // posts.
        SmartApplication.executor.execute(() -> {
            try {
                List<String> result = new ArrayList<>();
                // Parameters are sent in this order: platform tag, tenant, user name, user id,
                // access token, device id, then the step's own values. download fills result, and
                // the dialog below reads result.get(0), so it expects at least one line.
                new DataSynchronizer(Objects.requireNonNull(CatalogCache.getUser()).getServerAddress(),
                        "RequestChangeUserEmailStep1",
                        new String[] {
                                "android",
                                Objects.requireNonNull(CatalogCache.getUser()).getTenant(),
                                Objects.requireNonNull(CatalogCache.getUser()).getUserName(),
                                Objects.requireNonNull(CatalogCache.getUser()).getId(),
                                Objects.requireNonNull(CatalogCache.getUser()).getAccessToken(),
                                SmartApplication.globals.getDeviceId(),
                                userEmail
                        },
                        10000, 1)
                        .download(result);
                // This post is queued before the one in finally, so the message dialog is built
                // before the progress dialog is canceled.
                SmartApplication.mainHandler.post(() -> {
                    // Skipped if the fragment was detached before this post runs.
                    if (!isAdded()) {
                        return;
                    }
                    // Any response that download returns without throwing leads to this dialog and
                    // lets the flow advance; a rejection has to arrive as an exception to reach
                    // showError instead.
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setMessage(AppUtils.fromHtml(result.get(0)))
                            .setPositiveButton(R.string.to_continue,
                                    (dialog, which) -> {
                                        // The move from step 1 to step 2 happens only when the
                                        // user presses continue, whatever the server message says.
                                        binding.step1.setVisibility(View.GONE);
                                        binding.step2.setVisibility(View.VISIBLE);
                                        binding.validationCodeStep2EditText.requestFocus();
                                        dialog.dismiss();
                                        // Called after dismiss, once the new step is shown and
                                        // focused.
                                        AppUtils.resetScreen(requireActivity());
                                    })
                            .setCancelable(false)
                            .show();
                });
            } catch (Exception e) {
                e.printStackTrace();
                // showError runs on the main thread because it builds an AlertDialog.
                SmartApplication.mainHandler.post(() -> showError(e));
            } finally {
                // Posted from finally so the progress dialog is closed after both success and
                // failure; isShowing skips a dialog that is already gone.
                SmartApplication.mainHandler.post(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                });
            }
        });
    }

    private void submitStep2() {
        final String validationCodeStep2 = String.valueOf(binding.validationCodeStep2EditText.getText());
        // An empty code sends nothing and only shows the mandatory-fields toast.
        if (!TextUtils.isEmpty(validationCodeStep2)) {
            AppUtils.hideKeyboard(requireActivity());
            // Mostrar el ProgressDialog indicando que se está procesando el envío de los datos
            final ProgressDialog progressDialog = ProgressDialog.show(requireContext(), null,
                    getString(R.string.sending_request_wait_please), true, false);
            SmartApplication.executor.execute(() -> {
                try {
                    List<String> result = new ArrayList<>();
                    // Step 2 sends the current email together with the code the user typed.
                    new DataSynchronizer(Objects.requireNonNull(CatalogCache.getUser()).getServerAddress(),
                            "RequestChangeUserEmailStep2",
                            new String[]{
                                    "android",
                                    Objects.requireNonNull(CatalogCache.getUser()).getTenant(),
                                    Objects.requireNonNull(CatalogCache.getUser()).getUserName(),
                                    Objects.requireNonNull(CatalogCache.getUser()).getId(),
                                    Objects.requireNonNull(CatalogCache.getUser()).getAccessToken(),
                                    SmartApplication.globals.getDeviceId(),
                                    userEmail,
                                    validationCodeStep2
                            },
                            10000, 1)
                            .download(result);
                    SmartApplication.mainHandler.post(() -> {
                        // Skipped if the fragment was detached before this post runs.
                        if (!isAdded()) {
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        builder.setMessage(AppUtils.fromHtml(result.get(0)))
                                .setPositiveButton(R.string.to_continue,
                                        (dialog, which) -> {
                                            // Shows the step 3 section for entering the new
                                            // address.
                                            binding.step2.setVisibility(View.GONE);
                                            binding.step3.setVisibility(View.VISIBLE);
                                            binding.userEmailStep3EditText.requestFocus();
                                            dialog.dismiss();
                                            AppUtils.resetScreen(requireActivity());
                                        })
                                .setCancelable(false)
                                .show();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    SmartApplication.mainHandler.post(() -> showError(e));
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

    private void submitStep3() {
        // Only emptiness is checked here; the new address is not passed through
        // AppUtils.isValidEmail before being sent.
        final String userEmailStep3 = String.valueOf(binding.userEmailStep3EditText.getText());
        if (!TextUtils.isEmpty(userEmailStep3)) {
            AppUtils.hideKeyboard(requireActivity());
            // Mostrar el ProgressDialog indicando que se está procesando el envío de los datos
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null,
                    getString(R.string.sending_request_wait_please), true, false);
            SmartApplication.executor.execute(() -> {
                try {
                    List<String> result = new ArrayList<>();
                    // Unlike steps 1 and 2, this request sends the new address from the step 3
                    // field instead of userEmail.
                    new DataSynchronizer(Objects.requireNonNull(CatalogCache.getUser()).getServerAddress(),
                            "RequestChangeUserEmailStep3",
                            new String[]{
                                    "android",
                                    Objects.requireNonNull(CatalogCache.getUser()).getTenant(),
                                    Objects.requireNonNull(CatalogCache.getUser()).getUserName(),
                                    Objects.requireNonNull(CatalogCache.getUser()).getId(),
                                    Objects.requireNonNull(CatalogCache.getUser()).getAccessToken(),
                                    SmartApplication.globals.getDeviceId(),
                                    userEmailStep3
                            },
                            10000, 1)
                            .download(result);
                    SmartApplication.mainHandler.post(() -> {
                        // Skipped if the fragment was detached before this post runs.
                        if (!isAdded()) {
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        builder.setMessage(AppUtils.fromHtml(result.get(0)))
                                .setPositiveButton(R.string.to_continue,
                                        (dialog, which) -> {
                                            // The step 3 field keeps its text after its section is
                                            // hidden, and step 4 reads it again.
                                            binding.step3.setVisibility(View.GONE);
                                            binding.step4.setVisibility(View.VISIBLE);
                                            binding.validationCodeStep4EditText.requestFocus();
                                            dialog.dismiss();
                                            AppUtils.resetScreen(requireActivity());
                                        })
                                .setCancelable(false)
                                .show();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    SmartApplication.mainHandler.post(() -> showError(e));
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

    private void submitStep4() {
        final String validationCodeStep4 = String.valueOf(binding.validationCodeStep4EditText.getText());
        // An empty code shows the toast and sends no request.
        if (!TextUtils.isEmpty(validationCodeStep4)) {
            AppUtils.hideKeyboard(requireActivity());
            // Mostrar el ProgressDialog indicando que se está procesando el envío de los datos
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null,
                    getString(R.string.sending_request_wait_please), true, false);
            SmartApplication.executor.execute(() -> {
                try {
                    List<String> result = new ArrayList<>();
                    // Step 4 sends the new address and its code to confirm the change.
                    new DataSynchronizer(Objects.requireNonNull(CatalogCache.getUser()).getServerAddress(),
                            "RequestChangeUserEmailStep4",
                            new String[]{
                                    "android",
                                    Objects.requireNonNull(CatalogCache.getUser()).getTenant(),
                                    Objects.requireNonNull(CatalogCache.getUser()).getUserName(),
                                    Objects.requireNonNull(CatalogCache.getUser()).getId(),
                                    Objects.requireNonNull(CatalogCache.getUser()).getAccessToken(),
                                    SmartApplication.globals.getDeviceId(),
                                    String.valueOf(binding.userEmailStep3EditText.getText()),
                                    validationCodeStep4
                            },
                            10000, 1)
                            .download(result);
                    // Runs only after download returns without throwing, and before the fragment
                    // check below, so the cache is updated even if the fragment has already been
                    // detached.
                    CatalogCache.setUserEmail(String.valueOf(binding.userEmailStep3EditText.getText()));
                    SmartApplication.mainHandler.post(() -> {
                        // Skipped if the fragment was detached before this post runs.
                        if (!isAdded()) {
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        // Uses the finalize label because this is the last step.
                        builder.setMessage(AppUtils.fromHtml(result.get(0)))
                                .setPositiveButton(R.string.to_finalize,
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                            // Finishing the activity ends the flow; there is no
                                            // step after 4.
                                            requireActivity().finish();
                                        })
                                .setCancelable(false)
                                .show();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    SmartApplication.mainHandler.post(() -> showError(e));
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
     * Called from main-thread posts that can run after the fragment is gone, so it returns early
     * when not added.
     */
    private void showError(@NonNull Exception e) {
        if (!isAdded()) {
            return;
        }
        // An IOException gets a fixed server-address message; any other exception shows its
        // message, or its toString when the message is null.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
        // IOExceptions get a fixed server-address message. Any other exception shows its
        // message, or the exception itself when it has no message.
        alertDialogBuilder.setMessage(e instanceof IOException?
                        getString(R.string.error_server_address_ioexception):
                        AppUtils.fromHtml(e.getMessage() != null ? e.getMessage() : e.toString()))
                .setPositiveButton(R.string.accept,
                        (dialog, which) -> {
                            dialog.dismiss();
                            // Runs after dismiss, the same sequence the step dialogs use.
                            AppUtils.resetScreen(requireActivity());
                        })
                .setCancelable(false)
                .show();
    }

    /**
     * The public constructor takes a DefaultConstructorMarker, which it ignores, and delegates to
     * the private one; this lets the static field create the instance with null.
     */
    public static final class Companion  {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
