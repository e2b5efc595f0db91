/*
 * Builds, checks and stores single Charge order lines priced from a Product. fillOrderLine copies
 * the product's id, code and prices onto the line and derives its amounts from the quantity
 * already set on it. validateQuantity screens a requested quantity before a line is filled, and
 * validateOrderLine screens a line that is already filled. saveOrderLine and addOrderLine then let
 * OrderLineDao decide between update and insert. No state is kept, so the static methods reach the
 * instance helpers through INSTANCE.
 */
package app.order;

import android.content.Context;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.model.Charge;
import app.model.Product;
import app.repository.OrderLineDao;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import kotlin.jvm.internal.Intrinsics;

public final class OrderLineFiller {
    /**
     * Sole instance, since the constructor is private; the static methods use it to call the
     * non-static amount helpers.
     */
    public static final OrderLineFiller INSTANCE = new OrderLineFiller();

    private OrderLineFiller() {
    }

    public static void saveOrderLine(Context context, Charge orderLine) throws Exception {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        // Update or insert is chosen by what OrderLineDao.hasActiveCartLine reports for this line;
        // exceptions from the DAO propagate to the caller.
        if(OrderLineDao.hasActiveCartLine(orderLine)) {
            OrderLineDao.updateScOrderLine(context, orderLine);
        } else {
            OrderLineDao.insertScOrderLine(context, orderLine);
        }

    }

    public static void fillOrderLine(int quantity, Product product, Charge orderLine) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        orderLine.setId(product.getId());
        orderLine.setSequence(product.getProductCode());
        orderLine.setItem(product);
        // Quantity must be set before the three amount calls below, because getTax and getSubtotal
        // multiply by orderLine.getQuantity().
        orderLine.setQuantity(quantity);
        orderLine.setUnitPrice(product.getStandardPrice());
        // Markup is the percentage of the product's tax (pieceCount holds PRODUCT_TAX_ID).
        orderLine.setMarkup(CatalogCache.getPrice(product.getPieceCount()).getValue());
        // Example: quantity 4, standard price 2.50 and discounted price 0.30 give net 0.30 × 4 =
        // 1.20, gross 2.50 × 4 = 10.00 and fee 11.20; nothing is rounded here.
        orderLine.setNet(OrderLineFiller.INSTANCE.getTax(orderLine, product));
        orderLine.setGross(OrderLineFiller.INSTANCE.getSubtotal(orderLine, product));
        orderLine.setFee(OrderLineFiller.INSTANCE.getTotal(orderLine, product));
    }

    /**
     * Recomputes both parts from the product instead of reading the net and gross stored on the
     * line.
     */
    private float getTotal(Charge orderLine, Product product) {
        return this.getSubtotal(orderLine, product) + this.getTax(orderLine, product);
    }

    public static void validateOrderLine(Context context, Charge orderLine) throws Exception {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        if (orderLine.getItem() == null) {
            throw new Exception(context.getString(R.string.error_qty_ordered));
        } else if (orderLine.getItem().getCommercialPackage().getPriority() <= 0) {
            throw new Exception(context.getString(R.string.invalid_commercial_package_units));
        } else if ((AppSettings.isOrderStockCheckEnabled() && orderLine.getQuantity() > orderLine.getItem().getStockQuantity()) || orderLine.getQuantity() % (orderLine.getItem().getCommercialPackage().getPriority()) != 0) {
            throw new Exception(context.getString(R.string.error_qty_ordered_details, new Object[]{orderLine.getItem().getName()}));
        }
    }

    public static void validateQuantity(Context context, int quantity, Product product) throws Exception {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(product, "product");
        // Checks run in this order and the first failure throws. With a package size of 6,
        // quantity 10 leaves 10 % 6 = 4 and fails; 12 passes and then fails only if the stock
        // check is on and stock is below 12.
        if (quantity <= 0) {
            throw new Exception(context.getString(R.string.invalid_qty_requested));
        } else if (product.getCommercialPackage().getPriority() <= 0) {
            throw new Exception(context.getString(R.string.invalid_commercial_package_units));
        } else if (quantity % (product.getCommercialPackage().getPriority()) != 0) {
            throw new Exception(context.getString(R.string.invalid_commercial_package_qty_requested));
        } else if (AppSettings.isOrderStockCheckEnabled() && quantity > product.getStockQuantity()) {
            throw new Exception(context.getString(R.string.invalid_availability_qty_requested));
        }
    }

    public final float getSubtotal(Charge orderLine, Product product) {
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        Intrinsics.checkNotNullParameter(product, "product");
        return product.getStandardPrice() * (float)orderLine.getQuantity();
    }

    public final float getTax(Charge orderLine, Product product) {
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        Intrinsics.checkNotNullParameter(product, "product");
        return product.getDiscountedPrice() * (float)orderLine.getQuantity();
    }

    public final void addOrderLine(Context context, Charge orderLine, int orderId) throws Exception {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        // Same update-or-insert choice as saveOrderLine, but against orderId and using the
        // order-line DAO calls instead of the cart ones.
        if (OrderLineDao.hasActiveOrderLine(orderLine, orderId)) {
            OrderLineDao.updateFoOrderLine(context, orderLine);
        } else {
            OrderLineDao.insertFoOrderLine(context, orderLine, orderId);
        }

    }

    public final void appendOrderLine(Context context, Charge orderLine, int orderId) throws Exception {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        if (OrderLineDao.hasActiveOrderLine(orderLine, orderId)) {
            OrderLineDao.updateFoOrderLine(context, orderLine);
        } else {
            OrderLineDao.insertFoOrderLine(context, orderLine, orderId);
        }

    }
}
