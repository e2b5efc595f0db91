/*
 * Posts the promotions notification under the fixed ID 666777, with an optional info text from the
 * caller, and a tap opens NotificationsListActivity. cancelNotification is private here, so this
 * object clears the notice only just before reposting it. Sound, vibration and lights always use
 * the system defaults rather than the stored ringtone and vibration preferences.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import app.device.AppUtils
import com.jalnorix.smartsales.ecommerce.NotificationsListActivity
import com.jalnorix.smartsales.ecommerce.febeca.R

object PromoNotifier {

    private fun cancelNotification(context: Context) {
        try {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(666777)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showNotification(context: Context, subMessage: String?) {
        cancelNotification(context)
        // subMessage goes to setContentInfo unchanged, and a null value simply shows no info text.
        val mBuilder = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setSmallIcon(R.drawable.ic_stat_gift)
            .setContentTitle(context.getString(R.string.app_name))
            .setColor(AppUtils.getColor(context.resources, R.color.colorPrimary))
            .setContentText(context.getString(R.string.new_promo_available))
            .setContentInfo(subMessage)
        val resultIntent = Intent(context, NotificationsListActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(resultIntent)
        // FLAG_CANCEL_CURRENT discards any matching earlier pending intent, and FLAG_IMMUTABLE
        // stops others from changing the wrapped intent.
        val resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        mBuilder.setContentIntent(resultPendingIntent)
        mBuilder.setAutoCancel(true)
        // Because DEFAULT_SOUND is always set, the system default sound plays whatever the
        // notifications_ringtone preference holds.
        mBuilder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotifyMgr.notify(666777, mBuilder.build())
    }
}
