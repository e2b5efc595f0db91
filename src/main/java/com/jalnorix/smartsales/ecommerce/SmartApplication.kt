/*
 * Sets up the process-wide services that the rest of the code reads statically through the
 * companion. onCreate builds them in order: the main-thread handler, a GlobalState over the
 * application, and the default shared preferences. It then makes sure the status notifier exists,
 * registers the network monitor and creates the notification channel. WorkManager asks the
 * application for its configuration instead of starting itself. The companion's lateinit fields
 * exist only after onCreate; reading one earlier throws UninitializedPropertyAccessException. The
 * convenience getters all go through globals.
 */
package com.jalnorix.smartsales.ecommerce

import android.app.Application
import android.content.ContentResolver
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import app.device.NetworkMonitor
import app.model.StatusNotifier
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The application: the shared executor, the main-thread handler and the globals the data layer reads. */
class SmartApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // Replaces the handler that the companion built when the class was loaded; both target the
        // main looper, so posts behave the same either way.
        mainHandler = Handler(Looper.getMainLooper())
        // GlobalState reads the package info once when it is built, so the version values it
        // returns stay fixed for the life of the process.
        globals = GlobalState(this)
        defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this)
        // The monitor publishes to the status notifier, which must exist before it starts.
        StatusNotifier.Companion!!.getInstance()
        networkMonitor = NetworkMonitor(this)
        networkMonitor.register()
        // The channel every notification of the app is posted to.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(getString(R.string.default_notification_channel_id), NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.app_name)).build())
    }

    /** WorkManager starts on its first use with this configuration (the sync workers). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /** What the data layer needs of the running application: its resolver, device and version. */
    class GlobalState(private val app: Application) {
        // Looked up for the app's own package, once per GlobalState.
        private val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)

        // This getter, getContentResolver2 and getResolver all return the same application
        // ContentResolver; only their names differ.
        fun getContentResolver(): ContentResolver = app.contentResolver

        fun getContentResolver2(): ContentResolver = app.contentResolver

        fun getResolver(): ContentResolver = app.contentResolver

        // Read from the secure settings on every call; a missing value becomes an empty string
        // instead of null.
        fun getDeviceId(): String = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        // The client id is exactly the device id.
        fun getClientId(): String = getDeviceId()

        // versionName may be absent from the package info, in which case the empty string is
        // returned.
        fun getAppVersionName(): String = packageInfo.versionName ?: ""

        /** The version code, as the sync sends it in its table lists. */
        fun getValue(): String = packageInfo.longVersionCode.toString()

        /** The version text that the about screen shows. */
        fun getExternalFilesPath(): String = getAppVersionName()

        /** Where the product images are kept on the device. */
        fun getImagesDir(): File = app.getExternalFilesDir(null) ?: app.filesDir
    }

    companion object {
        /**
         * A cached pool creates threads as needed with no upper bound and reuses idle ones, so a
         * submitted task starts at once instead of waiting in a queue.
         */
        @JvmField
        val executor: ExecutorService = Executors.newCachedThreadPool()

        /**
         * JvmField exposes the handler to Java as a plain static field,
         * SmartApplication.mainHandler.
         */
        @JvmField
        var mainHandler: Handler = Handler(Looper.getMainLooper())

        /**
         * Set in onCreate; everything in the companion that reads it needs onCreate to have run
         * first.
         */
        lateinit var globals: GlobalState

        lateinit var defaultSharedPreferences2: SharedPreferences

        /** Watches the networks; starts a sync when one appears. */
        lateinit var networkMonitor: NetworkMonitor

        /**
         * contentResolver, contentResolver2 and getAppContentResolver all reach the same resolver
         * through globals.
         */
        val contentResolver: ContentResolver
            get() = globals.getContentResolver()

        val contentResolver2: ContentResolver
            get() = globals.getContentResolver2()

        val appVersionName: String
            get() = globals.getAppVersionName()

        /**
         * Returns the version name, the same as appVersionName, not the version code that
         * GlobalState.getValue gives.
         */
        val appVersion: String
            get() = globals.getAppVersionName()

        fun getAppContentResolver(): ContentResolver = globals.getContentResolver()
    }
}
