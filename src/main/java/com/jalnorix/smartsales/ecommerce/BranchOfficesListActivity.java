/*
 * Shows the branch offices list layout under a toolbar whose up arrow behaves like the back
 * button.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.device.AppUtils;

import app.ui.binding.BranchOfficesListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BranchOfficesListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BranchOfficesListBinding inflate = BranchOfficesListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setContentView(inflate.getRoot());
        Toolbar toolbar = inflate.appBar.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // The toolbar is configured through AppUtils first and then registered as the support
        // action bar, so getSupportActionBar below returns it.
        AppUtils.setupToolbar(this, toolbar, false);
        setSupportActionBar(inflate.appBar.toolbar);
        // The up arrow is enabled only when an action bar exists.
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home is the up arrow, which triggers the same back handling as the system
        // back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
