package com.jalnorix.smartsales.ecommerce;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Provides the activity's own ViewModelStore, so view models survive configuration changes for
 * this activity.
 */
public final class ActivityViewModelStoreProvider extends Lambda implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    public ActivityViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
