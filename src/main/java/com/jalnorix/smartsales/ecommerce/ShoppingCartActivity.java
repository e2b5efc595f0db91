/*
 * Shows one shopping cart, backed by an OrderViewModel that is created lazily from the activity's
 * view model store. On creation it inflates the layout through view binding and installs the
 * toolbar with an up arrow. It then tells the view model which partner's order to load: the one in
 * the launching intent's extras, or the catalog cache's current business partner when there are no
 * extras.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;

import app.catalog.CatalogCache;
import app.device.AppUtils;
import app.model.BusinessPartner;
import app.ui.binding.ActivityShoppingCartBinding;
import app.viewmodel.OrderViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class ShoppingCartActivity extends AppCompatActivity {
    /**
     * A ViewModelLazy builds the OrderViewModel on the first getValue call, which happens in
     * onCreate, and returns the same instance afterwards.
     */
    private final Lazy viewModel;

    public static final Companion Companion = new Companion(null);

    private OrderViewModel getViewModel(){
        return (OrderViewModel) viewModel.getValue();
    }

    public ShoppingCartActivity(){
        ShoppingCartViewModelInitializer factoryInitializer = ShoppingCartViewModelInitializer.INSTANCE;
        Function0 factoryProducer;
        // The initializer singleton is the factory producer, with a provider bound to this
        // activity used only if that singleton is null.
        if (factoryInitializer == null) {
            factoryProducer = new ShoppingCartFactoryProvider(this);
        } else {
            factoryProducer = factoryInitializer;
        }
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderViewModel.class), new ShoppingCartStoreProvider(this), factoryProducer, new ShoppingCartExtrasProvider(null, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityShoppingCartBinding inflate = ActivityShoppingCartBinding.inflate(getLayoutInflater());
        setContentView(inflate.getRoot());
        Toolbar toolbar = inflate.appBar.toolbar;
        AppUtils.setupToolbar(this, toolbar, false);
        setSupportActionBar(inflate.appBar.toolbar);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Loading is switched on before either setOrder branch runs, so both entry paths start
        // with it set.
        getViewModel().setKeepLoading(true);
        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            Bundle bundle = getIntent().getExtras();
            assert bundle != null;
            // Bundle.getInt returns 0 for an absent key, so a caller that sends only the partner,
            // as the carts list does, leaves page at 0.
            getViewModel().page = bundle.getInt("KEY_PARENT_SALES_ORDER_ID");
            getViewModel().setOrder((BusinessPartner) bundle.getParcelable("KEY_BUSINESS_PARTNER_ID"));
        } else {
            getViewModel().setOrder(CatalogCache.getCurrentBusinessPartner());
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

    public static final class Companion{

        private Companion(){
        }
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
