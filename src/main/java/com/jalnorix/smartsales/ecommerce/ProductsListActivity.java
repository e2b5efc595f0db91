package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

import app.device.AppUtils;
import app.ui.binding.ActivityProductsListBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Drawer screen hosting ProductsListFragment (from the layout). The fragment reads its criteria
 * from this activity's intent extras; the app bar filters, sorts and switches the card layout of
 * the fragment's list and shows its title and item count.
 */
public final class ProductsListActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, ProductsListFragment.ResultsListener {

    private ActivityProductsListBinding binding;

    private ProductsListFragment getProductsListFragment() {
        return (ProductsListFragment) getSupportFragmentManager().findFragmentById(R.id.products_list_fragment);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProductsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);
        AppUtils.setupNavigationDrawer(this, this, binding.appBar.toolbar);

        binding.appBar.changeLayoutButton.setOnClickListener(view -> getProductsListFragment().toggleCardLayout());
        binding.appBar.sortProductsListButton.setOnClickListener(view -> getProductsListFragment().showSortDialog());
        binding.appBar.filterProductEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While there is text the icon clears the filter; with the field empty it is the
                // search icon and does nothing.
                if (s.length() > 0) {
                    binding.appBar.filterImageView.setImageResource(R.drawable.ic_clear_grey_48dp);
                    binding.appBar.filterImageView.setOnClickListener(view -> binding.appBar.filterProductEditText.setText(null));
                } else {
                    binding.appBar.filterImageView.setImageResource(R.drawable.ic_search_grey_48dp);
                    binding.appBar.filterImageView.setOnClickListener(null);
                }
                getProductsListFragment().filterProducts(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onItemCountChanged(int count) {
        binding.appBar.productsListSize.setText(String.valueOf(count));
    }

    @Override
    public void onResultsTextChanged(String resultsText) {
        binding.appBar.categorySubcategoryResults.setText(AppUtils.fromHtml(resultsText));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        AppUtils.handleNavigationItem(this, item.getItemId());
        return true;
    }

    /**
     * Back closes an open drawer first. The activity is left only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(8388611)) {
            binding.drawerLayout.closeDrawer(8388611);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPostResume() {
        AppUtils.checkSession(this);
        super.onPostResume();
    }
}
