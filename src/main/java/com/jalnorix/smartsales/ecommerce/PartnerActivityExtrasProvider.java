/*
 * Supplies CreationExtras for the order detail view model in QuoteCartsListActivity: the
 * producer's extras if the producer exists and returns non-null, otherwise the activity's
 * defaults.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PartnerActivityExtrasProvider extends Lambda implements Function0 {
    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.$extrasProducer;
        // The activity passes a null producer here, so in that call the default extras are always
        // the ones used.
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

    public PartnerActivityExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.$extrasProducer = extrasProducer;
        this.$this_viewModels = activity;
    }
}
