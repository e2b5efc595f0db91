/*
 * Hosts the subcategory list screen and lends its toolbar to the list fragment through the
 * TitleHost callbacks, which write into the toolbar's title and subtitle views. The toolbar's up
 * arrow is routed through the normal back handling.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.device.AppUtils;
import app.ui.binding.SubCategoriesListBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Actividad que contiene el fragmento de lista de subcategorías de la app.
 */
public final class SubCategoriesListActivity extends AppCompatActivity implements SubCategoriesListFragment.TitleHost {
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    private SubCategoriesListBinding binding;

    /**
     * Each call makes the title view visible, even when the title is null, which TextView shows as
     * empty text.
     */
    @Override
    public void setTitle(@Nullable String title) {
        binding.appBar.toolbarTitleTextView.setVisibility(View.VISIBLE);
        binding.appBar.toolbarTitleTextView.setText(title);
    }

    @Override
    public void setSubtitle(@Nullable String subTitle) {
        binding.appBar.toolbarSubtitleTextView.setVisibility(View.VISIBLE);
        binding.appBar.toolbarSubtitleTextView.setText(subTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTitle and setSubtitle read this binding, so they fail if called before this
        // assignment.
        binding = SubCategoriesListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupToolbar(this, binding.appBar.toolbar, false);
        setSupportActionBar(binding.appBar.toolbar);
        // The action bar can be null, hence the check before enabling the up arrow.
        if (getSupportActionBar() != null) {
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public static final Companion companion = new SubCategoriesListActivity.Companion((DefaultConstructorMarker)null);

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow acts like back and returning true marks it handled; other items fall to
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
