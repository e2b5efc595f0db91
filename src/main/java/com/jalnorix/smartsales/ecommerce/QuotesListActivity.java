package com.jalnorix.smartsales.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.device.AppUtils;
import app.ui.binding.ProductsFilterBinding2;
import app.viewmodel.QuoteViewModel;
import app.viewmodel.SalesOrderListViewModel;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * The user's quotes (QuotesListFragment, from the layout), with the filter field and the sort
 * dialog of SalesOrderListViewModel, which the fragment shares; a chosen quote opens in
 * QuoteDetailActivity, or in the detail pane where the layout has one.
 */
public final class QuotesListActivity extends AppCompatActivity implements SortOptionsDialogFragment.SortCallback {
    private static final int[] SORT_OPTION_IDS = new int[]{R.id.sort_by_business_partner_name_asc, R.id.sort_by_business_partner_name_desc,
            R.id.sort_by_created_asc, R.id.sort_by_created_desc, R.id.sort_by_sales_order_number_asc, R.id.sort_by_sales_order_number_desc};

    private ProductsFilterBinding2 binding;
    private SalesOrderListViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, SalesOrderListViewModel.Companion.getFactory()).get(SalesOrderListViewModel.class);
        binding = ProductsFilterBinding2.bind(getLayoutInflater().inflate(R.layout.app_bar_quotes_list, null));
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.toolbar, false);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The view model may start with a filter (the current partner's name); the field shows it.
        viewModel.getFilterText().observe(this, text -> {
            if (!text.equals(binding.filterEditText.getText().toString())) {
                binding.filterEditText.setText(text);
            }
        });
        binding.filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.applyFilter(s.toString());
            }
        });
        // A chosen quote shows in the detail pane where the layout has one, else in QuoteDetailActivity.
        viewModel.getOpenEvent().observe(this, salesOrder -> {
            if (binding.content.salesOrderDetailContainer != null) {
                new ViewModelProvider(this, QuoteViewModel.Companion.getFactory()).get(QuoteViewModel.class).setSalesOrder(salesOrder);
                if (getSupportFragmentManager().findFragmentById(R.id.sales_order_detail_container) == null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.sales_order_detail_container, new QuoteDetailFragment()).commit();
                }
            } else if (salesOrder != null) {
                startActivity(new Intent(this, QuoteDetailActivity.class).putExtra("key_sales_order", salesOrder));
            }
        });
        // With two panes the list keeps a quote selected after each reload.
        viewModel.getRefreshEvent().observe(this, unit -> {
            if (binding.content.salesOrderDetailContainer != null) {
                viewModel.emitMessage();
            }
        });
        binding.sortListButton.setOnClickListener(v -> SortOptionsDialogFragment.companion
                .create(viewModel.getSortMode(), SORT_OPTION_IDS, this)
                .show(getSupportFragmentManager(), SortOptionsDialogFragment.class.getSimpleName()));
    }

    @Override
    public void onSortSelected(int sortMode) {
        viewModel.setSortMode(sortMode);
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
