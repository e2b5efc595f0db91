/*
 * Hosts a multi-step email change flow whose steps are the layout views step_1 to step_4, with
 * back navigation that returns one step at a time before allowing exit. Which step back leads to
 * depends on whether the cached user already has an email set. Leaving the screen needs two back
 * presses within two seconds, and the toolbar up arrow goes through the same logic.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.catalog.CatalogCache;
import app.device.AppUtils;

public final class RequestChangeUserEmailActivity extends AppCompatActivity {
    private boolean backPressedOnce;

    @Override
    public void onBackPressed() {
        // Stepping from step 2 to 1 and from 3 to 2 only happens when an email is already set.
        // Without one, a back press on those steps falls through to the exit logic, while step 4
        // always returns to step 3.
        if (AppUtils.isEmailSet(CatalogCache.getUser().getEmail())
                && findViewById(R.id.step_2).getVisibility() == View.VISIBLE) {
            findViewById(R.id.step_2).setVisibility(View.GONE);
            findViewById(R.id.step_1).setVisibility(View.VISIBLE);
        } else if (AppUtils.isEmailSet(CatalogCache.getUser().getEmail())
                && findViewById(R.id.step_3).getVisibility() == View.VISIBLE) {
            findViewById(R.id.step_3).setVisibility(View.GONE);
            findViewById(R.id.step_2).setVisibility(View.VISIBLE);
        } else if (findViewById(R.id.step_4).getVisibility() == View.VISIBLE) {
            findViewById(R.id.step_4).setVisibility(View.GONE);
            findViewById(R.id.step_3).setVisibility(View.VISIBLE);
        } else if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, R.string.click_back_again_to_exit, Toast.LENGTH_SHORT).show();
            // Clears the flag after 2000 ms, so a later single press only shows the toast again.
            new Handler().postDelayed(() -> backPressedOnce = false, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_change_user_email);
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppUtils.setupToolbar(this, toolbar, false);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves exactly like the back button, including the step handling.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
