/*
 * Shows a screen inflated from its binding and adds no logic of its own beyond reporting a
 * cancelled result when the user goes back.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ActivitySignUpUserPasswordBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * This class allows to create a new user
 */
public final class AuthSignUpUserPasswordActivity extends AppCompatActivity {
    /**
     * Holder with no members; its public constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public void onBackPressed() {
        // Set before the base call finishes the activity, so the caller sees a cancel.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySignUpUserPasswordBinding.inflate(getLayoutInflater()).getRoot());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
