/*
 * Reads every category with one raw SELECT through the content resolver and indexes the results by
 * id.
 */
package app.repository;

import android.database.Cursor;
import android.util.SparseArray;

import app.model.RelatedProducts;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;

/** The product categories, as CategoryProductLoader.loadSubcategories gives the subcategories. */
public final class CategoryCatalog {

    /** Every category keyed by its id (title NAME, subtitle DESCRIPTION); never null. */
    public static SparseArray<RelatedProducts> loadCategoriesById() {
        SparseArray<RelatedProducts> categories = new SparseArray<>();
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT CATEGORY_ID, NAME, DESCRIPTION FROM CATEGORY", null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Each category starts with 0 and an empty list as its last two constructor
                // arguments. The id is set both on the object and as its key.
                RelatedProducts category = new RelatedProducts(cursor.getString(1), cursor.getString(2), 0, new ArrayList());
                category.setId(cursor.getInt(0));
                // If two rows share an id, the later row replaces the earlier one in the array.
                categories.put(cursor.getInt(0), category);
            }
        } catch (Exception ex) {
            // A failure returns the categories read so far, possibly none.
            ex.printStackTrace();
        }
        return categories;
    }

    private CategoryCatalog() {}
}
