/*
 * A key for element subtypes that also answers to a base key. matchesKey accepts this key or the
 * root key it was built from, and castElement narrows an element with the given cast function.
 */
package app.coroutines.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import functions.UnaryFunction;

public abstract class TypedContextKey implements CoroutineContext.Key<CoroutineContext.OnProductListener> {

    private final CoroutineContext.Key topmostKey;
    private final UnaryFunction safeCast;

    public TypedContextKey(@NonNull CoroutineContext.Key baseKey, @NonNull UnaryFunction safeCast) {
        this.safeCast = safeCast;
        // Chains collapse to their root: if B is built on plain key A and C on B, then C's
        // topmostKey is A.
        this.topmostKey = baseKey instanceof TypedContextKey ? ((TypedContextKey) baseKey).topmostKey : baseKey;
    }

    public final boolean matchesKey(@NonNull CoroutineContext.Key key) {
        return key == this || this.topmostKey == key;
    }

    @Nullable
    public final CoroutineContext.OnProductListener castElement(@NonNull CoroutineContext.OnProductListener element) {
        return (CoroutineContext.OnProductListener) this.safeCast.invoke(element);
    }

}
