/*
 * Starts a coroutine from a two-argument function, its first argument and a completion
 * continuation. The coroutine is created, wrapped by interception, then resumed once with a
 * successful Unit result, which begins running the body.
 */
package app.coroutines.context;

import core.Result;
import core.Unit;

import functions.BinaryFunction;

import intrinsics.CoroutineIntrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class CoroutineStartKt {

    public static void startCoroutine(
        @NotNull BinaryFunction<Object, Continuation, Object> receiver,
        Object o,
        @NotNull Continuation completion
    ) {
        Continuation intercepted = CoroutineIntrinsics.intercepted(
            CoroutineIntrinsics.createCoroutineUnintercepted(receiver, o, completion)
        );
        Result.Companion companion = Result.Companion;
        intercepted.resumeWith(Result.success(Unit.INSTANCE));
    }
}
