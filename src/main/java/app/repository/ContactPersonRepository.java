/*
 * Reads and writes business-partner contact persons by passing raw SQL with ? arguments through
 * the app's internal database content provider. Reads pick a table by partner type: a
 * DetailedRecord is read from UBP_CONTACT_PERSON, and any other BusinessPartner from
 * BP_CONTACT_PERSON. Writes touch only UBP_CONTACT_PERSON and are scoped to the current user from
 * CatalogCache.getUser(). Insert takes its new id from IdGenerator and returns it, and update
 * later finds the row by that same id. Deactivation keeps the rows but sets IS_ACTIVE to 'N',
 * which the UBP read then filters out.
 */
package app.repository;

import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.catalog.CatalogCache;
import app.device.DeviceInfo;
import app.model.BusinessPartner;
import app.model.DetailedRecord;
import app.model.LabeledRecord;
import app.model.LabeledValue;
import app.model.UserSession;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class ContactPersonRepository {
    private ContactPersonRepository() {
    }

    /**
     * Deactivates every contact person of the given partner for the current user in one statement,
     * not a single contact. Like updateContactPerson, it resets SEQUENCE_ID to 0. The affected row
     * count is not checked.
     */
    public static void deactivateContactPersons(
            @NotNull DetailedRecord userBusinessPartner) {
        Intrinsics.checkNotNullParameter(userBusinessPartner, "userBusinessPartner");
        SmartApplication.globals.getContentResolver2().update(
                UserInternalDBContentProvider.contentUri,
                null,
                "UPDATE UBP_CONTACT_PERSON SET IS_ACTIVE = 'N', SEQUENCE_ID = 0" +
                        " WHERE USER_BUSINESS_PARTNER_ID = ?" +
                        " AND USER_ID = ?",
                new String[]{
                        String.valueOf(userBusinessPartner.getId()),
                        CatalogCache.getUser().getId()});
    }

    /**
     * Each row becomes a LabeledRecord of (contact id, name) whose detail is a LabeledValue of
     * (departure id, departure description). The left join keeps contacts that have no matching
     * departure row. Only the UBP query filters on IS_ACTIVE, so BP rows are returned whatever
     * their state.
     */
    @NotNull
    public static List<LabeledRecord> loadContactPersons(
            @NotNull BusinessPartner businessPartner) {
        Intrinsics.checkNotNullParameter(businessPartner, "businessPartner");
        ArrayList result = new ArrayList();
        try {
            Cursor cursor =
                    SmartApplication.globals.getContentResolver2().query(
                            UserInternalDBContentProvider.contentUri,
                            null,
                            businessPartner instanceof DetailedRecord
                                    ? "select CP.UBP_CONTACT_PERSON_ID, CP.NAME, CP.CONTACT_PERSON_DEPARTURE_ID, D.DESCRIPTION " +
                                    " from UBP_CONTACT_PERSON CP " +
                                    " left join CONTACT_PERSON_DEPARTURE D ON D.CONTACT_PERSON_DEPARTURE_ID = CP.CONTACT_PERSON_DEPARTURE_ID " +
                                    " where CP.USER_BUSINESS_PARTNER_ID = ? AND CP.IS_ACTIVE = 'Y'"
                                    : "select CP.BP_CONTACT_PERSON_ID, CP.NAME, CP.CONTACT_PERSON_DEPARTURE_ID, D.DESCRIPTION " +
                                    " from BP_CONTACT_PERSON CP " +
                                    " left join CONTACT_PERSON_DEPARTURE D ON D.CONTACT_PERSON_DEPARTURE_ID = CP.CONTACT_PERSON_DEPARTURE_ID " +
                                    " where CP.BUSINESS_PARTNER_ID = ?",
                            new String[]{
                                    String.valueOf(businessPartner.getId())
                            },
                            null);
            try {
                // A null cursor or a query with no rows leaves the list empty. The method never
                // returns null.
                if (cursor != null && cursor.getCount() > 0) {
                    result.ensureCapacity(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LabeledRecord e = new LabeledRecord(cursor.getInt(0), cursor.getString(1));
                        e.setDetail(
                                new LabeledValue(
                                        cursor.getInt(2),
                                        cursor.getString(3)));
                        result.add(e);
                    }
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable throwable) {
                // Closes the cursor with the failure attached, so an error from close is added as
                // suppressed rather than hiding it. The rethrow reaches the outer catch, which
                // prints it and returns the contacts read so far.
                CloseableKt.closeFinally(cursor, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(cursor, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * The departure id comes from the record's detail level and the name from its label. The
     * record's own level is ignored, because the id is generated here. If getDetail() returned
     * null, the NullPointerException would come after an id was already generated. The generated
     * id is returned without checking whether the insert changed any row.
     */
    public static int insertContactPerson(@NotNull BusinessPartner businessPartner,
                                          @NotNull LabeledRecord userBusinessPartnerContactPerson) {
        Intrinsics.checkNotNullParameter(businessPartner, "businessPartner");
        Intrinsics.checkNotNullParameter(userBusinessPartnerContactPerson,
                "userBusinessPartnerContactPerson");
        UserSession user = CatalogCache.getUser();
        int contactPersonId = IdGenerator.INSTANCE.generateId(user, "UBP_CONTACT_PERSON");
        SmartApplication.globals.getContentResolver2().update(
                UserInternalDBContentProvider.contentUri,
                null,
                "INSERT INTO UBP_CONTACT_PERSON (UBP_CONTACT_PERSON_ID,  USER_ID, " +
                        "USER_BUSINESS_PARTNER_ID, CONTACT_PERSON_DEPARTURE_ID, NAME, " +
                        " CREATE_TIME, APP_VERSION, APP_USER_NAME, DEVICE_MAC_ADDRESS) " +
                        " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?) ",
                new String[]{
                        String.valueOf(contactPersonId),
                        user.getId(),
                        String.valueOf(businessPartner.getId()),
                        String.valueOf(userBusinessPartnerContactPerson.getDetail().getLevel()),
                        userBusinessPartnerContactPerson.getLabel(),
                        DeviceInfo.clock.now(),
                        SmartApplication.globals.getAppVersionName(),
                        user.getUserName(),
                        "NOT AVAILABLE"
                });
        // Callers need this id, because updateContactPerson finds the row by the record's level.
        return contactPersonId;
    }

    /**
     * Finds the row by the record's getLevel() as UBP_CONTACT_PERSON_ID together with the current
     * user id. Only ids from insertContactPerson or from a UBP read of loadContactPersons can
     * match. If nothing matches, nothing changes and no error is raised. It sets UPDATE_TIME and
     * leaves CREATE_TIME alone.
     */
    public static void updateContactPerson(
            @NotNull LabeledRecord userBusinessPartnerContactPerson) {
        Intrinsics.checkNotNullParameter(userBusinessPartnerContactPerson,
                "userBusinessPartnerContactPerson");
        UserSession user = CatalogCache.getUser();
        SmartApplication.globals.getContentResolver2().update(
                UserInternalDBContentProvider.contentUri,
                null,
                "UPDATE UBP_CONTACT_PERSON SET CONTACT_PERSON_DEPARTURE_ID = ?, NAME = ?, " +
                        " UPDATE_TIME = ?, APP_VERSION = ?, APP_USER_NAME = ?, " +
                        "DEVICE_MAC_ADDRESS = ?, SEQUENCE_ID = 0 " +
                        " WHERE UBP_CONTACT_PERSON_ID = ? AND USER_ID = ?",
                new String[]{
                        String.valueOf(userBusinessPartnerContactPerson.getDetail().getLevel()),
                        userBusinessPartnerContactPerson.getLabel(),
                        DeviceInfo.clock.now(),
                        SmartApplication.globals.getAppVersionName(),
                        user.getUserName(),
                        "NOT AVAILABLE",
                        String.valueOf(userBusinessPartnerContactPerson.getLevel()),
                        user.getId()
                });
    }

    /**
     * Created once when the class loads, and the private constructor keeps it the only instance.
     * The methods are static and do not use it.
     */
    public static final ContactPersonRepository INSTANCE;

    static {
        INSTANCE = new ContactPersonRepository();
    }
}
