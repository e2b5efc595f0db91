package app.adapter;

import a9.Function2;

import app.model.Product;

import b9.Intrinsics;
import b9.Lambda;

import k9.StringsKt;

final class TitleDescComparator extends Lambda implements Function2 {
    public static final TitleDescComparator INSTANCE = new TitleDescComparator();

    TitleDescComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.e(lhs, "lhs");
        Intrinsics.e(rhs, "rhs");
        // The names are swapped, so this sorts by name from Z to A, ignoring case.
        return StringsKt.m(rhs.getName(), lhs.getName(), true);
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
