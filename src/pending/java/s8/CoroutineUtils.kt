package s8

import kotlin.jvm.functions.Function2
import n8.throwOnFailure
import app.coroutines.context.Continuation
import app.coroutines.context.EmptyCoroutineContext
import t8.BaseContinuationImpl
import t8.ContinuationImpl
import t8.RestrictedContinuationImpl
import t8.probeCoroutineCreated

/**
 * Creates unintercepted coroutine with [receiver] and with result type [T].
 * This function creates a new, fresh instance of suspendable computation every time it is invoked.
 * When this function is a [BaseContinuationImpl], its own [BaseContinuationImpl.create] is used;
 * otherwise it is wrapped in a continuation bound to the context of the probed [completion].
 * Resuming the resulting continuation again after it has completed throws an [IllegalStateException].
 */
@Suppress("UNCHECKED_CAST")
public fun<T> Function2<Any?, Continuation<Any?>, Any?>.createCoroutineUnintercepted(
    receiver: Any?,
    completion: Continuation<T>
): Continuation<*> {
    // The completion is probed once up front, so both the create path and the wrapper objects
    // complete into the probed continuation.
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl)
        create(receiver, probeCompletion)
    else {
        val context = probeCompletion.context
        // label == 0 when coroutine is not started yet (initially) or label == 1 when it was
        when {
            // An empty context takes the restricted implementation; any other context is passed on
            // to ContinuationImpl together with the completion.
            context === EmptyCoroutineContext -> object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? {
                    return when (label) {
                        0 -> {
                            // The label advances before the block runs, so even if the block
                            // throws, a later resume lands in the completion branch and never
                            // starts the block twice.
                            label = 1
                            // A failed first resume is rethrown here, so the block is never
                            // invoked.
                            result.throwOnFailure()
                            (this@createCoroutineUnintercepted as Function2<Any?, Continuation<*>, Any>).invoke(receiver, this)
                        }
                        1 -> {
                            // The second resume carries the block's result: its value is returned
                            // as is, or its failure is rethrown.
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
                }
            }
            else -> object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? {
                    return when (label) {
                        0 -> {
                            label = 1
                            result.throwOnFailure()
                            (this@createCoroutineUnintercepted as Function2<Any?, Continuation<*>, Any>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
                }
            }
        }
    }
}


/**
 * Intercepts this continuation when it is a [ContinuationImpl]; otherwise returns it unchanged.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
