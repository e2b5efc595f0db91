/*
 * Orders products by standard price, lowest first, by comparing the two prices as floats with
 * Float.compare. sortData uses INSTANCE for mode 21, and invoke casts both arguments to Product.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import app.model.Product;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ValueAscComparator extends Lambda implements Function2 {
    public static final ValueAscComparator INSTANCE = new ValueAscComparator();

    ValueAscComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        // Float.compare gives a total order: 9.5 precedes 12.0, -0.0 precedes 0.0, and NaN comes
        // after every number.
        return Float.compare(lhs.getStandardPrice(), rhs.getStandardPrice());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
