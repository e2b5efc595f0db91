/*
 * Queries every address type row through the application's content resolver and turns each row
 * into a Remark holding the type's id and description, in ascending priority order. Any Exception
 * is printed and swallowed, so the caller always gets a list. The list is empty when the cursor is
 * null, has no rows or the query fails, and partly filled if reading stops midway.
 */
package app.repository;

import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;
import app.model.Remark;

/**
 * Fetches address types from the internal database,
 * ordered by priority ascending.
 */
public final class AddressTypeLoader {

    public static final AddressTypeLoader INSTANCE = new AddressTypeLoader();

    private AddressTypeLoader() {
    }

    public static final List loadAddressTypes() {
        ArrayList addressTypeList = new ArrayList();
        try {
            // The whole SQL statement is passed in the selection argument, and projection,
            // selection arguments and sort order are all null.
            Cursor addressTypeCursor = SmartApplication.globals.getResolver().query(
                    UserInternalDBContentProvider.contentUri,
                    null,
                    "SELECT ADDRESS_TYPE_ID, DESCRIPTION FROM ADDRESS_TYPE ORDER BY PRIORITY ASC",
                    null,
                    null);
            try {
                if (addressTypeCursor != null && addressTypeCursor.getCount() > 0) {
                    addressTypeList.ensureCapacity(addressTypeCursor.getCount());
                    while (addressTypeCursor.moveToNext()) {
                        int id = addressTypeCursor.getInt(0);
                        String description = addressTypeCursor.getString(1);
                        addressTypeList.add(new Remark(id, description));
                    }
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    // Closes the cursor before the failure reaches the outer catch, and a failure
                    // while closing is attached to the original throwable.
                    CloseableKt.closeFinally(addressTypeCursor, throwable);
                }
            }
            // Normal-path close; closeFinally also accepts a null cursor.
            CloseableKt.closeFinally(addressTypeCursor, null);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return addressTypeList;
    }

}
