package app.device

import android.os.Bundle

/** Reads typed values out of intent extras and arguments. */
object BundleUtils {
    /** The value stored under key, or null when there is none or it is not of the given class. */
    @Suppress("DEPRECATION")
    fun getValue(bundle: Bundle, key: String, clazz: Class<*>): Any? = bundle.get(key)?.takeIf { clazz.isInstance(it) }
}
