/*
 * Exposes its coroutine context and receives results through resumeWith.
 */
package app.coroutines.context;

import org.jetbrains.annotations.NotNull;

public interface Continuation {

    @NotNull
    CoroutineContext getContext();

    void resumeWith(@NotNull Object error);

}
