/*
 * Supplies CreationExtras for the list ViewModelLazy: the optional producer's result when a
 * producer exists and returns non-null, otherwise the activity's default creation extras.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListExtrasProvider extends Lambda implements Function0 {

    final Function0<CreationExtras> extrasProducer;

    final ComponentActivity activity;

    @Override
    public final CreationExtras invoke() {
        final Function0<CreationExtras> extrasPr = extrasProducer;
        // With the null producer that OrdersListActivity passes, this branch is passed over and
        // the activity defaults are used.
        if (extrasPr != null) {
            CreationExtras creationExtras = (CreationExtras)extrasPr.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        return activity.getDefaultViewModelCreationExtras();
    }

    public ListExtrasProvider(final Function0 extrasProducer,
            final ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }
}
