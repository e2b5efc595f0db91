/*
 * Hosts the back-order product details screen: it inflates the layout, makes the toolbar the
 * action bar with an up arrow, and implements BackNavigationListener so the details fragment can
 * close it through navigateBack.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ActivityBackOrderProductDetailsBinding;
import app.device.AppUtils;

public final class BackOrderProductDetailsActivity extends AppCompatActivity
        implements BackOrderProductDetailsFragment.BackNavigationListener {

    public static final class Companion {
        private Companion() {}
    }

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityBackOrderProductDetailsBinding binding = ActivityBackOrderProductDetailsBinding
                .inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        // AppUtils prepares the toolbar before it becomes the support action bar; the up arrow is
        // enabled only once that action bar exists.
        AppUtils.setupToolbar(this, binding.appBarBinding.toolbar, false);
        setSupportActionBar(binding.appBarBinding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** The product's last waiting partner was served: nothing is left to show here. */
    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the system back action.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
