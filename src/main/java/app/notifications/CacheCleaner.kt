/*
 * Handles the recommended-products notification under the fixed ID 222333 and keeps a create-time
 * marker string in default shared preferences. showNotification clears any earlier copy, builds a
 * count label, picks the target screen from app settings and applies the user's ringtone and
 * vibration preferences. saveMaxCreateTime clears the same notification and stores a new marker,
 * which getLastMaxCreateTime reads back.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.preference.PreferenceManager
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.device.AppUtils
import com.jalnorix.smartsales.ecommerce.RecommendedProductsDetailsActivity
import com.jalnorix.smartsales.ecommerce.RecommendedProductsListActivity
import com.jalnorix.smartsales.ecommerce.febeca.R

object CacheCleaner {
    @JvmStatic
    fun cancelNotification(context: Context) {
        try {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(222333)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showNotification(context: Context, notSeenMessagesCount: Int) {
        cancelNotification(context)
        val mBuilder = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setSmallIcon(R.drawable.ic_stat_gift)
            .setContentTitle(context.getString(R.string.app_name))
            .setColor(AppUtils.getColor(context.resources, R.color.colorPrimary))
            .setContentText(context.getString(R.string.new_recommended_products))
            .setContentInfo(when {
                // A count of 1 gives "1 nuevo", 42 gives "42 nuevos" and 1500 gives "999+ nuevos".
                // Zero or negative counts fall into the plural branch, so 0 gives "0 nuevos".
                notSeenMessagesCount == 1 -> "1 nuevo"
                notSeenMessagesCount < 1000 -> "$notSeenMessagesCount nuevos"
                else -> "999+ nuevos"
            }
            )
        // This is true only when isOption48 is false and the salesman id is 1 or less. Such users
        // open the details screen; everyone else opens the list screen.
        val isSimpleUser = !(AppSettings.isOption48() || CatalogCache.getSalesmanId() > 1)
        val resultIntent = if (isSimpleUser) {
            Intent(context, RecommendedProductsDetailsActivity::class.java)
        } else {
            Intent(context, RecommendedProductsListActivity::class.java)
        }
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(resultIntent)
        // FLAG_CANCEL_CURRENT drops any matching earlier pending intent before making this one.
        // FLAG_IMMUTABLE is required for pending intents on Android 12 and later.
        val resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        mBuilder.setContentIntent(resultPendingIntent)
        mBuilder.setAutoCancel(true)

        // settings
        val settings = PreferenceManager.getDefaultSharedPreferences(context)
        // The silent-ringtone string is the default, so with no saved choice ringtone is false and
        // no custom sound is set.
        val ringtoneUri = settings.getString("notifications_ringtone", context.getString(R.string.pref_ringtone_silent))
        val ringtone = !TextUtils.isEmpty(ringtoneUri) && context.getString(R.string.pref_ringtone_silent) != ringtoneUri
        val vibrate = settings.getBoolean("notifications_vibrate", true)

        // check Ringtone and vibrator
        if (ringtone && vibrate) {
            // DEFAULT_SOUND is left out of the defaults, so the parsed ringtone URI is the sound
            // that plays. When both preferences are off, no defaults are applied.
            mBuilder.setSound(Uri.parse(ringtoneUri))
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE)
        } else if (ringtone) {
            mBuilder.setSound(Uri.parse(ringtoneUri))
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
        } else if (vibrate) {
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE)
        }
        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotifyMgr.notify(222333, mBuilder.build())
    }

    fun getLastMaxCreateTime(context: Context): String {
        // This returns an empty string when the key has never been written.
        return PreferenceManager
            .getDefaultSharedPreferences(context)
            .getString("recommended_products_not_seen_max_create_time", "")!!
    }

    fun saveMaxCreateTime(context: Context, maxCreateTime: String?) {
        try {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(222333)
            // The notice is cleared before the marker changes. apply writes asynchronously, and
            // passing null removes the key, so later reads return "".
            val prefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            prefEditor.putString("recommended_products_not_seen_max_create_time", maxCreateTime)
            prefEditor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
