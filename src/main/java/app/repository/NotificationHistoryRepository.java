/*
 * Reads and writes rows of the NOTIFICATION_HISTORY table. Most operations pass raw SQL as the
 * selection string to the content resolver's update or query on
 * UserInternalDBContentProvider.contentUri, so the provider runs that statement text. saveAll
 * instead opens a writable database directly and inserts a batch inside one transaction. Rows
 * carry a TYPE, a STATUS that starts at '1' and is set to '2' per type, and an IS_ACTIVE flag
 * toggled per id. The two loaders join against other tables, so only notifications whose
 * RELATED_ID matches a row there come back, newest first.
 */
package app.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import app.catalog.CatalogCache;
import app.database.IdsDatabaseHelper;
import app.device.DeviceInfo;
import app.model.Delivery;
import app.model.FormattedRecord;
import app.model.Invoice2;
import app.model.UserSession;
import kotlin.io.CloseableKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class NotificationHistoryRepository {

    /**
     * Shared instance through which the static getNotificationsByType reaches the private loaders;
     * the private constructor keeps it the only one.
     */
    public static final @NotNull NotificationHistoryRepository instance = new NotificationHistoryRepository();

    private NotificationHistoryRepository() { }

    /**
     * Sends a DELETE through update(); any failure is printed and swallowed, so callers never
     * learn whether rows were removed.
     */
    public static final void deleteByTypeQuietly(final int type) {
        try {
            SmartApplication.globals.getContentResolver().update(
                    UserInternalDBContentProvider.contentUri,
                    null,
                    "DELETE FROM NOTIFICATION_HISTORY WHERE TYPE = ?",
                    new String[] { String.valueOf(type) });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Sets STATUS to '2' on every row of the type, active or not, which drops them out of
     * countUnread; failures are swallowed.
     */
    public static final void markStatusByType(final int type) {
        try {
            SmartApplication.globals.getContentResolver().update(
                    UserInternalDBContentProvider.contentUri,
                    null,
                    "UPDATE NOTIFICATION_HISTORY SET STATUS = ? WHERE TYPE = ?",
                    new String[] { "2", String.valueOf(type) });
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Sets IS_ACTIVE to 'N' for one row so the loaders and countUnread skip it while the row stays
     * stored.
     */
    public static final void deactivateById(@NotNull final Context context, final int id) throws Exception {
        try {
            int resultCount = SmartApplication.globals.getContentResolver().update(
                    UserInternalDBContentProvider.contentUri,
                    null,
                    "UPDATE NOTIFICATION_HISTORY SET IS_ACTIVE = 'N' WHERE NOTIFICATION_HISTORY_ID = ?",
                    new String[] { String.valueOf(id) });
            // Zero updated rows means no row had that id. The exception thrown here is caught
            // below, so the caller only ever sees the generic error_has_occurred message.
            if (resultCount < 1) {
                throw new Exception(context.getString(R.string.register_not_updated_in_db));
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    /**
     * Unlike deleteByTypeQuietly, failures are rethrown as a generic error; the row count is not
     * checked, so deleting nothing is not an error.
     */
    public static final void deleteByType(@NotNull final Context context, final int type) throws Exception {
        try {
            SmartApplication.globals.getContentResolver().update(
                    UserInternalDBContentProvider.contentUri,
                    null,
                    "DELETE FROM NOTIFICATION_HISTORY WHERE TYPE = ?",
                    new String[] { String.valueOf(type) });
        } catch(Exception ex) {
            ex.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    /**
     * Counterpart of deactivateById that sets IS_ACTIVE back to 'Y', with the same zero-row and
     * error handling.
     */
    public static final void activateById(@NotNull final Context context, final int id) throws Exception {
        try {
            int resultCount = SmartApplication.globals.getContentResolver().update(
                    UserInternalDBContentProvider.contentUri,
                    null,
                    "UPDATE NOTIFICATION_HISTORY SET IS_ACTIVE = 'Y' WHERE NOTIFICATION_HISTORY_ID = ?",
                    new String[] { String.valueOf(id) });
            if (resultCount < 1) {
                throw new Exception(context.getString(R.string.register_not_updated_in_db));
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    public static final @NotNull ArrayList<FormattedRecord> getNotificationsByType(final int type) {
        // type 1: product notifications, type 2: order tracking notifications
        switch (type) {
            case 1: return instance.loadProductNotifications();
            case 2: return instance.loadOrderTrackingNotifications();
            // Any other type yields a fresh empty list, never null.
            default: return new ArrayList<>();
        }
    }

    /**
     * Inserts every record in one transaction. If any insert throws, for example bindString
     * rejecting a null name or text, setTransactionSuccessful is skipped and endTransaction rolls
     * the whole batch back, so either all records are stored or none.
     */
    public final void saveAll(final Context context, @NotNull final List<FormattedRecord> notificationHistories) {
        SQLiteDatabase db = null;
        SQLiteStatement stmt = null;
        try {
            db = new IdsDatabaseHelper(context, CatalogCache.getUserCacheKey()).getWritableDatabase();
            db.execSQL("PRAGMA synchronous = NORMAL");
            db.execSQL("PRAGMA cache_size = 100000");
            String sql = "INSERT INTO NOTIFICATION_HISTORY (TITLE, MESSAGE, TYPE, RELATED_ID, STATUS, CREATE_TIME) VALUES (?, ?, ?, ?, ?, ?)";
            stmt = db.compileStatement(sql);
            db.beginTransactionNonExclusive();
            // Read once before the loop, so every row in the batch gets the same CREATE_TIME.
            String createTime = DeviceInfo.clock.getCurrentTimestamp();
            for (FormattedRecord history : notificationHistories) {
                int bindIndex = 1;
                stmt.bindString(bindIndex++, history.getName());
                stmt.bindString(bindIndex++, history.getText());
                stmt.bindString(bindIndex++, String.valueOf(history.getType()));
                // The record's position is stored as RELATED_ID, which the loaders join on and
                // read back into setPosition.
                stmt.bindString(bindIndex++, String.valueOf(history.getPosition()));
                // New rows always start with STATUS '1', the value countUnread counts.
                stmt.bindString(bindIndex++, "1");
                stmt.bindString(bindIndex++, createTime);
                stmt.execute();
                // Clears the bound values so nothing carries over into the next execute().
                stmt.clearBindings();
            }
            // Reached only after every insert succeeded; without it endTransaction below would
            // roll back.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (db != null) {
                try {
                    // Commits or rolls back depending on whether the transaction was marked
                    // successful, then releases the connection.
                    db.endTransaction();
                    db.close();
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Counts active rows with STATUS '1' across all types. A null or empty cursor, or any
     * exception, yields 0.
     */
    public static final int countUnread() {
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = SmartApplication.globals.getContentResolver().query(
                    UserInternalDBContentProvider.contentUri,
                    null,
                    "SELECT count(NOTIFICATION_HISTORY_ID) FROM NOTIFICATION_HISTORY WHERE STATUS = ? AND IS_ACTIVE = 'Y'",
                    new String[] { "1" },
                    null);
            try {
                if (cursor != null && cursor.moveToNext()) {
                    count = cursor.getInt(0);
                }
            } catch (Throwable t) {
                // Closes the cursor before rethrowing, so it is released on both the failure path
                // and the normal path below.
                CloseableKt.closeFinally(cursor, t);
                throw t;
            }
            CloseableKt.closeFinally(cursor, null);
        } catch(Exception ex) {
            ex.printStackTrace();
            return 0;
        }
        return count;
    }

    /**
     * date() drops the time of day, so whole days are compared. For example, if today is the 10th,
     * date('now','-4 day') is the 6th, and rows created at any hour on the 6th or earlier are
     * deleted. SQLite's 'now' is UTC.
     */
    public static final void deleteOlderThanFourDays() {
        try {
            SmartApplication.globals.getContentResolver().update(
                    UserInternalDBContentProvider.contentUri,
                    new ContentValues(),
                    "DELETE FROM NOTIFICATION_HISTORY WHERE date(CREATE_TIME) <= date('now','-4 day')",
                    null);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The inner joins drop notifications whose product is missing or lacks a matching brand,
     * subcategory or category. If reading fails partway, the rows added so far are still returned.
     */
    private final @NotNull ArrayList<FormattedRecord> loadProductNotifications() {
        ArrayList<FormattedRecord> notifications = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = SmartApplication.globals.getContentResolver().query(
                    UserInternalDBContentProvider.contentUri,
                    null,
                    "SELECT DISTINCT X.NOTIFICATION_HISTORY_ID, X.TITLE, X.MESSAGE, X.RELATED_ID, X.STATUS, X.CREATE_TIME " +
                            " FROM NOTIFICATION_HISTORY X " +
                            " INNER JOIN PRODUCT P ON P.PRODUCT_ID = X.RELATED_ID " +
                            " INNER JOIN BRAND B ON B.BRAND_ID = P.BRAND_ID " +
                            " INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID " +
                            " INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID " +
                            " WHERE X.TYPE = ? AND X.IS_ACTIVE = 'Y' " +
                            " ORDER BY X.CREATE_TIME DESC ",
                    new String[]{ "1" },
                    null);
            try {
                // Checking the count first lets the list be sized once, to the number of rows.
                if (cursor != null && cursor.getCount() > 0) {
                    notifications.ensureCapacity(cursor.getCount());
                    while(cursor.moveToNext()) {
                        int colIndex = 0;
                        FormattedRecord formattedNotification = new FormattedRecord(1);
                        formattedNotification.setId(cursor.getInt(colIndex++));
                        formattedNotification.setName(cursor.getString(colIndex++));
                        formattedNotification.setText(cursor.getString(colIndex++));
                        // RELATED_ID becomes the position and STATUS the count; the read order
                        // must follow the SELECT column order.
                        formattedNotification.setPosition(cursor.getInt(colIndex++));
                        formattedNotification.setCount(cursor.getInt(colIndex++));
                        // Last column, so colIndex is not advanced.
                        formattedNotification.parseStartDate(cursor.getString(colIndex));
                        notifications.add(formattedNotification);
                    }
                }
            } catch (Throwable t) {
                CloseableKt.closeFinally(cursor, t);
                throw t;
            }
            CloseableKt.closeFinally(cursor, null);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return notifications;
    }

    /**
     * Returns only order-tracking notifications that belong to the cached user. If there is no
     * user, requireNonNull throws, the catch prints it, and an empty list is returned.
     */
    private final @NotNull ArrayList<FormattedRecord> loadOrderTrackingNotifications() {
        ArrayList<FormattedRecord> notifications = new ArrayList<>();
        Cursor cursor = null;
        try {
            UserSession user = CatalogCache.getUser();
            Objects.requireNonNull(user);
            // The user id is concatenated into the SQL, while the type goes in as a bind argument.
            cursor = SmartApplication.globals.getContentResolver().query(
                    UserInternalDBContentProvider.contentUri,
                    null,
                    "SELECT DISTINCT X.NOTIFICATION_HISTORY_ID, X.TITLE, X.MESSAGE, X.RELATED_ID, X.STATUS, X.CREATE_TIME, " +
                            " OT.ECOMMERCE_ORDER_ID, OTS.ICON_FILE_NAME, OTS.ICON_R_COLOR, OTS.ICON_G_COLOR, OTS.ICON_B_COLOR " +
                            " FROM NOTIFICATION_HISTORY X " +
                            " INNER JOIN ORDER_TRACKING OT ON OT.ORDER_TRACKING_ID = X.RELATED_ID AND OT.USER_ID = "+user.getId()+
                            " LEFT JOIN ORDER_TRACKING_STATE OTS ON OTS.ORDER_TRACKING_STATE_ID = OT.ORDER_TRACKING_STATE_ID " +
                            " WHERE X.TYPE = ? AND X.IS_ACTIVE = 'Y' " +
                            " ORDER BY X.CREATE_TIME DESC ",
                    new String[]{ "2" },
                    null);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    notifications.ensureCapacity(cursor.getCount());
                    while(cursor.moveToNext()) {
                        int colIndex = 0;
                        FormattedRecord formattedNotification = new FormattedRecord(2);
                        formattedNotification.setId(cursor.getInt(colIndex++));
                        formattedNotification.setName(cursor.getString(colIndex++));
                        formattedNotification.setText(cursor.getString(colIndex++));
                        formattedNotification.setPosition(cursor.getInt(colIndex++));
                        formattedNotification.setCount(cursor.getInt(colIndex++));
                        formattedNotification.parseStartDate(cursor.getString(colIndex++));
                        // The payload Delivery takes ECOMMERCE_ORDER_ID; the icon columns from the
                        // tracking state go into an Invoice2 set as its carrier.
                        Delivery delivery = new Delivery();
                        delivery.setId(cursor.getInt(colIndex++));
                        Invoice2 carrier = new Invoice2();
                        carrier.setSummary(cursor.getString(colIndex++));
                        // getInt returns 0 for SQL NULL, so the string check tells a missing value
                        // apart and stores -1. When the LEFT JOIN finds no state row, weight, unit
                        // count and sequence are all -1.
                        carrier.setWeight(cursor.getString(colIndex) == null ? -1 : cursor.getInt(colIndex));
                        // Advanced separately because the same index is read twice in the line
                        // above.
                        colIndex++;
                        carrier.setUnitCount(cursor.getString(colIndex) == null ? -1 : cursor.getInt(colIndex));
                        colIndex++;
                        carrier.setSequence(cursor.getString(colIndex) == null ? -1 : cursor.getInt(colIndex));
                        delivery.setCarrier(carrier);
                        formattedNotification.setPayload(delivery);
                        notifications.add(formattedNotification);
                    }
                }
            } catch (Throwable t) {
                CloseableKt.closeFinally(cursor, t);
                throw t;
            }
            CloseableKt.closeFinally(cursor, null);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return notifications;
    }
}
