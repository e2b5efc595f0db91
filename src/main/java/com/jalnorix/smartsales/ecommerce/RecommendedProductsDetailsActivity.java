package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.model.BusinessPartner;
import app.ui.binding.RecommendedProductsDetailsBinding;
import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Hosts the recommended products of one business partner (RecommendedProductsDetailsFragment,
 * named in the layout) with a toolbar and an up button.
 */
public final class RecommendedProductsDetailsActivity extends AppCompatActivity
        implements RecommendedProductsDetailsFragment.ProductSelectorCallbackHolder {
    private RecommendedProductsDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.app_bar_recommended_products_details, null);
        binding = RecommendedProductsDetailsBinding.bind(root);
        setContentView(root);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbarTitle.setText(R.string.recommended_products);
    }

    /** The partner whose recommended products the fragment shows. */
    @Override
    public void setBusinessPartner(BusinessPartner businessPartner) {
        binding.toolbarTitle.setText(businessPartner.getName());
    }

    @Override
    public void setSubtitle(String subtitle) {
        binding.toolbarSubtitle.setText(subtitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
