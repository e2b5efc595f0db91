/*
 * Orders products by name, descending and ignoring case, through Kotlin's case-insensitive String
 * compareTo. sortData uses INSTANCE for mode 14, and invoke casts both arguments to Product.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import app.model.Product;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

final class TitleDescComparator extends Lambda implements Function2 {
    public static final TitleDescComparator INSTANCE = new TitleDescComparator();

    TitleDescComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        // Passing the rhs name first reverses the order, so "Banana" sorts before "apple".
        return StringsKt.compareTo(rhs.getName(), lhs.getName(), true);
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
