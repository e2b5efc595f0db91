/*
 * Hosts the SQL console screen: it sets up the toolbar with an Up arrow and implements
 * SQLConsoleFragment.OutputListener, so the fragment can show text in the toolbar subtitle.
 * Pressing Up behaves like Back.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ActivitySqlConsoleBinding;
import app.device.AppUtils;

import java.util.Objects;

public final class SQLConsoleActivity extends AppCompatActivity implements SQLConsoleFragment.OutputListener {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }

    private ActivitySqlConsoleBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySqlConsoleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = binding.appBarBinding.toolbar;
        AppUtils.setupToolbar(this, toolbar, false);
        // After AppUtils configures it, the toolbar becomes the action bar, which is what gives
        // getSupportActionBar a value for the Up arrow.
        setSupportActionBar(binding.appBarBinding.toolbar);
        if (getSupportActionBar() != null) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showToolbarText(String output) {
        // The subtitle starts hidden; the first call makes it visible, and each later call
        // replaces its text.
        binding.appBarBinding.toolbarSubtitleTextView.setVisibility(View.VISIBLE);
        binding.appBarBinding.toolbarSubtitleTextView.setText(output);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow; sending it to onBackPressed makes Up act exactly like
        // Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
