package app.adapter;

import a9.Function2;

import app.model.Product;

import b9.Intrinsics;
import b9.Lambda;

final class IdDescComparator extends Lambda implements Function2 {
    public static final IdDescComparator INSTANCE = new IdDescComparator();

    IdDescComparator() {
        super(2);
    }

    /**
     * Compares by stock quantity, highest first.
     */
    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.e(lhs, "lhs");
        Intrinsics.e(rhs, "rhs");
        // Arguments are swapped, which gives descending order.
        return Intrinsics.f(rhs.getStockQuantity(), lhs.getStockQuantity());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
