/*
 * Shows the toolbar with an up arrow and otherwise leaves the screen to its layout. It listens for
 * the details fragment's state changes, and on any of them it sets RESULT_OK and closes.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.device.AppUtils;
import app.ui.binding.BusinessPartnerDetailsBinding;

/**
 * Hosts BusinessPartnerDetailsFragment (from the layout), which reads the partner from this
 * activity's KEY_BUSINESS_PARTNER extra. Once the partner is deleted or edited, the screen closes
 * with RESULT_OK.
 */
public final class BusinessPartnerDetailsActivity extends AppCompatActivity
        implements BusinessPartnerDetailsFragment.OnDataLoadedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusinessPartnerDetailsBinding binding = BusinessPartnerDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // The state value is ignored, so every change ends the screen the same way.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes without setting a result, so the caller receives RESULT_CANCELED.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
