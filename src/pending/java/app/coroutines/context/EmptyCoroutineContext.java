/*
 * A context with no elements that acts as the identity when combining contexts. Lookups give null,
 * fold returns the initial value unchanged, minusKey returns itself and plus returns the added
 * context.
 */
package app.coroutines.context;

import functions.BinaryFunction;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

    /**
     * The only instance, since the constructor is private.
     */
    public static final EmptyCoroutineContext EMPTY = new EmptyCoroutineContext();

    @Nullable
    @Override
    public <E extends CoroutineContext.OnProductListener> E get(@NotNull CoroutineContext.Key<E> key) {
        return null;
    }

    @Override
    public <R> R fold(R initial, @NotNull BinaryFunction<? super R, ? super OnProductListener, ? extends R> operation) {
        return initial;
    }

    @NotNull
    @Override
    public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        return this;
    }

    @NotNull
    @Override
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        return context;
    }

    @Override
    public int hashCode() {
        // A constant hash suits a single instance that holds no elements.
        return 0;
    }

    @NotNull
    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    private EmptyCoroutineContext() {
    }
}
