/*
 * Screen that shows a single quote: it lazily gets a QuoteViewModel from the activity's store
 * using QuoteViewModel's factory, then feeds it the sales order named in the launching intent. An
 * order chosen through the OrderSelectionListener callback opens OrderDetailActivity with that
 * order. The layout binding is kept only as a local inside onCreate.
 */
package com.jalnorix.smartsales.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;

import app.device.AppUtils;
import app.model.Invoice;
import app.model.SalesRecord;
import app.ui.binding.ActivityQuoteDetailBinding;
import app.viewmodel.QuoteViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class QuoteDetailActivity extends AppCompatActivity implements QuoteDetailFragment.OrderSelectionListener {
    public static final Companion companion = new Companion(null);
    private final Lazy viewModel$delegate;

    private final QuoteViewModel getViewModel() {
        return (QuoteViewModel)this.viewModel$delegate.getValue();
    }

    public QuoteDetailActivity() {
        Function0 factoryProducer = QuoteDetailViewModelInitializer.INSTANCE;
        if (factoryProducer == null) factoryProducer = new QuoteDetailActivity$ActivityFactoryProvider(this);
        // The lazy resolves on the first getViewModel call, which happens in onCreate; its extras
        // provider gets a null producer, so the activity's default extras are used.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(QuoteViewModel.class), new QuoteDetailActivity$ActivityStoreProvider(this), factoryProducer, new ActivityExtrasProvider(
                null, this));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }


    @Override
    public void onOrderSelected(Invoice order) {
        Intrinsics.checkNotNullParameter(order, "order");
        // Started with startActivity, so no result comes back to this screen.
        this.startActivity((new Intent(this,  OrderDetailActivity.class)).putExtra("KEY_ORDER", order));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityQuoteDetailBinding inflated = ActivityQuoteDetailBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.setContentView(inflated.getRoot());
        Toolbar toolbar = inflated.appBar.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        AppUtils.setupToolbar(this, toolbar, false);
        this.setSupportActionBar(inflated.appBar.toolbar);
        if(this.getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Loading is switched on before the intent is read, so it is set whichever branch below
        // runs.
        this.getViewModel().setLoading(true);
        if(this.getIntent() != null && this.getIntent().getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            // A parcelled record under key_sales_order takes priority over key_sales_order_id; if
            // the extras hold neither key, neither setter is called here. Example: extras holding
            // only key_sales_order_id = 42 lead to loadSalesOrderById(42).
            if(extras.containsKey("key_sales_order")) {
                this.getViewModel().setSalesOrder((SalesRecord)extras.getParcelable("key_sales_order"));
            } else if(extras.containsKey("key_sales_order_id")) {
                this.getViewModel().loadSalesOrderById(extras.getInt("key_sales_order_id"));
            }
        } else {
            // With no intent or no extras, the view model receives an explicit null order.
            this.getViewModel().setSalesOrder(null);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // This item id is handled as up navigation by onBackPressed; every other item falls
        // through to the superclass.
        if( item.getItemId() == 16908332) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
