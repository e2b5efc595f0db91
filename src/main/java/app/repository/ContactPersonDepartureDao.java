/*
 * Loads the contact person departures from the user database as id and description pairs, sorted
 * by PRIORITY ascending.
 */
package app.repository;

import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;

import app.model.LabeledValue;

public final class ContactPersonDepartureDao {
    public static final ContactPersonDepartureDao INSTANCE = new ContactPersonDepartureDao();

    public static List<LabeledValue> getContactPersonDepartures() {
        ArrayList<LabeledValue> contactPersonDepartures = new ArrayList<>();
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT CONTACT_PERSON_DEPARTURE_ID, DESCRIPTION FROM CONTACT_PERSON_DEPARTURE ORDER BY PRIORITY ASC",
                null, null)) {
            // An empty result skips the loop. The method returns an empty list, never null, also
            // when the query fails and the exception is only printed.
            if (cursor != null && cursor.getCount() > 0) {
                contactPersonDepartures.ensureCapacity(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Column 0 is the departure id and column 1 its description, the same pair
                    // that the phone number lookups join in.
                    contactPersonDepartures.add(
                            new LabeledValue(cursor.getInt(0), cursor.getString(1))
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contactPersonDepartures;
    }

    private ContactPersonDepartureDao() {}
}
