/*
 * Orders products by standard price, highest first, by passing rhs before lhs to Float.compare.
 * sortData uses INSTANCE for mode 22, and invoke casts both arguments to Product.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import app.model.Product;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ValueDescComparator extends Lambda implements Function2 {
    public static final ValueDescComparator INSTANCE = new ValueDescComparator();

    ValueDescComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        // With the arguments swapped, 12.0 precedes 9.5, and NaN comes ahead of every number.
        return Float.compare(rhs.getStandardPrice(), lhs.getStandardPrice());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
