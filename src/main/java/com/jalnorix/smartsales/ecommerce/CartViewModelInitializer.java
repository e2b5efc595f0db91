package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.QuoteCartsListViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the factory for QuoteCartsListViewModel. It is a stateless singleton shared by every
 * activity instance.
 */
final class CartViewModelInitializer extends Lambda implements Function0 {
    @Override
    public final ViewModelProvider.Factory invoke() {
        return QuoteCartsListViewModel.Companion.getFactory();
    }

    public static final CartViewModelInitializer INSTANCE = new CartViewModelInitializer();

    CartViewModelInitializer() {
        super(0);
    }
}
