package app.flow

import c0.f_2
import app.flow.a_2
import app.flow.d_2

abstract class FlowUtils {
    companion object {
        // Hands a mutable copy of the current value to the actions and stores that copy.
        @JvmStatic
        suspend fun collectSafely(
            flow: f_2<d_2>,
            actions: (suspend (a_2) -> Unit)
        ): Any? =
            flow.a({ value ->
                val mutable = value.c()
                // The actions' edits are kept only because the copy, not the original value, is
                // returned as the new value.
                actions.invoke(mutable)
                mutable
            })
    }
}
