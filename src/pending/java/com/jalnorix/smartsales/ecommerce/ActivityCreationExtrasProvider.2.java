package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Uses the given producer's extras when it yields non-null. Otherwise it uses the activity's
 * default creation extras. The activity always passes null, so the defaults are always used.
 */
public final class ActivityCreationExtrasProvider extends Lambda implements Function0 {
    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras produced = producer != null ? (CreationExtras)producer.invoke() : null;
        CreationExtras extras = produced;
        if(produced == null) {
            ComponentActivity owner = this.activity;
            extras = owner.getDefaultViewModelCreationExtras();
        }

        return extras;
    }

    final Function0 extrasProducer;

    final ComponentActivity activity;
    public ActivityCreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }
}
