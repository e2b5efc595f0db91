package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.viewmodel.InvoicesListViewModel;

/**
 * Supplies the InvoicesListViewModel factory used for the list view model on the invoices screen.
 */
final class ListViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public static final ListViewModelFactoryProvider INSTANCE = new ListViewModelFactoryProvider();

    ListViewModelFactoryProvider() {
        super(0);
    }

    public final ViewModelProvider.Factory invoke() {
        return InvoicesListViewModel.Companion.getFactory();
    }
}
