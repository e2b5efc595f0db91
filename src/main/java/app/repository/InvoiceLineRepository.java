/*
 * Loads every line of one invoice into Line objects, with the highest line id first. Each line
 * carries a Product built from the joined PRODUCT name and internal code, and any failure yields
 * whatever was collected so far.
 */
package app.repository;

import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import app.model.Line;
import app.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Acceso a datos de las líneas de una factura.
 */
public final class InvoiceLineRepository {

    public static final InvoiceLineRepository INSTANCE = new InvoiceLineRepository();

    private InvoiceLineRepository() {
    }

    /**
     * Carga las líneas de una factura con su producto.
     */
    public static final List loadInvoiceLines(int invoiceId) {
        ArrayList<Line> list = new ArrayList<>();
        // The LEFT JOIN keeps lines whose product is missing from PRODUCT, and for those lines the
        // name and code come back null.
        try (final Cursor cursor = SmartApplication.Companion.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri,
                null,
                "SELECT I.INVOICE_LINE_ID, I.PRODUCT_ID, I.TAX_ID, I.QTY_ORDERED, I.QTY_INVOICED, I.TAX_BASE_AMOUNT, " +
                        " I.SUB_TOTAL_AMOUNT, I.TAX_PERCENTAGE, I.TAX_AMOUNT, I.DISCOUNT_PERCENTAGE, I.DISCOUNT_AMOUNT, I.TOTAL_AMOUNT, " +
                        " P.NAME, P.INTERNAL_CODE " +
                        " FROM INVOICE_LINE I " +
                        " LEFT JOIN PRODUCT P ON P.PRODUCT_ID = I.PRODUCT_ID " +
                        " WHERE I.INVOICE_ID = ? " +
                        " ORDER BY I.INVOICE_LINE_ID DESC",
                new String[]{String.valueOf(invoiceId)},
                null
        )) {
            if (cursor != null && cursor.getCount() > 0) {
                // Sizes the list once from the row count before filling it.
                list.ensureCapacity(cursor.getCount());
                while (cursor.moveToNext()) {
                    final Line line = new Line();
                    line.setId(cursor.getInt(0));
                    line.setId(cursor.getInt(1));
                    // TAX_ID goes to categoryId, QTY_ORDERED to quantity and QTY_INVOICED to
                    // unitCount, all read as ints.
                    line.setCategoryId(cursor.getInt(2));
                    line.setQuantity(cursor.getInt(3));
                    line.setUnitCount(cursor.getInt(4));
                    // The seven amount columns, from the tax base through the total, are read as
                    // floats in SELECT order.
                    line.setBasePrice(cursor.getFloat(5));
                    line.setPrice(cursor.getFloat(6));
                    line.setDiscountRate(cursor.getFloat(7));
                    line.setTax(cursor.getFloat(8));
                    line.setAmount(cursor.getFloat(9));
                    line.setNet(cursor.getFloat(10));
                    line.setTotal(cursor.getFloat(11));
                    // The Product is built with id 0 plus the joined name and internal code.
                    line.setDetail(new Product(0, cursor.getString(12), cursor.getString(13)));
                    list.add(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty list, never null, is returned when the invoice has no lines or the query
        // throws.
        return list;
    }

}
