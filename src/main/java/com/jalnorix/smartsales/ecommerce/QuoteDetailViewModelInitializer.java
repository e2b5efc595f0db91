/*
 * Stateless singleton that supplies QuoteViewModel's own factory, which QuoteDetailActivity hands
 * to its ViewModelLazy in place of the activity's default factory.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.QuoteViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class QuoteDetailViewModelInitializer extends Lambda implements Function0 {
    @Override
    public final ViewModelProvider.Factory invoke() {
        return QuoteViewModel.Companion.getFactory();
    }

    /**
     * One shared instance, since it holds no state.
     */
    public static final QuoteDetailViewModelInitializer INSTANCE = new QuoteDetailViewModelInitializer();

    QuoteDetailViewModelInitializer() {
        super(0);
    }
}
