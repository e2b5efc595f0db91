/*
 * A zero-argument function that returns the ViewModelStore of the activity passed to its
 * constructor, read again on each call.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's ViewModelStore so OrderListViewModel is scoped to this activity.
 */
public final class CartsListStoreProvider extends Lambda implements Function0 {
    @Override
    public final ViewModelStore invoke(){
        return this.activity.getViewModelStore();
    }

    public CartsListStoreProvider(ComponentActivity componentActivity){
        // super(0) marks the function as taking no arguments.
        super(0);
        this.activity = componentActivity;
    }

    final ComponentActivity activity;
}
