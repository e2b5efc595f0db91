/*
 * Hands out per-user, per-table ids by reading the stored maximum and writing back the next one
 * inside a single synchronized call.
 */
package app.repository;

import android.database.Cursor;

import app.device.DeviceInfo;
import app.model.UserSession;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

/**
 * Hands out the local ids of the rows a user creates, one sequence per user and table. The last id
 * given is kept in USER_TABLE_MAX_ID, which is synchronized with the server, so a reinstall goes
 * on from the server's value.
 */
public final class IdGenerator {

    public static final IdGenerator INSTANCE = new IdGenerator();

    /**
     * Returns the id that follows the last one given to this user for this table (1 for the first)
     * and stores it as the new maximum.
     */
    public static synchronized int generateId(UserSession user, String tableName) {
        // A user and table without a row start at 1; with 41 stored, the result is 42 and 42 is
        // written back. Locking on the class keeps two callers in this process from reading the
        // same maximum.
        int id = 1;
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri,
                null,
                "SELECT ID FROM USER_TABLE_MAX_ID WHERE USER_ID = ? AND TABLE_NAME = ?",
                new String[]{user.getId(), tableName},
                null)) {
            if (cursor != null && cursor.moveToNext()) {
                id = cursor.getInt(0) + 1;
            }
        }
        // This statement is used both for the first id and for later ones. CREATE_TIME is the time
        // of this call, and SEQUENCE_ID is set to 0. Neither the query nor this update catches
        // exceptions, so failures reach the caller.
        SmartApplication.globals.getContentResolver2().update(
                UserInternalDBContentProvider.contentUri,
                null,
                "INSERT OR REPLACE INTO USER_TABLE_MAX_ID (USER_ID, TABLE_NAME, ID, CREATE_TIME, APP_VERSION, "
                        + "APP_USER_NAME, DEVICE_MAC_ADDRESS, SEQUENCE_ID) VALUES (?, ?, ?, ?, ?, ?, ?, 0)",
                new String[]{user.getId(), tableName, String.valueOf(id), DeviceInfo.Clock.now(),
                        SmartApplication.globals.getAppVersionName(), user.getUserName(), "NOT AVAILABLE"});
        return id;
    }

    private IdGenerator() {}
}
