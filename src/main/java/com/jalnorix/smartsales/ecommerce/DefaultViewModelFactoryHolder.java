/*
 * Hands out, through one shared no-argument instance, the factory that OrderViewModel's companion
 * exposes, for use as the factory producer when a view model is created lazily.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.OrderViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultViewModelFactoryHolder extends Lambda implements Function0 {
    public static final DefaultViewModelFactoryHolder INSTANCE = new DefaultViewModelFactoryHolder();

    DefaultViewModelFactoryHolder() {
        super(0);
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return OrderViewModel.Companion.getFactory();
    }
}
