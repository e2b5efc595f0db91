/*
 * Reads brand promotional cards from the internal database and appends one Offer per card to the
 * caller's list, in ascending card priority. The current business partner's price list and the
 * catalog-restriction setting decide whether a card must have an in-stock product of its brand on
 * that price list to appear. The list is appended to, never cleared.
 */
package app.repository;

import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.List;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.model.Offer;

public final class BrandPromotionalCardLoader {
    private BrandPromotionalCardLoader() {
    }

    public static void loadBrandPromotionalCards(List<Offer> brandPromotionalCards) {
        final BusinessPartner businessPartner = CatalogCache.getCurrentBusinessPartner();
        // With no current business partner the price list id falls back to 0, and that value is
        // concatenated straight into the availability join below.
        final int idPriceList = businessPartner != null ? businessPartner.getPriceListId() : 0;
        final boolean showAllProducts = AppSettings.isCatalogUnrestricted();
        // The joins fan each card out to one row per matching product, and the group by collapses
        // them back to one row per card. A card appears only if its brand has a product under an
        // existing subcategory and category. When the catalog is restricted, that product must
        // also have availability above zero on this price list.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "select X.BRAND_PROMOTIONAL_CARD_ID, X.BRAND_ID, X.IMAGE_FILE_NAME, X.PROMOTIONAL_TEXT, "
                        + " X.BACKGROUND_R_COLOR, X.BACKGROUND_G_COLOR, X.BACKGROUND_B_COLOR, "
                        + " X.PROMOTIONAL_TEXT_R_COLOR, X.PROMOTIONAL_TEXT_G_COLOR, X.PROMOTIONAL_TEXT_B_COLOR "
                        + " from BRAND_PROMOTIONAL_CARD X "
                        + " INNER JOIN BRAND B ON B.BRAND_ID = X.BRAND_ID "
                        + " INNER JOIN PRODUCT P ON P.BRAND_ID = B.BRAND_ID "
                        + " INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID "
                        + " INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID "

                        + (showAllProducts ? "" : " INNER JOIN PRODUCT_PRICE_AVAILABILITY PA ON PA.PRODUCT_ID = P.PRODUCT_ID AND PA.PRICE_LIST_ID = " + idPriceList + " AND PA.AVAILABILITY > 0 ")

                        + " group by X.BRAND_PROMOTIONAL_CARD_ID, X.BRAND_ID, X.IMAGE_FILE_NAME, X.PROMOTIONAL_TEXT, "
                        + " X.BACKGROUND_R_COLOR, X.BACKGROUND_G_COLOR, X.BACKGROUND_B_COLOR, "
                        + " X.PROMOTIONAL_TEXT_R_COLOR, X.PROMOTIONAL_TEXT_G_COLOR, X.PROMOTIONAL_TEXT_B_COLOR "
                        + " order by X.PRIORITY ASC "
                , null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final Offer brandPromotionalCard = new Offer();
                    brandPromotionalCard.setId(cursor.getInt(0));
                    brandPromotionalCard.setIndex(cursor.getInt(1));
                    brandPromotionalCard.setTitle(cursor.getString(2));
                    brandPromotionalCard.setSubtitle(cursor.getString(3));
                    // Columns 4 to 9 hold the background and text red, green and blue components.
                    // getString returning null marks a NULL column, which is stored as -1 rather
                    // than the 0 that getInt would give.
                    brandPromotionalCard.setPriority(cursor.getString(4) != null ? cursor.getInt(4) : -1);
                    brandPromotionalCard.setStart(cursor.getString(5) != null ? cursor.getInt(5) : -1);
                    brandPromotionalCard.setEnd(cursor.getString(6) != null ? cursor.getInt(6) : -1);
                    brandPromotionalCard.setRating(cursor.getString(7) != null ? cursor.getInt(7) : -1);
                    brandPromotionalCard.setDiscount(cursor.getString(8) != null ? cursor.getInt(8) : -1);
                    brandPromotionalCard.setLimit(cursor.getString(9) != null ? cursor.getInt(9) : -1);
                    brandPromotionalCards.add(brandPromotionalCard);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
