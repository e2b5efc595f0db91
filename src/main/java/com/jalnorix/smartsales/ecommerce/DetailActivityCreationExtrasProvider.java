/*
 * Supplies the CreationExtras for the selection view model in InvoicesListActivity, taking them
 * from an optional producer and falling back to the activity's default extras.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DetailActivityCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final ComponentActivity activity;
    final Function0<? extends CreationExtras> extrasProducer;

    public DetailActivityCreationExtrasProvider(Function0<? extends CreationExtras> function0, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0<? extends CreationExtras> function0 = this.extrasProducer;
        // The producer is tried first, and a null producer or a null result falls back to
        // getDefaultViewModelCreationExtras; InvoicesListActivity passes null, so the defaults are
        // used there.
        return (function0 == null || (extras = function0.invoke()) == null) ? this.activity.getDefaultViewModelCreationExtras() : extras;
    }
}
