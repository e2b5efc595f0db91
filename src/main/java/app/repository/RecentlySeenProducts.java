/*
 * Reads and writes the current user's PRODUCT_RECENTLY_SEEN rows through the content resolver held
 * by SmartApplication.globals. recordRecentlySeen first checks whether a row exists, then either
 * refreshes that row or inserts a new one. getRecentlySeenProducts reads the active rows back,
 * newest first, through ProductRepository.list. Both methods key rows by user, partner and
 * product, and get the partner from currentBusinessPartnerId.
 */
package app.repository;

import android.database.Cursor;

import app.catalog.CatalogCache;
import app.device.DeviceInfo;
import app.model.BusinessPartner;
import app.model.Product;
import app.model.UserSession;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.List;

/** The products the user has opened for the current business partner (PRODUCT_RECENTLY_SEEN). */
public final class RecentlySeenProducts {

    private static String currentBusinessPartnerId() {
        BusinessPartner businessPartner = CatalogCache.getCurrentBusinessPartner();
        // When no partner is selected the id becomes "0". Rows written in that state are found
        // again only while no partner is selected.
        return String.valueOf(businessPartner != null ? businessPartner.getId() : 0);
    }

    /** Newest first, at most limit of them (null: all). */
    public static List<Product> getRecentlySeenProducts(Integer limit) {
        // COALESCE ranks a row that was never updated by its CREATE_TIME. A row refreshed by
        // recordRecentlySeen ranks by its newer UPDATE_TIME, so a repeat view moves the product to
        // the top.
        return ProductRepository.list(ProductInfoLoader.currentPriceListId(),
                " INNER JOIN PRODUCT_RECENTLY_SEEN PRS ON PRS.PRODUCT_ID = P.PRODUCT_ID ",
                " WHERE PRS.USER_ID = ? AND PRS.BUSINESS_PARTNER_ID = ? AND PRS.IS_ACTIVE = 'Y' "
                        + " ORDER BY COALESCE(PRS.UPDATE_TIME, PRS.CREATE_TIME) DESC LIMIT ?",
                CatalogCache.getUser().getId(), currentBusinessPartnerId(), ProductRepository.limit(limit));
    }

    /** Records that the product was just seen: a new row the first time, a new UPDATE_TIME after. */
    public static void recordRecentlySeen(int productId) {
        UserSession user = CatalogCache.getUser();
        // The same three values key both the existence check and the update, so a row matches only
        // on user, partner and product together.
        String[] key = {user.getId(), currentBusinessPartnerId(), String.valueOf(productId)};
        boolean seenBefore;
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri,
                null, "SELECT 1 FROM PRODUCT_RECENTLY_SEEN WHERE USER_ID = ? AND BUSINESS_PARTNER_ID = ? AND PRODUCT_ID = ?",
                key, null)) {
            // A null cursor is allowed. try-with-resources skips close for a null resource,
            // seenBefore becomes false, and the insert branch runs.
            seenBefore = cursor != null && cursor.moveToNext();
        }
        if (seenBefore) {
            // The existence check does not test IS_ACTIVE, so an inactive row is found and
            // reactivated here rather than duplicated. SEQUENCE_ID 0 lies inside the SEQUENCE_ID
            // IN (0,1) client-to-server where clause that UserSyncTableList uses by default.
            SmartApplication.globals.getContentResolver2().update(UserInternalDBContentProvider.contentUri, null,
                    "UPDATE PRODUCT_RECENTLY_SEEN SET UPDATE_TIME = ?, IS_ACTIVE = 'Y', SEQUENCE_ID = 0 "
                            + " WHERE USER_ID = ? AND BUSINESS_PARTNER_ID = ? AND PRODUCT_ID = ?",
                    new String[]{DeviceInfo.Clock.now(), key[0], key[1], key[2]});
        } else {
            // UPDATE_TIME is not among the inserted columns, which is why the read side falls back
            // to CREATE_TIME through COALESCE.
            SmartApplication.globals.getContentResolver2().update(UserInternalDBContentProvider.contentUri, null,
                    "INSERT INTO PRODUCT_RECENTLY_SEEN (PRODUCT_RECENTLY_SEEN_ID, USER_ID, BUSINESS_PARTNER_ID, "
                            + " PRODUCT_ID, CREATE_TIME, APP_VERSION, DEVICE_MAC_ADDRESS, APP_USER_NAME) "
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                    new String[]{String.valueOf(IdGenerator.generateId(user, "PRODUCT_RECENTLY_SEEN")), key[0], key[1],
                            key[2], DeviceInfo.Clock.now(), SmartApplication.globals.getAppVersionName(),
                            "NOT AVAILABLE", user.getUserName()});
        }
    }

    private RecentlySeenProducts() {}
}
