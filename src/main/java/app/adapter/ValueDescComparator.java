package app.adapter;

import a9.Function2;

import app.model.Product;

import b9.Intrinsics;
import b9.Lambda;

final class ValueDescComparator extends Lambda implements Function2 {
    public static final ValueDescComparator INSTANCE = new ValueDescComparator();

    ValueDescComparator() {
        super(2);
    }

    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.e(lhs, "lhs");
        Intrinsics.e(rhs, "rhs");
        // Arguments are swapped so the highest standard price comes first.
        return Float.compare(rhs.getStandardPrice(), lhs.getStandardPrice());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
