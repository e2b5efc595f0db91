/*
 * Orders products by name, ascending and ignoring case, through Kotlin's case-insensitive String
 * compareTo. sortData uses INSTANCE for mode 13, and invoke casts both arguments to Product.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import app.model.Product;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

final class TitleAscComparator extends Lambda implements Function2 {
    public static final TitleAscComparator INSTANCE = new TitleAscComparator();

    TitleAscComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        // "apple" sorts before "Banana" here, though a case-sensitive comparison would put
        // "Banana" first.
        return StringsKt.compareTo(lhs.getName(), rhs.getName(), true);
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
