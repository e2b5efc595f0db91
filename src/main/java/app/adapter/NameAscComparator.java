/*
 * Orders products by reference in String compareTo order, ascending, which is case-sensitive and
 * compares character by character. sortData uses INSTANCE for mode 15, and invoke casts both
 * arguments.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import app.model.Product;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NameAscComparator extends Lambda implements Function2 {
    public static final NameAscComparator INSTANCE = new NameAscComparator();

    NameAscComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        // Digits compare as text, so reference "10" sorts before "9".
        return lhs.getReference().compareTo(rhs.getReference());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
