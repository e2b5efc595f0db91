/*
 * A zero-argument function object holding only the activity, whose invoke returns that activity's
 * ViewModelStore on each call.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's ViewModelStore, which scopes the view model to this activity.
 */
public final class ShoppingCartStoreProvider extends Lambda implements Function0 {
    @Override
    public final ViewModelStore invoke(){
        // The store is kept across configuration changes, so a view model held in it survives
        // rotation of the activity.
        return this.activity.getViewModelStore();
    }

    public ShoppingCartStoreProvider(ComponentActivity componentActivity){
        super(0);
        this.activity = componentActivity;
    }

    final ComponentActivity activity;
}
