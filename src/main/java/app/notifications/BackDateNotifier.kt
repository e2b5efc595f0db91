/*
 * Posts a notification under the fixed ID 555666 that opens the system date settings, and removes
 * it on request. showNotification calls cancelNotification first, so only one copy is shown.
 * @JvmStatic lets Java callers use both methods as statics.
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
import com.jalnorix.smartsales.ecommerce.febeca.R

object BackDateNotifier {
    @JvmStatic
    fun cancelNotification(context: Context) {
        // Cancelling an ID that is not showing has no effect. Any exception is only logged, so the
        // caller carries on.
        try {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(555666)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun showNotification(context: Context) {
        cancelNotification(context)
        val mBuilder = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setColor(AppUtils.getColor(context.resources, R.color.colorPrimary))
            .setContentText(context.getString(R.string.back_date_notification))
        val stackBuilder = TaskStackBuilder.create(context)
        // This is the standard system action for the date and time settings screen, so a tap
        // leaves the app.
        val resultIntent = Intent("android.settings.DATE_SETTINGS")
        stackBuilder.addNextIntent(resultIntent)
        val resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        mBuilder.setContentIntent(resultPendingIntent)
        // With auto-cancel off, tapping does not dismiss the notice. It stays until
        // cancelNotification runs or the user swipes it away.
        mBuilder.setAutoCancel(false)
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotifyMgr.notify(555666, mBuilder.build())
    }
}
