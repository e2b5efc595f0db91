/*
 * Gives the list ViewModelLazy this activity's ViewModelStore, so the OrdersListViewModel it
 * creates is held in, and lives as long as, that store.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListStoreProvider extends Lambda implements Function0 {

    final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }

    public ListStoreProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
