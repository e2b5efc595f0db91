/*
 * Reads the active bank accounts from the internal database with one raw SELECT through the
 * content resolver and maps each row to a Contact.
 */
package app.repository;

import android.database.Cursor;

import app.model.Contact;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.Collection;

/** The company's bank accounts (BANK_ACCOUNT) for the contact screen. */
public final class BankAccounts {

    /** By priority: position the account id, label the bank, value the account number, hint the email. */
    public static Collection<Contact> getBankAccounts() {
        ArrayList<Contact> accounts = new ArrayList<>();
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT BANK_ACCOUNT_ID, BANK_NAME, ACCOUNT_NUMBER, EMAIL FROM BANK_ACCOUNT "
                        + " WHERE IS_ACTIVE = 'Y' ORDER BY PRIORITY", null, null)) {
            // A null cursor leaves the list empty. A failure during the read keeps the rows read
            // so far. The method never returns null.
            while (cursor != null && cursor.moveToNext()) {
                accounts.add(new Contact(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return accounts;
    }

    private BankAccounts() {}
}
