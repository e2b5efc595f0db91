/*
 * Shows the details of one invoice that is passed in the launch intent. The ItemListViewModel is
 * created lazily through ViewModelLazy, scoped to this activity's store and built by the shared
 * invoice factory. onCreate sets up the toolbar, turns on keep-loading in the view model, then
 * passes the invoice from the extras, or null, to selectItem.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;

import app.device.AppUtils;
import app.device.BundleUtils;
import app.model.Invoice3;
import app.ui.binding.ActivityInvoiceDetailsBinding;
import app.viewmodel.ItemListViewModel;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class InvoiceDetailsActivity extends AppCompatActivity {

    public static final Companion companion = new Companion(null);

    private final Lazy viewModel;

    public InvoiceDetailsActivity() {
        super();
        // The shared factory producer is used here; the activity's default factory is only a
        // fallback for when it is null.
        Function0 localProducer = InvoiceDetailsViewModelFactory.factory;
        if (localProducer == null) {
            localProducer = new ActivityViewModelFactory(this);
        }
        // Nothing is created here. The first getValue call builds the view model, or reuses it
        // from this activity's store, using the default creation extras.
        viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ItemListViewModel.class),
                new ActivityViewModelStore(this),
                localProducer,
                new ActivityCreationExtras(null, this)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInvoiceDetailsBinding binding = ActivityInvoiceDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final Toolbar toolbar = binding.appBarBinding.toolbar;
        AppUtils.setupToolbar(this, toolbar, false);
        setSupportActionBar(binding.appBarBinding.toolbar);
        //getActionBar some times could be null
        if (getSupportActionBar() != null) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }
        getViewModel().setKeepLoading(true);
        // Without extras, selectItem still runs with null, so the view model gets a selection on
        // every onCreate.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle args = getIntent().getExtras();
            Invoice3 invoice = (Invoice3) BundleUtils.INSTANCE.getValue(args, "KEY_INVOICE", Invoice3.class);
            getViewModel().selectItem(invoice);
        } else {
            getViewModel().selectItem(null);
        }
    }

    private final ItemListViewModel getViewModel() {
        return (ItemListViewModel) viewModel.getValue();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
