package app.adapter;

import a9.Function2;

import app.model.Product;

import b9.Intrinsics;
import b9.Lambda;

import k9.StringsKt;

final class TitleAscComparator extends Lambda implements Function2 {
    public static final TitleAscComparator INSTANCE = new TitleAscComparator();

    TitleAscComparator() {
        super(2);
    }

    /**
     * Compares product names, ignoring case, ascending.
     */
    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.e(lhs, "lhs");
        Intrinsics.e(rhs, "rhs");
        return StringsKt.m(lhs.getName(), rhs.getName(), true);
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
