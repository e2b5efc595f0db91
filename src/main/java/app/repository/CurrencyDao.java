/*
 * Builds a lookup of all currencies from the user database, keyed by CURRENCY_ID, with name, code
 * and both Unicode symbol forms for each entry.
 */
package app.repository;

import android.database.Cursor;
import android.util.SparseArray;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import app.model.Currency;

public final class CurrencyDao {
    public static final CurrencyDao INSTANCE = new CurrencyDao();

    public static SparseArray<Currency> getCurrencies() {
        SparseArray<Currency> currencies = null;
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT CURRENCY_ID, CURRENCY_NAME, CODE, UNICODE_DECIMAL, UNICODE_HEX " +
                        " FROM CURRENCY",
                null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                // Sized to the row count up front; a SparseArray maps int keys without boxing
                // them.
                currencies = new SparseArray<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Currency currency = new Currency(null, null, null, null, 15, null);
                    currency.setId(cursor.getInt(0));
                    currency.setCurrencyName(cursor.getString(1));
                    currency.setCode(cursor.getString(2));
                    currency.setUnicodeDecimal(cursor.getString(3));
                    currency.setUnicodeHex(cursor.getString(4));
                    // The key is read again from column 0, the same value as the id; if two rows
                    // share an id, put keeps the later one.
                    currencies.put(cursor.getInt(0), currency);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new empty array is returned when there are no rows or the query failed, so callers
        // never get null.
        return currencies == null ? new SparseArray<>() : currencies;
    }

    private CurrencyDao() {}
}
