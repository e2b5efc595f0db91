/*
 * Lazily returns the activity's ViewModelStore, where QuoteDetailActivity keeps its
 * QuoteViewModel; the store is read only when the view model is first requested, not at
 * construction.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QuoteDetailActivity$ActivityStoreProvider extends Lambda implements Function0 {
    @Override
    public final ViewModelStore invoke() {
        return this.$this_viewModels.getViewModelStore();
    }

    final ComponentActivity $this_viewModels;

    public QuoteDetailActivity$ActivityStoreProvider(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }
}
