/*
 * Builds the catalog product lists on ProductInfoLoader.query and sends every list through list,
 * which adds the availability join unless AppSettings reports an unrestricted catalog. The search
 * suggestions and the bar code lookup run their own SQL through the content resolver, and the
 * suggestions repeat the same availability join. Each instance holds one price list id, which
 * picks the availability rows and is given to every Product it loads.
 */
package app.repository;

import android.database.Cursor;
import android.text.TextUtils;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.model.Product;
import app.model.ReferenceCode;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalog product lists and lookups, priced on one price list. As in the other catalog queries,
 * a restricted catalog lists only the products with availability on that price list.
 */
public final class ProductRepository {

    /**
     * Fixed at construction; the default constructor reads the current partner's list once.
     */
    private final int priceListId;

    /** Prices on the current business partner's price list (0 without a partner). */
    public ProductRepository() {
        this(ProductInfoLoader.currentPriceListId());
    }

    public ProductRepository(int priceListId) {
        this.priceListId = priceListId;
    }

    /** The catalog list: the availability filter unless the catalog is unrestricted. */
    static List<Product> list(int priceListId, String joins, String tail, String... args) {
        // In an unrestricted catalog the price list filters nothing, and products without
        // availability are listed too.
        if (AppSettings.isCatalogUnrestricted()) {
            return ProductInfoLoader.query(priceListId, joins, tail, args);
        }
        // The availability join sits before the caller's joins, so its price list id goes right
        // after the user id that query prepends. getProductsByCategory(5) on price list 12 runs
        // with {userId, "12", "5"}.
        String[] allArgs = new String[args.length + 1];
        allArgs[0] = String.valueOf(priceListId);
        System.arraycopy(args, 0, allArgs, 1, args.length);
        return ProductInfoLoader.query(priceListId,
                " INNER JOIN PRODUCT_PRICE_AVAILABILITY PA ON PA.PRODUCT_ID = P.PRODUCT_ID"
                        + " AND PA.PRICE_LIST_ID = ? AND PA.AVAILABILITY > 0 " + joins, tail, allArgs);
    }

    /** "LIMIT ?" argument; -1 is no limit. */
    static String limit(Integer limit) {
        // A null limit becomes -1, which SQLite's LIMIT treats as no limit.
        return String.valueOf(limit != null ? limit : -1);
    }

    /**
     * Search suggestions: one per product whose name, internal code, reference or bar code holds
     * the text. The reference or bar code is filled in only when it is what matched.
     */
    public List<ReferenceCode> search(String text) {
        ArrayList<ReferenceCode> result = new ArrayList<>();
        // Columns 7 and 8 are the LIKE results for the reference and the bar code, 1 when the text
        // occurs in them.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT DISTINCT P.PRODUCT_ID, P.NAME, P.INTERNAL_CODE, P.REFERENCE_ID, P.BAR_CODE, "
                        + " P.SUBCATEGORY_ID, S.NAME, P.REFERENCE_ID LIKE ?, P.BAR_CODE LIKE ? "
                        + " FROM PRODUCT P "
                        + " INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID "
                        + (AppSettings.isCatalogUnrestricted() ? "" :
                        " INNER JOIN PRODUCT_PRICE_AVAILABILITY PA ON PA.PRODUCT_ID = P.PRODUCT_ID"
                                + " AND PA.PRICE_LIST_ID = ? AND PA.AVAILABILITY > 0 ")
                        + " WHERE P.NAME LIKE ? OR P.INTERNAL_CODE LIKE ? OR P.REFERENCE_ID LIKE ? OR P.BAR_CODE LIKE ? "
                        + " ORDER BY P.NAME",
                searchArgs(text), null)) {
            while (cursor != null && cursor.moveToNext()) {
                // The reference and the bar code are passed only when their flag is 1; a null
                // column makes its flag null, so it is passed as null too.
                result.add(new ReferenceCode(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getInt(7) == 1 ? cursor.getString(3) : null,
                        cursor.getInt(8) == 1 ? cursor.getString(4) : null,
                        cursor.getInt(5), cursor.getString(6)));
            }
        } catch (Exception ex) {
            // A failure is printed, and the suggestions read so far are returned.
            ex.printStackTrace();
        }
        return result;
    }

    private String[] searchArgs(String text) {
        // The text is wrapped in % on both sides, so it matches anywhere in the column.
        String like = "%" + text + "%";
        // Arguments follow the placeholders: two for the flag columns, then the price list id when
        // the availability join is present, then four for the WHERE. That makes six arguments in
        // an unrestricted catalog and seven otherwise.
        return AppSettings.isCatalogUnrestricted()
                ? new String[]{like, like, like, like, like, like}
                : new String[]{like, like, String.valueOf(priceListId), like, like, like, like};
    }

    /** The product, or null when it is not in the catalog. */
    public Product getProductById(int productId) {
        // A fresh loader on this repository's price list. The lookup has no availability filter,
        // so a product missing from the list is still found.
        return new ProductInfoLoader(priceListId).getProduct(productId);
    }

    /** The id of the product with this bar code, or 0. */
    public int getProductIdByBarcode(String barcode) {
        // No availability filter here either; when several products share a bar code, the first
        // row's id is returned.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT PRODUCT_ID FROM PRODUCT WHERE BAR_CODE = ?", new String[]{barcode}, null)) {
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // No match or a failed query gives 0.
        return 0;
    }

    public List<Product> getProductsByCategory(int categoryId) {
        return list(priceListId, "", " WHERE C.CATEGORY_ID = ? ORDER BY P.NAME", String.valueOf(categoryId));
    }

    /** Products of the subcategory (-1: of every one), filtered by name and reference when they are given. */
    public List<Product> getProductsBySubcategory(int subcategoryId, String name, String reference) {
        ArrayList<String> args = new ArrayList<>();
        // -1 adds no argument, so the name and reference arguments keep their places.
        if (subcategoryId != -1) {
            args.add(String.valueOf(subcategoryId));
        }
        // " WHERE 1 = 1" gives the optional clauses a WHERE to follow with AND. Subcategory -1 and
        // name "ab" give " WHERE 1 = 1 AND P.NAME LIKE ?" with {"%ab%"}.
        StringBuilder where = new StringBuilder(subcategoryId != -1 ? " WHERE P.SUBCATEGORY_ID = ?" : " WHERE 1 = 1");
        if (!TextUtils.isEmpty(name)) {
            where.append(" AND P.NAME LIKE ?");
            args.add("%" + name + "%");
        }
        if (!TextUtils.isEmpty(reference)) {
            where.append(" AND P.REFERENCE_ID LIKE ?");
            args.add("%" + reference + "%");
        }
        return list(priceListId, "", where + " ORDER BY P.NAME", args.toArray(new String[0]));
    }

    /** Products of the brand; -1, the all-brands entry, is every brand. */
    public List<Product> getProductsByBrand(int brandId) {
        if (brandId == -1) {
            // Without a WHERE the list holds every catalog product.
            return list(priceListId, "", " ORDER BY P.NAME");
        }
        return list(priceListId, "", " WHERE P.BRAND_ID = ? ORDER BY P.NAME", String.valueOf(brandId));
    }

    public List<Product> getProductsByPromo(int promoId) {
        // IN matches each product once, so a product on several lines of the promo appears a
        // single time.
        return list(priceListId, "", " WHERE P.PRODUCT_ID IN (SELECT PRODUCT_ID FROM PROMO_LINE WHERE PROMO_ID = ?)"
                + " ORDER BY P.NAME", String.valueOf(promoId));
    }

    public List<Product> getProductsByName(String name) {
        return list(priceListId, "", " WHERE P.NAME LIKE ? ORDER BY P.NAME", "%" + name + "%");
    }

    public List<Product> getProductsByReference(String reference) {
        return list(priceListId, "", " WHERE P.REFERENCE_ID LIKE ? ORDER BY P.NAME", "%" + reference + "%");
    }

    public List<Product> getProductsByBarcode(String barcode) {
        // An exact match, unlike the name and reference lookups, which match any part.
        return list(priceListId, "", " WHERE P.BAR_CODE = ? ORDER BY P.NAME", barcode);
    }

    /** Products bought together with this one (PRODUCT_SHOPPING_RELATED), most often first. */
    public List<Product> getRelatedProductsByOrders(int productId, Integer limit) {
        // The relation join follows the availability join, so the arguments run user id, price
        // list id (when restricted), product id, limit. A null limit lists every related product.
        return list(priceListId, " INNER JOIN PRODUCT_SHOPPING_RELATED PSR ON PSR.PRODUCT_RELATED_ID = P.PRODUCT_ID ",
                " WHERE PSR.PRODUCT_ID = ? AND PSR.IS_ACTIVE = 'Y' ORDER BY PSR.TIMES DESC LIMIT ?",
                String.valueOf(productId), limit(limit));
    }

    /** Other products of the brand. */
    public List<Product> getRelatedProductsByBrand(int brandId, int productId, int limit) {
        // The product itself is excluded by id. The int limit is passed as given, and a negative
        // value means no limit in SQLite.
        return list(priceListId, "", " WHERE P.BRAND_ID = ? AND P.PRODUCT_ID <> ? ORDER BY P.NAME LIMIT ?",
                String.valueOf(brandId), String.valueOf(productId), String.valueOf(limit));
    }

    /** Other products of the subcategory. */
    public List<Product> getRelatedProductsBySubCategory(int subcategoryId, int productId, int limit) {
        // As getRelatedProductsByBrand, with the subcategory in the brand's place.
        return list(priceListId, "", " WHERE P.SUBCATEGORY_ID = ? AND P.PRODUCT_ID <> ? ORDER BY P.NAME LIMIT ?",
                String.valueOf(subcategoryId), String.valueOf(productId), String.valueOf(limit));
    }
}
