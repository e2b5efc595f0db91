/*
 * Singleton producer that hands out the factory exposed by the companion of ItemListViewModel,
 * which the invoice details fragment uses to build its activity-scoped view model.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ItemListViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ItemListFactoryProvider extends Lambda implements Function0 {
    public static final ItemListFactoryProvider INSTANCE = new ItemListFactoryProvider();

    ItemListFactoryProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelProvider.Factory invoke() {
        return ItemListViewModel.Companion.getFactory();
    }
}
