/*
 * Lazily returns the activity's default ViewModelProvider.Factory; QuoteCartsListActivity uses it
 * for the order detail view model only if the partner initializer singleton is null.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PartnerActivityFactoryProvider extends Lambda implements Function0 {
    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }

    final ComponentActivity $this_viewModels;

    public PartnerActivityFactoryProvider(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }
}
