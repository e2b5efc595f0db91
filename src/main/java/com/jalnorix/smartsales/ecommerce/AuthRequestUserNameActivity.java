/*
 * Sets its content to an inflated layout and does nothing else, so every behavior and result of
 * this screen comes from what that layout holds.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.AuthRequestUserNameActivityBinding;

/**
 * First sign-in step; its layout holds AuthRequestUserNameFragment, which sets the result that
 * SplashScreen waits for.
 */
public final class AuthRequestUserNameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AuthRequestUserNameActivityBinding.inflate(getLayoutInflater()).getRoot());
    }
}
