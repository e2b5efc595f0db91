/*
 * Reads invoices from the user's internal database through the content resolver and turns each row
 * into an Invoice3. The full SQL statement goes in the selection slot of query(), and its bind
 * values go in the selection-arguments slot. getAllInvoices joins each invoice to its business
 * partner and builds a BusinessPartner per row. getInvoicesForOrder filters by order and reuses
 * the order's partner. Both methods catch every exception and return whatever list they have built
 * so far.
 */
package app.repository;

import android.database.Cursor;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.catalog.AppSettings;
import app.model.BusinessPartner;
import app.model.Invoice;
import app.model.Invoice3;

/**
 * Operaciones de base de datos relacionadas con las facturas.
 */
public final class InvoiceQueries {
    /**
     * All methods are static, so this instance carries no state; the private constructor keeps it
     * the only one.
     */
    public static final InvoiceQueries INSTANCE = new InvoiceQueries();

    /**
     * Obtiene todas las facturas, de mayor a menor id, con su cliente
     * asociado.
     *
     * El nombre que se muestra al usuario para cada cliente depende de un
     * parametro de configuracion de la aplicacion.
     *
     * @return lista de facturas con su cliente asociado; puede estar vacia
     *         si no hay registros o si ocurre algun error de consulta.
     */
    public static final List<Invoice3> getAllInvoices() {
        ArrayList<Invoice3> invoices = new ArrayList<>();
        // The setting is read once before the query, so every partner in a single call gets the
        // same display-name rule.
        boolean isOption28Enabled = AppSettings.isOption28();

        // Cursor indexes below follow this SELECT list: 0–13 are invoice columns and 14–20 are
        // partner columns. The INNER JOIN drops invoices whose BUSINESS_PARTNER_ID has no matching
        // partner row.
        try (Cursor cursor = SmartApplication.globals.getContentResolver().query(
                UserInternalDBContentProvider.contentUri,
                null,
                "SELECT I.INVOICE_ID, I.INVOICE_TYPE_ID, I.CURRENCY_ID, "
                        + " I.ECOMMERCE_ORDER_ID, I.INVOICE_NUMBER, I.LINES_NUMBER, I.TAX_BASE_AMOUNT, I.SUB_TOTAL_AMOUNT, I.TAX_AMOUNT, "
                        + " I.EXONERATED_AMOUNT, I.TOTAL_AMOUNT, I.BP_ADDRESS_ID, I.CREATE_DATE, I.EXPIRATION_DATE, "
                        + " BP.BUSINESS_PARTNER_ID, BP.NAME, BP.COMMERCIAL_NAME, BP.TAX_ID, BP.INTERNAL_CODE, BP.PRICE_LIST_ID, BP.OBSERVATION "
                        + " FROM INVOICE I "
                        + " INNER JOIN BUSINESS_PARTNER BP ON I.BUSINESS_PARTNER_ID = BP.BUSINESS_PARTNER_ID "
                        + " ORDER BY I.INVOICE_ID desc",
                null,
                null)) {
            // A null cursor or zero rows skips the loop and returns the empty list.
            if (cursor != null && cursor.getCount() > 0) {
                invoices.ensureCapacity(cursor.getCount());
                // One formatter is created per call and reused for every row.
                DateFormat invoiceDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                while (cursor.moveToNext()) {
                    BusinessPartner partner =
                            new BusinessPartner(cursor.getInt(14), cursor.getString(15), cursor.getString(16));
                    partner.setTaxId(cursor.getString(17));
                    partner.setInternalCode(cursor.getString(18));
                    partner.setPriceListId(cursor.getInt(19));
                    // With the option on, internal code "C01" and name "North Store" give "C01,
                    // North Store"; with it off, the tax id replaces the code. A null code or tax
                    // id appears as "null".
                    partner.setDisplayName((isOption28Enabled ? partner.getInternalCode() : partner.getTaxId())
                            + ", " + partner.getName());
                    partner.setObservation(cursor.getString(20));
                    Invoice3 invoice = new Invoice3(
                            partner,
                            cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getString(4));
                    // Columns 5–11 go to these setters in SELECT order: LINES_NUMBER to count,
                    // TAX_BASE_AMOUNT to tax, SUB_TOTAL_AMOUNT to shipping, TAX_AMOUNT to
                    // surcharge, EXONERATED_AMOUNT to subtotal, TOTAL_AMOUNT to total, and
                    // BP_ADDRESS_ID to discount.
                    invoice.setCount(cursor.getInt(5));
                    invoice.setTax(cursor.getFloat(6));
                    invoice.setShipping(cursor.getFloat(7));
                    invoice.setSurcharge(cursor.getFloat(8));
                    invoice.setSubtotal(cursor.getFloat(9));
                    invoice.setTotal(cursor.getFloat(10));
                    invoice.setDiscount(cursor.getInt(11));
                    try {
                        // DateFormat.parse(String) reads only a leading match, so text after the
                        // yyyy-MM-dd part is ignored and the time becomes midnight. A null
                        // CREATE_DATE throws and takes the fallback path.
                        invoice.setStartDate(new Date(invoiceDateFormat.parse(cursor.getString(12)).getTime()));
                    } catch (Exception exception) {
                        // El formato de fecha de emision no coincide con el
                        // patron esperado; se conserva el texto crudo.
                        invoice.parseStartDate(cursor.getString(12));
                    }
                    // The expiration date is stored as its raw text, without parsing.
                    invoice.setDate(cursor.getString(13));
                    invoices.add(invoice);
                }
            }
        } catch (Exception exception) {
            // An error partway through the loop ends the iteration, but rows already added stay in
            // the returned list.
            exception.printStackTrace();
        }
        return invoices;
    }

    /**
     * Obtiene las facturas asociadas a un pedido especifico.
     *
     * @param order pedido cuyas facturas se buscan; se usan su id y su cliente.
     * @return lista de facturas del pedido; puede estar vacia si no hay
     *         registros o si ocurre algun error de consulta.
     */
    public static final List<Invoice3> getInvoicesForOrder(Invoice order) {
        // No join is made here: every result gets order.getPartner() as its partner and
        // order.getLevel() as its order id, which is also the value bound to the WHERE filter.
        ArrayList<Invoice3> invoices = new ArrayList<>();

        // ECOMMERCE_ORDER_ID is not selected, so every index here is one lower than in
        // getAllInvoices from INVOICE_NUMBER onward.
        try (Cursor cursor = SmartApplication.globals.getContentResolver().query(
                UserInternalDBContentProvider.contentUri,
                null,
                "SELECT INVOICE_ID, INVOICE_TYPE_ID, CURRENCY_ID, "
                        + " INVOICE_NUMBER, LINES_NUMBER, TAX_BASE_AMOUNT, SUB_TOTAL_AMOUNT, TAX_AMOUNT, "
                        + " EXONERATED_AMOUNT, TOTAL_AMOUNT, BP_ADDRESS_ID, "
                        + " CREATE_DATE, EXPIRATION_DATE "
                        + " FROM INVOICE "
                        + " WHERE ECOMMERCE_ORDER_ID = ? "
                        + " ORDER BY INVOICE_ID desc",
                new String[]{String.valueOf(order.getLevel())},
                null)) {
            if (cursor != null && cursor.getCount() > 0) {
                invoices.ensureCapacity(cursor.getCount());
                while (cursor.moveToNext()) {
                    Invoice3 invoice = new Invoice3(
                            order.getPartner(),
                            cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getInt(2),
                            order.getLevel(),
                            cursor.getString(3));
                    invoice.setCount(cursor.getInt(4));
                    invoice.setTax(cursor.getFloat(5));
                    invoice.setShipping(cursor.getFloat(6));
                    invoice.setSurcharge(cursor.getFloat(7));
                    invoice.setSubtotal(cursor.getFloat(8));
                    invoice.setTotal(cursor.getFloat(9));
                    invoice.setDiscount(cursor.getInt(10));
                    try {
                        // A new formatter is built for each row, and the parsed Date is stored
                        // directly.
                        invoice.setStartDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(cursor.getString(11)));
                    } catch (Exception exception) {
                        invoice.parseStartDate(cursor.getString(11));
                    }
                    // Column 12 is EXPIRATION_DATE, kept as text just as in getAllInvoices.
                    invoice.setDate(cursor.getString(12));
                    invoices.add(invoice);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return invoices;
    }

    private InvoiceQueries() {}
}
