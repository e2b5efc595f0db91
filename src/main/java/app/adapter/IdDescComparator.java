/*
 * Orders products by stock quantity, highest first, by passing rhs before lhs to
 * Intrinsics.compare. sortData uses INSTANCE for mode 18, and invoke casts both arguments to
 * Product.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import app.model.Product;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IdDescComparator extends Lambda implements Function2 {
    public static final IdDescComparator INSTANCE = new IdDescComparator();

    IdDescComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        // With the arguments swapped, a quantity of 7 against 3 gives -1, so the 7 comes first.
        return Intrinsics.compare(rhs.getStockQuantity(), lhs.getStockQuantity());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
