package app.repository;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.device.DeviceInfo;
import app.model.BusinessPartner;
import app.model.PartnerAmounts;
import app.model.Product;

/**
 * DAO for recommended products.
 *
 * A recommended product is pending while its UPDATE_TIME is NULL.
 */
public final class RecommendedProductDao {

    public static final RecommendedProductDao INSTANCE = new RecommendedProductDao();

    private RecommendedProductDao() {}

    /**
     * Sets UPDATE_TIME on the pending recommended products (those with a NULL UPDATE_TIME)
     * and stores the remaining pending count in the cache.
     * If a partner ID is provided, only marks products for that partner.
     *
     * @param businessPartnerId partner id, or null to mark all pending recommended products
     */
    public static void markRecommendedProductsUpdated(@Nullable Integer businessPartnerId) {
        try {
            // The partner id is concatenated into the SQL. It is an Integer, so only digits and a
            // sign can appear. The only bound argument is the timestamp for UPDATE_TIME. With a
            // null id, every pending row in the table is stamped.
            SmartApplication.globals.getContentResolver2().update(UserInternalDBContentProvider.contentUri, new ContentValues(),
                    "UPDATE RECOMMENDED_PRODUCT SET UPDATE_TIME=?" +
                            "  WHERE " + (businessPartnerId != null ? " BUSINESS_PARTNER_ID=" + businessPartnerId + " AND " : "") +
                            " UPDATE_TIME IS NULL", new String[]{DeviceInfo.Clock.now()});
            // The recount runs after the update, so the cached value is what is still pending.
            // When a partner id was given, that is the other partners' rows. If the update throws,
            // this line is skipped and the cache keeps its old value.
            CatalogCache.INSTANCE.setPriceTypeId(countPendingProducts());
        } catch (Exception e) {
            // Failures are only printed. The caller cannot tell whether any row was stamped.
            e.printStackTrace();
        }
    }

    /**
     * Counts products with NULL UPDATE_TIME (not yet marked as updated).
     *
     * @return number of pending products
     */
    public static int countPendingProducts() {
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "SELECT COUNT(PRODUCT_ID) FROM RECOMMENDED_PRODUCT WHERE UPDATE_TIME IS NULL", null, null)) {
            // COUNT always yields exactly one row. A return of 0 therefore means either nothing is
            // pending or the query failed.
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Gets the CREATE_TIME of the most recently created pending recommendation.
     *
     * @return the CREATE_TIME of the latest pending recommendation, or null if none
     */
    @Nullable
    public static String getLatestCreateTime() {
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "SELECT MAX(CREATE_TIME) FROM RECOMMENDED_PRODUCT WHERE UPDATE_TIME IS NULL", null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                // MAX over no rows still yields one row, holding NULL, so "none pending" returns
                // null just like the error path. MAX compares the stored values as text, so
                // "latest" holds only if the CREATE_TIME format sorts chronologically.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns all business partners that have at least one recommended product,
     * with their pending and total recommendation counts.
     *
     * @return list of partners with recommendation counts, ordered by partner name
     */
    @NonNull
    public static List<PartnerAmounts> findBusinessPartnersWithCounts() {
        final ArrayList<PartnerAmounts> partnersWithRecommendations = new ArrayList<>();
        // The setting is read once, so every row in one result uses the same display format.
        final boolean option_28 = AppSettings.isOption28();
        // The INNER JOIN drops partners with no recommended rows. COUNT skips NULLs, so NEW_CANT
        // counts only pending rows and CANT counts all of them. Example: 3 rows, 1 with NULL
        // UPDATE_TIME, gives NEW_CANT 1 and CANT 3.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "SELECT BP.BUSINESS_PARTNER_ID, BP.INTERNAL_CODE, BP.TAX_ID, BP.NAME, X.NEW_CANT, X.CANT " +
                        " FROM BUSINESS_PARTNER BP " +
                        " INNER JOIN (SELECT BUSINESS_PARTNER_ID, COUNT(case when UPDATE_TIME IS NULL then 1 else null end) NEW_CANT, COUNT(PRODUCT_ID) CANT " +
                        " FROM RECOMMENDED_PRODUCT " +
                        " GROUP BY BUSINESS_PARTNER_ID) X ON X.BUSINESS_PARTNER_ID = BP.BUSINESS_PARTNER_ID " +
                        " ORDER BY BP.NAME ASC", null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                partnersWithRecommendations.ensureCapacity(cursor.getCount());
                PartnerAmounts partnerWithRecommendations;
                BusinessPartner partnerItem;
                while (cursor.moveToNext()) {
                    partnerWithRecommendations = new PartnerAmounts();
                    partnerItem = partnerWithRecommendations.getPartner();
                    partnerItem.setId(cursor.getInt(0));
                    partnerItem.setInternalCode(cursor.getString(1));
                    partnerItem.setTaxId(cursor.getString(2));
                    partnerItem.setName(cursor.getString(3));
                    // Example: with option 28 on, internal code "A12" and name "North" give "A12,
                    // North". A null code or tax id is concatenated as the text "null".
                    partnerItem.setDisplayName((option_28 ? partnerItem.getInternalCode() : partnerItem.getTaxId()) + ", " + partnerItem.getName());
                    // The pending count is stored through setDiscount and the total through
                    // setQuantity. Readers must use the matching getters.
                    partnerWithRecommendations.setDiscount(cursor.getInt(4));
                    partnerWithRecommendations.setQuantity(cursor.getInt(5));
                    partnersWithRecommendations.add(partnerWithRecommendations);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return partnersWithRecommendations;
    }

    /**
     * Returns all recommended products for a specific business partner.
     * Includes only products available in the partner's price list.
     *
     * @param businessPartnerId the partner id
     * @return list of recommended products
     */
    @NonNull
    public static List<Product> findRecommendedProducts(int businessPartnerId) {
        final ArrayList<Product> result = new ArrayList<>();
        // DISTINCT removes only fully identical rows. A product with two different PROMO_IDs still
        // comes back twice. Products without positive availability in the partner's own price list
        // are excluded. Rows come highest PRIORITY first.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "SELECT DISTINCT P.PRODUCT_ID, P.SUBCATEGORY_ID, P.BRAND_ID, P.NAME, P.DESCRIPTION, P.PURPOSE, P.ORIGIN, " +
                        " P.INTERNAL_CODE, P.COMMERCIAL_PACKAGE_UNITS, P.COMMERCIAL_PACKAGE, P.INVENTORY_PACKAGE_UNITS, P.INVENTORY_PACKAGE, C.CATEGORY_ID, " +
                        " P.PRODUCT_TAX_ID, PLL.PRODUCT_ID, P.REFERENCE_ID, PROMO.PROMO_ID, P.BAR_CODE, RP.UPDATE_TIME, BP.PRICE_LIST_ID " +
                        " FROM RECOMMENDED_PRODUCT RP " +
                        " INNER JOIN PRODUCT P ON P.PRODUCT_ID = RP.PRODUCT_ID " +
                        " INNER JOIN BRAND B ON B.BRAND_ID = P.BRAND_ID " +
                        " INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID " +
                        " INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID " +
                        " INNER JOIN BUSINESS_PARTNER BP ON BP.BUSINESS_PARTNER_ID = RP.BUSINESS_PARTNER_ID " +
                        " INNER JOIN PRODUCT_PRICE_AVAILABILITY PA ON PA.PRODUCT_ID = P.PRODUCT_ID" +
                        " AND PA.PRICE_LIST_ID = BP.PRICE_LIST_ID AND PA.AVAILABILITY > 0 " +
                        " LEFT JOIN PRODUCT_LIST_LINE PLL ON PLL.PRODUCT_ID = P.PRODUCT_ID" +
                        " AND PLL.PRODUCT_LIST_NAME = '' AND PLL.IS_ACTIVE = 'Y' " +
                        " LEFT JOIN PROMO_LINE PROMO ON PROMO.PRODUCT_ID = P.PRODUCT_ID " + // promo
                        " WHERE RP.BUSINESS_PARTNER_ID = ? " +
                        " ORDER BY RP.PRIORITY desc", new String[]{String.valueOf(businessPartnerId)}, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                result.ensureCapacity(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Column 19 is the partner's PRICE_LIST_ID. The mapper reads the cursor by
                    // position, so the SELECT column order must not change.
                    Product product = new Product(cursor.getInt(19));
                    ProductInfoLoader.ProductMapper.fillFromCursor(product, cursor);
                    result.add(product);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the total count of recommended products in the database.
     *
     * @return total number of recommended products
     */
    public static int countRecommendedProducts() {
        // Unlike countPendingProducts, this counts every row, pending or already stamped.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "SELECT COUNT(PRODUCT_ID) FROM RECOMMENDED_PRODUCT", null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
