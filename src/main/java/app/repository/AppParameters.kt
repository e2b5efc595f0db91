/*
 * Reads typed application parameters for the current user's profile level from the local sync
 * database through a content provider. Each protected getter names a value column and passes a
 * default. queryParameter runs a SELECT with the parameter id and user level as bound arguments,
 * reads the first row's first column and converts that string according to the column name. When
 * there is no user, the query fails, no row matches or the conversion throws, the caller's default
 * is returned, and the getter casts the result to its own type.
 */
package app.repository

import android.database.Cursor
import app.catalog.CatalogCache
import app.model.TimestampedItem
import com.jalnorix.smartsales.ecommerce.SmartApplication
import com.jalnorix.smartsales.ecommerce.providers.SyncInternalDBContentProvider
import java.sql.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

abstract class AppParameters {
    companion object {
        // Reads the given column of the current user profile's parameter; any failure yields defaultValue
        private fun queryParameter(parameterId: Int, column: String, defaultValue: Any?): Any? {
            // Without a logged-in user no query is issued at all.
            val user = CatalogCache.user ?: return defaultValue
            var cursor: Cursor?
            try {
                // The full SQL statement is passed as the selection text, with the two
                // placeholders bound in order. For example, parameter 12 at level 3 binds "12" and
                // "3".
                cursor = SmartApplication.globals.getContentResolver().query(
                    SyncInternalDBContentProvider.contentUri,
                    null,
                    "SELECT $column FROM IDS_USER_PROFILE_APP_PARAMETER  " +
                            "WHERE APP_PARAMETER_ID=? AND USER_PROFILE_ID=?",
                    arrayOf(parameterId.toString(), user.level.toString()),
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return defaultValue
            }

            // Starting from the default means an empty cursor, or a conversion that throws before
            // assignment, leaves the default in place.
            var returnValue: Any? = defaultValue
            try {
                // use closes the cursor even when a conversion below throws.
                cursor.use {
                    // Only the first matching row is read, so any duplicate rows are ignored.
                    if (it != null && it.moveToNext()) {
                        // The BOOLEAN_VALUE branch yields true only for Y or y and false for
                        // anything else, null included. Its default therefore applies only when no
                        // row exists.
                        returnValue = when (column) {
                            "TEXT_VALUE" -> {
                                it.getString(0)
                            }
                            "INTEGER_VALUE" -> {
                                // Values are stored as text. A non-numeric or null value throws
                                // here, the outer catch handles it, and the default is kept.
                                it.getString(0).toInt()
                            }
                            "DATETIME_VALUE" -> {
                                // The full date-time pattern is tried first. On a ParseException
                                // the text goes to TimestampedItem.parseDashedDate, and if that
                                // also fails the default is used.
                                try {
                                    Timestamp(
                                        SimpleDateFormat(
                                            "yyyy-MM-dd HH:mm:ss",
                                            Locale.getDefault()
                                        ).parse(
                                            it.getString(0)
                                        )!!.time
                                    )
                                } catch (e: ParseException) {
                                    try {
                                        TimestampedItem.parseDashedDate(it.getString(0))
                                    } catch (e3: ParseException) {
                                        e3.printStackTrace()
                                        defaultValue
                                    }
                                }
                            }
                            "DOUBLE_VALUE" -> {
                                it.getString(0).toDouble()
                            }
                            "DATE_VALUE" -> {
                                try {
                                    SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    ).parse(
                                        it.getString(0)
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    defaultValue
                                }
                            }
                            "BOOLEAN_VALUE" -> {
                                "Y".equals(it.getString(0), ignoreCase = true)
                            }
                            else -> {
                                it.getString(0)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return returnValue
        }

        @JvmStatic
        protected fun getBooleanParameter(parameterId: Int, defaultValue: Boolean): Boolean {
            // The BOOLEAN_VALUE branch and the Boolean default both produce a Boolean, so this
            // cast matches what queryParameter returns.
            return queryParameter(parameterId, "BOOLEAN_VALUE", defaultValue) as Boolean
        }

        @JvmStatic
        protected fun getIntParameter(parameterId: Int, defaultValue: Int): Int {
            // INTEGER_VALUE yields either the parsed Int or the Int default, which matches this
            // cast.
            return queryParameter(parameterId, "INTEGER_VALUE", defaultValue) as Int
        }

        @JvmStatic
        protected fun getTextParameter(parameterId: Int, defaultValue: String?): String? {
            return queryParameter(parameterId, "TEXT_VALUE", defaultValue) as String?
        }
    }
}
