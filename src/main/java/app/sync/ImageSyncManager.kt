/*
 * Keeps a thumbnail folder and an original-image folder in line with the PRODUCT_IMAGE table. For
 * each folder, syncImages checks two preferences and a base URL. When sync is on, it calls
 * syncPriorityImages, which passes each missing priority file to downloadImage and openImageStream
 * and then calls deleteUnlistedFiles. Otherwise the folder is only cleaned. Both file-name sets
 * are queried once per instance and reused by later passes, including the second folder. The
 * cancel flag makes the next download throw, which ends the download loop.
 */
package app.sync

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.preference.PreferenceManager
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.device.AppUtils
import com.jalnorix.smartsales.ecommerce.SmartApplication
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException

class ImageSyncManager {

    /**
     * Filled on first use by syncPriorityImages. It stays null when the query fails or returns no
     * rows, so a later call queries again.
     */
    private var priorityFileNames: HashSet<String?>? = null
    /**
     * Filled on first use by deleteUnlistedFiles, with the same null rule as priorityFileNames.
     */
    private var cachedFileNames: HashSet<String?>? = null
    /**
     * Set by cancel() and never reset. It is read only at the start of downloadImage, so a
     * download already under way still finishes.
     */
    private var cancelled = false

    // Removes files that are no longer listed in PRODUCT_IMAGE, and empty files.
    private fun deleteUnlistedFiles(imagePath: String?) {
        if (TextUtils.isEmpty(imagePath)) {
            return
        }
        val imageFolder = File(imagePath)
        if (!imageFolder.exists() || !imageFolder.isDirectory) {
            return
        }
        // listFiles gives null when the path cannot be listed, which ends the cleanup here.
        val files = imageFolder.listFiles() ?: return
        if (files.isEmpty()) {
            return
        }
        if (cachedFileNames == null) {
            try {
                SmartApplication.getAppContentResolver()
                    .query(
                        UserInternalDBContentProvider.contentUri, null,
                        "SELECT FILE_NAME FROM PRODUCT_IMAGE", null, null
                    )?.use {
                        if (it.count > 0) {
                            cachedFileNames = HashSet(it.count)
                            while (it.moveToNext()) {
                                cachedFileNames!!.add(it.getString(0))
                            }
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                cachedFileNames = null
            }
        }
        // A null set, from a failed query or an empty PRODUCT_IMAGE table, keeps every file rather
        // than deleting them all.
        if (cachedFileNames == null) {
            return
        }
        val folderFiles = imageFolder.listFiles()
        for (file in folderFiles) {
            try {
                // A zero-length file is removed even when it is listed. downloadImage leaves such
                // a file when decoding or the request fails, and removing it lets the next sync
                // see the image as missing.
                if (!cachedFileNames!!.contains(file.name) || file.length() == 0L) {
                    file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun downloadImage(imageUrl: String?, imagePath: String?, imageName: String?) {
        if (this.cancelled) {
            throw InterruptedException("Task was cancelled.")
        }
        Log.d(ImageSyncManager::class.java.simpleName, "Downloading $imageName")
        val bitmapFile = File(imagePath, imageName)
        // createNewFile returns false for an existing file, so an image already on disk is never
        // fetched or overwritten again.
        if (bitmapFile.createNewFile()) {
            try {
                // The base URL and file name are joined as they are, so base "b/" and name "x.jpg"
                // request "b/x.jpg".
                openImageStream(imageUrl + imageName).use { i: InputStream ->
                    FileOutputStream(bitmapFile).use { fos ->
                        val original = BitmapFactory.decodeStream(i, null, null)

                        // Every image is re-encoded as WEBP at quality 100. From API 30 the lossy
                        // constant replaces the deprecated WEBP one. A null decode writes nothing
                        // and leaves the file empty.
                        original?.compress(
                            if (Build.VERSION.SDK_INT >= 30)
                                Bitmap.CompressFormat.WEBP_LOSSY
                            else
                                Bitmap.CompressFormat.WEBP
                            , 100, fos
                        )
                    }
                }
            } catch (e: UnknownHostException) {
                // Only UnknownHostException reaches the caller. Other failures, including
                // IOException from the request, are logged and skipped here.
                Log.e(this.javaClass.getSimpleName(), e.message, e)
                throw e
            } catch (e: Exception) {
                Log.e(this.javaClass.getSimpleName(), e.message, e)
            }
        }
    }

    @Throws(Exception::class)
    private fun openImageStream(url: String?): InputStream {
        try {
            val httpConnection = URL(url).openConnection() as HttpURLConnection
            // The 2000 ms limit covers connecting and each read of the body.
            httpConnection.connectTimeout = 2000
            httpConnection.readTimeout = 2000
            httpConnection.requestMethod = "GET"
            httpConnection.connect()

            // Any final status other than 200 becomes a plain Exception, which downloadImage logs
            // before moving on to the next file.
            if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                return httpConnection.inputStream!!
            }
            throw Exception("httpConnection.getResponseCode(): " + httpConnection.responseCode)
        } catch (e: Exception) {
            Log.e(this.javaClass.getSimpleName(), e.message, e)
            throw e
        }
    }

    // Downloads the missing priority images, then cleans up the folder.
    private fun syncPriorityImages(imagePath: String?, imageUrl: String?) {
        if (priorityFileNames == null) {
            try {
                SmartApplication.getAppContentResolver()
                    .query(
                        UserInternalDBContentProvider.contentUri, null,
                        "SELECT PI.FILE_NAME " +
                                "FROM PRODUCT_IMAGE PI " +
                                " INNER JOIN PRODUCT P ON P.PRODUCT_ID = PI.PRODUCT_ID " +
                                " INNER JOIN BRAND B ON B.BRAND_ID = P.BRAND_ID " +
                                " INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID " +
                                " INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID " +
                                (if (AppSettings.includeUnavailableProducts()) "" else " INNER JOIN PRODUCT_PRICE_AVAILABILITY PPA ON PPA.PRODUCT_ID = P.PRODUCT_ID AND PPA.AVAILABILITY > 0 ") +
                                " WHERE PI.PRIORITY=1", null, null
                    )?.use {
                        if (it.count > 0) {
                            priorityFileNames = HashSet(it.count)
                            while (it.moveToNext()) {
                                priorityFileNames!!.add(it.getString(0))
                            }
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                priorityFileNames = null
            }
        }
        if (priorityFileNames != null) {
            for (croppedFileName in priorityFileNames!!) {
                // UnknownHostException extends IOException, so it must be caught first to be
                // rethrown. An IOException, such as one from createNewFile, or a cancel stops the
                // loop; any other error skips just that file.
                try {
                    if (!File(imagePath, croppedFileName).exists()) {
                        downloadImage(imageUrl, imagePath, croppedFileName)
                    }
                } catch (authException: UnknownHostException) {
                    throw authException
                } catch (e: IOException) {
                    e.printStackTrace()
                    break
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    break
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Cleanup runs even when the loop stopped early, but not when UnknownHostException was
        // rethrown.
        deleteUnlistedFiles(imagePath)
    }

    fun syncImages(context: Context) {
        if (!AppUtils.canSyncImages()) {
            return
        }

        var imagePath: String? = null

        try {
            imagePath = AppUtils.getThumbImagesPath()
            if (imagePath != null) {
                // Both the save and the sync preference must be on and a base URL must be known;
                // otherwise existing files are only pruned.
                if (PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("save_images_in_device", false)
                    && PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("sync_thumb_images", false)
                    && CatalogCache.getProductThumbImageUrl() != null
                ) {
                    val imagePathFile = File(imagePath)
                    // Downloads are attempted only when the folder exists or can be created.
                    if (imagePathFile.exists() || imagePathFile.mkdirs()) {
                        syncPriorityImages(imagePath, CatalogCache.getProductThumbImageUrl())
                    }
                } else {
                    deleteUnlistedFiles(imagePath)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The original images are handled even when the thumbnail pass failed.
            imagePath = AppUtils.getOriginalImagesPath()
            if (imagePath != null) {
                if (PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("save_original_images_in_device", false)
                    && PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("sync_original_images", false)
                    && CatalogCache.getProductLargeImageUrl() != null
                ) {
                    val imagePathFile = File(imagePath)
                    if (imagePathFile.exists() || imagePathFile.mkdirs()) {
                        // This pass reuses priorityFileNames loaded during the thumbnail pass, so
                        // both folders receive the same file names.
                        syncPriorityImages(imagePath, CatalogCache.getProductLargeImageUrl())
                    }
                } else {
                    deleteUnlistedFiles(imagePath)
                }
            }
        }
    }

    /**
     * Later downloads on this instance throw InterruptedException at once, but cleanup still runs
     * after the loop breaks.
     */
    fun cancel() {
        cancelled = true
    }
}
