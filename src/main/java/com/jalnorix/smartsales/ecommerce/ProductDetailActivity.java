/*
 * Hosts a product detail screen inside a navigation drawer layout. onCreate inflates the binding,
 * sets up the toolbar through AppUtils, makes it the support action bar and attaches the drawer;
 * drawer item selections are passed to AppUtils. Back first closes an open drawer, and every
 * resume runs AppUtils' session check.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ProductDetailActivityBinding;
import app.device.AppUtils;

import com.google.android.material.navigation.NavigationView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /** Companion object para [ProductDetailActivity]. */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Assigned in onCreate; onBackPressed reads it, so back handling depends on onCreate having
     * run.
     */
    private ProductDetailActivityBinding binding;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductDetailActivityBinding inflated = ProductDetailActivityBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        setContentView(inflated.getRoot());
        final Toolbar toolbar = binding.appBar.toolbar;

        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        AppUtils.setupToolbar(this, toolbar, true);
        setSupportActionBar(binding.appBar.toolbar);

        AppUtils.setupNavigationDrawer(this, this, binding.appBar.toolbar);
    }

    /**
     * Hands every item id to AppUtils.handleNavigationItem and returns true, which tells
     * NavigationView to show the item as selected.
     */
    public boolean onNavigationItemSelected(final MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        AppUtils.handleNavigationItem(this, item.getItemId());
        return true;
    }

    public void onBackPressed() {
        ProductDetailActivityBinding productDetailActivityBinding = binding;
        if (productDetailActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productDetailActivityBinding = null;
        }
        // Back with the drawer open only closes it, using the same gravity value for the check and
        // the close; with the drawer closed, normal back handling runs.
        if (productDetailActivityBinding.drawerLayout.isDrawerOpen(8388611)) {
            ProductDetailActivityBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.drawerLayout.closeDrawer(8388611);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The session check runs on every resume, before the superclass does its own post-resume work.
     */
    protected void onPostResume() {
        AppUtils.checkSession(this);
        super.onPostResume();
    }
}
