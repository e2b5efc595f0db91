/*
 * Hosts a two-step password change flow (layout views step_1 and step_2), where back from step 2
 * returns to step 1. Leaving needs two back presses within two seconds, and the toolbar up arrow
 * uses the same path.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.device.AppUtils;

public final class RequestChangeUserPasswordActivity extends AppCompatActivity {
    private boolean backPressedOnce;

    @Override
    public void onBackPressed() {
        if (findViewById(R.id.step_2).getVisibility() == View.VISIBLE) {
            findViewById(R.id.step_2).setVisibility(View.GONE);
            findViewById(R.id.step_1).setVisibility(View.VISIBLE);
        } else if (backPressedOnce) {
            // Reports RESULT_CANCELED so the calling screen knows no password change finished
            // through this exit.
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, R.string.click_back_again_to_exit, Toast.LENGTH_SHORT).show();
            // After 2000 ms the flag resets, and the next single press only warns again.
            new Handler().postDelayed(() -> backPressedOnce = false, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_change_user_password);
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
        if (id == android.R.id.home) {
            // Routes the up arrow through the step-aware back handling.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
