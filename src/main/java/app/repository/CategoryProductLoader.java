/*
 * Builds subcategory groupings for the catalog from the internal database. loadProducts returns a
 * list whose first entry summarizes the whole category or catalog, followed by one group per
 * subcategory, each with a product count and up to three sample products. Availability on the
 * current price list filters products unless the catalog is unrestricted. loadSubcategories
 * returns subcategories that have a matching category, keyed by id. Neither method returns null.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.model.HighlightProducts;
import app.model.Product;
import app.model.RelatedProducts;

public final class CategoryProductLoader {
    private CategoryProductLoader() {
    }

    /**
     * An idCategory of -1 means all categories: the WHERE clause is dropped and the summary title
     * uses the all-products-by-subcategory string.
     */
    public static List<HighlightProducts> loadProducts(Context context, int idCategory) {
        final ArrayList<HighlightProducts> highlightProducts = new ArrayList<>();
        final BusinessPartner businessPartner = CatalogCache.getCurrentBusinessPartner();
        final int idPriceList = businessPartner != null ? businessPartner.getPriceListId() : 0;
        final boolean showAllProducts = AppSettings.isCatalogUnrestricted();
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "SELECT S.SUBCATEGORY_ID, S.NAME, S.DESCRIPTION, P.PRODUCT_ID, P.NAME, S.CATEGORY_ID " +
                        " FROM SUBCATEGORY S " +
                        " INNER JOIN PRODUCT P ON P.SUBCATEGORY_ID = S.SUBCATEGORY_ID " +
                        " INNER JOIN BRAND B ON B.BRAND_ID = P.BRAND_ID " +
                        " INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID "
                        + (showAllProducts ? "" : " INNER JOIN PRODUCT_PRICE_AVAILABILITY PA ON PA.PRODUCT_ID = P.PRODUCT_ID AND PA.PRICE_LIST_ID = " + idPriceList + " AND PA.AVAILABILITY > 0 ")
                        + (idCategory != -1 ? " WHERE S.CATEGORY_ID = " + idCategory : "")
                        + " ORDER BY S.NAME ASC"
                , null, null)) {
            if (cursor != null) {
                // Each row adds at most one group, so the row count plus the summary entry bounds
                // the list size.
                highlightProducts.ensureCapacity(cursor.getCount() + 1);
                int i = 0;
                // The summary group is added whenever the cursor is non-null, even with zero rows,
                // carrying id -1 and rank idCategory; its count is set after the loop.
                HighlightProducts highlightProductGroup = new HighlightProducts();
                highlightProductGroup.setId(-1);
                highlightProductGroup.setRank(idCategory);
                RelatedProducts relatedProducts;
                // For a specific category the title is formatted with the category's cached title,
                // or with an empty string when CatalogCache has no entry for it.
                highlightProductGroup.setTitle((
                        idCategory != -1 ? (
                                context.getString(R.string.all_products_by_category_detail_upper_case,
                                        (relatedProducts = CatalogCache.getCategory(idCategory)) != null ? relatedProducts.getTitle() : "")
                        ) : context.getString(R.string.all_products_by_subcategory_upper_case))
                );
                highlightProductGroup.setSubtitle(null);
                highlightProducts.add(highlightProductGroup);
                while (cursor.moveToNext()) {
                    // A new group starts whenever the row's subcategory id differs from the last
                    // group's id, so one subcategory's rows are grouped together only while they
                    // arrive consecutively in the name ordering.
                    if (highlightProducts.get(highlightProducts.size() - 1).getId() != cursor.getInt(0)) {
                        highlightProductGroup = new HighlightProducts();
                        highlightProductGroup.setId(cursor.getInt(0));
                        highlightProductGroup.setRank(cursor.getInt(5));
                        highlightProductGroup.setTitle(cursor.getString(1));
                        highlightProductGroup.setSubtitle(cursor.getString(2));
                        highlightProducts.add(highlightProductGroup);
                    }
                    // Every row raises its group's count, even past the three samples, so the
                    // count is the group's full product total.
                    highlightProducts.get(highlightProducts.size() - 1).setCount(highlightProducts.get(highlightProducts.size() - 1).getCount() + 1);
                    // only the first three products of each subcategory are kept as samples
                    if (highlightProducts.get(highlightProducts.size() - 1).getProducts().size() < 3) {
                        // The product is built from the price list id and the product name, and
                        // its level holds the product id from column 3.
                        Product product = new Product(idPriceList, cursor.getString(4));
                        product.setLevel(cursor.getInt(3));
                        highlightProducts.get(highlightProducts.size() - 1).getProducts().add(product);
                    }
                    i++;
                }
                // i counts all rows, so the summary count is the total across groups. For example,
                // subcategory A with 4 products and B with 2 give [summary count 6, A count 4 with
                // 3 samples, B count 2 with 2 samples].
                highlightProducts.get(0).setCount(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return highlightProducts;
    }

    public static SparseArray<HighlightProducts> loadSubcategories() {
        SparseArray<HighlightProducts> subcategories = null;
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "SELECT S.SUBCATEGORY_ID, S.CATEGORY_ID, S.NAME, S.DESCRIPTION " +
                        " FROM SUBCATEGORY S " +
                        " INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID "
                , null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                // Rank stores the parent category id. A repeated subcategory id would replace the
                // earlier entry through put.
                subcategories = new SparseArray<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final HighlightProducts subcategory = new HighlightProducts();
                    subcategory.setId(cursor.getInt(0));
                    subcategory.setRank(cursor.getInt(1));
                    subcategory.setTitle(cursor.getString(2));
                    subcategory.setSubtitle(cursor.getString(3));
                    subcategories.put(cursor.getInt(0), subcategory);
                }
            } else {
                subcategories = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // An empty result or a failed query both yield a new empty SparseArray.
        return subcategories != null ? subcategories : new SparseArray<>();
    }
}
