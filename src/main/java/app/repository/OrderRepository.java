/*
 * Works on the quote tables through raw SQL sent to the content resolver: writes go to
 * OrderRepository2.sendingUri for their table, reads go to
 * UserInternalDBContentProvider.contentUri. createOrder turns cart lines into a quote by
 * re-tagging them and inserting the header. listOrders and loadAll list quotes and carts,
 * getOrderLines reads one quote's lines, and processOrder hides a quote. Every statement is
 * limited to the user from CatalogCache.getUser(); writes turn any failure into an Exception with
 * the generic error text, while reads print it and return what they collected.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;

import app.catalog.CatalogCache;
import app.device.DeviceInfo;
import app.model.BusinessPartner;
import app.model.Charge;
import app.model.PlaceholderRecord;
import app.model.SalesRecord;
import app.model.UserSession;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The quotes (ECOMMERCE_SALES_ORDER) and the quote carts they are made from: the quote cart lines
 * are ECOMMERCE_SALES_ORDER_LINE rows of type "SC" without a quote (see OrderRepository.kt); a
 * quote's own lines have type "FSO".
 */
public final class OrderRepository {

    public static final OrderRepository INSTANCE = new OrderRepository();

    /**
     * Makes a quote of the quote cart lines, with the given totals; the lines move to it.
     *
     * @param validTo   VALID_TO of the quote, may be null
     * @param addressId BP_ADDRESS_ID of the delivery address, 0 for none
     */
    public void createOrder(Context context, BusinessPartner businessPartner, Date validTo, int addressId,
                            float subtotal, float tax, float total, List<PlaceholderRecord> salesOrderLines) throws Exception {
        try {
            UserSession user = CatalogCache.getUser();
            // The quote id is taken before the lines move so every line can point at it. It comes
            // from the per-user sequence that IdGenerator keeps for ECOMMERCE_SALES_ORDER.
            int salesOrderId = IdGenerator.generateId(user, "ECOMMERCE_SALES_ORDER");
            for (PlaceholderRecord line : salesOrderLines) {
                // A line moves only while it is still one of this user's "SC" lines with no quote,
                // so a line already in a quote is not taken again. Fields map to columns as
                // follows: quantity to QTY_REQUESTED, unitPrice to SALES_PRICE, markup to
                // TAX_PERCENTAGE, net to TAX_AMOUNT, gross to SUB_TOTAL_LINE, fee to TOTAL_LINE
                // and sequence to PRICE_LIST_ID. getOrderLines and the Kotlin readLine read them
                // back the same way.
                SmartApplication.globals.getContentResolver2().update(OrderRepository2.sendingUri("ECOMMERCE_SALES_ORDER_LINE"), null,
                        "UPDATE ECOMMERCE_SALES_ORDER_LINE SET ECOMMERCE_SALES_ORDER_ID = ?, DOC_TYPE = ?, QTY_REQUESTED = ?, "
                                + " SALES_PRICE = ?, TAX_PERCENTAGE = ?, TAX_AMOUNT = ?, SUB_TOTAL_LINE = ?, TOTAL_LINE = ?, "
                                + " PRICE_LIST_ID = ?, UPDATE_TIME = ?, SEQUENCE_ID = 0 "
                                + " WHERE ECOMMERCE_SALES_ORDER_LINE_ID = ? AND USER_ID = ? AND DOC_TYPE = ? "
                                + " AND ECOMMERCE_SALES_ORDER_ID IS NULL",
                        new String[]{String.valueOf(salesOrderId), "FSO", String.valueOf(line.getQuantity()),
                                String.valueOf(line.getUnitPrice()), String.valueOf(line.getMarkup()),
                                String.valueOf(line.getNet()), String.valueOf(line.getGross()), String.valueOf(line.getFee()),
                                String.valueOf(line.getSequence()), DeviceInfo.Clock.now(),
                                String.valueOf(line.getLineId()), user.getId(), "SC"});
            }
            // partner[0] fills BUSINESS_PARTNER_ID and partner[1] fills USER_BUSINESS_PARTNER_ID.
            String[] partner = OrderRepository2.partnerColumns(businessPartner);
            // LINES_NUMBER is the size of the given list, not the number of rows the updates
            // changed. VALID_TO is written as yyyy-MM-dd in Locale.US, the pattern listOrders
            // parses back. A null date, or an addressId of 0 or less, is stored as NULL.
            // DOC_STATUS "CO" and DOC_TYPE "FSO" are fixed.
            SmartApplication.globals.getContentResolver2().update(OrderRepository2.sendingUri("ECOMMERCE_SALES_ORDER"), null,
                    "INSERT INTO ECOMMERCE_SALES_ORDER (ECOMMERCE_SALES_ORDER_ID, USER_ID, BUSINESS_PARTNER_ID, "
                            + " USER_BUSINESS_PARTNER_ID, CURRENCY_ID, LINES_NUMBER, SUB_TOTAL, TAX, TOTAL, VALID_TO, DOC_STATUS, "
                            + " DOC_TYPE, BP_ADDRESS_ID, CREATE_TIME, APP_VERSION, APP_USER_NAME, DEVICE_MAC_ADDRESS) "
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new String[]{String.valueOf(salesOrderId), user.getId(), partner[0], partner[1],
                            String.valueOf(CatalogCache.getSessionCurrencyId()), String.valueOf(salesOrderLines.size()),
                            String.valueOf(subtotal), String.valueOf(tax), String.valueOf(total),
                            validTo != null ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(validTo) : null,
                            "CO", "FSO", addressId > 0 ? String.valueOf(addressId) : null, DeviceInfo.Clock.now(),
                            SmartApplication.globals.getAppVersionName(), user.getUserName(), "NOT AVAILABLE"});
        } catch (Exception ex) {
            ex.printStackTrace();
            // The original exception, including one from IdGenerator, is only printed; the caller
            // sees just the generic error message.
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    /** Deletes (deactivates) one of the user's quotes. */
    public static void processOrder(Context context, int salesOrderId) throws Exception {
        try {
            // Only IS_ACTIVE and the times change, so listOrders stops returning the quote while
            // its lines keep their rows and their ECOMMERCE_SALES_ORDER_ID. The USER_ID condition
            // leaves another user's quote with the same id untouched.
            SmartApplication.globals.getContentResolver2().update(OrderRepository2.sendingUri("ECOMMERCE_SALES_ORDER"), null,
                    "UPDATE ECOMMERCE_SALES_ORDER SET IS_ACTIVE = 'N', UPDATE_TIME = ?, SEQUENCE_ID = 0 "
                            + " WHERE ECOMMERCE_SALES_ORDER_ID = ? AND USER_ID = ?",
                    new String[]{DeviceInfo.Clock.now(), String.valueOf(salesOrderId), CatalogCache.getUser().getId()});
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    /** The user's quotes, newest first. */
    public static List<SalesRecord> listOrders() {
        ArrayList<SalesRecord> salesOrders = new ArrayList<>();
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT ECOMMERCE_SALES_ORDER_ID, BUSINESS_PARTNER_ID, USER_BUSINESS_PARTNER_ID, CURRENCY_ID, "
                        + " LINES_NUMBER, SUB_TOTAL, TAX, TOTAL, VALID_TO, CREATE_TIME FROM ECOMMERCE_SALES_ORDER "
                        + " WHERE USER_ID = ? AND IS_ACTIVE = 'Y' ORDER BY CREATE_TIME DESC",
                new String[]{CatalogCache.getUser().getId()}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // A quote whose partner cannot be loaded is left out of the result.
                BusinessPartner partner = OrderRepository2.loadPartner(cursor.getInt(1), cursor.getInt(2));
                if (partner == null) {
                    continue;
                }
                SalesRecord salesOrder = new SalesRecord();
                salesOrder.setPartner(partner);
                // The record's fields hold the quote columns as they stand: level holds
                // ECOMMERCE_SALES_ORDER_ID, priceTypeId holds CURRENCY_ID, quantity holds
                // LINES_NUMBER and totalAmount holds TOTAL.
                salesOrder.setLevel(cursor.getInt(0));
                salesOrder.setPriceTypeId(cursor.getInt(3));
                salesOrder.setQuantity(cursor.getInt(4));
                salesOrder.setSubtotal(cursor.getFloat(5));
                salesOrder.setTax(cursor.getFloat(6));
                salesOrder.setTotalAmount(cursor.getFloat(7));
                // A NULL VALID_TO leaves setExpiryDate uncalled. Otherwise it is parsed with the
                // same yyyy-MM-dd pattern that createOrder writes.
                if (cursor.getString(8) != null) {
                    salesOrder.setExpiryDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(cursor.getString(8)));
                }
                salesOrder.parseStartDate(cursor.getString(9));
                salesOrders.add(salesOrder);
            }
        } catch (Exception ex) {
            // A parse or query failure ends the loop; the quotes already built are returned.
            ex.printStackTrace();
        }
        return salesOrders;
    }

    /** One entry per partner with quote cart lines: the partner and the number of lines. */
    public static List<SalesRecord> loadAll() {
        ArrayList<SalesRecord> carts = new ArrayList<>();
        // Groups the user's open, active cart lines by partner pair. COUNT gives the lines per
        // partner, and MAX(CREATE_TIME) puts the partner with the most recently added line first.
        // A partner whose lines were all removed is not listed.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT BUSINESS_PARTNER_ID, USER_BUSINESS_PARTNER_ID, COUNT(ECOMMERCE_SALES_ORDER_LINE_ID) "
                        + " FROM ECOMMERCE_SALES_ORDER_LINE WHERE USER_ID = ? AND DOC_TYPE = ? AND IS_ACTIVE = 'Y' "
                        + " AND ECOMMERCE_SALES_ORDER_ID IS NULL "
                        + " GROUP BY BUSINESS_PARTNER_ID, USER_BUSINESS_PARTNER_ID ORDER BY MAX(CREATE_TIME) DESC",
                new String[]{CatalogCache.getUser().getId(), "SC"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                BusinessPartner partner = OrderRepository2.loadPartner(cursor.getInt(0), cursor.getInt(1));
                if (partner != null) {
                    SalesRecord cart = new SalesRecord();
                    cart.setPartner(partner);
                    // The quantity field carries the line count; the other SalesRecord fields keep
                    // their defaults.
                    cart.setQuantity(cursor.getInt(2));
                    carts.add(cart);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return carts;
    }

    /** The lines of a quote as they were stored (amounts included), without their products. */
    public static List<Charge> getOrderLines(int salesOrderId) {
        ArrayList<Charge> lines = new ArrayList<>();
        // Only this user's active "FSO" lines of the quote are read, ordered by line id. setId
        // receives PRODUCT_ID and setSequence receives PRICE_LIST_ID, as in createOrder's mapping.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT ECOMMERCE_SALES_ORDER_LINE_ID, PRODUCT_ID, PRICE_LIST_ID, QTY_REQUESTED, SALES_PRICE, "
                        + " TAX_PERCENTAGE, TAX_AMOUNT, SUB_TOTAL_LINE, TOTAL_LINE FROM ECOMMERCE_SALES_ORDER_LINE "
                        + " WHERE ECOMMERCE_SALES_ORDER_ID = ? AND USER_ID = ? AND DOC_TYPE = ? AND IS_ACTIVE = 'Y' "
                        + " ORDER BY ECOMMERCE_SALES_ORDER_LINE_ID",
                new String[]{String.valueOf(salesOrderId), CatalogCache.getUser().getId(), "FSO"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // a PlaceholderRecord, the line type of the quote's screens (QuoteViewModel)
                Charge line = new PlaceholderRecord();
                line.setLineId(cursor.getInt(0));
                line.setId(cursor.getInt(1));
                line.setSequence(cursor.getInt(2));
                line.setQuantity(cursor.getInt(3));
                line.setUnitPrice(cursor.getFloat(4));
                line.setMarkup(cursor.getFloat(5));
                line.setNet(cursor.getFloat(6));
                line.setGross(cursor.getFloat(7));
                line.setFee(cursor.getFloat(8));
                lines.add(line);
            }
        } catch (Exception ex) {
            // A failure returns the lines read so far; the method never returns null.
            ex.printStackTrace();
        }
        return lines;
    }

    private OrderRepository() {}
}
