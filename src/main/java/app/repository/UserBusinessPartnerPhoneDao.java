/*
 * Reads and writes the phone numbers of business partners in the user database. For a partner that
 * is a DetailedRecord, the lookup uses the user-owned tables and active rows only. Insert, update
 * and deactivate act on UBP_PHONE_NUMBER for the current session user. Other partners are read
 * from the BP tables with no activity filter. Each phone row becomes a TitledReference whose
 * target is the contact person, and that target carries the departure as its detail.
 */
package app.repository;

import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;

import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.model.DetailedRecord;
import app.model.EmptyEntry;
import app.model.LabeledValue;
import app.model.LinkedItem;
import app.model.TitledReference;
import app.model.UserSession;
import app.device.DeviceInfo.Clock;

public final class UserBusinessPartnerPhoneDao {
    public static final UserBusinessPartnerPhoneDao INSTANCE = new UserBusinessPartnerPhoneDao();

    public static List<TitledReference> getPhoneNumbers(BusinessPartner businessPartner) {
        ArrayList<TitledReference> phoneNumbers = new ArrayList<>();
        try {
            String sqlQuery;
            // The DetailedRecord check picks both the SQL and, further down, the entry class, so
            // both queries must keep the same six-column order.
            if (businessPartner instanceof DetailedRecord) {
                sqlQuery = "select PN.UBP_PHONE_NUMBER_ID, PN.PHONE_NUMBER, CP.UBP_CONTACT_PERSON_ID, CP.NAME, CP.CONTACT_PERSON_DEPARTURE_ID, D.DESCRIPTION" +
                        "  from UBP_PHONE_NUMBER PN" +
                        "  left join UBP_CONTACT_PERSON CP ON CP.UBP_CONTACT_PERSON_ID = PN.UBP_CONTACT_PERSON_ID AND CP.IS_ACTIVE = 'Y'" +
                        "  left join CONTACT_PERSON_DEPARTURE D ON D.CONTACT_PERSON_DEPARTURE_ID = CP.CONTACT_PERSON_DEPARTURE_ID" +
                        "  where PN.USER_BUSINESS_PARTNER_ID = ? AND PN.IS_ACTIVE = 'Y'";
            } else {
                sqlQuery = "select PN.BP_PHONE_NUMBER_ID, PN.PHONE_NUMBER, CP.BP_CONTACT_PERSON_ID, CP.NAME, CP.CONTACT_PERSON_DEPARTURE_ID, D.DESCRIPTION" +
                        "  from BP_PHONE_NUMBER PN" +
                        "  left join BP_CONTACT_PERSON CP ON CP.BP_CONTACT_PERSON_ID = PN.BP_CONTACT_PERSON_ID" +
                        "  left join CONTACT_PERSON_DEPARTURE D ON D.CONTACT_PERSON_DEPARTURE_ID = CP.CONTACT_PERSON_DEPARTURE_ID" +
                        "  where PN.BUSINESS_PARTNER_ID = ?";
            }
            // The partner id is bound as a string to the single placeholder that both queries
            // share.
            try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                    UserInternalDBContentProvider.contentUri, null, sqlQuery,
                    new String[]{String.valueOf(businessPartner.getId())}, null)) {
                if (cursor != null && cursor.getCount() > 0) {
                    phoneNumbers.ensureCapacity(cursor.getCount());
                    TitledReference userBusinessPartnerPhoneNumber;
                    while (cursor.moveToNext()) {
                        // Defaults-mask constructors: all optional arguments left at their defaults
                        userBusinessPartnerPhoneNumber = businessPartner instanceof DetailedRecord
                                ? new EmptyEntry()
                                : new TitledReference(null, null, 3, null);
                        userBusinessPartnerPhoneNumber.setId(cursor.getInt(0));
                        userBusinessPartnerPhoneNumber.setTitle(cursor.getString(1));
                        // A LinkedItem is created for every row. Because of the left joins, a
                        // phone without a contact person still gets a target, built from NULL
                        // columns. So getTarget() is never null for returned entries.
                        userBusinessPartnerPhoneNumber.setTarget(
                                new LinkedItem(cursor.getInt(2), cursor.getString(3), null, 4, null));
                        // The departure id and description come from CONTACT_PERSON_DEPARTURE, the
                        // same pairs that the departure lookup lists.
                        userBusinessPartnerPhoneNumber.getTarget().setDetail(
                                new LabeledValue(cursor.getInt(4), cursor.getString(5)));
                        phoneNumbers.add(userBusinessPartnerPhoneNumber);
                    }
                }
            }
        } catch (Exception e) {
            // A failure is printed, and the list keeps whatever rows were added before the error.
            e.printStackTrace();
        }
        return phoneNumbers;
    }

    public static void insertPhoneNumber(BusinessPartner businessPartner, EmptyEntry userBusinessPartnerPhoneNumber) {
        // The session user supplies USER_ID and APP_USER_NAME, and the clock supplies CREATE_TIME.
        // DEVICE_MAC_ADDRESS is always the fixed text NOT AVAILABLE.
        UserSession user = CatalogCache.getUser();
        // The new id comes from the id generator for this user and the UBP_PHONE_NUMBER table. It
        // is written back onto the passed entry, so the caller holds the stored id afterwards.
        userBusinessPartnerPhoneNumber.setId(IdGenerator.INSTANCE.generateId(user, "UBP_PHONE_NUMBER"));
        // Writes go through update() with raw SQL and bound arguments; the entry must already have
        // a contact person, or getTarget().getId() throws.
        SmartApplication.globals.getContentResolver2().update(
                UserInternalDBContentProvider.contentUri, null,
                "INSERT INTO UBP_PHONE_NUMBER (UBP_PHONE_NUMBER_ID,  USER_ID, USER_BUSINESS_PARTNER_ID, UBP_CONTACT_PERSON_ID, PHONE_NUMBER, " +
                        " CREATE_TIME, APP_VERSION, APP_USER_NAME, DEVICE_MAC_ADDRESS) " +
                        " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?) ",
                new String[]{
                        String.valueOf(userBusinessPartnerPhoneNumber.getId()),
                        user.getId(),
                        String.valueOf(businessPartner.getId()),
                        String.valueOf(userBusinessPartnerPhoneNumber.getTarget().getId()),
                        userBusinessPartnerPhoneNumber.getTitle(),
                        Clock.INSTANCE.now(),
                        SmartApplication.globals.getAppVersionName(),
                        user.getUserName(),
                        "NOT AVAILABLE"});
    }

    /**
     * Only rows whose id and USER_ID both match are changed, so other users' entries are left as
     * they are. Each update resets SEQUENCE_ID to 0 and sets UPDATE_TIME to now. Arguments follow
     * placeholder order, with the id and user id last.
     */
    public static void updatePhoneNumber(EmptyEntry userBusinessPartnerPhoneNumber) {
        UserSession user = CatalogCache.getUser();
        SmartApplication.globals.getContentResolver2().update(
                UserInternalDBContentProvider.contentUri, null,
                "UPDATE UBP_PHONE_NUMBER SET UBP_CONTACT_PERSON_ID = ?, PHONE_NUMBER = ?, " +
                        " UPDATE_TIME = ?, APP_VERSION = ?, APP_USER_NAME = ?, " +
                        "DEVICE_MAC_ADDRESS = ?, SEQUENCE_ID = 0 " +
                        " WHERE UBP_PHONE_NUMBER_ID = ? AND USER_ID = ?",
                new String[]{
                        String.valueOf(userBusinessPartnerPhoneNumber.getTarget().getId()),
                        userBusinessPartnerPhoneNumber.getTitle(),
                        Clock.INSTANCE.now(),
                        SmartApplication.globals.getAppVersionName(),
                        user.getUserName(),
                        "NOT AVAILABLE",
                        String.valueOf(userBusinessPartnerPhoneNumber.getId()),
                        user.getId()
                });
    }

    /**
     * Marks all of the partner's phone numbers for the current user inactive rather than deleting
     * them. getPhoneNumbers then skips them, because its DetailedRecord query keeps only IS_ACTIVE
     * = 'Y' rows.
     */
    public static void deactivatePhoneNumbers(DetailedRecord userBusinessPartner) {
        SmartApplication.globals.getContentResolver2().update(
                UserInternalDBContentProvider.contentUri, null,
                "UPDATE UBP_PHONE_NUMBER SET IS_ACTIVE = 'N', SEQUENCE_ID = 0 WHERE USER_BUSINESS_PARTNER_ID = ? AND USER_ID = ?",
                new String[]{String.valueOf(userBusinessPartner.getId()), CatalogCache.getUser().getId()});
    }

    private UserBusinessPartnerPhoneDao() {}
}
