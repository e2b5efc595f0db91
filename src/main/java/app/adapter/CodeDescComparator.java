/*
 * Orders two products by category title, descending and ignoring case, using the category
 * CatalogCache returns for each product's sort order. sortData uses INSTANCE for mode 10, and
 * invoke casts both arguments to Product and delegates to compareItems.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import app.catalog.CatalogCache;
import app.model.Product;
import app.model.RelatedProducts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

final class CodeDescComparator extends Lambda implements Function2 {
    public static final CodeDescComparator INSTANCE = new CodeDescComparator();

    CodeDescComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        try {
            RelatedProducts relatedProductsCategory = CatalogCache.getCategory(rhs.getSortOrder());
            // A null category here, or a null lhs category or lhs title below, makes checkNotNull
            // throw a NullPointerException, which the catch turns into 0. A null rhs title returns
            // 0 directly.
            Intrinsics.checkNotNull(relatedProductsCategory);
            String title = relatedProductsCategory.getTitle();
            if (title == null) {
                return 0;
            }
            RelatedProducts relatedProductsCategory2 = CatalogCache.getCategory(lhs.getSortOrder());
            Intrinsics.checkNotNull(relatedProductsCategory2);
            String title2 = relatedProductsCategory2.getTitle();
            Intrinsics.checkNotNull(title2);
            // The rhs title is compared to the lhs title, the reverse of CodeAscComparator, so
            // "Books" sorts ahead of "apparel".
            return Integer.valueOf(StringsKt.compareTo(title, title2, true));
        } catch (NullPointerException unused) {
            return 0;
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
