package com.jalnorix.smartsales.ecommerce;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a Function1 as a LiveData Observer. Two wrappers around the same function compare equal.
 */
final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {

    private final Function1<T, Unit> function;

    FunctionObserver(final Function1 function) {
        super();
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    public final void onChanged(final T it) {
        this.function.invoke(it);
    }

    /**
     * Equality is based on the wrapped function, and hashCode uses the same function so the two
     * stay consistent.
     */
    public final boolean equals(final Object obj) {
        if (obj instanceof Observer
                && obj instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)obj).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
