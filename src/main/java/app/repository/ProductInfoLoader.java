/*
 * Builds product queries on one fixed SELECT and turns their rows into Product objects. Callers
 * pass extra joins, a WHERE or ORDER BY tail and the arguments for them. query puts the user id
 * first, runs the SELECT through the content resolver and hands each row to ProductMapper. The
 * price list id never enters the SQL here; it is only given to each new Product. ProductRepository
 * and ProductSectionRepository build their lists on query, PRODUCT_SELECT and currentPriceListId.
 */
package app.repository;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.SparseArray;

import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.model.Product;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Loads products with the 18-column product SELECT that ProductMapper reads, priced on the price
 * list given to the constructor.
 */
public final class ProductInfoLoader {

    /** The 18 columns, in the order ProductMapper reads them; PLL is the user's default list. */
    static final String PRODUCT_SELECT = "SELECT DISTINCT P.PRODUCT_ID, P.SUBCATEGORY_ID, P.BRAND_ID, P.NAME, "
            + " P.DESCRIPTION, P.PURPOSE, P.ORIGIN, P.INTERNAL_CODE, P.COMMERCIAL_PACKAGE_UNITS, "
            + " P.COMMERCIAL_PACKAGE, P.INVENTORY_PACKAGE_UNITS, P.INVENTORY_PACKAGE, C.CATEGORY_ID, "
            + " P.PRODUCT_TAX_ID, PLL.PRODUCT_ID, P.REFERENCE_ID, "
            + " (SELECT MAX(PROMO.PROMO_ID) FROM PROMO_LINE PROMO WHERE PROMO.PRODUCT_ID = P.PRODUCT_ID), P.BAR_CODE "
            + " FROM PRODUCT P "
            + " INNER JOIN BRAND B ON B.BRAND_ID = P.BRAND_ID "
            + " INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID "
            + " INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID "
            + " LEFT JOIN PRODUCT_LIST_LINE PLL ON PLL.PRODUCT_ID = P.PRODUCT_ID AND PLL.USER_ID = ? "
            + " AND PLL.PRODUCT_LIST_NAME = '' AND PLL.IS_ACTIVE = 'Y' ";

    /**
     * Fixed at construction, so a later change of the current partner does not reach an existing
     * loader.
     */
    private final int priceListId;

    /** Prices on the current business partner's price list (0 without a partner). */
    public ProductInfoLoader() {
        // The current partner is read once, here.
        this(currentPriceListId());
    }

    public ProductInfoLoader(int priceListId) {
        this.priceListId = priceListId;
    }

    /**
     * Also the default price list of ProductRepository and ProductSectionRepository.
     */
    static int currentPriceListId() {
        BusinessPartner businessPartner = CatalogCache.getCurrentBusinessPartner();
        return businessPartner != null ? businessPartner.getPriceListId() : 0;
    }

    /** The product, or null when it is not in the catalog. */
    public Product getProduct(int productId) {
        // The tail starts with WHERE straight after the LEFT JOIN. DISTINCT folds rows that repeat
        // in every column into one, and the first row is the result.
        List<Product> products = query(priceListId, "", " WHERE P.PRODUCT_ID = ?", String.valueOf(productId));
        return products.isEmpty() ? null : products.get(0);
    }

    /** The products of the comma-separated ids, keyed by product id; ids not found are left out. */
    public SparseArray<Product> loadProducts(String productIds) {
        SparseArray<Product> result = new SparseArray<>();
        // Null or empty input returns the empty map without running a query.
        if (TextUtils.isEmpty(productIds)) {
            return result;
        }
        String[] ids = productIds.split(",");
        // One placeholder per id: "3,5,9" gives "?,?,?" and, once query prepends the user id, the
        // arguments {userId, "3", "5", "9"}.
        String placeholders = TextUtils.join(",", Collections.nCopies(ids.length, "?"));
        for (Product product : query(priceListId, "", " WHERE P.PRODUCT_ID IN (" + placeholders + ")", ids)) {
            // The key is the product id from column 0, so an id listed twice still gives a single
            // entry.
            result.put(product.getLevel(), product);
        }
        return result;
    }

    /**
     * Runs PRODUCT_SELECT with the extra joins and the WHERE/ORDER BY tail; args are those of the
     * joins and the tail, in order. Errors are printed and give the rows read so far.
     */
    static List<Product> query(int priceListId, String joins, String tail, String... args) {
        ArrayList<Product> products = new ArrayList<>();
        ArrayList<String> selectionArgs = new ArrayList<>();
        // The user id comes first because it fills PLL.USER_ID in PRODUCT_SELECT, which precedes
        // every placeholder in joins and tail.
        selectionArgs.add(CatalogCache.getUser().getId());
        selectionArgs.addAll(Arrays.asList(args));
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null, PRODUCT_SELECT + joins + tail,
                selectionArgs.toArray(new String[0]), null)) {
            while (cursor != null && cursor.moveToNext()) {
                // priceListId is only handed to the Product; it filters nothing in this SQL.
                Product product = new Product(priceListId);
                ProductMapper.fillFromCursor(product, cursor);
                products.add(product);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return products;
    }

    /** Fills a product from the first 18 columns of a cursor laid out as PRODUCT_SELECT. */
    public static final class ProductMapper {
        public static void fillFromCursor(Product product, Cursor cursor) {
            // Columns are read by position, so PRODUCT_SELECT's column order is the contract: a
            // new column must go after index 17 or every index here shifts. Column 0, the product
            // id, goes to level, which loadProducts uses as its key.
            product.setLevel(cursor.getInt(0));
            product.setWeight(cursor.getInt(1));
            product.setCategory(cursor.getInt(2));
            product.setName(cursor.getString(3));
            product.setShortName(cursor.getString(4));
            product.setBrand(cursor.getString(5));
            product.setImageUrl(cursor.getString(6));
            product.setReference(cursor.getString(7));
            // Columns 8 to 11 are the commercial and inventory package units and names, kept as
            // each package's priority and text.
            product.getCommercialPackage().setPriority(cursor.getInt(8));
            product.getCommercialPackage().setText(cursor.getString(9));
            product.getInventoryPackage().setPriority(cursor.getInt(10));
            product.getInventoryPackage().setText(cursor.getString(11));
            product.setSortOrder(cursor.getInt(12));
            product.setPieceCount(cursor.getInt(13));
            // in the user's default (favourites) list
            product.setTaxable(!cursor.isNull(14));
            product.setDescription(cursor.getString(15));
            // Column 16 is the highest PROMO_ID among the product's PROMO_LINE rows.
            product.setQuantityLimit(cursor.getInt(16));
            product.setNotes(cursor.getString(17));
        }

        private ProductMapper() {}
    }
}
