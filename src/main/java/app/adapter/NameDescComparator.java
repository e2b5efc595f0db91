/*
 * Orders products by reference in descending String compareTo order, which is case-sensitive.
 * sortData uses INSTANCE for mode 16, and invoke casts both arguments to Product.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import app.model.Product;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NameDescComparator extends Lambda implements Function2 {
    public static final NameDescComparator INSTANCE = new NameDescComparator();

    NameDescComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        // Putting rhs first reverses the text order, so "9" sorts before "10".
        return rhs.getReference().compareTo(lhs.getReference());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
