/*
 * Single shared zero-argument function that returns ItemListViewModel's factory.
 * InvoiceDetailsActivity passes it to ViewModelLazy, so the view model is built by that factory
 * rather than by the activity's default one.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ItemListViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvoiceDetailsViewModelFactory extends Lambda implements Function0 {

    public static final InvoiceDetailsViewModelFactory factory = new InvoiceDetailsViewModelFactory();

    InvoiceDetailsViewModelFactory() {
        super(0);
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return ItemListViewModel.Companion.getFactory();
    }
}
