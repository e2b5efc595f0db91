/*
 * Orders products by the title of the variant that CatalogCache returns for each product's weight,
 * descending and ignoring case. sortData uses INSTANCE for mode 12, and invoke casts both
 * arguments to Product and delegates to compareItems.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import app.catalog.CatalogCache;
import app.model.Product;
import app.model.RelatedProducts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

final class SecondaryCodeDescComparator extends Lambda implements Function2 {
    public static final SecondaryCodeDescComparator INSTANCE = new SecondaryCodeDescComparator();

    SecondaryCodeDescComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        try {
            RelatedProducts relatedProductsVariant = CatalogCache.getVariant(rhs.getWeight());
            // Here rhs is looked up first: a missing rhs variant or title returns 0 directly. A
            // missing lhs variant or title throws through checkNotNull, and the catch returns 0.
            if (relatedProductsVariant == null) {
                return 0;
            }
            String title = relatedProductsVariant.getTitle();
            if (title == null) {
                return 0;
            }
            RelatedProducts relatedProductsVariant2 = CatalogCache.getVariant(lhs.getWeight());
            Intrinsics.checkNotNull(relatedProductsVariant2);
            String title2 = relatedProductsVariant2.getTitle();
            Intrinsics.checkNotNull(title2);
            // Compares the rhs title to the lhs title, which reverses the order, so "Beta" sorts
            // before "alpha".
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
