/*
 * Adapts a one-argument Kotlin function to a LiveData Observer, passing each changed value to the
 * function and discarding its result.
 */
package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Wraps a Kotlin function as a LiveData observer.
final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {
    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        return this.function;
    }

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T obj) {
        this.function.invoke(obj);
    }

    /**
     * Two observers are equal when both are function adapters that wrap equal functions, so a
     * second wrapper around the same function counts as the same observer when LiveData compares
     * them.
     */
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped function so that hashing agrees with equals.
        return getFunctionDelegate().hashCode();
    }

    private final Function1 function;
}
