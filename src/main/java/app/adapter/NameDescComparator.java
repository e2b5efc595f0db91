package app.adapter;

import a9.Function2;

import app.model.Product;

import b9.Intrinsics;
import b9.Lambda;

final class NameDescComparator extends Lambda implements Function2 {
    public static final NameDescComparator INSTANCE = new NameDescComparator();

    NameDescComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.e(lhs, "lhs");
        Intrinsics.e(rhs, "rhs");
        // Sorts by reference, descending and case-sensitive. A null reference on rhs throws.
        return rhs.getReference().compareTo(lhs.getReference());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
