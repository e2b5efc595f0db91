/*
 * Appends the active banners, read with one raw SELECT through the content resolver, to a list
 * that the caller owns.
 */
package app.repository;

import android.database.Cursor;

import app.model.ItemStats;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.List;

/** The main page banners (BANNER). */
public final class Banners {

    /**
     * Adds the active banners, by priority, to the list: label is the image file name, then the
     * product, brand, subcategory and category the banner opens (0 when not set).
     */
    public static void loadBanners(List<ItemStats> banners) {
        // The list is not cleared first, so calling twice with the same list adds every banner
        // again.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT IMAGE_FILE_NAME, PRODUCT_ID, BRAND_ID, SUBCATEGORY_ID, CATEGORY_ID FROM BANNER "
                        + " WHERE IS_ACTIVE = 'Y' ORDER BY PRIORITY", null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                banners.add(new ItemStats(cursor.getString(0), cursor.getInt(1), cursor.getInt(2),
                        cursor.getInt(3), cursor.getInt(4)));
            }
        } catch (Exception ex) {
            // On failure, the banners appended so far stay in the caller's list.
            ex.printStackTrace();
        }
    }

    private Banners() {}
}
