/*
 * Hands out the current local time as text through several equivalent names, all ending in
 * Clock.now, and formats elapsed milliseconds.
 */
package app.device

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Device-side helpers: the local clock the tables are stamped with and elapsed-time text. */
object DeviceInfo {

    @JvmField
    val clock = Clock

    @JvmStatic
    fun now(): String = Clock.now()

    /** Elapsed milliseconds as hours, minutes and seconds through the given format, e.g. "%02d:%02d:%02d". */
    @JvmStatic
    fun formatElapsedTime(elapsedMs: Long, format: String): String {
        // Hours are not wrapped at 24: 90,061,000 ms gives 25, 1 and 1, so "%02d:%02d:%02d" yields
        // 25:01:01.
        val hours = TimeUnit.MILLISECONDS.toHours(elapsedMs)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMs) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMs) % 60
        return String.format(Locale.US, format, hours, minutes, seconds)
    }

    @JvmStatic
    fun formatDuration(elapsedMs: Long, format: String): String = formatElapsedTime(elapsedMs, format)

    /** Local time as "yyyy-MM-dd HH:mm:ss", the form every CREATE_TIME/UPDATE_TIME reader parses. */
    object Clock {
        @JvmStatic
        fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

        @JvmStatic
        fun getCurrentTime(): String = now()

        @JvmStatic
        fun currentTime(): String = now()

        @JvmStatic
        fun getCurrentTimestamp(): String = now()
    }
}
