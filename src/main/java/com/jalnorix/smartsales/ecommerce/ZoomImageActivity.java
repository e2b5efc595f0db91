/*
 * Inflates its layout through view binding, installs the toolbar with an up arrow and acts as the
 * fragment's title callback. The title it receives is written into the toolbar's title view. The
 * up arrow finishes the activity.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.device.AppUtils;
import app.ui.binding.ActivityZoomImageBinding;

/**
 * Hosts ZoomImageFragment (from the layout), which reads the product or invoice image, or the bar
 * code, from this activity's intent extras and names the image in the toolbar.
 */
public final class ZoomImageActivity extends AppCompatActivity implements ZoomImageFragment.TitleCallback {

    private ActivityZoomImageBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityZoomImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.appBarBinding.toolbar, false);
        setSupportActionBar(binding.appBarBinding.toolbar);
        // Non-null only because setSupportActionBar was just called with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onTitle(@NonNull final String title) {
        // Writes into the app bar's own title view, not the activity's window title.
        binding.appBarBinding.titleTextView.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The up arrow arrives as android.R.id.home; finishing returns to the screen that opened
        // the image.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
