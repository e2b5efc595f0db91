package app.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.SyncInternalDBContentProvider;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;

import app.device.AppUtils;
import app.device.DataSynchronizer;
import app.device.ServerException;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import app.auth.UserAuth;

import orders.OrderSync;

import app.repository.SyncDataDao;
import app.repository.SyncLogQueries;

import app.database.IdsDatabaseHelper;

import app.model.Schedule;
import app.model.Profile;
import app.model.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

public final class SyncData {

    public static final Companion Companion = new Companion();
    private final Context context;
    private final UserSession user;
    private final String filter;
    private final Set synchronizedTables;
    private final Set syncedTableNames;
    private final boolean silent;
    private long syncSessionId;
    private long syncInitTime;
    private String serverTimeZoneId;
    private Integer serverTimeZoneRawOffset;
    private Long serverTimeInMillis;
    private float progressPercent;
    private float processedCount;
    private ProgressThread progressThread;
    private boolean cancelled;
    private float totalCount;

    public SyncData(Context context, UserSession user, String filter, boolean silent) {
        this.context = context;
        this.user = user;
        this.filter = filter;
        this.silent = silent;
        synchronizedTables = new HashSet();
        syncedTableNames = new HashSet();
    }

    private final boolean containsId(long[] sortedIds, long id) {
        int low = 0;
        int high = sortedIds.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midVal = sortedIds[mid];
            if (midVal < id) {
                low = mid + 1;
            } else {
                if (midVal <= id) {
                    return true;
                }
                high = mid - 1;
            }
        }
        return false;
    }

    // The server sends the ids as comma separated deltas; the result holds the accumulated ids.
    private final long[] parseSequenceIds(String serverResponse, boolean includeZeroAndOne) {
        if (serverResponse == null || serverResponse.length() == 0) {
            return null;
        }
        int commaCount = 0;
        int idx = 0;
        while (true) {
            int found = StringsKt.indexOf(serverResponse, ',', idx, false);
            if (found == -1) {
                break;
            }
            commaCount++;
            idx = found + 1;
        }
        int end = serverResponse.length();
        if (idx == end) {
            if (commaCount == end) {
                return null;
            }
            // ignore the trailing commas
            while (true) {
                end = idx - 1;
                idx -= 2;
                if (serverResponse.charAt(idx) != ',') {
                    commaCount -= serverResponse.length() - end;
                    break;
                }
                idx = end;
            }
        }
        int extraSlots = includeZeroAndOne ? 2 : 0;
        long[] result = includeZeroAndOne ? new long[commaCount + extraSlots + 1] : new long[commaCount + 1];
        if (includeZeroAndOne) {
            result[0] = 0L;
            result[1] = 1L;
        }
        long cumSum = 0L;
        int start = 0;
        for (int i = 0; i < commaCount; i++) {
            int fieldEnd = StringsKt.indexOf(serverResponse, ',', start, false);
            cumSum += Long.parseLong(serverResponse.substring(start, fieldEnd), 10);
            result[i + extraSlots] = cumSum;
            start = fieldEnd + 1;
        }
        cumSum += Long.parseLong(serverResponse.substring(start, end), 10);
        result[commaCount + extraSlots] = cumSum;
        return result;
    }

    private final void syncTable(boolean isUserDataDB, String tableName, String addrAddNew, String addrEdited, boolean preserveDataToSync, int connectionTimeOut, String appVersionName, boolean clientSideDelete) throws Exception {
        StringBuilder stringBuilder;
        long[] localIds;
        if (!clientSideDelete) {
            stringBuilder = new StringBuilder();
            localIds = querySequenceIdsAndBuildDiff(isUserDataDB, tableName, stringBuilder);
        } else {
            stringBuilder = null;
            localIds = null;
        }
        List response = new ArrayList();
        String serverAddress = user.getServerAddress();
        String[] strArr = new String[12];
        strArr[0] = "android";
        strArr[1] = user.getTenant();
        strArr[2] = user.getUserName();
        strArr[3] = user.getId();
        strArr[4] = user.getAccessToken();
        strArr[5] = appVersionName;
        strArr[6] = String.valueOf(syncSessionId);
        strArr[7] = String.valueOf(isUserDataDB);
        strArr[8] = tableName;
        strArr[9] = addrAddNew;
        strArr[10] = addrEdited;
        strArr[11] = !TextUtils.isEmpty(stringBuilder) ? String.valueOf(stringBuilder) : null;
        new DataSynchronizer(serverAddress, "SendDataToClient", strArr, Integer.valueOf(connectionTimeOut)).setFlattenNewlines(false).download(response);
        if (response.size() == 1 && "CLIENT_EQUAL_SERVER".equals(response.get(0))) {
            Log.d(SyncData.class.getSimpleName(), "tableName: " + tableName + ", CLIENT AND SERVER ARE EQUAL.");
            return;
        }
        if (stringBuilder != null) {
            stringBuilder.setLength(0);
        }
        try {
            long[] appSequenceIds;
            if (response.size() != 0 && ((CharSequence) response.get(0)).length() != 0) {
                appSequenceIds = parseSequenceIds((String) response.get(0), preserveDataToSync);
            } else {
                appSequenceIds = null;
            }
            boolean dataChanged = false;
            if (appSequenceIds != null && appSequenceIds.length != 0) {
                if (localIds != null && localIds.length != 0) {
                    List<Long> idsToDelete = new ArrayList<>();
                    for (long id : localIds) {
                        if (!containsId(appSequenceIds, id)) {
                            idsToDelete.add(Long.valueOf(id));
                        }
                    }
                    if (idsToDelete.size() == 0) {
                        Log.d(SyncData.class.getSimpleName(), "tableName: " + tableName + ", No data to delete in client");
                    } else {
                        SQLiteOpenHelper helper;
                        if (isUserDataDB) {
                            helper = new IdsDatabaseHelper(context, CatalogCache.getUserCacheKey());
                        } else {
                            helper = new IdsDatabaseHelper(context);
                        }
                        SQLiteDatabase db = helper.getWritableDatabase();
                        SQLiteStatement statement = null;
                        try {
                            statement = db.compileStatement("DELETE FROM " + tableName + " WHERE SEQUENCE_ID = ?");
                            db.beginTransactionNonExclusive();
                            for (Long id : idsToDelete) {
                                statement.bindLong(1, id.longValue());
                                statement.execute();
                            }
                            db.setTransactionSuccessful();
                        } finally {
                            if (statement != null) {
                                try {
                                    statement.close();
                                } finally {
                                    try {
                                        db.endTransaction();
                                    } catch (IllegalStateException e) {
                                        // the transaction is already finished
                                    } finally {
                                        try {
                                            db.close();
                                        } catch (SQLiteException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        dataChanged = true;
                    }
                }
            } else if (response.size() <= 1) {
                Log.d(SyncData.class.getSimpleName(), "tableName: " + tableName + ", No data to receive");
                if ((localIds == null || localIds.length == 0) && !clientSideDelete) {
                    return;
                }
                ContentResolver contentResolver = SmartApplication.Companion.getContentResolver();
                Uri contentUri = isUserDataDB ? UserInternalDBContentProvider.contentUri : SyncInternalDBContentProvider.contentUri;
                contentResolver.update(contentUri, new ContentValues(), "DELETE FROM " + tableName, null);
                Log.d(SyncData.class.getSimpleName(), "tableName: " + tableName + ", Table clean successfully!");
                synchronizedTables.add(tableName);
                SyncLogQueries.recordTableSync(tableName);
                return;
            }
            if (response.size() > 1) {
                Log.d(SyncData.class.getSimpleName(), "tableName: " + tableName + ", process Inserts.");
                StringBuilder insertSql = new StringBuilder();
                List<String> fieldList = new Regex(",").split((CharSequence) response.get(1), 0);
                // drop the trailing empty column names
                List<String> columnList = null;
                if (!fieldList.isEmpty()) {
                    ListIterator<String> iterator = fieldList.listIterator(fieldList.size());
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length() != 0) {
                            columnList = CollectionsKt.take(fieldList, iterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                if (columnList == null) {
                    columnList = CollectionsKt.emptyList();
                }
                String[] fields = columnList.toArray(new String[0]);
                int fieldsCount = fields.length;
                for (String field : fields) {
                    String separator;
                    if (insertSql.length() == 0) {
                        insertSql.append("INSERT OR REPLACE INTO ");
                        insertSql.append(tableName);
                        separator = " (";
                    } else {
                        separator = ", ";
                    }
                    insertSql.append(separator);
                    insertSql.append(quoteIdentifier(field));
                }
                insertSql.append(") VALUES (");
                for (int placeIdx = 1; placeIdx <= fieldsCount; placeIdx++) {
                    insertSql.append(placeIdx == 1 ? "?" : ", ?");
                }
                insertSql.append(")");
                SQLiteDatabase db;
                if (isUserDataDB) {
                    db = new IdsDatabaseHelper(context, CatalogCache.getUserCacheKey()).getWritableDatabase();
                } else {
                    db = new IdsDatabaseHelper(context).getWritableDatabase();
                }
                SQLiteStatement statement = null;
                try {
                    db.execSQL("PRAGMA synchronous = NORMAL");
                    db.execSQL("PRAGMA cache_size = 100000");
                    statement = db.compileStatement(insertSql.toString());
                    db.beginTransactionNonExclusive();
                    int rowCount = response.size();
                    StringBuilder outStr = new StringBuilder();
                    // each row: comma separated values, '/' stands for null, quoted values use JSON escapes
                    for (int index = 2; index < rowCount; index++) {
                        String values = (String) response.get(index);
                        int valuesLength = values.length();
                        int pos = 0;
                        int fieldIdx = 0;
                        while (true) {
                            if (pos >= valuesLength) {
                                if (fieldIdx < fieldsCount && values.charAt(valuesLength - 1) == ',') {
                                    fieldIdx++;
                                    statement.bindString(fieldIdx, "");
                                }
                                statement.execute();
                                break;
                            }
                            fieldIdx++;
                            char c = values.charAt(pos);
                            if (c == '"') {
                                outStr.setLength(0);
                                pos++;
                                int start = pos;
                                while (true) {
                                    if (pos >= valuesLength) {
                                        throw new Exception("Unterminated string");
                                    }
                                    char q = values.charAt(pos);
                                    if (q == '"') {
                                        outStr.append(values, start, pos);
                                        statement.bindString(fieldIdx, outStr.toString());
                                        break;
                                    }
                                    if (q == '\\') {
                                        if (pos + 1 == valuesLength) {
                                            throw new Exception("Unterminated escape sequence");
                                        }
                                        outStr.append(values, start, pos);
                                        start = pos + 2;
                                        char escaped = values.charAt(pos + 1);
                                        if (escaped == 'u') {
                                            pos += 6;
                                            if (pos > valuesLength) {
                                                throw new Exception("Unterminated escape sequence");
                                            }
                                            String hex = values.substring(start, pos);
                                            try {
                                                outStr.append((char) Integer.parseInt(hex, 16));
                                                start = pos;
                                            } catch (NumberFormatException e) {
                                                throw new Exception("Invalid escape sequence: " + hex);
                                            }
                                        } else if (escaped == 't') {
                                            outStr.append('\t');
                                        } else if (escaped == 'b') {
                                            outStr.append('\b');
                                        } else if (escaped == 'n') {
                                            outStr.append('\n');
                                        } else if (escaped == 'r') {
                                            outStr.append('\r');
                                        } else if (escaped == 'f') {
                                            outStr.append('\f');
                                        } else {
                                            outStr.append(escaped);
                                        }
                                        pos = start;
                                        continue;
                                    }
                                    pos++;
                                }
                                pos += 2;
                            } else if (c == '/') {
                                statement.bindNull(fieldIdx);
                                pos += 2;
                            } else {
                                int fieldEnd = pos;
                                while (fieldEnd < valuesLength && values.charAt(fieldEnd) != ',') {
                                    fieldEnd++;
                                }
                                statement.bindString(fieldIdx, values.substring(pos, fieldEnd));
                                pos = fieldEnd + 1;
                            }
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    if (statement != null) {
                        try {
                            statement.close();
                        } finally {
                            try {
                                db.endTransaction();
                            } catch (IllegalStateException e) {
                                // the transaction is already finished
                            } finally {
                                try {
                                    db.close();
                                } catch (SQLiteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                dataChanged = true;
            }
            boolean deleteAndReload;
            if (!preserveDataToSync && appSequenceIds != null) {
                localIds = querySequenceIds(isUserDataDB, tableName);
                if (localIds != null) {
                    deleteAndReload = !Arrays.equals(localIds, appSequenceIds);
                } else {
                    deleteAndReload = appSequenceIds.length != 0;
                }
            } else {
                deleteAndReload = false;
            }
            if (deleteAndReload) {
                Log.e(SyncData.class.getSimpleName(), ">>Reload table " + tableName);
                syncTable(isUserDataDB, tableName, addrAddNew, addrEdited, false, connectionTimeOut, appVersionName, true);
            } else if (dataChanged) {
                Log.d(SyncData.class.getSimpleName(), "tableName: " + tableName + ", Data received successfully!");
                synchronizedTables.add(tableName);
                SyncLogQueries.recordTableSync(tableName);
            } else {
                Log.d(SyncData.class.getSimpleName(), "tableName: " + tableName + ", NOTHING TO SYNC");
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            String errorMessage = StringsKt.trimIndent("\n    execRemoteQueryAndInsert(...)\n    \n    isUserDataDB: " + isUserDataDB
                    + "\n    tableName: " + tableName + "\n    selection: " + addrAddNew + "\n    whereClause: " + addrEdited
                    + "\n    preserveDataToSync: " + preserveDataToSync + "\n    connectionTimeOut: " + connectionTimeOut
                    + "\n    clientSequencesIds is empty: " + (localIds == null) + "\n    \n    errorMessage: "
                    + e.getMessage() + "\n    ");
            reportError(new Exception(errorMessage), appVersionName);
        }
    }

    private static String quoteIdentifier(String name) {
        return "\"" + name.trim().replace("\"", "\"\"") + "\"";
    }

    private final long[] querySequenceIds(boolean isUserDataDB, String tableName) {
        ContentResolver contentResolver = SmartApplication.Companion.getContentResolver();
        Uri contentUri = isUserDataDB ? UserInternalDBContentProvider.contentUri : SyncInternalDBContentProvider.contentUri;
        Cursor cursor = contentResolver.query(contentUri, null, "SELECT DISTINCT SEQUENCE_ID FROM " + tableName + " ORDER BY SEQUENCE_ID ASC", null, null);
        long[] result = null;
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    result = new long[cursor.getCount()];
                    while (cursor.moveToNext()) {
                        result[cursor.getPosition()] = cursor.getLong(0);
                    }
                }
            }
        } catch (Throwable e) {
            CloseableKt.closeFinally(cursor, e);
            throw e;
        }
        CloseableKt.closeFinally(cursor, null);
        return result;
    }

    // Also writes the ids as deltas into the builder, starting a new line every 5000 ids.
    private final long[] querySequenceIdsAndBuildDiff(boolean isUserDataDB, String tableName, StringBuilder clientSequencesBuilder) {
        ContentResolver contentResolver = SmartApplication.Companion.getContentResolver();
        Uri contentUri = isUserDataDB ? UserInternalDBContentProvider.contentUri : SyncInternalDBContentProvider.contentUri;
        Cursor cursor = contentResolver.query(contentUri, null, "SELECT DISTINCT SEQUENCE_ID FROM " + tableName + " ORDER BY SEQUENCE_ID ASC", null, null);
        long[] result = null;
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    result = new long[cursor.getCount()];
                    clientSequencesBuilder.ensureCapacity(cursor.getCount() * 2);
                    if (cursor.moveToNext()) {
                        long lastId = cursor.getLong(0);
                        result[cursor.getPosition()] = lastId;
                        clientSequencesBuilder.append(lastId);
                        while (cursor.moveToNext()) {
                            long currentId = cursor.getLong(0);
                            result[cursor.getPosition()] = currentId;
                            clientSequencesBuilder.append(cursor.getPosition() % 5000 == 0 ? "\n," : ",");
                            clientSequencesBuilder.append(currentId - lastId);
                            lastId = currentId;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            CloseableKt.closeFinally(cursor, e);
            throw e;
        }
        CloseableKt.closeFinally(cursor, null);
        return result;
    }

    private final String readTableAsText(boolean isUserDataDB, String addrAddNew, String addrEdited) {
        ContentResolver contentResolver = SmartApplication.Companion.getContentResolver();
        Uri contentUri = isUserDataDB ? UserInternalDBContentProvider.contentUri : SyncInternalDBContentProvider.contentUri;
        Cursor cursor = contentResolver.query(contentUri, null, addrAddNew + (addrEdited != null ? " " + addrEdited : ""), null, null);
        String result;
        try {
            if (cursor == null || cursor.getCount() <= 0) {
                throw new IllegalStateException("No data to send.");
            }
            StringBuilder dataToSendBuilder = new StringBuilder(1000);
            int columnCount = cursor.getColumnCount();
            for (int columnIdx = 0; columnIdx < columnCount; columnIdx++) {
                if (columnIdx > 0) {
                    dataToSendBuilder.append(",");
                }
                dataToSendBuilder.append(cursor.getColumnName(columnIdx));
            }
            while (cursor.moveToNext()) {
                boolean isFirstColumn = true;
                for (int columnIdx2 = 0; columnIdx2 < columnCount; columnIdx2++) {
                    String value = cursor.getString(columnIdx2);
                    if (isFirstColumn) {
                        dataToSendBuilder.append("\n");
                        isFirstColumn = false;
                    } else {
                        dataToSendBuilder.append(",");
                    }
                    if (value != null) {
                        switch (cursor.getType(columnIdx2)) {
                            case 1:
                                dataToSendBuilder.append(cursor.getLong(columnIdx2));
                                break;
                            case 2:
                                String formattedDouble = String.format(Locale.ROOT, "%f", Double.valueOf(cursor.getDouble(columnIdx2)));
                                dataToSendBuilder.append(formattedDouble);
                                break;
                            default:
                                if (value.length() > 0) {
                                    char[] valueToWrite = value.toCharArray();
                                    int length = valueToWrite.length;
                                    int i = 0;
                                    while (true) {
                                        if (i >= length) {
                                            dataToSendBuilder.append(valueToWrite);
                                            break;
                                        } else if (valueToWrite[i] == '\b' || valueToWrite[i] == '\t' || valueToWrite[i] == '\n' || valueToWrite[i] == '\f' || valueToWrite[i] == '\r' || valueToWrite[i] == '\"' || valueToWrite[i] == '\\' || valueToWrite[i] == '/' || valueToWrite[i] == ',' || valueToWrite[i] < ' ') {
                                            // the value needs quoting and escaping
                                            dataToSendBuilder.append('\"');
                                            for (char ch : valueToWrite) {
                                                if (ch == '\b') {
                                                    dataToSendBuilder.append("\\b");
                                                } else if (ch == '\t') {
                                                    dataToSendBuilder.append("\\t");
                                                } else if (ch == '\n') {
                                                    dataToSendBuilder.append("\\n");
                                                } else if (ch == '\f') {
                                                    dataToSendBuilder.append("\\u000c");
                                                } else if (ch == '\r') {
                                                    dataToSendBuilder.append("\\r");
                                                } else if (ch == '\"' || ch == '\\' || ch == '/') {
                                                    dataToSendBuilder.append('\\');
                                                    dataToSendBuilder.append(ch);
                                                } else if (ch < ' ') {
                                                    String unicodeEscape = String.format("\\u%04x", Integer.valueOf(ch));
                                                    dataToSendBuilder.append((Object) unicodeEscape);
                                                } else {
                                                    dataToSendBuilder.append((Object) Character.valueOf(ch));
                                                }
                                            }
                                            dataToSendBuilder.append('\"');
                                            break;
                                        } else {
                                            i++;
                                        }
                                    }
                                }
                                break;
                        }
                    } else {
                        dataToSendBuilder.append('/');
                    }
                }
            }
            result = dataToSendBuilder.toString();
        } catch (Throwable e) {
            CloseableKt.closeFinally(cursor, e);
            throw e;
        }
        CloseableKt.closeFinally(cursor, null);
        return result;
    }

    private final void reportError(Throwable throwable, String appVersionName) {
        if (throwable != null && !(throwable instanceof SQLiteDiskIOException)) {
            try {
                new DataSynchronizer(this.user.getServerAddress(), "ReportSyncError", new String[]{"android", this.user.getTenant(), this.user.getUserName(), this.user.getId(), this.user.getAccessToken(), appVersionName, String.valueOf(this.syncSessionId), throwable.getMessage(), throwable.getClass().getName()}, Integer.valueOf(10000)).syncAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private final void finishSync(String appVersionName) throws ServerException {
        SyncLogQueries.clearStaleSyncLogs();
        if (this.synchronizedTables.contains("PRODUCT_PRICE_AVAILABILITY") || this.synchronizedTables.contains("ORDER_TRACKING") || this.synchronizedTables.contains("RECOMMENDED_PRODUCT") || this.synchronizedTables.contains("PRODUCT_LIST_LINE")) {
            OrderSync.refresh(this.context);
        }
        try {
            HashMap hashMap = UserAuth.signOut(this.context, this.user, this.filter == null ? "FS" : "PS", this.syncSessionId);
            this.serverTimeZoneId = (String) hashMap.get("SERVER_TIME_ZONE_ID");
            String str = (String) hashMap.get("SERVER_TIME_ZONE_RAW_OFFSET");
            this.serverTimeZoneRawOffset = Integer.parseInt(str, 10);
            String str2 = (String) hashMap.get("SERVER_TIME_IN_MILLIS");
            this.serverTimeInMillis = Long.parseLong(str2, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SyncLogQueries.insertSyncLog(this.serverTimeZoneId, this.serverTimeZoneRawOffset, this.serverTimeInMillis, this.filter == null ? "FULL_SYNCHRONIZATION_FINISHED" : "PARTIAL_SYNCHRONIZATION_FINISHED", this.context.getString(R.string.sync_finished), appVersionName);
        this.context.sendBroadcast(new Intent("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_FINISHED").setPackage(this.context.getPackageName()).putExtra("com.jalnorix.smartsales.ecommerce.febeca.SyncData.MESSAGE", this.context.getString(R.string.sync_finished)).putExtra("com.jalnorix.smartsales.ecommerce.febeca.SyncData.KEY_SUCCESSFULLY_SYNCHRONIZED_TABLES_NAME", this.synchronizedTables.size() == 0 ? null : this.synchronizedTables.toString()));
    }

    private final void sendTableData(boolean isUserDataDB, String tableName, String phoneNumber, String sourceRoleId, boolean incrementSequenceId, int connectionTimeOut, String appVersionName) {
        try {
            UserSession currentUser = CatalogCache.getUser();
            String serverAddress = currentUser.getServerAddress();
            String[] params = {"android", this.user.getTenant(), this.user.getUserName(), TextUtils.isEmpty(this.user.getId()) ? "0" : this.user.getId(), this.user.getAccessToken(), appVersionName, String.valueOf(this.syncSessionId), String.valueOf(isUserDataDB), tableName, readTableAsText(isUserDataDB, phoneNumber, sourceRoleId)};
            new DataSynchronizer(serverAddress, "ReceiveDataFromClient", params, Integer.valueOf(connectionTimeOut)).setFlattenNewlines(false).syncAll();
            this.synchronizedTables.add(tableName);
            if (incrementSequenceId) {
                SmartApplication.Companion.getContentResolver().update(UserInternalDBContentProvider.contentUri, new ContentValues(), "UPDATE " + tableName + " SET SEQUENCE_ID=(coalesce(SEQUENCE_ID,0)+1) " + (sourceRoleId == null ? "" : sourceRoleId), (String[]) null);
            }
        } catch (IllegalStateException e) {
            Log.w(SyncData.class.getSimpleName(), "tableName: " + tableName + ", " + e.getMessage());
        }
    }

    private final void processSyncEntry(boolean isUserDataDB, Profile entry, int connectionTimeOut, String appVersionName) throws Exception {
        if (this.cancelled) {
            throw new InterruptedException("Task was cancelled.");
        }
        if ((entry == null ? null : entry.getName()) != null) {
            if (!this.syncedTableNames.contains(entry.getName())) {
                if (entry.isActive() && entry.isVerified()) {
                    if (entry.getPhone() != null && entry.getAddress() != null && entry.getZip() != null) {
                        if ("C".equals(entry.getZip())) {
                            sendTableData(isUserDataDB, entry.getName(), entry.getPhone(), entry.getEmail(), false, connectionTimeOut, appVersionName);
                            syncTable(isUserDataDB, entry.getName(), entry.getAddress(), entry.getCity(), true, connectionTimeOut, appVersionName, false);
                        } else if ("S".equals(entry.getZip())) {
                            syncTable(isUserDataDB, entry.getName(), entry.getAddress(), entry.getCity(), true, connectionTimeOut, appVersionName, false);
                            sendTableData(isUserDataDB, entry.getName(), entry.getPhone(), entry.getEmail(), false, connectionTimeOut, appVersionName);
                        }
                    }
                } else if (!entry.isActive()) {
                    if (entry.isVerified() && entry.getAddress() != null) {
                        syncTable(isUserDataDB, entry.getName(), entry.getAddress(), entry.getCity(), false, connectionTimeOut, appVersionName, false);
                    }
                } else if (entry.getPhone() != null) {
                    sendTableData(isUserDataDB, entry.getName(), entry.getPhone(), entry.getEmail(), true, connectionTimeOut, appVersionName);
                }
                String name = entry.getName();
                SyncDataDao.deleteSyncDataByTableName(name);
                if (isUserDataDB) {
                    this.syncedTableNames.add(entry.getName());
                }
            } else {
                Log.d(SyncData.class.getSimpleName(), "tableName: " + entry.getName() + ", Already sync in a previous SyncSession in less or 24000ms.");
            }
        }
        this.processedCount += 1;
        this.progressPercent = this.totalCount == 0.0f ? 0.0f : (this.processedCount * 100) / this.totalCount;
    }

    public final void cancel() {
        this.cancelled = true;
    }

    public final void execute() throws ServerException, Exception {
        Log.d(SyncData.class.getSimpleName(), "SyncData, exec()");
        this.syncInitTime = System.currentTimeMillis();
        this.progressPercent = 0.0f;
        this.processedCount = 0.0f;
        String appVersionName = SmartApplication.Companion.getAppVersionName();
        int connectionTimeOut = AppSettings.getConnectionTimeout();
        try {
            if (!this.silent) {
                ProgressThread progressThread = this.progressThread;
                if (progressThread != null) {
                    progressThread.stopProgress();
                }
                ProgressThread progressThread2 = new ProgressThread();
                this.progressThread = progressThread2;
                progressThread2.start();
                this.context.sendBroadcast(new Intent("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_STARTED").setPackage(this.context.getPackageName()).putExtra("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNC_INIT_TIME", this.syncInitTime));
            }
            HashMap hashMap = UserAuth.signIn(this.context, this.user);
            String str = (String) hashMap.get("SYNC_SESSION_ID");
            this.syncSessionId = Long.parseLong(str, 10);
            this.serverTimeZoneId = (String) hashMap.get("SERVER_TIME_ZONE_ID");
            String str2 = (String) hashMap.get("SERVER_TIME_ZONE_RAW_OFFSET");
            this.serverTimeZoneRawOffset = Integer.parseInt(str2, 10);
            String str3 = (String) hashMap.get("SERVER_TIME_IN_MILLIS");
            this.serverTimeInMillis = Long.parseLong(str3, 10);
            // tables already synchronized by the previous session that ended with an IOException
            try {
                Schedule exceptionState = SyncLogQueries.getLastLogEntry("IO_EXCEPTION_STATE");
                if (exceptionState != null) {
                    JSONObject state = new JSONObject(exceptionState.getLabel());
                    if (this.syncSessionId - 1L == state.getInt("SyncSessionId")) {
                        if (new Date().getTime() - exceptionState.getStartDate().getTime() < 180000L) {
                            String tablesNames = StringsKt.replace(StringsKt.replace(state.getString("SynchronizedTablesName"), "[", "", false), "]", "", false);
                            List<String> split = new Regex(",").split(tablesNames, 0);
                            List<String> names = null;
                            if (!split.isEmpty()) {
                                ListIterator<String> iterator = split.listIterator(split.size());
                                while (iterator.hasPrevious()) {
                                    if (iterator.previous().length() != 0) {
                                        names = CollectionsKt.take(split, iterator.nextIndex() + 1);
                                        break;
                                    }
                                }
                            }
                            if (names == null) {
                                names = CollectionsKt.emptyList();
                            }
                            String[] tableNames = names.toArray(new String[0]);
                            for (String name : tableNames) {
                                this.syncedTableNames.add(name.trim());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<Profile> syncTables = new SyncTableList(this.user, this.filter == null ? null : new JSONObject(this.filter.toUpperCase(Locale.getDefault()))).getSyncTables();
            List<Profile> userTables = new UserSyncTableList(this.user, this.filter == null ? null : new JSONObject(this.filter.toUpperCase(Locale.getDefault()))).getTables();
            this.totalCount = (float) (syncTables.size() + userTables.size());
            for (Profile entry : syncTables) {
                processSyncEntry(false, entry, connectionTimeOut, appVersionName);
            }
            List<Profile> userTables2 = new UserSyncTableList(this.user, this.filter == null ? null : new JSONObject(this.filter.toUpperCase(Locale.getDefault()))).getTables();
            this.totalCount = (float) (userTables2.size() + syncTables.size());
            for (Profile entry : userTables2) {
                processSyncEntry(true, entry, connectionTimeOut, appVersionName);
            }
            finishSync(appVersionName);
            ProgressThread progressThread3 = this.progressThread;
            if (progressThread3 != null) {
                progressThread3.stopProgress();
            }
        } catch (InterruptedException e) {
            Log.e(SyncData.class.getSimpleName(), e.getMessage(), e);
            ProgressThread progressThread8 = this.progressThread;
            if (progressThread8 != null) {
                progressThread8.stopProgress();
            }
            if (!this.silent) {
                this.context.sendBroadcast(new Intent("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_EXCEPTION").setPackage(this.context.getPackageName()).putExtra("com.jalnorix.smartsales.ecommerce.febeca.SyncData.MESSAGE", this.context.getString(R.string.general_exception, e.getMessage())));
            }
        } catch (IOException ie) {
            SyncLogQueries.insertSyncLog(this.serverTimeZoneId, this.serverTimeZoneRawOffset, this.serverTimeInMillis, "IO_EXCEPTION_STATE", "{\"SynchronizedTablesName\": " + AppUtils.Companion.toJsonArray(this.syncedTableNames.toString()) + ", \"SyncSessionId\": " + this.syncSessionId + "}", appVersionName);
            ProgressThread progressThread4 = this.progressThread;
            if (progressThread4 != null) {
                progressThread4.stopProgress();
            }
            if (!this.silent) {
                this.context.sendBroadcast(new Intent("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_EXCEPTION").setPackage(this.context.getPackageName()).putExtra("com.jalnorix.smartsales.ecommerce.febeca.SyncData.MESSAGE", this.context.getString(R.string.io_exception)));
            }
            throw ie;
        } catch (ServerException se) {
            try {
                UserAuth.signOut(this.context, this.user, "SE", this.syncSessionId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ProgressThread progressThread5 = this.progressThread;
            if (progressThread5 != null) {
                progressThread5.stopProgress();
            }
            if (!this.silent) {
                this.context.sendBroadcast(new Intent("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_EXCEPTION").setPackage(this.context.getPackageName()).putExtra("com.jalnorix.smartsales.ecommerce.febeca.SyncData.MESSAGE", this.context.getString(R.string.authenticator_exception)));
            }
            throw se;
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                switch (message) {
                    case "NOT_REGISTERED":
                    case "NOT_AUTHORIZED":
                    case "WRONG_PASSWORD":
                    case "Unauthorized":
                    case "DISABLED":
                        CatalogCache.setUserPhone(null);
                        try {
                            UserAuth.signOut(this.context, this.user, "SE", this.syncSessionId);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        ProgressThread progressThread6 = this.progressThread;
                        if (progressThread6 != null) {
                            progressThread6.stopProgress();
                        }
                        if (!this.silent) {
                            this.context.sendBroadcast(new Intent("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_EXCEPTION").setPackage(this.context.getPackageName()).putExtra("com.jalnorix.smartsales.ecommerce.febeca.SyncData.MESSAGE", this.context.getString(R.string.authenticator_exception)));
                        }
                        throw e;
                    default:
                        break;
                }
            }
            reportError(e, appVersionName);
            try {
                UserAuth.signOut(this.context, this.user, "SE", this.syncSessionId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ProgressThread progressThread7 = this.progressThread;
            if (progressThread7 != null) {
                progressThread7.stopProgress();
            }
            if (!this.silent) {
                this.context.sendBroadcast(new Intent("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_EXCEPTION").setPackage(this.context.getPackageName()).putExtra("com.jalnorix.smartsales.ecommerce.febeca.SyncData.MESSAGE", this.context.getString(R.string.general_exception, e.getMessage())));
            }
            throw e;
        }
    }

    private final class ProgressThread extends Thread {
        private boolean running = true;

        public ProgressThread() {
        }

        public final void stopProgress() {
            this.running = false;
        }

        @Override
        public void run() {
            while (this.running) {
                try {
                    context.sendBroadcast(new Intent("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_PROGRESS").setPackage(context.getPackageName()).putExtra("com.jalnorix.smartsales.ecommerce.febeca.SyncData.MESSAGE", AppUtils.formatPercent(progressPercent)).putExtra("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNC_INIT_TIME", syncInitTime));
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
