/*
 * Inflates the layout, makes the app bar's toolbar the action bar with an up arrow, hides the app
 * bar's floating button, and handles up like back.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.device.AppUtils;
import app.ui.binding.ContactUsBinding;

/**
 * Hosts ContactUsFragment (from the layout): the company's contacts and bank accounts.
 */
public final class ContactUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContactUsBinding binding = ContactUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.appBarBinding.toolbar, false);
        setSupportActionBar(binding.appBarBinding.toolbar);
        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The screen has no action of its own for the button.
        binding.appBarBinding.fab.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up calls onBackPressed rather than finish, so the screen leaves the same way as with
            // the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
