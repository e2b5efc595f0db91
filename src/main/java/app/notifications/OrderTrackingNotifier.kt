/*
 * Posts or clears the order-tracking notification under the fixed ID 444555, and a tap opens
 * NotificationsListActivity. showNotification first cancels any earlier copy. It then builds the
 * notice and reads the ringtone and vibration preferences from default shared preferences before
 * posting with the same ID.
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

object OrderTrackingNotifier {
    @JvmStatic
    fun cancelNotification(context: Context) {
        try {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(444555)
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
            .setContentText(context.getString(R.string.new_orders_tracking))
        val resultIntent = Intent(context, NotificationsListActivity::class.java)
        // NEW_TASK allows the start from a non-activity context. CLEAR_TOP reuses an existing
        // instance by finishing the activities above it.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(resultIntent)
        val resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        mBuilder.setContentIntent(resultPendingIntent)
        // The notice is removed as soon as the user taps it.
        mBuilder.setAutoCancel(true)

        // settings
        val settings = PreferenceManager.getDefaultSharedPreferences(context)
        val ringtoneUri = settings.getString("notifications_ringtone", context.getString(R.string.pref_ringtone_silent))
        // This is true only for a non-empty URI that differs from the silent marker string. A
        // missing preference falls back to that marker, so it yields false.
        val ringtone = !TextUtils.isEmpty(ringtoneUri) && context.getString(R.string.pref_ringtone_silent) != ringtoneUri
        val vibrate = settings.getBoolean("notifications_vibrate", true)

        // check Ringtone and vibrator
        if (ringtone && vibrate) {
            // Here the custom sound plays with lights and vibration. With vibrate alone, only
            // lights and vibration are set, and with both off no defaults are set. For example, no
            // saved ringtone with the default vibrate of true gives a notice with no sound that
            // lights and vibrates.
            mBuilder.setSound(Uri.parse(ringtoneUri))
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE)
        } else if (ringtone) {
            mBuilder.setSound(Uri.parse(ringtoneUri))
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
        } else if (vibrate) {
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE)
        }
        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotifyMgr.notify(444555, mBuilder.build())
    }
}
