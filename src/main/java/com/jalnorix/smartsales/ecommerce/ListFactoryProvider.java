/*
 * Returns the activity's default ViewModelProvider.Factory; OrdersListActivity gives it to the
 * list ViewModelLazy as the factory producer only when ListVmInitializer.INSTANCE is null.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListFactoryProvider extends Lambda implements Function0 {

    final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public ListFactoryProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
