/*
 * Reads bitmaps by file name from the two image folders that AppUtils names, and leaves saving to
 * AppUtils.saveBitmap.
 */
package app.device

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * The product images kept on the device, under their file names: the small ones in the thumbs
 * folder, the large ones in the images folder (the folders the image sync fills).
 */
object ImageUtils {

    fun getCachedThumbImage(fileName: String): Bitmap? = load(AppUtils.getThumbImagesPath(), fileName)

    fun getCachedLargeImage(fileName: String): Bitmap? = load(AppUtils.getOriginalImagesPath(), fileName)

    fun saveThumbImage(fileName: String, bitmap: Bitmap) = AppUtils.saveBitmap(AppUtils.getThumbImagesPath(), fileName, bitmap)

    fun saveLargeImage(fileName: String, bitmap: Bitmap) = AppUtils.saveBitmap(AppUtils.getOriginalImagesPath(), fileName, bitmap)

    private fun load(folder: String?, fileName: String): Bitmap? {
        // Without a folder path there is no image.
        val file = File(folder ?: return null, fileName)
        // A missing file gives null, as does a file that BitmapFactory cannot decode.
        return if (file.isFile) BitmapFactory.decodeFile(file.path) else null
    }
}
