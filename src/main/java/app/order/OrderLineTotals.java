/*
 * Aggregates lists of Charge lines into order totals and hands finished orders to
 * OrderRepository2. Each sum calls OrderLineFiller's per-line getSubtotal or getTax, skips lines
 * without a product and rounds half-up to two decimals. Totals are therefore recomputed from
 * current product prices rather than from amounts stored on the lines. The Text variants format
 * those sums for display, and updateTaxExempt and updateTaxExemptAll set the per-line flag from
 * stock and package checks. createOrder and processOrder only delegate to OrderRepository2.
 */
package app.order;

import android.content.Context;

import app.device.AppUtils;
import app.model.BusinessPartner;
import app.model.Charge;
import app.model.Product;
import app.repository.OrderRepository2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class OrderLineTotals {
    public static final OrderLineTotals INSTANCE = new OrderLineTotals();

    private OrderLineTotals() {
    }

    public final void createOrder(Context context, int orderType, BusinessPartner businessPartner, int shipFromWarehouseId, List<Charge> orderLines, boolean validateStock) throws Exception {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(businessPartner, "businessPartner");
        Intrinsics.checkNotNullParameter(orderLines, "orderLines");
        // Delegates every argument unchanged, including validateStock; no totals are computed at
        // this level.
        OrderRepository2.INSTANCE.createOrder(context, orderType, businessPartner, shipFromWarehouseId, orderLines, validateStock);
    }

    public final float getSubtotal(List<Charge> orderLines) {
        Intrinsics.checkNotNullParameter(orderLines, "orderLines");
        float amount = 0.0f;

        for (final Charge line : orderLines) {
            // Lines with no product contribute nothing; an empty list yields 0.
            if(line.getItem() != null) {
                amount += OrderLineFiller.INSTANCE.getSubtotal(line, line.getItem());
            }
        }

        // new BigDecimal takes the float's exact binary value; setScale rounds it half-up to two
        // places before it is narrowed back to float.
        return (new BigDecimal(amount)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    public final String getSubtotalText(List<Charge> orderLines) {
        Intrinsics.checkNotNullParameter(orderLines, "orderLines");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale locale = AppUtils.locale;
        Object[] args = new Object[] {getSubtotal(orderLines)};
        // %,.2f prints two decimals with the locale's grouping and decimal separators, e.g. 1234.5
        // becomes 1,234.50 in an English locale and 1.234,50 in a German one.
        String formatted = String.format(locale, "%,.2f", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
        return formatted;
    }

    public final float getTax(List<Charge> orderLines) {
        Intrinsics.checkNotNullParameter(orderLines, "orderLines");
        float amount = 0.0f;

        for (final Charge line : orderLines) {
            if(line.getItem() != null) {
                // OrderLineFiller.getTax multiplies the product's discounted price by the line
                // quantity.
                amount += OrderLineFiller.INSTANCE.getTax(line, line.getItem());
            }
        }

        return (new BigDecimal(amount)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    public final String getTaxText(List<Charge> orderLines) {
        Intrinsics.checkNotNullParameter(orderLines, "orderLines");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale locale = AppUtils.locale;
        Object[] args = new Object[] {Float.valueOf(getTax(orderLines))};
        String formatted = String.format(locale, "%,.2f", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
        return formatted;
    }

    public final float getTotal(List<Charge> orderLines) {
        Intrinsics.checkNotNullParameter(orderLines, "orderLines");
        // Adds the two already-rounded sums and rounds again; with subtotal 37.50 and tax 6.00 the
        // result is 43.50. Each call walks the list twice, once per sum.
        return BigDecimal.valueOf((float)(this.getSubtotal(orderLines) + this.getTax(orderLines))).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    public final String getTotalText(List<Charge> orderLines) {
        Intrinsics.checkNotNullParameter(orderLines, "orderLines");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale locale = AppUtils.locale;
        Object[] args = new Object[] {Float.valueOf(this.getTotal(orderLines))};
        String formatted = String.format(locale, "%,.2f", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
        return formatted;
    }

    public final void updateTaxExemptAll(List<Charge> orderLines, boolean validateStock) {
        Intrinsics.checkNotNullParameter(orderLines, "orderLines");
        // Same rules as updateTaxExempt, written with a labelled block: any failed check breaks
        // out with taxExempt still true, and only a line passing every check reaches the statement
        // that clears it.
        Iterator<Charge> iterator = orderLines.iterator();

        while(iterator.hasNext()) {
            Charge line = iterator.next();
            Product product = line.getItem();
            boolean taxExempt = true;
            if(product != null) {
                checks: {
                    // Stock is compared only when validateStock is true; line.getItem() is
                    // non-null here because product was checked above.
                    if(validateStock && line.getQuantity() > line.getItem().getStockQuantity()) {
                        break checks;
                    }

                    // The priority <= 0 test comes first so that || short-circuits before the
                    // modulo could divide by zero. Example: package 5, quantity 12 gives 12 % 5 =
                    // 2, so the line stays flagged.
                    if(line.getItem().getCommercialPackage().getPriority() <= 0 || line.getQuantity() % line.getItem().getCommercialPackage().getPriority() != 0) {
                        break checks;
                    }

                    taxExempt = false;
                }
            }

            line.setTaxExempt(taxExempt);
        }
    }

    public static void processOrder(int productId) throws Exception {
        // Passes the id straight through; exceptions from the repository propagate.
        OrderRepository2.processOrder(productId);
    }

    // flagged when there is no product, the stock is exceeded (if checked) or the quantity is no whole number of packages
    public static void updateTaxExempt(Charge orderLine, boolean validateStock) {
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        Product product = orderLine.getItem();
        // The package-size test runs before the modulo inside the negated &&, so a zero or
        // negative size flags the line without a division by zero.
        boolean taxExempt = product == null || ((validateStock && orderLine.getQuantity() > orderLine.getItem().getStockQuantity()) || !(orderLine.getItem().getCommercialPackage().getPriority() > 0 && orderLine.getQuantity() % orderLine.getItem().getCommercialPackage().getPriority() == 0));
        orderLine.setTaxExempt(taxExempt);
    }
}
