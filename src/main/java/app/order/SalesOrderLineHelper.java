/*
 * Fills and checks PlaceholderRecord sales-order lines, mirroring OrderLineFiller but with
 * per-unit amounts passed in rather than read from the product. fillSalesOrderLine prices a line
 * from the product's standard and discounted prices and its catalog price entry.
 * fillSalesOrderLineWithPrice instead uses a caller-given unit price and discount percent.
 * validateQuantity and updateTaxExempt apply the same package and stock rules, the first by
 * throwing and the second by setting a flag.
 */
package app.order;

import android.content.Context;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.model.Product;
import app.model.PlaceholderRecord;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import kotlin.jvm.internal.Intrinsics;

public final class SalesOrderLineHelper {
    public static final SalesOrderLineHelper INSTANCE = new SalesOrderLineHelper();

    private SalesOrderLineHelper() {
    }

    public static void fillSalesOrderLine(int quantity, Product product, PlaceholderRecord salesOrderLine) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(salesOrderLine, "salesOrderLine");
        salesOrderLine.setId(product.getId());
        salesOrderLine.setSequence(product.getProductCode());
        salesOrderLine.setItem(product);
        // Quantity is set before the amounts because getTax, getSubtotal and getTotal multiply by
        // it.
        salesOrderLine.setQuantity(quantity);
        salesOrderLine.setUnitPrice(product.getStandardPrice());
        salesOrderLine.setMarkup(CatalogCache.getPrice(product.getPieceCount()).getValue());
        salesOrderLine.setNet(SalesOrderLineHelper.INSTANCE.getTax(salesOrderLine, product.getDiscountedPrice()));
        salesOrderLine.setGross(SalesOrderLineHelper.INSTANCE.getSubtotal(salesOrderLine, product.getStandardPrice()));
        // Total recomputes both parts rather than reusing net and gross, giving standard ×
        // quantity + discounted × quantity.
        salesOrderLine.setFee(SalesOrderLineHelper.INSTANCE.getTotal(salesOrderLine, product.getStandardPrice(), product.getDiscountedPrice()));
        // Both fill paths refresh the exempt flag from the new quantity and product.
        INSTANCE.updateTaxExempt(salesOrderLine, AppSettings.isSalesOrderStockCheckEnabled());
    }

    public static void fillSalesOrderLineWithPrice(int quantity, Product product, float unitPrice, float discountPercent, PlaceholderRecord salesOrderLine) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(salesOrderLine, "salesOrderLine");
        // Discount per unit: with unitPrice 20 and discountPercent 15 this is 0.15 × 20 = 3.0, so
        // for quantity 6 the line gets net 18, gross 120 and fee 138.
        float percentAmount = discountPercent / 100.0F * unitPrice;
        salesOrderLine.setId(product.getId());
        salesOrderLine.setSequence(product.getProductCode());
        salesOrderLine.setItem(product);
        salesOrderLine.setQuantity(quantity);
        salesOrderLine.setUnitPrice(unitPrice);
        // Markup holds the caller's percent here, whereas fillSalesOrderLine takes it from
        // CatalogCache.
        salesOrderLine.setMarkup(discountPercent);
        salesOrderLine.setNet(SalesOrderLineHelper.INSTANCE.getTax(salesOrderLine, percentAmount));
        salesOrderLine.setGross(SalesOrderLineHelper.INSTANCE.getSubtotal(salesOrderLine, unitPrice));
        salesOrderLine.setFee(SalesOrderLineHelper.INSTANCE.getTotal(salesOrderLine, unitPrice, percentAmount));
        INSTANCE.updateTaxExempt(salesOrderLine, AppSettings.isSalesOrderStockCheckEnabled());
    }

    public static void validateQuantity(Context context, int quantity, Product product) throws Exception {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(product, "product");
        // Same order of checks as OrderLineFiller.validateQuantity, except that the stock limit
        // follows AppSettings.isSalesOrderStockCheckEnabled(). The package-size check before the
        // modulo keeps it from dividing by zero.
        if (quantity <= 0) {
            throw new Exception(context.getString(R.string.invalid_qty_requested));
        } else if (product.getCommercialPackage().getPriority() <= 0) {
            throw new Exception(context.getString(R.string.invalid_commercial_package_units));
        } else if (quantity % product.getCommercialPackage().getPriority() != 0) {
            throw new Exception(context.getString(R.string.invalid_commercial_package_qty_requested));
        } else if (AppSettings.isSalesOrderStockCheckEnabled() && quantity > product.getStockQuantity()) {
            throw new Exception(context.getString(R.string.invalid_availability_qty_requested));
        }
    }

    public final float getSubtotal(PlaceholderRecord salesOrderLine, float basePrice) {
        Intrinsics.checkNotNullParameter(salesOrderLine, "salesOrderLine");
        // Plain unit amount × quantity with no rounding; SalesOrderTotals rounds the summed list.
        return basePrice * (float)salesOrderLine.getQuantity();
    }

    public final float getTax(PlaceholderRecord salesOrderLine, float unitPrice) {
        Intrinsics.checkNotNullParameter(salesOrderLine, "salesOrderLine");
        return unitPrice * (float)salesOrderLine.getQuantity();
    }

    /**
     * unitPrice feeds the subtotal and unitPrice2 the tax, so argument order matters.
     */
    public final float getTotal(PlaceholderRecord salesOrderLine, float unitPrice, float unitPrice2) {
        Intrinsics.checkNotNullParameter(salesOrderLine, "salesOrderLine");
        return this.getSubtotal(salesOrderLine, unitPrice) + this.getTax(salesOrderLine, unitPrice2);
    }

    // flagged when there is no product, the stock is exceeded (if checked) or the quantity is no whole number of packages
    public final void updateTaxExempt(PlaceholderRecord salesOrderLine, boolean checkStock) {
        Intrinsics.checkNotNullParameter(salesOrderLine, "salesOrderLine");
        boolean taxExempt = true;
        Product product = salesOrderLine.getItem();
        if (product != null) {
            // The > 0 test sits before the modulo so that && short-circuits before a division by
            // zero. Example: package 4, quantity 8 and stock 10 clear the flag; with checkStock on
            // and stock 6 it stays set.
            if ((!checkStock || salesOrderLine.getQuantity() <= salesOrderLine.getItem().getStockQuantity()) && salesOrderLine.getItem().getCommercialPackage().getPriority() > 0 && salesOrderLine.getQuantity() % salesOrderLine.getItem().getCommercialPackage().getPriority() == 0) {
                taxExempt = false;
            }
        }

        salesOrderLine.setTaxExempt(taxExempt);
    }
}
