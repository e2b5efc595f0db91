package app.adapter;

import a9.Function2;

import app.model.Product;

import b9.Intrinsics;
import b9.Lambda;

final class ValueAscComparator extends Lambda implements Function2 {
    public static final ValueAscComparator INSTANCE = new ValueAscComparator();

    ValueAscComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.e(lhs, "lhs");
        Intrinsics.e(rhs, "rhs");
        // Sorts by standard price, lowest first. Float.compare orders NaN after every number.
        return Float.compare(lhs.getStandardPrice(), rhs.getStandardPrice());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
