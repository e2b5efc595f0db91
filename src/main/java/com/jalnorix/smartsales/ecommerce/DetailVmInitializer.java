/*
 * Supplies CatalogViewModel's own factory to the detail ViewModelLazy in place of the activity
 * default; OrdersListActivity uses the shared INSTANCE.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.CatalogViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DetailVmInitializer extends Lambda implements Function0 {

    static final DetailVmInitializer INSTANCE = new DetailVmInitializer();

    @Override
    public final ViewModelProvider.Factory invoke() {
        return CatalogViewModel.Companion.getFactory();
    }

    DetailVmInitializer() {
        super(0);
    }
}
