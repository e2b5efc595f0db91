/*
 * Prefills an e-mail field from the host activity's intent. On Continue, it starts either the
 * validation-code step or the password step, chosen by the KEY_REQUEST_VALIDATION_CODE extra. The
 * step is started through an activity-result launcher. Its RESULT_OK and data become the host
 * activity's result, and then the host finishes. The recovery e-mail, user name and server address
 * extras pass through unchanged, while the e-mail sent is whatever the field holds at the moment
 * of the click.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.ui.binding.RequestUserEmailBinding;

/**
 * Shows the e-mail the server holds for the user name and opens the password or the validation
 * code step, as the server's answer asked; a successful sign-up closes this step with RESULT_OK.
 */
public final class AuthRequestUserEmailFragment extends Fragment {
    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only a successful sign-up is passed up; a cancel leaves the user on this step.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The step's data intent is forwarded as is, so whatever extras that step set
                    // reach the caller of this activity.
                    requireActivity().setResult(Activity.RESULT_OK, result.getData());
                    requireActivity().finish();
                }
            });
    private RequestUserEmailBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RequestUserEmailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefill only on first creation; after recreation the EditText restores what the user
        // typed, and that must not be overwritten.
        if (savedInstanceState == null) {
            binding.emailEditText.setText(requireActivity().getIntent().getStringExtra("KEY_USER_EMAIL"));
        }
        binding.continueButton.setOnClickListener(v -> openNextStep());
    }

    private void openNextStep() {
        Editable email = binding.emailEditText.getText();
        // TextUtils.isEmpty is true for both null and zero-length text, so whitespace-only text
        // still passes.
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(getContext(), getString(R.string.mandatory_fields_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent extras = requireActivity().getIntent();
        // A missing extra reads as false, so the password step is the default.
        Class<?> nextStep = extras.getBooleanExtra("KEY_REQUEST_VALIDATION_CODE", false)
                ? AuthSignUpValidationCodeActivity.class : AuthSignUpUserPasswordActivity.class;
        activityLauncher.launch(new Intent(getContext(), nextStep)
                .putExtra("KEY_USER_EMAIL", String.valueOf(email))
                .putExtra("KEY_RECOVERY_USER_EMAIL", extras.getStringExtra("KEY_RECOVERY_USER_EMAIL"))
                .putExtra("KEY_USER_NAME", extras.getStringExtra("KEY_USER_NAME"))
                .putExtra("KEY_SERVER_ADDRESS", extras.getStringExtra("KEY_SERVER_ADDRESS")));
    }
}
