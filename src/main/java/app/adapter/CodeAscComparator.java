/*
 * Orders two products by the title of the category that CatalogCache returns for each product's
 * sort order, ascending and ignoring case. INSTANCE is the one shared object that
 * ProductListAdapter.sortData uses for sort mode 9. invoke casts both arguments to Product and
 * delegates to compareItems.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import app.catalog.CatalogCache;
import app.model.Product;
import app.model.RelatedProducts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

final class CodeAscComparator extends Lambda implements Function2 {
    public static final CodeAscComparator INSTANCE = new CodeAscComparator();

    CodeAscComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        try {
            RelatedProducts relatedProductsCategory = CatalogCache.getCategory(rhs.getSortOrder());
            // A missing category or title on either side yields 0, and so does any
            // NullPointerException. Such a product counts as equal to every other product.
            if (relatedProductsCategory != null) {
                String title = relatedProductsCategory.getTitle();
                if (title != null) {
                    RelatedProducts relatedProductsCategory2 = CatalogCache.getCategory(lhs.getSortOrder());
                    String title2 = relatedProductsCategory2 != null ? relatedProductsCategory2.getTitle() : null;
                    // rhs is looked up first, but the result is the lhs title compared to the rhs
                    // title. Because case is ignored, "apparel" sorts before "Books".
                    Integer comparison = title2 != null ? StringsKt.compareTo(title2, title, true) : null;
                    return Integer.valueOf(comparison != null ? comparison.intValue() : 0);
                }
            }
            return 0;
        } catch (NullPointerException unused) {
            return 0;
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
