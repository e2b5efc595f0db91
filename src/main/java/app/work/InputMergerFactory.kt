package app.work

import androidx.work.InputMerger
import app.work.n_2

abstract class InputMergerFactory {
    companion object {
        @JvmStatic
        fun createMerger(className: String): InputMerger? {
            return try {
                // Requires a no-argument constructor; an unknown class, a missing constructor or a
                // non-InputMerger type is logged and yields null.
                Class.forName(className).getDeclaredConstructor().newInstance() as InputMerger
            } catch (exception: Exception) {
                n_2.e()
                    .d(TAG, "Trouble instantiating $className", exception)
                null
            }
        }

        private val TAG: String = n_2.i("InputMerger")
    }
}
