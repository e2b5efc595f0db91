/*
 * Holds an optional producer and an activity, both captured at construction. Each invoke asks the
 * producer first, and it falls back to the activity's default creation extras when the producer is
 * null or returns null.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies creation extras: the producer's result when non-null, else the activity's defaults.
 */
public final class CartsListExtrasProvider extends Lambda implements Function0 {
    public CartsListExtrasProvider(Function0 function0, ComponentActivity componentActivity) {
        // super(0) declares the function's arity as zero arguments, matching Function0.
        super(0);
        this.producer = function0;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 function0 = this.producer;
        CreationExtras aVar;
        // The activity passes a null producer, so the defaults are always used in this code.
        if (function0 != null) {
            // The producer's result is cast to CreationExtras, so a producer returning any other
            // type throws ClassCastException here.
            aVar = (CreationExtras) function0.invoke();
            if (aVar != null) {
                return aVar;
            }
        }

        return this.activity.getDefaultViewModelCreationExtras();
    }

    final Function0 producer;
    final ComponentActivity activity;
}
