package app.device

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.catalog.CatalogCache
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * BitmapLoader is responsible for loading images from remote URLs as Bitmap objects.
 * It provides methods to load images synchronously (blocking until the image is loaded).
 * This class also integrates with the local caching system by saving loaded images
 * if they are not already cached.
 */

object BitmapLoader {

    /**
     * Fetches a Bitmap from a remote URL.
     * @param urlStr The URL string of the image to load.
     * @return The loaded Bitmap or null if an error occurs during fetching.
     */
    private fun fetchBitmap(urlStr: String): Bitmap? {
        try {
            // Open a connection to the URL
            val urlConnection = URL(urlStr).openConnection()
            var inputStream: InputStream? = null
            try {
                val connection = urlConnection as HttpURLConnection
                // The 2000 ms limit covers connecting and each read of the body.
                connection.connectTimeout = 2000
                connection.readTimeout = 2000
                connection.requestMethod = "GET"
                connection.connect()

                // If the response code is not HTTP_OK, throw an exception
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    // A non-200 code is thrown as an IOException, which the inner catch swallows
                    // silently, so the method returns null.
                    throw IOException("httpConnection.getResponseCode(): ${connection.responseCode}")
                }

                // Get the input stream of the connection
                inputStream = connection.inputStream

                // Decode the input stream to a Bitmap
                return BitmapFactory.decodeStream(inputStream, null, null)
            } catch (e: IOException) {
                // I/O failures here are not logged
            } catch (e: Exception) {
                e.printStackTrace() // Print error details to the log
            } finally {
                // Close the input stream if it was opened
                inputStream?.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return null // Return null in case of failure
    }

    /**
     * Loads an image from a remote URL and optionally saves it to the cache.
     * @param fileName The file name of the image to load (can be small or large).
     * @param isSmallImg Specifies whether the image is a small (thumbnail) version or a large image.
     * @return The loaded Bitmap or null if the loading fails.
     */
    fun loadBitmap(fileName: String, isSmallImg: Boolean): Bitmap? {
        // Return null if the filename is empty
        if (fileName.isEmpty()) {
            return null
        }

        // Determine the image URL based on whether it's a small or large image
        val imageUrl =
            (if (isSmallImg) CatalogCache.productThumbImageUrl else CatalogCache.productLargeImageUrl) + fileName

        // Fetch the Bitmap from the remote URL
        val bm = fetchBitmap(imageUrl)

        // If the image was loaded successfully, save it to cache if not already cached
        bm?.run {
            // Saves only when no cached copy exists, so an image already in the cache is never
            // overwritten by a fresh download.
            if (isSmallImg && ImageUtils.getCachedThumbImage(fileName) == null) {
                ImageUtils.saveThumbImage(fileName, this)
            } else if (!isSmallImg && ImageUtils.getCachedLargeImage(fileName) == null) {
                ImageUtils.saveLargeImage(fileName, this)
            }
        }

        return bm // Return the loaded Bitmap or null if the loading failed
    }

}
