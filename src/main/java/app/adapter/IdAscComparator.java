package app.adapter;

import a9.Function2;

import app.model.Product;

import b9.Intrinsics;
import b9.Lambda;

final class IdAscComparator extends Lambda implements Function2 {
    public static final IdAscComparator INSTANCE = new IdAscComparator();

    IdAscComparator() {
        super(2);
    }

    /**
     * Despite the class name, this orders by stock quantity, lowest first.
     */
    public final Integer compareItems(Product lhs, Product rhs) {
        Intrinsics.e(lhs, "lhs");
        Intrinsics.e(rhs, "rhs");
        return Intrinsics.f(lhs.getStockQuantity(), rhs.getStockQuantity());
    }

    @Override
    public Object invoke(Object first, Object second) {
        return compareItems((Product) first, (Product) second);
    }
}
