/*
 * Reads the single company record from the user database and packs its eleven columns into one
 * record object. The whole SQL statement is passed in the query's selection slot, and only the
 * first row is read.
 */
package app.repository;

import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import app.model.ExtendedRecord;

public final class CompanyDao {
    public static final CompanyDao INSTANCE = new CompanyDao();

    public static ExtendedRecord getCompany() {
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "select COMPANY_ID, NAME, COMMERCIAL_NAME, TAX_ID, ADDRESS, CONTACT_PERSON, EMAIL_ADDRESS, " +
                        " PHONE_NUMBER, CONTACT_CENTER_PHONE_NUMBER, FAX_NUMBER, WEB_PAGE " +
                        " from COMPANY",
                null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                // Columns are read by position, so the order of the select list decides which
                // setter receives each value; reordering the SQL shifts every field.
                ExtendedRecord company = new ExtendedRecord(null, null, null, null, null, null, null, null, null, null, 1023, null);
                company.setId(cursor.getInt(0));
                company.setCode(cursor.getString(1));
                company.setName(cursor.getString(2));
                company.setKind(cursor.getString(3));
                company.setStreet(cursor.getString(4));
                company.setCity(cursor.getString(5));
                company.setRegion(cursor.getString(6));
                company.setPostalCode(cursor.getString(7));
                company.setCountry(cursor.getString(8));
                company.setPhone(cursor.getString(9));
                company.setEmail(cursor.getString(10));
                return company;
            }
        } catch (Exception e) {
            // Any query or read failure is printed and swallowed, so callers get null both when
            // the table is empty and when the read fails.
            e.printStackTrace();
        }
        return null;
    }

    private CompanyDao() {}
}
