/*
 * Builds the list of sync descriptors for two fixed tables, one Profile per table. For each table
 * the constructor asks parseSyncTable for a descriptor from the locally stored sync settings JSON.
 * That descriptor is accepted only when the globals version lies in its validity range; otherwise
 * the code falls back to a built-in server-to-client query. A table is skipped when the server's
 * path object is non-null and lacks its key.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

import com.jalnorix.smartsales.ecommerce.SmartApplication;

import app.catalog.AppSettings;
import app.model.Profile;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SyncTableList {

    /**
     * The constructor fills this list once and getSyncTables returns it as is, so callers see and
     * can change this same list.
     */
    private final List syncTables = new ArrayList();

    public SyncTableList(UserSession user, JSONObject syncTablePathsFromServer) {
        Intrinsics.checkNotNullParameter(user, "user");
        int globalVersion;
        JSONObject jsonObjectPrm = null;
        // The version defaults to 0 when no settings are stored, when they are not valid JSON, or
        // when the globals value is not an integer. In the last case the parsed settings are still
        // kept.
        String syncTablePathsPrm = AppSettings.getSyncSettingsJson();
        if (syncTablePathsPrm != null) {
            try {
                jsonObjectPrm = new JSONObject(AppSettings.getSyncSettingsJson());
                // A non-numeric globals value throws NumberFormatException, which is caught here
                // alongside JSONException.
                globalVersion = Integer.parseInt(SmartApplication.globals.getValue());
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                globalVersion = 0;
            }
        } else
            globalVersion = 0;

        // A null server object means every table is included; otherwise only the tables the server
        // names are added, in this order.
        if (syncTablePathsFromServer == null || syncTablePathsFromServer.has("IDS_USER_PROFILE_APP_PARAMETER")) {
            Profile userProfileAppParameter = parseSyncTable(jsonObjectPrm, "IDS_USER_PROFILE_APP_PARAMETER", globalVersion);
            if (userProfileAppParameter == null) {
                // The fallback syncs server to client only: the select goes to setAddress, a where
                // clause limited to the user's level and to active rows goes to setCity, and "S"
                // goes to setZip.
                userProfileAppParameter = new Profile(null, false, false, null, null, null, null, null, 255, null);
                userProfileAppParameter.setName("IDS_USER_PROFILE_APP_PARAMETER");
                userProfileAppParameter.setVerified(true);
                userProfileAppParameter.setAddress("SELECT USER_PROFILE_ID, APP_PARAMETER_ID, PARAMETER_DESCRIPTION, TEXT_VALUE, INTEGER_VALUE, DOUBLE_VALUE, BOOLEAN_VALUE, DATE_VALUE, DATETIME_VALUE, SEQUENCE_ID FROM IDS_USER_PROFILE_APP_PARAMETER");
                userProfileAppParameter.setCity("where USER_PROFILE_ID = " + user.getLevel() + " AND IS_ACTIVE = 'Y'");
                userProfileAppParameter.setZip("S");
            }
            syncTables.add(userProfileAppParameter);
        }

        if (syncTablePathsFromServer == null || syncTablePathsFromServer.has("IDS_SERVER_ADDRESS_BACKUP")) {
            Profile serverAddressBackup = parseSyncTable(jsonObjectPrm, "IDS_SERVER_ADDRESS_BACKUP", globalVersion);
            if (serverAddressBackup == null) {
                serverAddressBackup = new Profile(null, false, false, null, null, null, null, null, 255, null);
                serverAddressBackup.setName("IDS_SERVER_ADDRESS_BACKUP");
                serverAddressBackup.setVerified(true);
                serverAddressBackup.setAddress("SELECT SERVER_ADDRESS, SEQUENCE_ID FROM IDS_SERVER_ADDRESS_BACKUP");
                serverAddressBackup.setCity("where IS_ACTIVE = 'Y'");
                serverAddressBackup.setZip("S");
            }
            syncTables.add(serverAddressBackup);
        }
    }

    private Profile parseSyncTable(JSONObject syncSettings, String tableName, int version) {
        if (syncSettings != null && syncSettings.has(tableName)) {
            try {
                // Each table's settings are read as a string and then parsed again as their own
                // JSON object.
                JSONObject tableSettings = new JSONObject(syncSettings.getString(tableName));
                // Both bounds are inclusive: with validFrom 3 and validTo 5, a version of 4 or 5
                // returns a descriptor, while a version of 6 returns null and the caller uses its
                // default.
                if (tableSettings.has("validFrom") && tableSettings.has("validTo") &&
                        (tableSettings.getInt("validFrom") <= version) && (tableSettings.getInt("validTo") >= version)) {
                    Profile syncTable = new Profile(null, false, false, null, null, null, null, null, 255, null);
                    syncTable.setName(tableName);
                    // A missing boolean key yields false and a missing text key yields null. A key
                    // of the wrong type throws JSONException, which is logged and turns into a
                    // null result.
                    syncTable.setActive(tableSettings.has("syncClientToServer") && tableSettings.getBoolean("syncClientToServer"));
                    syncTable.setVerified(tableSettings.has("syncServerToClient") && tableSettings.getBoolean("syncServerToClient"));
                    syncTable.setPhone(tableSettings.has("clientToServerSelection") ? tableSettings.getString("clientToServerSelection") : null);
                    syncTable.setEmail(tableSettings.has("clientToServerWhereClause") ? tableSettings.getString("clientToServerWhereClause") : null);
                    syncTable.setAddress(tableSettings.has("serverToClientSelection") ? tableSettings.getString("serverToClientSelection") : null);
                    syncTable.setCity(tableSettings.has("serverToClientWhereClause") ? tableSettings.getString("serverToClientWhereClause") : null);
                    syncTable.setZip(tableSettings.has("syncWayPriority") ? tableSettings.getString("syncWayPriority") : null);
                    return syncTable;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final List getSyncTables() {
        return this.syncTables;
    }
}
