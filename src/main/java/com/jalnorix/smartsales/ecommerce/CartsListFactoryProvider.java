/*
 * A zero-argument function that, on each call, returns the default ViewModelProvider.Factory of
 * the activity given at construction; the factory is looked up at call time, not captured.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Fallback factory provider that uses the activity's default view model factory for
 * OrderListViewModel.
 */
public final class CartsListFactoryProvider extends Lambda implements Function0 {
    @Override
    public final ViewModelProvider.Factory invoke(){
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public CartsListFactoryProvider(ComponentActivity componentActivity) {
        // Arity 0, as a Function0 requires.
        super(0);
        this.activity = componentActivity;
    }

    final ComponentActivity activity;
}
