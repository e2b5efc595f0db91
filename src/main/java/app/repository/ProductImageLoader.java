/*
 * Builds a lookup from product id to the file name of that product's priority-1 image, read in one
 * query through the content resolver. The result is never null: a null cursor, an empty table or
 * an Exception all yield an empty SparseArray, and Exceptions are only printed.
 */
package app.repository;

import android.database.Cursor;
import android.util.SparseArray;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import kotlin.io.CloseableKt;

/**
 * Loads the primary image (priority 1) of each product from the internal database.
 * Returns a SparseArray where key = product ID, value = file name of the image.
 */
public final class ProductImageLoader {

    public static final ProductImageLoader INSTANCE = new ProductImageLoader();

    private ProductImageLoader() {
    }

    public static final SparseArray<String> loadPrimaryImages() {
        SparseArray<String> sparseArray = null;
        try {
            Cursor imageCursor = SmartApplication.globals.getResolver().query(UserInternalDBContentProvider.contentUri, null, "SELECT PRODUCT_ID, FILE_NAME FROM PRODUCT_IMAGE WHERE PRIORITY=1", null, null);
            try {
                if (imageCursor != null && imageCursor.getCount() > 0) {
                    // Sized to the row count. If a product has several priority-1 rows, put
                    // replaces the earlier one, so the last row read wins.
                    sparseArray = new SparseArray<String>(imageCursor.getCount());
                    while (imageCursor.moveToNext()) {
                        sparseArray.put(imageCursor.getInt(0), imageCursor.getString(1));
                    }
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    // The cursor is closed on failure too, and the rethrown failure then lands in
                    // the outer catch.
                    CloseableKt.closeFinally(imageCursor, throwable);
                }
            }
            CloseableKt.closeFinally(imageCursor, null);
            return sparseArray == null ? new SparseArray<>() : sparseArray;
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return sparseArray == null ? new SparseArray<>() : sparseArray;
    }

}
