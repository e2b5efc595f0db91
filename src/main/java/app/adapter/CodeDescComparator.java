package app.adapter;

import a9.Function2;

import app.catalog.CatalogCache;
import app.model.Product;
import app.model.RelatedProducts;

import b9.Intrinsics;
import b9.Lambda;

import k9.StringsKt;

final class CodeDescComparator extends Lambda implements Function2 {
    public static final CodeDescComparator INSTANCE = new CodeDescComparator();

    CodeDescComparator() {
        super(2);
    }

    /**
     * Compares rhs's category title with lhs's, ignoring case, which gives descending order.
     */
    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.e(lhs, "lhs");
        Intrinsics.e(rhs, "rhs");
        try {
            RelatedProducts relatedProductsCategory = CatalogCache.getCategory(rhs.getSortOrder());
            // A missing category or title throws NullPointerException here, and the catch turns it
            // into 0, meaning equal.
            Intrinsics.b(relatedProductsCategory);
            String title = relatedProductsCategory.getTitle();
            if (title == null) {
                return 0;
            }
            RelatedProducts relatedProductsCategory2 = CatalogCache.getCategory(lhs.getSortOrder());
            Intrinsics.b(relatedProductsCategory2);
            String title2 = relatedProductsCategory2.getTitle();
            Intrinsics.b(title2);
            return Integer.valueOf(StringsKt.m(title, title2, true));
        } catch (NullPointerException unused) {
            return 0;
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
