/*
 * A singleton that sums fields stored on each PlaceholderRecord line and rounds each sum to two
 * decimals half-up. The totals feed OrderRepository.createOrder and the locale-formatted text
 * getters. The sub total is the sum of getGross and the tax is the sum of getNet. The total adds
 * the two rounded values and rounds again. Every call recomputes over the list; nothing is cached.
 */
package order;

import android.content.Context;

import app.device.AppUtils;
import app.model.BusinessPartner;
import app.model.PlaceholderRecord;
import app.repository.OrderRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

/**
 * The totals of a quote cart whose lines carry the salesman's own prices (alternate pricing): the
 * same API as SalesOrderTotals, but each line counts with the amounts stored in it (sub total,
 * tax amount) instead of its product's catalog prices.
 */
public final class AlternateSalesOrderTotals {
    public static final AlternateSalesOrderTotals INSTANCE = new AlternateSalesOrderTotals();
    /**
     * A second name for the same object, so Java callers can use either INSTANCE or instance.
     */
    public static final AlternateSalesOrderTotals instance = INSTANCE;

    private AlternateSalesOrderTotals() {
    }

    /**
     * new BigDecimal(float) takes the float's exact binary value before rounding. For example,
     * 0.125f is exact and becomes 0.13, and the result is converted back to float.
     */
    private static float round(float amount) {
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    private float getSubtotal(List<PlaceholderRecord> salesOrderLines) {
        float amount = 0.0f;
        for (PlaceholderRecord line : salesOrderLines) {
            // Accumulates in float; an empty list gives 0.00.
            amount += line.getGross();
        }
        return round(amount);
    }

    private float getTax(List<PlaceholderRecord> salesOrderLines) {
        float amount = 0.0f;
        for (PlaceholderRecord line : salesOrderLines) {
            amount += line.getNet();
        }
        return round(amount);
    }

    private float getTotal(List<PlaceholderRecord> salesOrderLines) {
        // Built from the already rounded parts, so the total matches the shown sub total plus tax.
        // For example, 12.50 plus 1.50 gives 14.00.
        return round(getSubtotal(salesOrderLines) + getTax(salesOrderLines));
    }

    public void submitSalesOrder(Context context, BusinessPartner businessPartner, Date validTo, int addressId,
                                 List<PlaceholderRecord> salesOrderLines) throws Exception {
        // The sub total is computed twice, once directly and once inside getTotal; the lines are
        // the same list each time.
        OrderRepository.INSTANCE.createOrder(context, businessPartner, validTo, addressId, getSubtotal(salesOrderLines),
                getTax(salesOrderLines), getTotal(salesOrderLines), salesOrderLines);
    }

    public String getSubtotalText(List<PlaceholderRecord> salesOrderLines) {
        // Groups digits and shows two decimals in the app locale. For example, 1234.5 in a US
        // English locale becomes 1,234.50.
        return String.format(AppUtils.locale, "%,.2f", getSubtotal(salesOrderLines));
    }

    public String getTaxText(List<PlaceholderRecord> salesOrderLines) {
        return String.format(AppUtils.locale, "%,.2f", getTax(salesOrderLines));
    }

    public String getTotalText(List<PlaceholderRecord> salesOrderLines) {
        return String.format(AppUtils.locale, "%,.2f", getTotal(salesOrderLines));
    }
}
