/*
 * Builds brand lists from the local database through the app's content resolver, passing the full
 * SQL text as the selection argument of query. One method returns an ordered suggestion list
 * headed by an aggregate all-brands entry, with per-brand product counts and up to three sample
 * products per brand; the other returns every brand keyed by its id. Both methods are static,
 * print query failures and return whatever they gathered.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.model.Product;
import app.model.ProductSuggestions;
import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;

public final class BrandCatalog {

    /**
     * Shared instance; the constructor is private and both methods are static, so it holds no
     * state.
     */
    public static final BrandCatalog instance = new BrandCatalog();

    private BrandCatalog() {
    }

    /**
     * Walks the joined rows in brand-name order, opening a new entry when the brand id changes and
     * adding one to that entry's rank for each row. Example: brand 7 with five product rows gets
     * rank 5 and three related products, and the first entry's rank is the total row count over
     * all brands.
     */
    public static final List<ProductSuggestions> loadBrandsWithProducts(Context ctx) {
        ArrayList<ProductSuggestions> productSuggestions = new ArrayList<>();
        BusinessPartner business = CatalogCache.getCurrentBusinessPartner();
        // With no current business partner the price list id is 0, used both in the availability
        // join and for each Product built below.
        int priceListId = null == business ? 0 : business.getPriceListId();
        boolean isShowAllProducts = AppSettings.showAllProducts();
        // When showAllProducts is off, only products with positive availability on this price list
        // are joined in; the id is an int, so it is concatenated straight into the SQL.
        try (Cursor cursor = SmartApplication.globals.getContentResolver().query(UserInternalDBContentProvider.contentUri,
                null, "SELECT B.BRAND_ID, B.NAME, B.DESCRIPTION, P.PRODUCT_ID, P.NAME " +
                " FROM BRAND B " +
                " INNER JOIN PRODUCT P ON P.BRAND_ID = B.BRAND_ID " +
                " INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID " +
                " INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID " +
                (isShowAllProducts ? "" : (" INNER JOIN PRODUCT_PRICE_AVAILABILITY PA ON PA.PRODUCT_ID = P.PRODUCT_ID AND PA.PRICE_LIST_ID = " + priceListId + " AND PA.AVAILABILITY > 0 ")) +
                " ORDER BY B.NAME ASC ", null, null)) {
            // first entry stands for all brands together
            ProductSuggestions ps = new ProductSuggestions();
            // Id -1 marks the aggregate entry and also seeds the brand-change check, so the first
            // row opens a new entry unless its brand id is -1.
            ps.setId(-1);
            ps.setHeadline(ctx.getString(R.string.all_products_by_brand_upper_case));
            ps.setDetail(null);
            productSuggestions.add(ps);
            int totalProductsInBrands = 0;
            if (cursor != null && cursor.getCount() > 0) {
                productSuggestions.ensureCapacity(cursor.getCount() + 1);
                while (cursor.moveToNext()) {
                    // Only the last entry is compared, so a brand's rows must be adjacent; a brand
                    // whose rows are split by another brand gets a second entry.
                    if (productSuggestions.get(productSuggestions.size() - 1).getId() != cursor.getInt(0)) {
                        ProductSuggestions productSuggestions2 = new ProductSuggestions();
                        productSuggestions2.setId(cursor.getInt(0));
                        productSuggestions2.setHeadline(cursor.getString(1));
                        productSuggestions2.setDetail(cursor.getString(2));
                        productSuggestions.add(productSuggestions2);
                    }
                    productSuggestions.get(productSuggestions.size() - 1).setRank(productSuggestions.get(productSuggestions.size() - 1).getRank() + 1);
                    // Caps sample products per brand at three while rank keeps counting every row.
                    if (productSuggestions.get(productSuggestions.size() - 1).getRelatedProducts().size() < 3) {
                        Product product = new Product(priceListId);
                        product.setId(cursor.getInt(3));
                        product.setName(cursor.getString(4));
                        productSuggestions.get(productSuggestions.size() - 1).getRelatedProducts().add(product);
                    }
                    totalProductsInBrands++;
                }
            }
            // If the query throws, this is skipped and the list may be empty or partial.
            productSuggestions.get(0).setRank(totalProductsInBrands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return productSuggestions;
    }

    /**
     * Maps each brand id to an entry with name and description; a repeated id keeps the last row
     * read. Returns an empty array rather than null when there are no rows or the query fails.
     */
    public static final SparseArray<ProductSuggestions> loadBrandsById() {
        SparseArray<ProductSuggestions> brandById = null;
        try (Cursor cursor = SmartApplication.globals.getContentResolver().query(UserInternalDBContentProvider.contentUri, null,
                "SELECT BRAND_ID, NAME, DESCRIPTION FROM BRAND",
                null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                brandById = new SparseArray<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ProductSuggestions productSuggestions = new ProductSuggestions();
                    productSuggestions.setId(cursor.getInt(0));
                    productSuggestions.setHeadline(cursor.getString(1));
                    productSuggestions.setDetail(cursor.getString(2));
                    brandById.put(cursor.getInt(0), productSuggestions);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (null == brandById) {
            brandById = new SparseArray<>();
        }
        return brandById;
    }
}
