/*
 * Each invoke returns OrderListViewModel.Companion.getFactory(), and the function itself keeps no
 * fields.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.OrderListViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the OrderListViewModel factory to its view model lazy; one shared stateless instance.
 */
final class CartsListViewModelInitializer extends Lambda implements Function0 {
    @Override
    public final ViewModelProvider.Factory invoke() {
        return OrderListViewModel.Companion.getFactory();
    }

    /**
     * An eagerly created singleton; the constructor is package-private, so other instances can
     * only come from this package.
     */
    public static final CartsListViewModelInitializer INSTANCE = new CartsListViewModelInitializer();

    CartsListViewModelInitializer() {
        super(0);
    }
}
