/*
 * Creates an InputMerger by reflection from a class name through its no-argument constructor. Any
 * failure, such as a missing class, no such constructor or a class that is not an InputMerger, is
 * logged and gives null.
 */
package app.work

import androidx.work.InputMerger
import androidx.work.Logger

abstract class InputMergerFactory {
    companion object {
        @JvmStatic
        fun createMerger(className: String): InputMerger? {
            return try {
                Class.forName(className).getDeclaredConstructor().newInstance() as InputMerger
            } catch (exception: Exception) {
                Logger.get()
                    .error(TAG, "Trouble instantiating $className", exception)
                null
            }
        }

        private val TAG: String = Logger.tagWithPrefix("InputMerger")
    }
}
