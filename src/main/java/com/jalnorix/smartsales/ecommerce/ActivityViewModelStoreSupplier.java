/*
 * Supplies the ViewModelStore of the activity that hosts the given fragment, so a view model
 * created through it lives at activity scope rather than fragment scope. Each call goes through
 * requireActivity, so it throws if the fragment is not attached.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreSupplier extends Lambda implements Function0 {
    final Fragment owner;

    public ActivityViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.owner.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
