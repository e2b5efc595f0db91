/*
 * Reads and writes business partners through the app's internal database content provider, passing
 * raw SQL as the selection text and bind values as the selection arguments. It covers two tables:
 * BUSINESS_PARTNER, which is only read, and USER_BUSINESS_PARTNER, whose rows belong to the
 * current user, can be inserted, updated or deactivated, and are filtered by USER_ID and IS_ACTIVE
 * = 'Y'. Every write goes through a URI that carries a query parameter naming
 * USER_BUSINESS_PARTNER. After a successful write it calls refreshBusinessPartners and then
 * initCompanyId on CatalogCache so that cached lists match the table. Most reads print and swallow
 * failures and return an empty list, zero, false or null instead.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;

import app.device.DeviceInfo;
import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.model.DetailedRecord;
import app.model.UserSession;
import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static methods; the singleton instance exists only so the class can be
 * reached as an object.
 */
public final class BusinessPartnerRepository {
    public static final BusinessPartnerRepository INSTANCE = new BusinessPartnerRepository();

    private BusinessPartnerRepository() {}

    /**
     * Assigns a new id to the record, inserts it for the current user and refreshes the caches;
     * any failure, including a null user or zero affected rows, reaches the caller as one
     * exception with the generic error message.
     */
    public static void insertUserBusinessPartner(Context ctx, DetailedRecord ubp) throws Exception {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(ubp, "userBusinessPartner");
        try {
            UserSession user = CatalogCache.getUser();
            Intrinsics.checkNotNull(user);
            // The generated id is stored on the record before the insert, so the caller can read
            // the new USER_BUSINESS_PARTNER_ID from it after the method returns.
            ubp.setRank(IdGenerator.INSTANCE.generateId(user, "USER_BUSINESS_PARTNER"));
            SmartApplication.GlobalState globalState = SmartApplication.globals;
            // Bind values follow the column order in the INSERT: the value from getSize goes into
            // PRICE_LIST_ID, and the constant "NOT AVAILABLE" fills DEVICE_MAC_ADDRESS.
            if (globalState.getContentResolver2().update(UserInternalDBContentProvider.contentUri.buildUpon()
                    .appendQueryParameter("UserInternalDBContentProvider.SEND_DATA_TO_SERVER", "USER_BUSINESS_PARTNER").build(), null,
                    "INSERT INTO USER_BUSINESS_PARTNER (USER_BUSINESS_PARTNER_ID, USER_ID, PRICE_LIST_ID, NAME, COMMERCIAL_NAME," +
                            " TAX_ID, OBSERVATION,  CREATE_TIME, APP_VERSION, APP_USER_NAME, DEVICE_MAC_ADDRESS)  " +
                            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ",
                    new String[]{String.valueOf(ubp.getRank()), user.getId(), String.valueOf(ubp.getSize()),
                            ubp.getName(), ubp.getCommercialName(), ubp.getTaxId(), ubp.getNote(), DeviceInfo.Clock.getCurrentTime(), globalState.getAppVersionName(),
                            user.getUserName(), "NOT AVAILABLE"}) <= 0) {
                // This specific message never leaves the method, because the catch below replaces
                // it with the generic error.
                throw new Exception(ctx.getString(R.string.register_not_inserted_in_db));
            }
            // Runs only after a row was written, so the caches are never refreshed after a failed
            // insert.
            CatalogCache.INSTANCE.refreshBusinessPartners();
            CatalogCache.INSTANCE.initCompanyId();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(ctx.getString(R.string.error_has_occurred));
        }
    }

    /**
     * Overwrites the editable fields of an existing row that is matched by the record's getRank
     * value and the current user's id. UPDATE_TIME is set to the current time and SEQUENCE_ID is
     * reset to 0.
     */
    public static void updateUserBusinessPartner(Context ctx, DetailedRecord ubp) throws Exception {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(ubp, "userBusinessPartner");
        try {
            UserSession user = CatalogCache.getUser();
            Intrinsics.checkNotNull(user);
            SmartApplication.GlobalState globalState = SmartApplication.globals;
            // An update that matches no row, such as an id that belongs to another user, returns 0
            // and is treated as a failure.
            if (globalState.getContentResolver2().update(UserInternalDBContentProvider.contentUri.buildUpon()
                            .appendQueryParameter("UserInternalDBContentProvider.SEND_DATA_TO_SERVER", "USER_BUSINESS_PARTNER").build(), null,
                    "UPDATE USER_BUSINESS_PARTNER SET NAME = ?, COMMERCIAL_NAME = ?, TAX_ID = ?, OBSERVATION = ?," +
                            "  PRICE_LIST_ID = ?, APP_VERSION = ?, APP_USER_NAME = ?, UPDATE_TIME = ?, SEQUENCE_ID = 0 " +
                            " where USER_BUSINESS_PARTNER_ID = ? AND USER_ID = ?",
                    new String[]{ubp.getName(), ubp.getCommercialName(), ubp.getTaxId(), ubp.getNote(), String.valueOf(ubp.getSize()),
                            globalState.getAppVersionName(), user.getUserName(), DeviceInfo.Clock.getCurrentTime(),
                            String.valueOf(ubp.getRank()), user.getId()}) <= 0) {
                throw new Exception(ctx.getString(R.string.register_not_updated_in_db));
            }
            CatalogCache.INSTANCE.refreshBusinessPartners();
            CatalogCache.INSTANCE.initCompanyId();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(ctx.getString(R.string.error_has_occurred));
        }
    }

    /**
     * Returns the current user's active rows, newest id first. A null user or a query error is
     * caught and yields an empty list rather than an exception.
     */
    public static List<DetailedRecord> getUserBusinessPartners() {
        ArrayList<DetailedRecord> list = new ArrayList<>();
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "select USER_BUSINESS_PARTNER_ID, NAME, COMMERCIAL_NAME, TAX_ID, PRICE_LIST_ID, OBSERVATION  " +
                        "from USER_BUSINESS_PARTNER  where USER_ID = ? AND IS_ACTIVE = 'Y'  order by USER_BUSINESS_PARTNER_ID desc",
                new String[]{CatalogCache.getUser().getId()}, null)) {
            // A null or empty cursor leaves the list empty; ensureCapacity only sizes the list for
            // the rows that follow.
            if (cursor != null && cursor.getCount() > 0) {
                list.ensureCapacity(cursor.getCount());
                while (cursor.moveToNext()) {
                    DetailedRecord ubp = new DetailedRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
                    ubp.setTaxId(cursor.getString(3));
                    ubp.setPriceListId(cursor.getInt(4));
                    // The label always uses the tax id here, whatever the internal-code setting
                    // is: a tax id of "J-1" and a name of "Norte" give "J-1, Norte".
                    ubp.setDisplayName(cursor.getString(3) + ", " + cursor.getString(1));
                    ubp.setObservation(cursor.getString(5));
                    list.add(ubp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns every catalog partner sorted by name, or an empty list if the query fails.
     */
    public static List<BusinessPartner> getBusinessPartners() {
        ArrayList<BusinessPartner> list = new ArrayList<>();
        // The setting is read once before the query, so every label in one call uses the same
        // field.
        boolean useName = AppSettings.showInternalCode();
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "select BUSINESS_PARTNER_ID, NAME, COMMERCIAL_NAME, TAX_ID,  INTERNAL_CODE, PRICE_LIST_ID, observation  " +
                        "from BUSINESS_PARTNER order by NAME asc", null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                list.ensureCapacity(cursor.getCount());
                while (cursor.moveToNext()) {
                    BusinessPartner bp = new BusinessPartner(cursor.getInt(0),
                            cursor.getString(1), cursor.getString(2));
                    bp.setTaxId(cursor.getString(3));
                    bp.setInternalCode(cursor.getString(4));
                    bp.setPriceListId(cursor.getInt(5));
                    // Label is "<internal code or tax id>, <name>"
                    bp.setDisplayName((useName ? bp.getInternalCode() : bp.getTaxId()) + ", " + bp.getName());
                    bp.setObservation(cursor.getString(6));
                    list.add(bp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * True only if the current user has at least one active row with this exact tax id. A null
     * user or a query error gives false.
     */
    public static boolean isTaxIdRegistered(String taxID) {
        Intrinsics.checkNotNullParameter(taxID, "taxID");
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri,
                null,
                "select COUNT(TAX_ID) " +
                        "from USER_BUSINESS_PARTNER " +
                        "where TAX_ID = ? AND USER_ID = ? AND IS_ACTIVE = 'Y' ",
                new String[]{taxID, CatalogCache.getUser().getId()}, null)) {
            // COUNT always produces one row, so the false result comes from a null cursor, an
            // error or a count of 0.
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Counts all catalog rows; 0 is also returned when the cursor is null or the query throws.
     */
    public static int getBusinessPartnersCount() {
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "select count(BUSINESS_PARTNER_ID) from BUSINESS_PARTNER", null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Counts only the current user's active rows; a null user causes an exception that is caught
     * here and gives 0.
     */
    public static int getUserBusinessPartnersCount() {
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "select count(USER_BUSINESS_PARTNER_ID) " +
                        " from USER_BUSINESS_PARTNER " +
                        " where USER_ID = ? AND IS_ACTIVE = 'Y'",
                new String[]{CatalogCache.getUser().getId()}, null)) {
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Looks the id up in the catalog first. When no row is found or the query fails, it searches
     * the user's own active rows only if both AppSettings flags are on, and otherwise returns
     * null. For example, id 42 missing from BUSINESS_PARTNER with both flags on returns
     * getUserBusinessPartner(42), which may itself be null.
     */
    public static BusinessPartner loadBusinessPartner(int businessPartnerID) {
        boolean useName = AppSettings.showInternalCode();
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "select NAME, COMMERCIAL_NAME, TAX_ID, INTERNAL_CODE, PRICE_LIST_ID, observation  " +
                        "from BUSINESS_PARTNER  where BUSINESS_PARTNER_ID=?", new String[]{String.valueOf(businessPartnerID)}, null)) {
            // The id comes from the argument, so the query does not select BUSINESS_PARTNER_ID.
            if (cursor != null && cursor.moveToNext()) {
                BusinessPartner bp = new BusinessPartner(businessPartnerID,
                        cursor.getString(0), cursor.getString(1));
                bp.setTaxId(cursor.getString(2));
                bp.setInternalCode(cursor.getString(3));
                bp.setPriceListId(cursor.getInt(4));
                bp.setDisplayName((useName ? bp.getInternalCode() : bp.getTaxId()) + ", " + bp.getName());
                bp.setObservation(cursor.getString(5));
                return bp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Not in the catalog: fall back to the user's own business partners when enabled
        return AppSettings.isUserBusinessPartnerEnabled() && AppSettings.isUserBusinessPartnerLookupEnabled() ? getUserBusinessPartner(businessPartnerID) : null;
    }

    /**
     * Returns the id of the first catalog partner in name order. It throws when there is no user,
     * no row or a query error, since every path that does not return a value reaches the throw.
     */
    public static int getFirstBusinessPartnerId() throws Exception {
        if (CatalogCache.getUser() != null) {
            try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                    "select BUSINESS_PARTNER_ID from BUSINESS_PARTNER order by NAME asc limit 1", null, null)) {
                if (cursor != null && cursor.moveToNext()) {
                    return cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        throw new Exception("No se pudo obtener el id del cliente.");
    }

    /**
     * Takes the highest active USER_BUSINESS_PARTNER_ID. The query has no USER_ID filter, so rows
     * of every user are considered; the user check only decides whether the query runs at all.
     */
    public static int getLastUserBusinessPartnerId() throws Exception {
        if (CatalogCache.getUser() != null) {
            try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                    "select USER_BUSINESS_PARTNER_ID from USER_BUSINESS_PARTNER where IS_ACTIVE='Y' " +
                            " order by USER_BUSINESS_PARTNER_ID desc limit 1", null, null)) {
                if (cursor != null && cursor.moveToNext()) {
                    return cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        throw new Exception("No se pudo obtener el id del cliente.");
    }

    /**
     * Soft-deletes a row by setting IS_ACTIVE to 'N' and resetting SEQUENCE_ID to 0, so every read
     * that filters on IS_ACTIVE = 'Y' stops returning it. Failures surface only as the generic
     * error.
     */
    public static void deactivateUserBusinessPartner(Context context, int sequenceID) throws Exception  {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            if (SmartApplication.globals.getContentResolver2().update(UserInternalDBContentProvider.contentUri.buildUpon()
                    .appendQueryParameter("UserInternalDBContentProvider.SEND_DATA_TO_SERVER", "USER_BUSINESS_PARTNER").build(), null,
                    "UPDATE USER_BUSINESS_PARTNER SET IS_ACTIVE = 'N', SEQUENCE_ID = 0 " +
                            "WHERE USER_BUSINESS_PARTNER_ID = ? AND USER_ID = ?",
                    new String[]{String.valueOf(sequenceID), CatalogCache.getUser().getId()}) <= 0) {
                throw new Exception(context.getString(R.string.register_not_updated_in_db));
            }
            // Clears the current selection if it points at the row just deactivated, so the cache
            // does not keep an inactive partner selected. This happens before the caches are
            // refreshed.
            BusinessPartner selectedBusinessPartner = CatalogCache.getCurrentUserBusinessPartner();
            if (selectedBusinessPartner != null && selectedBusinessPartner.getId() == sequenceID) {
                CatalogCache.clearCurrentUserBusinessPartner();
            }
            CatalogCache.INSTANCE.refreshBusinessPartners();
            CatalogCache.INSTANCE.initCompanyId();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    /**
     * Returns the current user's active row with this id, or null when it is missing, inactive or
     * owned by another user, or when the query fails.
     */
    public static DetailedRecord getUserBusinessPartner(int businessPartnerID) {
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "select NAME, COMMERCIAL_NAME, TAX_ID, PRICE_LIST_ID, OBSERVATION  " +
                        "from USER_BUSINESS_PARTNER  " +
                        "where USER_BUSINESS_PARTNER_ID = ? AND USER_ID = ? AND IS_ACTIVE = 'Y'",
                new String[]{String.valueOf(businessPartnerID), CatalogCache.getUser().getId()}, null)) {
            if (cursor != null && cursor.moveToNext()) {
                DetailedRecord bp = new DetailedRecord(businessPartnerID, cursor.getString(0), cursor.getString(1));
                bp.setTaxId(cursor.getString(2));
                // The label is built from the tax id and the name in the same way as in
                // getUserBusinessPartners, so it ignores the internal-code setting.
                bp.setDisplayName(cursor.getString(2) + ", " + cursor.getString(0));
                bp.setPriceListId(cursor.getInt(3));
                bp.setObservation(cursor.getString(4));
                return bp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
