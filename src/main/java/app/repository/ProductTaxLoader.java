/*
 * Loads every product tax row into a SparseArray keyed by tax id, with the name as note and the
 * percentage as a float value. An empty table or a failed query yields an empty array, never null.
 */
package app.repository;

import android.database.Cursor;
import android.util.SparseArray;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import app.model.PercentageValue;

public final class ProductTaxLoader {
    private ProductTaxLoader() {
    }

    public static SparseArray<PercentageValue> loadProductTaxes() {
        SparseArray<PercentageValue> productTaxes = null;
        try (Cursor productTaxesCursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "SELECT PRODUCT_TAX_ID, NAME, PERCENTAGE FROM PRODUCT_TAX", null, null)) {
            if (productTaxesCursor != null && productTaxesCursor.getCount() > 0) {
                productTaxes = new SparseArray<>(productTaxesCursor.getCount());
                while (productTaxesCursor.moveToNext()) {
                    final PercentageValue productTax = new PercentageValue();
                    productTax.setId(productTaxesCursor.getInt(0));
                    productTax.setNote(productTaxesCursor.getString(1));
                    productTax.setValue(productTaxesCursor.getFloat(2));
                    // put with an id already present replaces the earlier entry for that
                    // PRODUCT_TAX_ID.
                    productTaxes.put(productTaxesCursor.getInt(0), productTax);
                }
            } else {
                productTaxes = null;
            }
        } catch (Exception ex) {
            // Exceptions are printed and swallowed. A failure during iteration returns the entries
            // read so far.
            ex.printStackTrace();
        }
        return productTaxes != null ? productTaxes : new SparseArray<>();
    }
}
