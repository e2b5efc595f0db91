/*
 * Lazily returns the activity's default ViewModelProvider.Factory; QuoteDetailActivity falls back
 * to it for its QuoteViewModel only if QuoteDetailViewModelInitializer.INSTANCE is null. It runs
 * only when the lazy first resolves.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QuoteDetailActivity$ActivityFactoryProvider extends Lambda implements Function0 {
    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }

    final ComponentActivity $this_viewModels;

    public QuoteDetailActivity$ActivityFactoryProvider(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }
}
