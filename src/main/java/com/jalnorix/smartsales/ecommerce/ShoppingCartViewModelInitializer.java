/*
 * Zero-argument function that gives the view-model lazy the factory published by the
 * OrderViewModel companion, so the model is built by that factory.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.OrderViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the OrderViewModel factory to the view model lazy; one shared stateless instance.
 */
final class ShoppingCartViewModelInitializer extends Lambda implements Function0{
    public static final ShoppingCartViewModelInitializer INSTANCE = new ShoppingCartViewModelInitializer();

    @Override
    public final ViewModelProvider.Factory invoke(){
        // Asked again on every invoke; nothing is cached here, which is what lets a single
        // instance serve all callers.
        return OrderViewModel.Companion.getFactory();
    }

    ShoppingCartViewModelInitializer(){
        super(0);
    }
}
