/*
 * Reads and writes a business partner's email addresses through the app's content resolver,
 * passing raw SQL with bound arguments. findEmails picks its table from the partner's runtime
 * type: a DetailedRecord partner reads UBP_EMAIL, and any other partner reads BP_EMAIL. Inserts,
 * updates and deactivation touch only UBP_EMAIL, and each first requires a logged-in UserSession
 * from CatalogCache. The session's user id scopes the writes and, with the clock and app version,
 * is stored on the row.
 */
package app.repository;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.catalog.CatalogCache;
import app.device.DeviceInfo;
import app.model.BusinessPartner;
import app.model.DetailedRecord;
import app.model.EmptyRecord;
import app.model.LabeledValue;
import app.model.LinkedItem;
import app.model.NamedReference;
import app.model.UserSession;

/**
 * DAO for user business partner email operations.
 */
public final class UserBusinessPartnerEmailDao {

    public static final UserBusinessPartnerEmailDao INSTANCE = new UserBusinessPartnerEmailDao();

    /**
     * Private so the static INSTANCE stays the only instance; every method is static and the class
     * holds no state.
     */
    private UserBusinessPartnerEmailDao() {}

    /**
     * Finds all emails for a business partner.
     *
     * @param businessPartner the business partner
     * @return list of emails
     */
    @NonNull
    public static List<NamedReference> findEmails(@NonNull BusinessPartner businessPartner) {
        final ArrayList<NamedReference> result = new ArrayList<>();
        // For a DetailedRecord, only active emails are returned, joined to active contact persons
        // only; the BP_EMAIL branch filters on neither. Both branches select six columns in the
        // same order, so the loop below reads either result by index.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                businessPartner instanceof DetailedRecord ?
                        "select E.UBP_EMAIL_ID, E.EMAIL, CP.UBP_CONTACT_PERSON_ID, CP.NAME, CP.CONTACT_PERSON_DEPARTURE_ID, D.DESCRIPTION " +
                                " from UBP_EMAIL E " +
                                " left join UBP_CONTACT_PERSON CP ON CP.UBP_CONTACT_PERSON_ID = E.UBP_CONTACT_PERSON_ID AND CP.IS_ACTIVE = 'Y' " +
                                " left join CONTACT_PERSON_DEPARTURE D ON D.CONTACT_PERSON_DEPARTURE_ID = CP.CONTACT_PERSON_DEPARTURE_ID " +
                                " where E.USER_BUSINESS_PARTNER_ID = ? AND E.IS_ACTIVE = 'Y'" :
                        "select E.BP_EMAIL_ID, E.EMAIL, CP.BP_CONTACT_PERSON_ID, CP.NAME, CP.CONTACT_PERSON_DEPARTURE_ID, D.DESCRIPTION " +
                                " from BP_EMAIL E " +
                                " left join BP_CONTACT_PERSON CP ON CP.BP_CONTACT_PERSON_ID = E.BP_CONTACT_PERSON_ID " +
                                " left join CONTACT_PERSON_DEPARTURE D ON D.CONTACT_PERSON_DEPARTURE_ID = CP.CONTACT_PERSON_DEPARTURE_ID " +
                                " where E.BUSINESS_PARTNER_ID = ?", new String[]{String.valueOf(businessPartner.getId())}, null)) {
            // A null cursor or zero rows gives an empty list, and any exception is printed and
            // swallowed, so callers cannot tell a failed query from a partner with no emails.
            if (cursor != null && cursor.getCount() > 0) {
                result.ensureCapacity(cursor.getCount());
                NamedReference item;
                while (cursor.moveToNext()) {
                    // The element type follows the same branch as the query, so user-partner
                    // emails come back as EmptyRecord, the type that insertEmail and updateEmail
                    // accept.
                    item = businessPartner instanceof DetailedRecord ? new EmptyRecord() : new NamedReference();
                    item.setId(cursor.getInt(0));
                    item.setName(cursor.getString(1));
                    // Because of the left join, the contact person columns can be NULL when an
                    // email has no matching contact.
                    item.setTarget(new LinkedItem(cursor.getInt(2), cursor.getString(3)));
                    // The target was set on the line above, so this null check only guards the
                    // call; it stores the department id and description on the contact.
                    Objects.requireNonNull(item.getTarget()).setDetail(new LabeledValue(cursor.getInt(4), cursor.getString(5)));
                    result.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Inserts a new email.
     *
     * @param businessPartner          the business partner
     * @param userBusinessPartnerEmail the email to insert
     */
    public static void insertEmail(@NonNull BusinessPartner businessPartner, @NonNull EmptyRecord userBusinessPartnerEmail) {
        // Fails with NullPointerException when no user is logged in, before an id is generated or
        // anything is written.
        final UserSession userSession = CatalogCache.getUser();
        Objects.requireNonNull(userSession);
        // Writes the new id back onto the passed object, so after the call the caller holds the id
        // of the inserted row.
        userBusinessPartnerEmail.setId(IdGenerator.INSTANCE.generateId(userSession, "UBP_EMAIL"));

        final SmartApplication.GlobalState app = SmartApplication.globals;
        // The contact person id is read from the target's getLevel(), so the target must be set.
        // Unlike findEmails, this write has no try/catch, so provider errors reach the caller.
        app.getContentResolver2().update(UserInternalDBContentProvider.contentUri, null,
                "INSERT INTO UBP_EMAIL (UBP_EMAIL_ID,  USER_ID, USER_BUSINESS_PARTNER_ID, UBP_CONTACT_PERSON_ID, EMAIL, " +
                        " CREATE_TIME, APP_VERSION, APP_USER_NAME, DEVICE_MAC_ADDRESS) " +
                        " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?) ",
                new String[]{String.valueOf(userBusinessPartnerEmail.getId()), userSession.getId(), String.valueOf(businessPartner.getId()),
                        String.valueOf(Objects.requireNonNull(userBusinessPartnerEmail.getTarget()).getLevel()), userBusinessPartnerEmail.getName(),
                        DeviceInfo.Clock.now(), app.getAppVersionName(),
                        userSession.getUserName(), "NOT AVAILABLE"});
    }

    /**
     * Updates an existing email.
     *
     * @param userBusinessPartnerEmail the email to update
     */
    public static void updateEmail(@NonNull EmptyRecord userBusinessPartnerEmail) {
        final UserSession userSession = CatalogCache.getUser();
        Objects.requireNonNull(userSession);

        final SmartApplication.GlobalState app = SmartApplication.globals;
        // Matching on USER_ID as well as the email id means a row of another user is not changed;
        // SEQUENCE_ID is reset to 0 on every update.
        app.getContentResolver2().update(UserInternalDBContentProvider.contentUri, null, "UPDATE UBP_EMAIL SET " +
                        "UBP_CONTACT_PERSON_ID = ?, EMAIL = ?, " +
                        " UPDATE_TIME = ?, APP_VERSION = ?, APP_USER_NAME = ?, DEVICE_MAC_ADDRESS = ?, SEQUENCE_ID = 0 " +
                        " WHERE UBP_EMAIL_ID = ? AND USER_ID = ?",
                new String[]{String.valueOf(Objects.requireNonNull(userBusinessPartnerEmail.getTarget()).getLevel()), userBusinessPartnerEmail.getName(),
                        DeviceInfo.Clock.now(), app.getAppVersionName(), userSession.getUserName(), "NOT AVAILABLE",
                        String.valueOf(userBusinessPartnerEmail.getId()), userSession.getId()});
    }

    /**
     * Deactivates all emails of a user business partner.
     *
     * @param userBusinessPartner the user business partner whose emails are deactivated
     */
    public static void deactivateEmails(@NonNull DetailedRecord userBusinessPartner) {
        final UserSession userSession = CatalogCache.getUser();
        Objects.requireNonNull(userSession);

        // Marks every email of this partner for the current user inactive, which removes them from
        // later findEmails results.
        SmartApplication.globals.getContentResolver2().update(UserInternalDBContentProvider.contentUri, null,
                "UPDATE UBP_EMAIL SET IS_ACTIVE = 'N', SEQUENCE_ID = 0" +
                        " WHERE USER_BUSINESS_PARTNER_ID = ? AND USER_ID = ?",
                new String[]{String.valueOf(userBusinessPartner.getId()), userSession.getId()});
    }
}
