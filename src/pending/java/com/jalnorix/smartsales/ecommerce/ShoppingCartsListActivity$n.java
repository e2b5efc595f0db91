/*
 * A zero-argument function that returns the wrapped activity's ViewModelStore when invoked, so it
 * fits a ViewModelLazy store producer and keeps view models in that activity's store.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ShoppingCartsListActivity$n extends Lambda implements Function0 {
    public ShoppingCartsListActivity$n(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.$this_viewModels.getViewModelStore();
    }

    final ComponentActivity $this_viewModels;
}
