/*
 * Hosts the e-mail step of sign-in by placing one AuthRequestUserEmailFragment in the window's
 * content view, but only the first time the activity is created.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * E-mail step of the sign-in; hosts AuthRequestUserEmailFragment, which reads this activity's
 * extras and sets its result.
 */
public final class AuthRequestUserEmailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // Using replace leaves exactly one fragment in android.R.id.content, and that fragment
            // reads its extras from this activity's intent.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new AuthRequestUserEmailFragment())
                    .commit();
        }
    }
}
