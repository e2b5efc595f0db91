package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.device.AppUtils;
import app.model.BusinessPartner;
import app.ui.binding.ActivityQuoteCartBinding;
import app.viewmodel.OrderDetailViewModel;

/**
 * The quote cart of one business partner (KEY_BUSINESS_PARTNER), opened from QuoteCartsListActivity
 * in single pane: QuoteCartFragment (from the layout) shows it through the OrderDetailViewModel that
 * both share.
 */
public final class QuoteCartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityQuoteCartBinding binding = ActivityQuoteCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        OrderDetailViewModel viewModel = new ViewModelProvider(this, OrderDetailViewModel.Companion.getFactory())
                .get(OrderDetailViewModel.class);
        // The cart's lines can be changed here; the partner is set once, a recreated screen keeps it.
        viewModel.setEditing(true);
        if (viewModel.getOrder() == null) {
            viewModel.setOrder(getIntent().getParcelableExtra("KEY_BUSINESS_PARTNER"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
