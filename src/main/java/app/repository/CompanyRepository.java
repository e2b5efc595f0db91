/*
 * Reads, creates and updates the company row of the cached user in USER_COMPANY through the
 * application's content resolver, moving seven columns to and from an ExtendedRecord. Each
 * operation takes the user id from CatalogCache.getUser(), so a user must be cached first. The two
 * writes use the content URI with a USER_COMPANY query parameter added. Reads report failure by
 * returning null, and writes throw an Exception carrying a localized message from the given
 * Context.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import app.catalog.CatalogCache;
import app.device.DeviceInfo;
import app.model.ExtendedRecord;
import app.model.UserSession;

/**
 * Acceso a datos de la tabla USER_COMPANY.
 */
public final class CompanyRepository {

    public static final CompanyRepository INSTANCE = new CompanyRepository();

    private CompanyRepository() {
    }

    /**
     * Carga la empresa (USER_COMPANY) del usuario activo. Devuelve null si
     * no hay registro todavía.
     */
    public static final ExtendedRecord loadCompany() {
        // Stays null both when no active row exists and when the query throws.
        ExtendedRecord company = null;
        // The user id lookup runs inside the resource expression, so a failure there is also
        // caught below, and the cursor is closed on every path.
        try (Cursor cursor = SmartApplication.Companion.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri,
                null,
                "select " +
                        "NAME, COMMERCIAL_NAME, TAX_ID, ADDRESS, CONTACT_PERSON, " +
                        " EMAIL_ADDRESS, PHONE_NUMBER " +
                        " from USER_COMPANY " +
                        " where USER_ID = ? AND IS_ACTIVE = 'Y'",
                new String[]{CatalogCache.getUser().getId()},
                null
        )) {
            // Only the first matching row is read.
            if (cursor != null && cursor.moveToNext()) {
                company = new ExtendedRecord();
                // Columns map by position: NAME to code, COMMERCIAL_NAME to name, TAX_ID to kind,
                // ADDRESS to street, CONTACT_PERSON to city, EMAIL_ADDRESS to region and
                // PHONE_NUMBER to postalCode. Both write methods bind the same getters, so a
                // change here must be matched there.
                company.setCode(cursor.getString(0));
                company.setName(cursor.getString(1));
                company.setKind(cursor.getString(2));
                company.setStreet(cursor.getString(3));
                company.setCity(cursor.getString(4));
                company.setRegion(cursor.getString(5));
                company.setPostalCode(cursor.getString(6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return company;
    }

    /**
     * Inserta la empresa del usuario, marcada para enviarse al servidor.
     */
    public static final void insertCompany(Context context, ExtendedRecord company) throws Exception {
        try {
            final UserSession user = CatalogCache.getUser();
            // Twelve values fill twelve placeholders: the user id, the seven company fields in
            // read order, then the time from DeviceInfo.clock, the app version name, the user name
            // and the literal NOT AVAILABLE for the MAC column.
            int updatedRowsCount = SmartApplication.Companion.getContentResolver2().update(UserInternalDBContentProvider.contentUri.buildUpon().appendQueryParameter("UserInternalDBContentProvider.SEND_DATA_TO_SERVER", "USER_COMPANY").build(),
                    null,
                    "insert into user_company (USER_ID, NAME, COMMERCIAL_NAME, TAX_ID, " +
                            " ADDRESS, CONTACT_PERSON, EMAIL_ADDRESS, PHONE_NUMBER," +
                            " CREATE_TIME, APP_VERSION, APP_USER_NAME, DEVICE_MAC_ADDRESS) " +
                            " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ",
                    new String[]{user.getId(), company.getCode(), company.getName(),
                            company.getKind(), company.getStreet(), company.getCity(),
                            company.getRegion(), company.getPostalCode(),
                            DeviceInfo.clock.now(),
                            SmartApplication.Companion.getAppVersionName(),
                            user.getUserName(), "NOT AVAILABLE"});
            // A count of zero or less is treated as a failed insert.
            if (updatedRowsCount <= 0) {
                throw new Exception(context.getString(R.string.register_not_inserted_in_db));
            }
        } catch (Exception e) {
            // Every exception, including the zero-count one thrown just above, leaves as the
            // generic error_has_occurred message.
            e.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    /**
     * Actualiza la empresa del usuario y pone SEQUENCE_ID = 0.
     */
    public static final void updateCompany(Context context, ExtendedRecord company) throws Exception {
        try {
            final UserSession user = CatalogCache.getUser();
            // The user id is bound last to match the WHERE clause. That clause has no IS_ACTIVE
            // filter, so every row of that user is rewritten, while CREATE_TIME keeps its inserted
            // value.
            int updatedRowsCount = SmartApplication.Companion.getContentResolver2().update(UserInternalDBContentProvider.contentUri.buildUpon().appendQueryParameter("UserInternalDBContentProvider.SEND_DATA_TO_SERVER", "USER_COMPANY").build(),
                    null,
                    "UPDATE user_company SET NAME=?, COMMERCIAL_NAME=?, TAX_ID=?, ADDRESS=?, " +
                            " CONTACT_PERSON=?, EMAIL_ADDRESS=?, PHONE_NUMBER=?, APP_VERSION=?, " +
                            " APP_USER_NAME=?, DEVICE_MAC_ADDRESS=?, SEQUENCE_ID = 0 " +
                            " WHERE USER_ID = ? ",
                    new String[]{
                            company.getCode(), company.getName(), company.getKind(),
                            company.getStreet(), company.getCity(), company.getRegion(),
                            company.getPostalCode(),
                            SmartApplication.Companion.getAppVersionName(),
                            user.getUserName(), "NOT AVAILABLE", user.getId()});
            // Zero rows means no row exists for this user id, so insertCompany must have run
            // first.
            if (updatedRowsCount <= 0) {
                throw new Exception(context.getString(R.string.register_not_updated_in_db));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }
}
