/*
 * Loads promotions together with the products that belong to them. All three queries use the same
 * joins, so a promo line counts only when its product has existing brand, subcategory and category
 * rows. Unless AppSettings.isPriceFilterDisabled() is true, the product must also have
 * availability above zero in the current business partner's price list, or in price list 0 when no
 * partner is selected. The two list methods group the rows into promos with a row count and up to
 * three sample products, and one of them adds a leading all-products entry. The map method returns
 * bare promos keyed by id. Every method prints and swallows exceptions and returns what it has
 * built so far, never null.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.model.DetailedProducts;
import app.model.Product;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class PromoRepository {
    private PromoRepository() {
    }

    /**
     * Returns one DetailedProducts per promo, highest promo id first. For example, promo 7 with
     * five qualifying products gets count 5, and its products list holds the first three rows
     * read.
     */
    @NotNull
    public static List<DetailedProducts> loadPromoProducts() {
        ArrayList<DetailedProducts> promos = new ArrayList();
        int priceListId;
        BusinessPartner businessPartner = CatalogCache.getCurrentBusinessPartner();
        // The same price list id is used in the SQL filter and passed into every Product built
        // below.
        priceListId = businessPartner != null ? businessPartner.getPriceListId() : 0;
        final boolean noPriceFilter = AppSettings.isPriceFilterDisabled();
        try {
            // The only variable part, the price list id, is concatenated into the SQL, so no
            // selection arguments are passed. The ORDER BY on PROMO_ID keeps each promo's rows
            // together. Without it, the change-of-id grouping below would split one promo into
            // several entries.
            Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                    UserInternalDBContentProvider.contentUri,
                    null,
                    "SELECT X.PROMO_ID, X.NAME, X.DESCRIPTION, P.PRODUCT_ID, P.NAME " +
                            " FROM PROMO X " +
                            " INNER JOIN PROMO_LINE PL ON PL.PROMO_ID = X.PROMO_ID " +
                            " INNER JOIN PRODUCT P ON P.PRODUCT_ID = PL.PRODUCT_ID " +
                            " INNER JOIN BRAND B ON B.BRAND_ID = P.BRAND_ID " +
                            " INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID " +
                            " INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID " +
                            (noPriceFilter ? "" : " INNER JOIN PRODUCT_PRICE_AVAILABILITY PA ON PA.PRODUCT_ID = P.PRODUCT_ID AND PA.PRICE_LIST_ID = " + priceListId + " AND PA.AVAILABILITY > 0 ") + " ORDER BY X.PROMO_ID DESC",
                    null,
                    null);
            try {
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        promos.ensureCapacity(cursor.getCount());
                        // Starts at 0, so the first row with a non-zero promo id opens the first
                        // entry.
                        int promoId = 0;
                        // A new promo starts whenever the promo id changes; each keeps at most three sample products
                        while (cursor.moveToNext()) {
                            if (promoId != cursor.getInt(0)) {
                                promoId = cursor.getInt(0);
                                DetailedProducts promo = new DetailedProducts();
                                promo.setId(cursor.getInt(0));
                                promo.setName(cursor.getString(1));
                                promo.setSubtitle(cursor.getString(2));
                                promos.add(promo);
                            }
                            // The count grows for every row, including rows past the three-product
                            // cap, so it reflects all qualifying products.
                            promos.get(promos.size() - 1).setCount(promos.get(promos.size() - 1).getCount() + 1);
                            if (promos.get(promos.size() - 1).getProducts().size() < 3) {
                                // The product is built from the price list id and the product
                                // name, and its level carries PRODUCT_ID.
                                Product product = new Product(priceListId, cursor.getString(4));
                                product.setLevel(cursor.getInt(3));
                                promos.get(promos.size() - 1).getProducts().add(product);
                            }
                        }
                    }
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable throwable) {
                // Closes the cursor with the failure attached as the cause, then rethrows to the
                // outer catch, which prints it.
                CloseableKt.closeFinally(cursor, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(cursor, (Throwable) null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // If a row fails mid-loop, the promos completed up to that point are still returned.
        return promos;
    }

    /**
     * Works like loadPromoProducts but puts an extra entry first. That entry has id -1, its name
     * comes from R.string.all_products_upper_case, and its subtitle is null. Its count is the
     * total of all rows, and its product list stays empty.
     */
    @NotNull
    public static List<DetailedProducts> loadPromoProductsForAll(@NotNull Context context) {
        ArrayList<DetailedProducts> promos = new ArrayList();
        int priceListId;
        Intrinsics.checkNotNullParameter(context, "context");
        BusinessPartner businessPartner = CatalogCache.getCurrentBusinessPartner();
        priceListId = businessPartner != null ? businessPartner.getPriceListId() : 0;
        boolean noPriceFilter = AppSettings.isPriceFilterDisabled();
        try {
            Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                    UserInternalDBContentProvider.contentUri,
                    null,
                    "SELECT X.PROMO_ID, X.NAME, X.DESCRIPTION, P.PRODUCT_ID, P.NAME " +
                            " FROM PROMO X " +
                            " INNER JOIN PROMO_LINE PL ON PL.PROMO_ID = X.PROMO_ID " +
                            " INNER JOIN PRODUCT P ON P.PRODUCT_ID = PL.PRODUCT_ID " +
                            " INNER JOIN BRAND B ON B.BRAND_ID = P.BRAND_ID " +
                            " INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID " +
                            " INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID " +
                            (noPriceFilter ? "" : " INNER JOIN PRODUCT_PRICE_AVAILABILITY PA ON PA.PRODUCT_ID = P.PRODUCT_ID AND PA.PRICE_LIST_ID = " + priceListId + " AND PA.AVAILABILITY > 0 ") + " ORDER BY X.PROMO_ID DESC",
                    null,
                    null);
            try {
                if (cursor != null) {
                    // The capacity has one extra slot for the leading entry. That entry is added
                    // even when the query returns no rows, so an empty result still gives a
                    // one-element list with count 0. Only a null cursor or an early failure gives
                    // an empty list.
                    promos.ensureCapacity(cursor.getCount() + 1);
                    // Leading entry that stands for all products; its count becomes the total row count
                    DetailedProducts promo = new DetailedProducts();
                    promo.setId(-1);
                    promo.setName(context.getString(R.string.all_products_upper_case));
                    promo.setSubtitle(null);
                    promos.add(promo);
                    int count = 0;
                    while (true) {
                        if (cursor.moveToNext()) {
                            // Compares with the last entry's id instead of tracking a separate
                            // variable. Before the first row, the last entry is the -1 entry, so
                            // the first real promo opens a new entry.
                            if (promos.get(promos.size() - 1).getId() != cursor.getInt(0)) {
                                promo = new DetailedProducts();
                                promo.setId(cursor.getInt(0));
                                promo.setName(cursor.getString(1));
                                promo.setSubtitle(cursor.getString(2));
                                promos.add(promo);
                            }
                            promos.get(promos.size() - 1).setCount(promos.get(promos.size() - 1).getCount() + 1);
                            if (promos.get(promos.size() - 1).getProducts().size() < 3) {
                                Product product = new Product(priceListId, cursor.getString(4));
                                product.setLevel(cursor.getInt(3));
                                promos.get(promos.size() - 1).getProducts().add(product);
                            }
                            // Counts rows across all promos, to total them for the leading entry.
                            count++;
                            continue;
                        }
                        // Runs only once the cursor is exhausted, so a failure mid-loop skips it.
                        // Example: promo 9 with 2 rows and promo 4 with 3 rows gives [all-products
                        // count 5, promo 9 count 2, promo 4 count 3].
                        promos.get(0).setCount(count);
                        break;
                    }
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(cursor, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(cursor, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return promos;
    }

    /**
     * GROUP BY collapses each promo to one row, so the entries carry only id, name and subtitle,
     * with no count or products. The map holds the same promo set as the list methods under the
     * same price filter, keyed by PROMO_ID.
     */
    @NotNull
    public static SparseArray<DetailedProducts> loadPromoMap() {
        SparseArray array = null;
        BusinessPartner businessPartner = CatalogCache.getCurrentBusinessPartner();
        int priceListId = businessPartner != null ? businessPartner.getPriceListId() : 0;
        boolean noPriceFilter = AppSettings.isPriceFilterDisabled();
        try {
            Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                    UserInternalDBContentProvider.contentUri,
                    null,
                    "SELECT X.PROMO_ID, X.NAME, X.DESCRIPTION " +
                            " FROM PROMO X " +
                            " INNER JOIN PROMO_LINE PL ON PL.PROMO_ID = X.PROMO_ID " +
                            " INNER JOIN PRODUCT P ON P.PRODUCT_ID = PL.PRODUCT_ID " +
                            " INNER JOIN BRAND B ON B.BRAND_ID = P.BRAND_ID " +
                            " INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID " +
                            " INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID " +
                            (noPriceFilter ? "" : " INNER JOIN PRODUCT_PRICE_AVAILABILITY PA ON PA.PRODUCT_ID = P.PRODUCT_ID AND PA.PRICE_LIST_ID = " + priceListId + " AND PA.AVAILABILITY > 0 ") +
                            " GROUP BY X.PROMO_ID, X.NAME, X.DESCRIPTION",
                    null,
                    null
            );
            try {
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        // Sized to the number of grouped rows, which is one per promo.
                        array = new SparseArray(cursor.getCount());
                        while (cursor.moveToNext()) {
                            DetailedProducts promo = new DetailedProducts();
                            promo.setId(cursor.getInt(0));
                            promo.setName(cursor.getString(1));
                            promo.setSubtitle(cursor.getString(2));
                            array.put(cursor.getInt(0), promo);
                        }
                    }
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(cursor, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(cursor, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The array is still null after a null cursor, zero rows, or a failure before any row.
        // Replacing it keeps the result non-null. A failure mid-loop returns the partly filled
        // array.
        if (array == null) {
            array = new SparseArray();
        }
        return array;
    }

    /**
     * Created once when the class loads, and the private constructor keeps it the only instance.
     * All loading goes through the static methods.
     */
    public static final PromoRepository INSTANCE;

    static {
        INSTANCE = new PromoRepository();
    }
}
