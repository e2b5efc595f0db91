/*
 * Base for a context element tied to one fixed key. getKey returns the constructor's key, and get,
 * plus, fold and minusKey each delegate to the DefaultImpls helpers with this element as the
 * receiver.
 */
package app.coroutines.context;

import functions.BinaryFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractContextElement implements CoroutineContext.OnProductListener {

    /**
     * Set once at construction, and subclasses pass the key that identifies them.
     */
    private final CoroutineContext.Key key;

    public AbstractContextElement(@NotNull CoroutineContext.Key key) {
        this.key = key;
    }

    @Nullable
    @Override
    public <E extends CoroutineContext.OnProductListener> E get(@NotNull CoroutineContext.Key<E> key) {
        // The helper's result is cast unchecked to the caller's element type E.
        return (E) CoroutineContext.OnProductListener.DefaultImpls.get(this, key);
    }

    @NotNull
    @Override
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        return CoroutineContext.OnProductListener.DefaultImpls.plus(this, context);
    }

    @NotNull
    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override public <R> R fold(R r, @NotNull BinaryFunction<? super R, ? super OnProductListener, ? extends R> operation) {
        return (R) CoroutineContext.OnProductListener.DefaultImpls.fold(this, r, operation);
    }

    @NotNull
    @Override
    public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        return CoroutineContext.OnProductListener.DefaultImpls.minusKey(this, key);
    }

}
