/*
 * Returns the default ViewModelProvider.Factory of the activity hosting the given fragment. It is
 * looked up through requireActivity on every call, so it only works while the fragment is
 * attached, and it lets view models be built with the activity's own factory.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    final Fragment owner;

    public ViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
