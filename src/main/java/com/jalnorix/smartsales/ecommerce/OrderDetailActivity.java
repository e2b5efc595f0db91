package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.device.AppUtils;
import app.model.Invoice;
import app.ui.binding.ActivityOrderDetailBinding;
import app.viewmodel.CatalogViewModel;

/**
 * One order: hosts OrderDetailFragment (from the layout), which reads the activity-scoped
 * CatalogViewModel. The order comes as KEY_ORDER (an Invoice) or as KEY_ORDER_ID; the fragment
 * reads the opening tab, KEY_NAVIGATION_TAB_ID, from this intent.
 */
public final class OrderDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityOrderDetailBinding binding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        CatalogViewModel viewModel = new ViewModelProvider(this, CatalogViewModel.Companion.getFactory()).get(CatalogViewModel.class);
        Bundle extras = getIntent().getExtras();
        if (savedInstanceState == null && extras != null) {
            if (extras.containsKey("KEY_ORDER")) {
                viewModel.loadProductDetails((Invoice) extras.getParcelable("KEY_ORDER"));
            } else {
                viewModel.loadCategory(extras.getInt("KEY_ORDER_ID"));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
