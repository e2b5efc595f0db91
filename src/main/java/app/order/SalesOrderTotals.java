/*
 * Totals lists of PlaceholderRecord sales-order lines and passes those totals, with the lines, to
 * OrderRepository when an order is created. The private sums use SalesOrderLineHelper's per-line
 * amounts from each product's standard and discounted prices, skip lines without a product and
 * round half-up to two decimals. The Text methods format those sums for display.
 * updateTaxExemptAll reapplies the helper's flag rule to each line, and processOrder just
 * delegates.
 */
package app.order;

import android.content.Context;

import app.device.AppUtils;
import app.model.BusinessPartner;
import app.model.PlaceholderRecord;
import app.repository.OrderRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class SalesOrderTotals {
    public static final SalesOrderTotals INSTANCE = new SalesOrderTotals();

    private SalesOrderTotals() {
    }

    private float getSubtotal(List<PlaceholderRecord> salesOrderLines) {
        float amount = 0.0f;

        // Lines without a product add nothing, so an empty list, or one with no products, yields
        // 0.
        for (PlaceholderRecord line : salesOrderLines) {
            if(line.getItem() != null) {
                amount += SalesOrderLineHelper.INSTANCE.getSubtotal(line, line.getItem().getStandardPrice());
            }
        }

        // Rounds the exact binary value of the float sum half-up to two places, then narrows it
        // back to float.
        return (new BigDecimal(amount)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    private float getTax(List<PlaceholderRecord> salesOrderLines) {
        float amount = 0.0f;

        for (final PlaceholderRecord line : salesOrderLines) {
            if(line.getItem() != null) {
                // The tax part reads each product's discounted price rather than a price stored on
                // the line, so a line filled by fillSalesOrderLineWithPrice is still summed from
                // its product's prices.
                amount += SalesOrderLineHelper.INSTANCE.getTax(line, line.getItem().getDiscountedPrice());
            }
        }

        return (new BigDecimal(amount)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    private float getTotal(List<PlaceholderRecord> salesOrderLines) {
        // Adds the two rounded sums and rounds again; subtotal 120.00 plus tax 18.00 gives 138.00.
        // Each call walks the list twice.
        return (new BigDecimal(this.getSubtotal(salesOrderLines) + this.getTax(salesOrderLines))).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    public static void processOrder(Context context, int orderId) throws Exception {
        Intrinsics.checkNotNullParameter(context, "context");
        // Delegates with the same context and id; exceptions from the repository propagate.
        OrderRepository.processOrder(context, orderId);
    }

    public final void createOrder(Context context, BusinessPartner businessPartner, Date orderDate, int orderType, List<PlaceholderRecord> salesOrderLines) throws Exception {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(businessPartner, "businessPartner");
        Intrinsics.checkNotNullParameter(salesOrderLines, "salesOrderLines");
        // All three amounts are computed from the lines at call time, so getTotal walks the list
        // again after the separate subtotal and tax passes.
        OrderRepository.INSTANCE.createOrder(context, businessPartner, orderDate, orderType, this.getSubtotal(salesOrderLines), this.getTax(salesOrderLines), this.getTotal(salesOrderLines), salesOrderLines);
    }

    public final String getSubtotalText(List<PlaceholderRecord> salesOrderLines) {
        Intrinsics.checkNotNullParameter(salesOrderLines, "salesOrderLines");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale locale = AppUtils.locale;
        Object[] args = new Object[] {Float.valueOf(this.getSubtotal(salesOrderLines))};
        // %,.2f gives two decimals with the locale's grouping separator, e.g. 138 prints as 138.00
        // and 1234.5 as 1,234.50 in an English locale.
        String formatted = String.format(locale, "%,.2f", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
        return formatted;
    }

    public final String getTaxText(List<PlaceholderRecord> salesOrderLines) {
        Intrinsics.checkNotNullParameter(salesOrderLines, "salesOrderLines");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale locale = AppUtils.locale;
        Object[] args = new Object[] {Float.valueOf(this.getTax(salesOrderLines))};
        String formatted = String.format(locale, "%,.2f", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
        return formatted;
    }

    public final String getTotalText(List<PlaceholderRecord> salesOrderLines) {
        Intrinsics.checkNotNullParameter(salesOrderLines, "salesOrderLines");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale locale = AppUtils.locale;
        Object[] args = new Object[] {Float.valueOf(this.getTotal(salesOrderLines))};
        String formatted = String.format(locale, "%,.2f", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
        return formatted;
    }

    public final void updateTaxExemptAll(List<PlaceholderRecord> salesOrderLines, boolean checkStock) {
        Intrinsics.checkNotNullParameter(salesOrderLines, "salesOrderLines");
        Iterator<PlaceholderRecord> iterator = salesOrderLines.iterator();

        while (iterator.hasNext()) {
            PlaceholderRecord line = iterator.next();
            // Each line goes through SalesOrderLineHelper.updateTaxExempt, so the rules stay in
            // one place; an empty list changes nothing.
            SalesOrderLineHelper.INSTANCE.updateTaxExempt(line, checkStock);
        }

    }
}
