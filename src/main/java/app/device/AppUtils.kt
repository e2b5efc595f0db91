package app.device

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.app.Application
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Html
import android.text.format.DateUtils
import android.text.Spanned
import android.util.Patterns
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.core.content.res.ResourcesCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.model.Product
import app.repository.SyncDataDao
import app.repository.SyncLogQueries
import com.google.android.material.navigation.NavigationView
import com.jalnorix.smartsales.ecommerce.BranchOfficesListActivity
import com.jalnorix.smartsales.ecommerce.CompanyActivity
import com.jalnorix.smartsales.ecommerce.ContactUsActivity
import com.jalnorix.smartsales.ecommerce.BackOrderActivity
import com.jalnorix.smartsales.ecommerce.BusinessPartnersListActivity
import com.jalnorix.smartsales.ecommerce.InvoicesListActivity
import com.jalnorix.smartsales.ecommerce.MainActivity
import com.jalnorix.smartsales.ecommerce.SettingsAccountActivity
import com.jalnorix.smartsales.ecommerce.AboutDialogFragment
import com.jalnorix.smartsales.ecommerce.BrandPromotionalListActivity
import com.jalnorix.smartsales.ecommerce.PromosListActivity
import com.jalnorix.smartsales.ecommerce.OrdersListActivity
import com.jalnorix.smartsales.ecommerce.QuoteCartsListActivity
import com.jalnorix.smartsales.ecommerce.QuotesListActivity
import com.jalnorix.smartsales.ecommerce.SearchActivity
import com.jalnorix.smartsales.ecommerce.ShoppingCartsListActivity
import com.jalnorix.smartsales.ecommerce.SmartApplication
import com.jalnorix.smartsales.ecommerce.UserProductsListsActivity
import com.jalnorix.smartsales.ecommerce.febeca.R
import com.jalnorix.smartsales.ecommerce.services.SyncDataTotalWorker
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale

/**
 * The Picasso callbacks below run after a load into an ImageView. On success they take the bitmap
 * shown and pass it with its key to a cache, sync, store, persist or flag routine.
 */
object AppUtils {
    @JvmField
    val instance: AppUtils = this

    @JvmField
    val Companion: AppUtils = this

    /** The locale of every amount the app shows (grouping "1.234,50"). */
    @JvmField
    var locale: Locale = Locale("es", "VE")

    /** The text as a JSON string literal, quotes included; null gives "null". */
    @JvmStatic
    fun toJsonString(text: String?): String = if (text == null) "null" else JSONObject.quote(text)

    /** A list printed by toString ("[A, B]") kept as one JSON string; its reader strips the brackets. */
    @JvmStatic
    fun toJsonArray(listText: String?): String = toJsonString(listText)

    /** A percentage value as text, without the percent sign (the strings add it). */
    @JvmStatic
    fun formatPercent(percent: Float): String = String.format(locale, "%.2f", percent)

    @JvmStatic
    fun fromHtml(html: String?): Spanned =
        if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
        else @Suppress("DEPRECATION") Html.fromHtml(html ?: "")

    /** Folder of the small product images, the one the image sync fills. */
    @JvmStatic
    fun getThumbImagesPath(): String? = File(SmartApplication.globals.getImagesDir(), "thumbs").path

    /** Folder of the full-size product images. */
    @JvmStatic
    fun getOriginalImagesPath(): String? = File(SmartApplication.globals.getImagesDir(), "images").path

    /** True while WorkManager runs work of that worker class (its requests carry the class name as tag). */
    @JvmStatic
    fun isWorkerRunning(context: Context, workerClass: Class<*>): Boolean = try {
        WorkManager.getInstance(context).getWorkInfosByTag(workerClass.name).get()
            .any { it.state == WorkInfo.State.RUNNING }
    } catch (e: Exception) {
        false
    }

    /** True while a full sync runs. */
    @JvmStatic
    fun isSyncing(context: Context): Boolean = isWorkerRunning(context, SyncDataTotalWorker::class.java)

    /** Whether the device has a Wi-Fi or cellular network, as the network monitor sees it. */
    @JvmStatic
    fun isOnline(): Boolean = SmartApplication.networkMonitor.isOnline

    /** True while local writes wait in IDS_SYNC_DATA_WITH_SERVER to be sent to the server. */
    @JvmStatic
    fun hasPendingSync(): Boolean = SyncDataDao.getSyncDataEntries().isNotEmpty()

    /** True until a full sync has finished once on this device. */
    @JvmStatic
    fun isInitialLoadRequired(): Boolean = SyncLogQueries.getLastFullSyncDate() == null

    /** True when the last full sync did not finish today. */
    @JvmStatic
    fun isTotalSyncRequired(): Boolean =
        SyncLogQueries.getLastFullSyncDate()?.let { !DateUtils.isToday(it.time) } ?: true

    /**
     * Whether the device clock is not behind the server time of the last sync (a device set back
     * in time must not sync); ifUnknown answers when no sync has told the server time yet.
     */
    @JvmStatic
    fun isSyncAllowed(ifUnknown: Boolean): Boolean =
        SyncLogQueries.getLastServerCalendar()?.let { System.currentTimeMillis() >= it.timeInMillis } ?: ifUnknown

    /** Whether the app shows product images, so that the image sync keeps them on the device. */
    @JvmStatic
    fun canSyncImages(): Boolean = AppSettings.isShowImages()

    // Notifications, view models, PDF and sharing (vm).

    /** A colour resource's value (the notifications' accent colour). */
    @JvmStatic
    fun getColor(resources: Resources, colorId: Int): Int = ResourcesCompat.getColor(resources, colorId, null)

    /**
     * Keeps the activity in its current orientation while background work runs behind a progress
     * dialog, so that a rotation does not recreate the screen before the work reports back.
     */
    @JvmStatic
    fun lockScreenOrientation(activity: Activity?) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    @JvmStatic
    fun unlockScreenOrientation(activity: Activity?) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /** Whether the shared storage is there to write to (the PDF export checks it first). */
    @JvmStatic
    fun isExternalStorageAvailable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** Whether the shared storage can be written to (the list's text file is saved there). */
    @JvmStatic
    fun isExternalStorageWritable(): Boolean = isExternalStorageAvailable()

    /** Copies a file of the cache folder into the shared Downloads collection under the same name. */
    @JvmStatic
    fun saveToDownloads(application: Application, fileName: String, mimeType: String) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
        val resolver = application.contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { out -> File(application.cacheDir, fileName).inputStream().use { it.copyTo(out) } }
    }

    /** Keeps the user's touches away from the screen while a dialog's background work runs. */
    @JvmStatic
    fun lockScreen(activity: Activity?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    @JvmStatic
    fun unlockScreen(activity: Activity?) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * The product's main image: the copy kept on the device (large, else small), else the one
     * BitmapLoader downloads; null when the product has none.
     */
    @JvmStatic
    fun decodeProductImage(resources: Resources, product: Product): Bitmap? {
        val fileName = CatalogCache.getProductName(product.level) ?: return null
        return ImageUtils.getCachedLargeImage(fileName) ?: ImageUtils.getCachedThumbImage(fileName)
            ?: BitmapLoader.loadBitmap(fileName, false)
    }

    /** Draws a view that is not on screen (a share card, a PDF card or header) at its natural size. */
    @JvmStatic
    fun renderViewToBitmap(view: View): Bitmap {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Keeps the bitmap as a PNG under that name in the cache folder, which the FileProvider shares. */
    @JvmStatic
    fun saveBitmapToCache(fileName: String, bitmap: Bitmap, application: Application) =
        saveBitmap(application.cacheDir.path, fileName, bitmap)

    /** Deletes a file, or a folder with everything in it (the main page's "clear cache"). */
    @JvmStatic
    fun deleteRecursive(file: File) {
        file.deleteRecursively()
    }

    internal fun saveBitmap(folder: String?, key: String, bitmap: Bitmap) {
        if (folder == null) return
        try {
            File(folder).mkdirs()
            FileOutputStream(File(folder, key)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The shown bitmap is kept under its key so the image is there offline next time.
    private fun cacheBitmap(key: String, bitmap: Bitmap) = saveBitmap(getThumbImagesPath(), key, bitmap)

    private fun syncBitmap(key: String, bitmap: Bitmap) = saveBitmap(getThumbImagesPath(), key, bitmap)

    private fun storeBitmap(key: String, bitmap: Bitmap) = saveBitmap(getOriginalImagesPath(), key, bitmap)

    private fun persistBitmap(key: String, bitmap: Bitmap) = saveBitmap(getOriginalImagesPath(), key, bitmap)

    /** flag true keeps the bitmap with the small images, false with the full-size ones. */
    private fun saveFlaggedBitmap(thumb: Boolean, key: String, bitmap: Bitmap) =
        saveBitmap(if (thumb) getThumbImagesPath() else getOriginalImagesPath(), key, bitmap)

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

    // Screen helpers: keyboard, toolbar, navigation drawer and session check.

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** The window shrinks above the soft keyboard, so the forms can scroll their last field into view. */
    @JvmStatic
    fun configureActivity(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /** Without showTitle the toolbar gets no activity title (screens that show their own text in it). */
    @JvmStatic
    fun setupToolbar(activity: Activity, toolbar: Toolbar, showTitle: Boolean) {
        toolbar.title = if (showTitle) activity.title else ""
    }

    /** The toolbar's drawer toggle and the item listener of the activity's navigation view (nav_view). */
    @JvmStatic
    fun setupNavigationDrawer(
        activity: Activity,
        listener: NavigationView.OnNavigationItemSelectedListener,
        toolbar: Toolbar
    ) {
        val navigationView = activity.findViewById<NavigationView>(R.id.nav_view)!!
        val drawer = navigationView.parent as DrawerLayout
        val toggle = ActionBarDrawerToggle(
            activity, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        toggle.syncState()
        navigationView.setNavigationItemSelectedListener(listener)
    }

    /** A chosen drawer item starts its screen (unless it is the one shown) and closes the drawer. */
    @JvmStatic
    fun handleNavigationItem(activity: Activity, itemId: Int) {
        val screen: Class<out Activity>? = when (itemId) {
            R.id.nav_home -> MainActivity::class.java
            R.id.nav_search -> SearchActivity::class.java
            R.id.nav_account_settings -> SettingsAccountActivity::class.java
            R.id.nav_company -> CompanyActivity::class.java
            R.id.nav_contact_us -> ContactUsActivity::class.java
            R.id.nav_branch_offices -> BranchOfficesListActivity::class.java
            R.id.nav_promos -> PromosListActivity::class.java
            R.id.nav_brand_promotions -> BrandPromotionalListActivity::class.java
            R.id.nav_about -> { AboutDialogFragment.companion.newInstance().show((activity as FragmentActivity).supportFragmentManager, "about"); null }
            R.id.nav_user_products_lists -> UserProductsListsActivity::class.java
            R.id.nav_shopping_carts -> ShoppingCartsListActivity::class.java
            R.id.nav_orders -> OrdersListActivity::class.java
            R.id.nav_business_partners -> BusinessPartnersListActivity::class.java
            R.id.nav_invoices -> InvoicesListActivity::class.java
            R.id.nav_back_orders -> BackOrderActivity::class.java
            R.id.nav_notifications -> com.jalnorix.smartsales.ecommerce.NotificationsListActivity::class.java
            R.id.nav_recommended_products -> com.jalnorix.smartsales.ecommerce.RecommendedProductsListActivity::class.java
            R.id.nav_quote_carts -> QuoteCartsListActivity::class.java
            R.id.nav_quotes -> QuotesListActivity::class.java
            else -> null
        }
        if (screen != null && screen != activity.javaClass) {
            activity.startActivity(Intent(activity, screen))
        }
        (activity.findViewById<NavigationView>(R.id.nav_view)?.parent as? DrawerLayout)
            ?.closeDrawer(GravityCompat.START)
    }

    /** The drawer screens show their content only to a signed-in user. */
    @JvmStatic
    fun shouldShowDrawer(activity: Activity): Boolean = CatalogCache.getUser() != null

    /** Without a signed-in user the screen gives way to the start screen, which asks for one. */
    @JvmStatic
    fun checkSession(activity: Activity) {
        if (CatalogCache.getUser() == null) {
            activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
                activity.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            activity.finish()
        }
    }

    /** The scanner hands back the screen with the keyboard down. */
    @JvmStatic
    fun afterBarcodeScan(activity: Activity) = hideKeyboard(activity)

    /** Closes the screen with the transition the screens use (slide in from the left, fade out). */
    @JvmStatic
    fun finishWithAnimation(activity: Activity) {
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out)
    }

    // Lists and product pages (ui): sizes, placeholder and the images of products, banners, cards
    // and tracking states. An image comes from the device folder the image sync fills, else from
    // the catalog server, and a downloaded one is kept in that folder (BitmapFlagCallback).

    private var picasso: Picasso? = null

    /** dp to pixels at the screen density; Java callers may pass an int. */
    @JvmStatic
    fun dpToPx(dp: Float, resources: Resources): Int = Math.round(dp * resources.displayMetrics.density)

    /** The image shown where a notification has none of its own. */
    @JvmStatic
    fun getPlaceholder(resources: Resources): Drawable? =
        ResourcesCompat.getDrawable(resources, R.drawable.ic_stat_notification, null)

    /** The product's primary image, small. */
    @JvmStatic
    fun loadProductImage(productId: Int, imageView: ImageView) =
        loadImage(imageView, CatalogCache.getProductName(productId), true, true)

    /** The product's primary image, large. */
    @JvmStatic
    fun loadProductImageLarge(productId: Int, imageView: ImageView) =
        loadImage(imageView, CatalogCache.getProductName(productId), false, true)

    /** A small catalog image by its file name (brand cards, tracking-state icons). */
    @JvmStatic
    fun loadImage(fileName: String?, imageView: ImageView) = loadImage(imageView, fileName, true, true)

    /** A large catalog image (banners); without the cache it is neither read from nor kept on the device. */
    @JvmStatic
    fun loadImage(cacheEnabled: Boolean, fileName: String?, imageView: ImageView) =
        loadImage(imageView, fileName, false, cacheEnabled)

    /** An invoice's image by its file name, small; invoice images are not kept on the device. */
    @JvmStatic
    fun loadInvoiceImage(fileName: String?, imageView: ImageView) =
        loadUrl(imageView, CatalogCache.getInvoiceThumbImageUrl(), fileName, null)

    /** A product image by its file name, large (the zoomed image). */
    @JvmStatic
    fun loadImageFile(fileName: String?, imageView: ImageView) = loadImage(imageView, fileName, false, true)

    private fun loadImage(imageView: ImageView, fileName: String?, thumb: Boolean, cache: Boolean) {
        val local = File((if (thumb) getThumbImagesPath() else getOriginalImagesPath()) ?: "", fileName ?: "")
        if (cache && !fileName.isNullOrEmpty() && local.isFile) {
            picasso(imageView).load(local).into(imageView)
        } else {
            loadUrl(imageView, if (thumb) CatalogCache.getProductThumbImageUrl() else CatalogCache.getProductLargeImageUrl(),
                fileName, if (cache && fileName != null) BitmapFlagCallback(thumb, fileName, imageView) else null)
        }
    }

    private fun loadUrl(imageView: ImageView, baseUrl: String?, fileName: String?, callback: Callback?) {
        if (baseUrl == null || fileName.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
            return
        }
        picasso(imageView).load(baseUrl + fileName).into(imageView, callback)
    }

    private fun picasso(imageView: ImageView): Picasso =
        picasso ?: Picasso.Builder(imageView.context.applicationContext).build().also { picasso = it }

    // Account forms: the texts they check and the screen state around their server requests.

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isEmailSet(email: String?): Boolean = !email.isNullOrBlank()

    @JvmStatic
    fun isValidEmail(email: String?): Boolean = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** After a request's dialog: the keyboard down and the orientation free again. */
    @JvmStatic
    fun resetScreen(activity: Activity?) {
        hideKeyboard(activity)
        unlockScreenOrientation(activity)
    }

    /** While a progress dialog shows, the screen keeps its orientation so the dialog is not lost. */
    @JvmStatic
    fun showProgress(activity: Activity?) = lockScreenOrientation(activity)

    @JvmStatic
    fun hideProgress(activity: Activity?) = unlockScreenOrientation(activity)

    // The company logo: the image picked for cropping, and the cropped logo the company form shows.

    private var cachedBitmap: Bitmap? = null
    private var croppedBitmap: Bitmap? = null

    /** Decodes the picked image and keeps it for the crop screen; the stream is closed. */
    @JvmStatic
    fun cacheImage(input: InputStream?) {
        input?.use { cachedBitmap = BitmapFactory.decodeStream(it) }
    }

    @JvmStatic
    fun getCachedBitmap(): Bitmap? = cachedBitmap

    /** Keeps the cropped logo; a null bitmap leaves the one kept before. */
    @JvmStatic
    fun cacheBitmap(bitmap: Bitmap?, activity: Activity) {
        if (bitmap != null) croppedBitmap = bitmap
    }

    @JvmStatic
    fun getCroppedBitmap(): Bitmap? = croppedBitmap

    /** Discards the logo and the picked image; true once no logo is left. */
    @JvmStatic
    fun isImageCleared(): Boolean {
        croppedBitmap = null
        cachedBitmap = null
        return true
    }
}
