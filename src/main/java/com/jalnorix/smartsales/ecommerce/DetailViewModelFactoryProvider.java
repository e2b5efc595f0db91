/*
 * Singleton producer that returns ItemListViewModel's shared factory, which InvoicesListActivity
 * passes to ViewModelLazy to build its selection view model.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.viewmodel.ItemListViewModel;

final class DetailViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public static final DetailViewModelFactoryProvider INSTANCE = new DetailViewModelFactoryProvider();

    DetailViewModelFactoryProvider() {
        super(0);
    }

    public final ViewModelProvider.Factory invoke() {
        return ItemListViewModel.Companion.getFactory();
    }
}
