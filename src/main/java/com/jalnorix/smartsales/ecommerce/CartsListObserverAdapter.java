/*
 * Wraps a Function1 so it can be registered wherever an Observer is needed. It exposes the
 * function through FunctionAdapter, so two wrappers of the same function compare equal and hash
 * alike.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin Function1 to a LiveData Observer; each emitted value is passed straight to the
 * function.
 */
final class CartsListObserverAdapter implements Observer, FunctionAdapter {

    private final Function1 function;

    CartsListObserverAdapter(Function1 function) {
        this.function = function;
    }

    @NonNull
    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        // The function's return value is discarded.
        function.invoke(obj);
    }

    /**
     * Two adapters are equal when they wrap the same function, so observer removal matches them by
     * their function.
     */
    @Override
    public final boolean equals(Object obj) {
        // The other object must be both an Observer and a FunctionAdapter; any other object,
        // including null, is unequal.
        return (obj instanceof Observer && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        // Hash matches equals by using the wrapped function's hash.
        return getFunctionDelegate().hashCode();
    }
}
