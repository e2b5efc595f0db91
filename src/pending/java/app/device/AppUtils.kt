package app.device

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.squareup.picasso.Callback

/**
 * The Picasso callbacks below run after a load into an ImageView. On success they take the bitmap
 * shown and pass it with its key to a cache, sync, store, persist or flag routine.
 */
internal object AppUtils {
    private class BitmapKeyCallback(val key: String, private val imageView: ImageView?) : Callback {

        override fun onSuccess() {
            // If the view is null or its drawable is not a BitmapDrawable, this throws inside the
            // callback.
            val bitmap = imageView!!.getDrawable() as BitmapDrawable
            cacheBitmap(key, bitmap.getBitmap())
        }

        /**
         * Failed loads are ignored, so nothing is handed on for this key.
         */
        override fun onError(e: Exception?) {
        }
    }

    private class BitmapSyncCallback(val key: String, private val imageView: ImageView?) : Callback {

        override fun onSuccess() {
            val bitmap = imageView!!.getDrawable() as BitmapDrawable
            syncBitmap(key, bitmap.getBitmap())
        }

        override fun onError(e: Exception?) {
        }
    }

    private class BitmapStoreCallback(val key: String, private val imageView: ImageView?) : Callback {

        override fun onSuccess() {
            val bitmap = imageView!!.getDrawable() as BitmapDrawable
            storeBitmap(key, bitmap.getBitmap())
        }

        override fun onError(e: Exception?) {
        }
    }

    private class BitmapPersistCallback(val key: String, private val imageView: ImageView?) : Callback {

        override fun onSuccess() {
            val bitmap = imageView!!.getDrawable() as BitmapDrawable
            persistBitmap(key, bitmap.getBitmap())
        }

        override fun onError(e: Exception?) {
        }
    }

    /**
     * The flag goes unchanged to saveFlaggedBitmap along with the key.
     */
    private class BitmapFlagCallback(val flag: Boolean, val key: String, private val imageView: ImageView?) : Callback {

        override fun onSuccess() {
            val bitmap = imageView!!.getDrawable() as BitmapDrawable
            saveFlaggedBitmap(flag, key, bitmap.getBitmap())
        }

        override fun onError(e: Exception?) {
        }
    }
}
