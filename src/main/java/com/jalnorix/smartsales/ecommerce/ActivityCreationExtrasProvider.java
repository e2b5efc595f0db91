/*
 * Supplies the CreationExtras used when a view model is created lazily for a ComponentActivity,
 * taking them from an optional producer and otherwise from the activity's defaults.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final ComponentActivity activity;
    final Function0<? extends CreationExtras> extrasProducer;

    public ActivityCreationExtrasProvider(Function0<? extends CreationExtras> function0, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = componentActivity;
    }

    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0<? extends CreationExtras> function0 = this.extrasProducer;
        // The defaults are used both when the producer is null and when it returns null;
        // InvoicesListActivity passes null, so it always gets the defaults.
        return (function0 == null || (extras = function0.invoke()) == null) ? this.activity.getDefaultViewModelCreationExtras() : extras;
    }
}
