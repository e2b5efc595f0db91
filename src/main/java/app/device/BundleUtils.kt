/*
 * Two lookups that turn a missing key and a value of the wrong class alike into null.
 */
package app.device

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/** Reads typed values out of intent extras and arguments. */
object BundleUtils {
    /** The value stored under key, or null when there is none or it is not of the given class. */
    @Suppress("DEPRECATION")
    fun getValue(bundle: Bundle, key: String, clazz: Class<*>): Any? = bundle.get(key)?.takeIf { clazz.isInstance(it) }

    /** The Parcelable under key if it is of the given class, else null. */
    @Suppress("DEPRECATION")
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed overload available from API 33 on.
            bundle.getParcelable(key, clazz)
        } else {
            // Older platforms read untyped and check the class here, so a different Parcelable
            // gives null, not a ClassCastException.
            bundle.getParcelable<Parcelable>(key)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
        }
}
