/*
 * Manages a queue table in the sync database. Each row holds a table name, a selection, that
 * selection's arguments as one string, and a column count. insertSyncData adds entries, and
 * getSyncDataEntries reads them back ordered by id as QueryCriteria. The two delete methods remove
 * entries either for one table name or for a given list of ids.
 */
package app.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.SyncInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;

import app.model.QueryCriteria;

public final class SyncDataDao {
    public static final SyncDataDao INSTANCE = new SyncDataDao();

    public static void insertSyncData(String tableName, String selection, String selectionArgs, int columnCount) {
        // The column count is stored as text because every bound argument is a String; failures
        // propagate to the caller.
        SmartApplication.globals.getContentResolver2().update(
                SyncInternalDBContentProvider.contentUri,
                new ContentValues(),
                "INSERT INTO IDS_SYNC_DATA_WITH_SERVER (table_name, selection, selection_args, column_count) VALUES (?, ?, ?, ?) ",
                new String[]{tableName, selection, selectionArgs, String.valueOf(columnCount)});
    }

    public static List<QueryCriteria> getSyncDataEntries() {
        ArrayList<QueryCriteria> queryCriteriaList = new ArrayList<>();
        // table_name is not selected, so each returned entry carries only the id, selection,
        // arguments and column count.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                SyncInternalDBContentProvider.contentUri, null,
                "SELECT id, selection, selection_args, column_count FROM IDS_SYNC_DATA_WITH_SERVER ORDER BY id ASC",
                null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                queryCriteriaList.ensureCapacity(cursor.getCount());
                while (cursor.moveToNext()) {
                    queryCriteriaList.add(
                            new QueryCriteria(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3))
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryCriteriaList;
    }

    public static void deleteSyncDataByTableName(String tableName) {
        SmartApplication.globals.getContentResolver2().update(
                SyncInternalDBContentProvider.contentUri, new ContentValues(),
                "DELETE FROM IDS_SYNC_DATA_WITH_SERVER WHERE TABLE_NAME=?", new String[]{tableName});
    }

    public static void deleteSyncDataByIds(String idsToDelete) {
        // idsToDelete is pasted straight into the IN list, so it must already be comma-separated
        // ids; for example, "3,7" gives WHERE ID in (3,7). Null or empty input skips the delete.
        if (!TextUtils.isEmpty(idsToDelete)) {
            SmartApplication.globals.getContentResolver2().update(
                    SyncInternalDBContentProvider.contentUri, new ContentValues(),
                    "DELETE FROM IDS_SYNC_DATA_WITH_SERVER WHERE ID in (" + idsToDelete + ")", null);
        }
    }

    private SyncDataDao() {}
}
