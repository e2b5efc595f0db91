/*
 * Orders products by stock quantity, lowest first, by comparing the two values with
 * Intrinsics.compare. sortData uses INSTANCE for mode 17, and invoke casts both arguments to
 * Product.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import app.model.Product;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IdAscComparator extends Lambda implements Function2 {
    public static final IdAscComparator INSTANCE = new IdAscComparator();

    IdAscComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        // Returns -1, 0 or 1; for example, a quantity of 3 against 7 gives -1.
        return Intrinsics.compare(lhs.getStockQuantity(), rhs.getStockQuantity());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
