/*
 * Reads the PRODUCT_SIMILAR relation from the local database in two forms: as catalog products
 * through ProductRepository.list, and as raw id lists grouped by source product.
 */
package app.repository;

import android.database.Cursor;
import android.util.SparseArray;

import app.model.Product;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;

/** The similar products of a product (PRODUCT_SIMILAR), by priority. */
public final class SimilarProducts {

    /** The catalog products similar to this one, at most limit of them (null: all). */
    public static List<Product> getSimilarProducts(int productId, Integer limit) {
        // The join is on SIMILAR_PRODUCT_ID, so the returned products are the similar ones.
        // PS.PRODUCT_ID only chooses whose list is read.
        return ProductRepository.list(ProductInfoLoader.currentPriceListId(),
                " INNER JOIN PRODUCT_SIMILAR PS ON PS.SIMILAR_PRODUCT_ID = P.PRODUCT_ID ",
                " WHERE PS.PRODUCT_ID = ? AND PS.IS_ACTIVE = 'Y' ORDER BY PS.PRIORITY LIMIT ?",
                String.valueOf(productId), ProductRepository.limit(limit));
    }

    /** The similar product ids keyed by product id, of one product or of all when productId is 0. */
    public static SparseArray<List<Integer>> getSimilarProductIds(int productId) {
        SparseArray<List<Integer>> result = new SparseArray<>();
        // The id is bound twice. For 0 the CAST test is true and every active row passes. For 7
        // the CAST gives 7, so only rows with PRODUCT_ID = 7 remain.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT PRODUCT_ID, SIMILAR_PRODUCT_ID FROM PRODUCT_SIMILAR "
                        + " WHERE IS_ACTIVE = 'Y' AND (CAST(? AS INTEGER) = 0 OR PRODUCT_ID = ?) ORDER BY PRODUCT_ID, PRIORITY",
                new String[]{String.valueOf(productId), String.valueOf(productId)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Rows arrive ordered by PRODUCT_ID and then PRIORITY, so appending keeps each
                // list in priority order.
                List<Integer> ids = result.get(cursor.getInt(0));
                if (ids == null) {
                    ids = new ArrayList<>();
                    result.put(cursor.getInt(0), ids);
                }
                ids.add(cursor.getInt(1));
            }
        } catch (Exception ex) {
            // Any failure is only logged. Callers get whatever was grouped before it, which may be
            // an empty array.
            ex.printStackTrace();
        }
        return result;
    }

    private SimilarProducts() {}
}
