/*
 * Each invoke returns whatever OrderViewModel.Companion.getFactory gives, and the function keeps
 * no fields of its own.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.OrderViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the OrderViewModel factory for the list activity's OrderViewModel lazy; one shared
 * stateless instance.
 */
final class CartsListOrderViewModelInitializer extends Lambda implements Function0 {
    @Override
    public final ViewModelProvider.Factory invoke(){
        return OrderViewModel.Companion.getFactory();
    }

    /**
     * Created when the class loads; the package-private constructor means only this package can
     * make other instances.
     */
    public static final CartsListOrderViewModelInitializer INSTANCE = new CartsListOrderViewModelInitializer();

    CartsListOrderViewModelInitializer(){
        super(0);
    }
}
