/*
 * Forwards both calls to the delegate. In a, each block result is cast to a_2 and has f called
 * before it is returned.
 */
package app.flow

import c0.f_2
import app.flow.a_2
import app.flow.d_2
import p9.e_2

class DelegatingFlow(
    private val delegate: f_2<d_2>,
) : f_2<d_2> {
    override suspend fun a(block: suspend (d_2) -> d_2): d_2 =
        delegate.a({ value ->
            block(value).also { (it as a_2).f() }
        })

    override fun b(): e_2<d_2> {
        return delegate.b()
    }
}
