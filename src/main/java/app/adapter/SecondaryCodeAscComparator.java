/*
 * Orders products by the title of the variant that CatalogCache returns for each product's weight,
 * ascending and ignoring case. sortData uses INSTANCE for mode 11, and invoke casts both arguments
 * to Product and delegates to compareItems.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import app.catalog.CatalogCache;
import app.model.Product;
import app.model.RelatedProducts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

final class SecondaryCodeAscComparator extends Lambda implements Function2 {
    public static final SecondaryCodeAscComparator INSTANCE = new SecondaryCodeAscComparator();

    SecondaryCodeAscComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        try {
            RelatedProducts relatedProductsVariant = CatalogCache.getVariant(lhs.getWeight());
            // A missing lhs variant or lhs title returns 0 directly. A missing rhs variant or
            // title makes checkNotNull throw, and the catch returns 0 for that and for any other
            // NullPointerException.
            if (relatedProductsVariant == null) {
                return 0;
            }
            String title = relatedProductsVariant.getTitle();
            if (title == null) {
                return 0;
            }
            RelatedProducts relatedProductsVariant2 = CatalogCache.getVariant(rhs.getWeight());
            String title2 = relatedProductsVariant2 != null ? relatedProductsVariant2.getTitle() : null;
            Intrinsics.checkNotNull(title2);
            // Compares the lhs title to the rhs title, so "alpha" sorts before "Beta" because case
            // is ignored.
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
