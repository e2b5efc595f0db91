/*
 * Supplies the CreationExtras for a lazily created view model: a caller-supplied producer wins,
 * and the activity's default extras fill in otherwise. QuoteDetailActivity builds it with a null
 * producer.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityExtrasProvider extends Lambda implements Function0 {
    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.$extrasProducer;
        // A null producer and a producer that returns null both fall through to the activity's
        // defaults.
        CreationExtras produced = producer != null ? (CreationExtras) producer.invoke() : null;
        CreationExtras extras = produced;
        if (produced == null) {
            ComponentActivity owner = this.$this_viewModels;
            extras = owner.getDefaultViewModelCreationExtras();
        }

        return extras;
    }

    final Function0 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public ActivityExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.$extrasProducer = extrasProducer;
        this.$this_viewModels = activity;
    }
}
