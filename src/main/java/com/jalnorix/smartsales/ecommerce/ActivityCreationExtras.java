/*
 * Supplies the CreationExtras used when a view model is created for an activity, as a
 * zero-argument function. The optional producer is asked first. A null producer or a null result
 * falls back to the activity's default extras, which is what InvoiceDetailsActivity gets by
 * passing null.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtras extends Lambda implements Function0 {

    final Function0 extrasProducer;
    final ComponentActivity activity;

    public ActivityCreationExtras(Function0 extrasProducer,
                                  ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras = null;
        if (extrasProducer != null) {
            extras = (CreationExtras) extrasProducer.invoke();
        }
        if (extras == null) {
            extras = activity.getDefaultViewModelCreationExtras();
        }
        return extras;
    }
}
