/*
 * Loads every row of the INVOICE_TYPE table through the app's content resolver into a SparseArray
 * keyed by each row's integer id, using a Customer object to hold each type's columns. Callers
 * always get a non-null array, which is empty when the query fails, the cursor is null or no rows
 * come back.
 */
package app.repository;

import android.database.Cursor;
import android.util.SparseArray;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import app.model.Customer;

public final class InvoiceTypeDao {

    public static final InvoiceTypeDao INSTANCE = new InvoiceTypeDao();

    private InvoiceTypeDao() {
    }

    public static final SparseArray<Customer> getInvoiceTypes() {
        SparseArray<Customer> invoiceTypes = null;
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null, "SELECT INVOICE_TYPE_ID, NAME, PLURAL_NAME, DESCRIPTION, ABBREVIATED, LABEL, PLURAL_LABEL  FROM INVOICE_TYPE", null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                invoiceTypes = new SparseArray<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Columns are copied by position: NAME goes to the name, PLURAL_NAME to phone,
                    // DESCRIPTION to email, ABBREVIATED to address, LABEL to city and PLURAL_LABEL
                    // to notes.
                    Customer invoiceType = new Customer(cursor.getInt(0));
                    invoiceType.setName(cursor.getString(1));
                    invoiceType.setPhone(cursor.getString(2));
                    invoiceType.setEmail(cursor.getString(3));
                    invoiceType.setAddress(cursor.getString(4));
                    invoiceType.setCity(cursor.getString(5));
                    invoiceType.setNotes(cursor.getString(6));
                    invoiceTypes.put(cursor.getInt(0), invoiceType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null cursor, zero rows and a caught exception all leave the variable null, so it
        // becomes an empty array here.
        if (invoiceTypes == null) {
            invoiceTypes = new SparseArray<>();
        }
        return invoiceTypes;
    }
}
