/*
 * Produces the CreationExtras used to build a view model. The optional initializer is asked first,
 * and its result is used when it is not null. When there is no initializer, or it returns null,
 * the hosting activity's default creation extras are returned, which keeps the extras at activity
 * scope. That fallback goes through requireActivity, so it throws if the fragment is detached.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelCreationExtrasSupplier extends Lambda implements Function0 {
    final Fragment fragment;
    final Function0 initializer;

    public ViewModelCreationExtrasSupplier(Function0 function0, Fragment fragment) {
        super(0);
        this.initializer = function0;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 function0 = this.initializer;
        CreationExtras creationExtras;
        if (function0 != null) {
            creationExtras = (CreationExtras) function0.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
        return creationExtras;
    }
}
