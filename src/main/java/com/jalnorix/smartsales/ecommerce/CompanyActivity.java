/*
 * Inflates the layout, makes its toolbar the action bar with an up arrow, and treats up exactly
 * like back.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.device.AppUtils;
import app.ui.binding.CompanyActivityBinding;

/**
 * Hosts CompanyFragment (from the layout), where the user creates or edits the company record.
 */
public final class CompanyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompanyActivityBinding binding = CompanyActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);
        // The action bar may be null, so the up arrow is shown only when there is one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Going through onBackPressed makes up close the screen the same way the back button
            // does, instead of a plain finish.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
