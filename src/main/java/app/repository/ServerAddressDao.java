/*
 * Keeps a backup list of server addresses in the sync database. One method records an address as
 * active, and the other lists every active address except the one given.
 */
package app.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.SyncInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;

public final class ServerAddressDao {
    public static final ServerAddressDao INSTANCE = new ServerAddressDao();

    public static void saveServerAddress(String serverAddress) {
        // Raw SQL runs through update() with empty ContentValues and bound arguments. INSERT OR
        // REPLACE replaces a row only when it conflicts on a unique key of the table, and the
        // saved address is always marked 'Y'. Failures are not caught here.
        SmartApplication.globals.getContentResolver2().update(
                SyncInternalDBContentProvider.contentUri,
                new ContentValues(),
                "INSERT OR REPLACE INTO IDS_SERVER_ADDRESS_BACKUP (SERVER_ADDRESS, IS_ACTIVE) VALUES (?, ?)",
                new String[]{serverAddress, "Y"});
    }

    public static List<String> getOtherServerAddresses(String currentServerAddress) {
        ArrayList<String> serverAddresses = new ArrayList<>();
        // The current address is bound to exclude it. The result is an empty list, never null,
        // when nothing matches or the query fails.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                SyncInternalDBContentProvider.contentUri, null,
                "select SERVER_ADDRESS from IDS_SERVER_ADDRESS_BACKUP where SERVER_ADDRESS<>? and IS_ACTIVE='Y'",
                new String[]{currentServerAddress}, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                serverAddresses.ensureCapacity(cursor.getCount());
                while (cursor.moveToNext()) {
                    serverAddresses.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverAddresses;
    }

    private ServerAddressDao() {}
}
