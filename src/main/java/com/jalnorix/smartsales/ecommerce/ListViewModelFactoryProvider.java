package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.viewmodel.ItemListViewModel2;

/**
 * Supplies the ItemListViewModel2 factory used for the list view model on the invoices screen.
 */
final class ListViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public static final ListViewModelFactoryProvider INSTANCE = new ListViewModelFactoryProvider();

    ListViewModelFactoryProvider() {
        super(0);
    }

    public final ViewModelProvider.Factory invoke() {
        return ItemListViewModel2.Companion.getFactory();
    }
}
