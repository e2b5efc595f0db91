package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.OrdersListViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies OrdersListViewModel's own factory to the list ViewModelLazy, replacing the activity's
 * default factory.
 */
final class ListVmInitializer extends Lambda implements Function0 {

    static final ListVmInitializer INSTANCE = new ListVmInitializer();

    @Override
    public final ViewModelProvider.Factory invoke() {
        return OrdersListViewModel.Companion.getFactory();
    }

    ListVmInitializer() {
        super(0);
    }
}
