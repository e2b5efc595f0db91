/*
 * Lazily returns the activity's ViewModelStore, scoping the order detail view model in
 * QuoteCartsListActivity to that activity; it is called only when the lazy first resolves.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PartnerActivityStoreProvider extends Lambda implements Function0 {
    @Override
    public final ViewModelStore invoke() {
        return this.$this_viewModels.getViewModelStore();
    }

    final ComponentActivity $this_viewModels;

    public PartnerActivityStoreProvider(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }
}
