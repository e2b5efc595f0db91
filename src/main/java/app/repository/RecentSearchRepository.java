/*
 * Keeps the current user's recent searches in the RECENT_SEARCH table, passing whole SQL
 * statements to the user database content provider instead of plain selections. Every statement is
 * scoped to the id of the user returned by CatalogCache.getUser(). Rows are never deleted here:
 * deactivation sets IS_ACTIVE to 'N' and SEQUENCE_ID to 0, and loading returns only rows still
 * marked 'Y'. Insert rows get a fresh id from IdGenerator.
 */
package app.repository;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import app.catalog.CatalogCache;
import app.device.DeviceInfo;
import app.model.AddressRecord;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class RecentSearchRepository {

    public static final RecentSearchRepository INSTANCE = new RecentSearchRepository();

    private RecentSearchRepository() {
    }

    /**
     * Soft-deletes every recent search of the current user, so a later load returns an empty list.
     */
    public static void deactivateAll() {
        SmartApplication.globals.getContentResolver().update(UserInternalDBContentProvider.contentUri, null,
                "UPDATE RECENT_SEARCH SET IS_ACTIVE = 'N', SEQUENCE_ID = 0 WHERE USER_ID = ?",
                new String[]{CatalogCache.getUser().getId()});
    }

    /**
     * Matching on both the row id and the user id means an id that belongs to another user changes
     * nothing.
     */
    public static void deactivate(int id) {
        SmartApplication.globals.getContentResolver().update(UserInternalDBContentProvider.contentUri, null,
                "UPDATE RECENT_SEARCH SET IS_ACTIVE = 'N', SEQUENCE_ID = 0 WHERE RECENT_SEARCH_ID = ? AND USER_ID = ?",
                new String[]{String.valueOf(id), CatalogCache.getUser().getId()});
    }

    /**
     * Returns rows newest first by CREATE_TIME, each mapped to an AddressRecord.
     */
    public static List<AddressRecord> loadRecentSearches() {
        final ArrayList<AddressRecord> recentSearches = new ArrayList<>();
        try (Cursor recentSearchesCursor = SmartApplication.globals.getContentResolver().query(UserInternalDBContentProvider.contentUri, null,
                "SELECT RS.RECENT_SEARCH_ID, RS.TEXT_TO_SEARCH, RS.PRODUCT_ID, SC.SUBCATEGORY_ID, SC.NAME " +
                        " FROM RECENT_SEARCH RS " +
                        " LEFT JOIN SUBCATEGORY SC ON SC.SUBCATEGORY_ID = RS.SUBCATEGORY_ID " +
                        " WHERE RS.USER_ID = ? AND RS.IS_ACTIVE = 'Y' " +
                        " ORDER BY RS.CREATE_TIME desc",
                new String[]{CatalogCache.getUser().getId()}, null)) {
            // A null or empty cursor leaves the list empty rather than failing.
            if (recentSearchesCursor != null && recentSearchesCursor.getCount() > 0) {
                recentSearches.ensureCapacity(recentSearchesCursor.getCount());
                while (recentSearchesCursor.moveToNext()) {
                    AddressRecord addressRecord = new AddressRecord();
                    addressRecord.setId(recentSearchesCursor.getInt(0));
                    // The search text goes into both code and city.
                    addressRecord.setCode(recentSearchesCursor.getString(1));
                    addressRecord.setCity(recentSearchesCursor.getString(1));
                    // Column 2 is the product id, stored in the count field; level3 gets the
                    // subcategory id.
                    addressRecord.setCount(recentSearchesCursor.getInt(2));
                    addressRecord.setLevel3(recentSearchesCursor.getInt(3));
                    // The LEFT JOIN keeps searches without a matching subcategory, and their name
                    // column comes back null.
                    addressRecord.setNote(recentSearchesCursor.getString(4));
                    recentSearches.add(addressRecord);
                }
            }
        } catch (Exception e) {
            // Any failure is only printed, so callers receive whatever rows were read before it.
            e.printStackTrace();
        }
        return recentSearches;
    }

    public static void insertRecentSearch(String text, int productId, int subcategoryId) {
        try {
            // Null or empty text is skipped without any write.
            if (!TextUtils.isEmpty(text)) {
                UserSession user = CatalogCache.getUser();
                SmartApplication.GlobalState globalState = SmartApplication.globals;
                globalState.getContentResolver().update(UserInternalDBContentProvider.contentUri, null, "INSERT INTO RECENT_SEARCH (RECENT_SEARCH_ID, USER_ID, PRODUCT_ID, SUBCATEGORY_ID, TEXT_TO_SEARCH, " +
                                " CREATE_TIME, APP_VERSION, APP_USER_NAME, DEVICE_MAC_ADDRESS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        new String[]{String.valueOf(IdGenerator.INSTANCE.generateId(user, "RECENT_SEARCH")), user.getId(),
                                String.valueOf(productId), String.valueOf(subcategoryId), text,
                                DeviceInfo.INSTANCE.now(), globalState.getAppVersionName(), user.getUserName(), "NOT AVAILABLE"});
            }
        } catch (SQLException e) {
            // Only SQLException is caught here; other exceptions reach the caller.
            e.printStackTrace();
        }
    }
}
