/*
 * Inflates a layout with a toolbar, makes that toolbar the action bar with an up arrow and the
 * brand-promotions title, and treats up as back.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.device.AppUtils;
import app.ui.binding.BrandPromotionalListBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Hosts the brand promotional cards (BrandPromotionalListFragment, named in the layout).
 */
public final class BrandPromotionalListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrandPromotionalListBinding binding = BrandPromotionalListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);
        // getSupportActionBar can be null, so the up arrow is set only when an action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.toolbarTitleTextView.setText(R.string.nav_brand_promotions);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves exactly like the back button instead of navigating to a parent screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
