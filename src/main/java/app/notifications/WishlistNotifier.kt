/*
 * Posts or clears the notice about availability changes of wishlist products under the fixed ID
 * 111222, and a tap opens NotificationsListActivity. showNotification cancels the previous copy,
 * builds the notice and reads the ringtone and vibration preferences. It then posts with the same
 * ID, which is what lets cancelNotification remove it later.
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
import app.device.AppUtils
import com.jalnorix.smartsales.ecommerce.NotificationsListActivity
import com.jalnorix.smartsales.ecommerce.febeca.R

object WishlistNotifier {
    @JvmStatic
    fun cancelNotification(context: Context) {
        // Failures are only logged, so callers never see an exception from clearing the notice.
        try {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(111222)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showNotification(context: Context) {
        cancelNotification(context)
        val mBuilder = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setColor(AppUtils.getColor(context.resources, R.color.colorPrimary))
            .setContentText(context.getString(R.string.products_in_wishlist_availabilities_variation))
        val resultIntent = Intent(context, NotificationsListActivity::class.java)
        // NEW_TASK permits starting from a non-activity context, and CLEAR_TOP brings an existing
        // list screen forward.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(resultIntent)
        val resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        mBuilder.setContentIntent(resultPendingIntent)
        // A tap opens the list and removes the notice together.
        mBuilder.setAutoCancel(true)

        // settings
        val settings = PreferenceManager.getDefaultSharedPreferences(context)
        val ringtoneUri = settings.getString("notifications_ringtone", context.getString(R.string.pref_ringtone_silent))
        // Suppose a saved ringtone URI is present with vibrate true. The notice then plays that
        // URI with default lights and vibration. An empty value or the silent marker yields no
        // custom sound.
        val ringtone = !TextUtils.isEmpty(ringtoneUri) && context.getString(R.string.pref_ringtone_silent) != ringtoneUri
        val vibrate = settings.getBoolean("notifications_vibrate", true)

        // check Ringtone and vibrator
        if (ringtone && vibrate) {
            // The custom URI is used because DEFAULT_SOUND is absent from the defaults. With both
            // preferences off, no setDefaults call is made.
            mBuilder.setSound(Uri.parse(ringtoneUri))
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE)
        } else if (ringtone) {
            mBuilder.setSound(Uri.parse(ringtoneUri))
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
        } else if (vibrate) {
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE)
        }
        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotifyMgr.notify(111222, mBuilder.build())
    }
}
