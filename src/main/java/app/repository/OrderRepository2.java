/*
 * Writes orders and reads them back from the local user database through SmartApplication's
 * content resolver, and every query is scoped to the current user from CatalogCache. createOrder
 * checks every line first. It then moves or inserts the lines under a new id and writes the header
 * last, through the sending uri. The readers turn each row into an Invoice, resolve its partner
 * with loadPartner (the reverse of partnerColumns) and skip rows whose partner is not found.
 * countPendingOrders and clearPendingOrders work on the SEQUENCE_ID flag, which local writes leave
 * at 0.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.catalog.CatalogCache;
import app.device.DeviceInfo;
import app.model.BusinessPartner;
import app.model.Charge;
import app.model.DetailedRecord;
import app.model.Invoice;
import app.model.UserSession;
import app.order.OrderLineTotals;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders (ECOMMERCE_ORDER) and the shopping carts they are made from. An order is pending
 * until it has been sent to the server: SEQUENCE_ID 0, as every local write leaves it; the real
 * time sender sets 1 once the server has it, and the next full sync still carries it.
 */
public final class OrderRepository2 {

    /**
     * The only instance, since the constructor is private; createOrder is the one instance method
     * and the rest are static.
     */
    public static final OrderRepository2 INSTANCE = new OrderRepository2();

    /**
     * Columns 0 to 10 here are the cursor indexes queryOrders reads, so a column added or moved
     * must be matched there. The text stops after the IS_ACTIVE filter, so a tail must begin with
     * AND or ORDER BY, and the user id is always the first argument.
     */
    private static final String ORDER_SELECT = "SELECT ECOMMERCE_ORDER_ID, BUSINESS_PARTNER_ID, USER_BUSINESS_PARTNER_ID, "
            + " CURRENCY_ID, ECOMMERCE_SALES_ORDER_ID, LINES_NUMBER, SUB_TOTAL, TAX, TOTAL, CREATE_TIME, SEQUENCE_ID "
            + " FROM ECOMMERCE_ORDER WHERE USER_ID = ? AND IS_ACTIVE = 'Y' ";

    /** The provider uri that also sends the statement to the server right away. */
    static Uri sendingUri(String tableName) {
        // The table name travels as the value of the query parameter; writes through the plain
        // contentUri, as in clearPendingOrders, carry no such parameter.
        return UserInternalDBContentProvider.contentUri.buildUpon()
                .appendQueryParameter("UserInternalDBContentProvider.SEND_DATA_TO_SERVER", tableName).build();
    }

    /** BUSINESS_PARTNER_ID and USER_BUSINESS_PARTNER_ID of a partner, as the order lines store them. */
    static String[] partnerColumns(BusinessPartner businessPartner) {
        // A DetailedRecord is stored as BUSINESS_PARTNER_ID 0 with its id in
        // USER_BUSINESS_PARTNER_ID, and any other partner the other way round, with null. A
        // DetailedRecord with id 42 gives {"0", "42"}, which loadPartner reads back as
        // getUserBusinessPartner(42).
        return businessPartner instanceof DetailedRecord
                ? new String[]{"0", String.valueOf(businessPartner.getId())}
                : new String[]{String.valueOf(businessPartner.getId()), null};
    }

    /** The user's own partner when ubpId is set, else the catalog partner. */
    static BusinessPartner loadPartner(int businessPartnerId, int userBusinessPartnerId) {
        // Any positive userBusinessPartnerId wins over businessPartnerId; 0 or less falls through
        // to loadBusinessPartner.
        return userBusinessPartnerId > 0
                ? BusinessPartnerRepository.getUserBusinessPartner(userBusinessPartnerId)
                : BusinessPartnerRepository.loadBusinessPartner(businessPartnerId);
    }

    /**
     * Makes an order of the lines: cart lines move to it, the other lines (those of a quote) are
     * added to it. A line that fails its quantity check (stock too, when validateStock) stops the
     * order before anything is written.
     *
     * @param salesOrderId the quote the order comes from, 0 for none
     * @param addressId    BP_ADDRESS_ID of the delivery address, 0 for none
     */
    public void createOrder(Context context, int salesOrderId, BusinessPartner businessPartner, int addressId,
                            List<Charge> orderLines, boolean validateStock) throws Exception {
        // Every line is checked before the id is generated or anything is written, so one failing
        // line leaves the database untouched.
        for (Charge orderLine : orderLines) {
            OrderLineTotals.updateTaxExempt(orderLine, validateStock);
            if (orderLine.isTaxExempt()) {
                // The message names the line's item, or carries an empty name when the line has no
                // item.
                throw new Exception(context.getString(R.string.error_qty_ordered_details,
                        orderLine.getItem() != null ? orderLine.getItem().getName() : ""));
            }
        }
        UserSession user = CatalogCache.getUser();
        // The id is generated only once all lines have passed, and cart lines and new lines alike
        // are written under it.
        int orderId = IdGenerator.generateId(user, "ECOMMERCE_ORDER");
        for (Charge orderLine : orderLines) {
            // A positive line id means the line already exists as a cart row, so it is moved to
            // the order; any other line is inserted as a new row.
            if (orderLine.getLineId() > 0) {
                OrderLineDao.convertCartLineToOrder(context, orderLine, orderId);
            } else {
                // A new line takes the partner id, in setBatch for a DetailedRecord and in setCode
                // otherwise, following the same split as partnerColumns.
                if (businessPartner instanceof DetailedRecord) {
                    orderLine.setBatch(businessPartner.getId());
                } else {
                    orderLine.setCode(businessPartner.getId());
                }
                OrderLineDao.insertFoOrderLine(context, orderLine, orderId);
            }
        }
        // The pair from partnerColumns fills the two partner columns of the header. salesOrderId
        // and addressId go in as null unless they are positive. LINES_NUMBER is the number of
        // lines passed in, and subtotal, tax and total are computed from that same list, so they
        // cover moved and inserted lines alike.
        String[] partner = partnerColumns(businessPartner);
        // The header goes last, so its real-time send carries the lines queued before it.
        SmartApplication.globals.getContentResolver2().update(sendingUri("ECOMMERCE_ORDER"), null,
                "INSERT INTO ECOMMERCE_ORDER (ECOMMERCE_ORDER_ID, USER_ID, BUSINESS_PARTNER_ID, USER_BUSINESS_PARTNER_ID, "
                        + " CURRENCY_ID, ECOMMERCE_SALES_ORDER_ID, LINES_NUMBER, SUB_TOTAL, TAX, TOTAL, DOC_STATUS, DOC_TYPE, "
                        + " BP_ADDRESS_ID, CREATE_TIME, APP_VERSION, APP_USER_NAME, DEVICE_MAC_ADDRESS) "
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new String[]{String.valueOf(orderId), user.getId(), partner[0], partner[1],
                        String.valueOf(CatalogCache.getSessionCurrencyId()),
                        salesOrderId > 0 ? String.valueOf(salesOrderId) : null,
                        String.valueOf(orderLines.size()),
                        String.valueOf(OrderLineTotals.INSTANCE.getSubtotal(orderLines)),
                        String.valueOf(OrderLineTotals.INSTANCE.getTax(orderLines)),
                        String.valueOf(OrderLineTotals.INSTANCE.getTotal(orderLines)),
                        "CO", "FO", addressId > 0 ? String.valueOf(addressId) : null,
                        DeviceInfo.Clock.now(), SmartApplication.globals.getAppVersionName(), user.getUserName(),
                        "NOT AVAILABLE"});
    }

    /** Deletes (deactivates) one of the user's orders. */
    public static void processOrder(int orderId) throws Exception {
        // The row is kept with IS_ACTIVE 'N', which drops it from loadOrders, findOrderById and
        // countPendingOrders, since they all filter on IS_ACTIVE 'Y'. SEQUENCE_ID goes back to 0
        // and the statement goes through the sending uri. Matching USER_ID as well means that the
        // id of another user's order changes nothing.
        SmartApplication.globals.getContentResolver2().update(sendingUri("ECOMMERCE_ORDER"), null,
                "UPDATE ECOMMERCE_ORDER SET IS_ACTIVE = 'N', UPDATE_TIME = ?, SEQUENCE_ID = 0 "
                        + " WHERE ECOMMERCE_ORDER_ID = ? AND USER_ID = ?",
                new String[]{DeviceInfo.Clock.now(), String.valueOf(orderId), CatalogCache.getUser().getId()});
    }

    private static List<Invoice> queryOrders(String tail, String... args) {
        ArrayList<Invoice> orders = new ArrayList<>();
        // The user id takes the first slot to match ORDER_SELECT's placeholder, and args follow in
        // the order of the tail's placeholders; findOrderById(7) gives {userId, "7"}.
        String[] selectionArgs = new String[args.length + 1];
        selectionArgs[0] = CatalogCache.getUser().getId();
        System.arraycopy(args, 0, selectionArgs, 1, args.length);
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null, ORDER_SELECT + tail, selectionArgs, null)) {
            // A null cursor ends the loop at once and leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                // Columns 1 and 2 are the partner pair written by partnerColumns; an order whose
                // partner no longer loads is left out of the list.
                BusinessPartner partner = loadPartner(cursor.getInt(1), cursor.getInt(2));
                if (partner == null) {
                    continue;
                }
                Invoice order = new Invoice(partner);
                // The order id is kept in level, the currency id in priceTypeId and the quote id
                // in number.
                order.setLevel(cursor.getInt(0));
                order.setPriceTypeId(cursor.getInt(3));
                order.setNumber(cursor.getInt(4));
                order.setQuantity(cursor.getInt(5));
                order.setSubtotal(cursor.getFloat(6));
                order.setTax(cursor.getFloat(7));
                order.setTotalAmount(cursor.getFloat(8));
                order.parseStartDate(cursor.getString(9));
                // sent to the server
                order.setApproved(cursor.getInt(10) != 0);
                // Delivery state costs one OrderTrackingDao lookup per order row.
                order.setDelivery(OrderTrackingDao.instance.loadLatestState(cursor.getInt(0)));
                orders.add(order);
            }
        } catch (Exception ex) {
            // A failure is printed, and the orders read before it are still returned.
            ex.printStackTrace();
        }
        return orders;
    }

    /** The user's orders, newest first. */
    public static List<Invoice> loadOrders() {
        // The tail adds only ORDER BY, so every active order of the user is listed.
        return queryOrders(" ORDER BY CREATE_TIME DESC");
    }

    /** The order, or null. */
    public static Invoice findOrderById(int orderId) {
        List<Invoice> orders = queryOrders(" AND ECOMMERCE_ORDER_ID = ?", String.valueOf(orderId));
        // The id is filtered together with the user id and IS_ACTIVE, so an order of another user
        // or a deactivated one gives null.
        return orders.isEmpty() ? null : orders.get(0);
    }

    /** One entry per partner with cart lines: the partner and the number of lines, newest cart first. */
    public static List<Invoice> getAllOrders() {
        ArrayList<Invoice> carts = new ArrayList<>();
        // Cart lines are the user's 'SC' lines that carry no order id, null or 0. They are grouped
        // per partner pair, and each group is sorted by its newest line.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT BUSINESS_PARTNER_ID, USER_BUSINESS_PARTNER_ID, COUNT(ECOMMERCE_ORDER_LINE_ID) "
                        + " FROM ECOMMERCE_ORDER_LINE WHERE USER_ID = ? AND DOC_TYPE = ? AND IS_ACTIVE = 'Y' "
                        + " AND (ECOMMERCE_ORDER_ID IS NULL OR ECOMMERCE_ORDER_ID = 0) "
                        + " GROUP BY BUSINESS_PARTNER_ID, USER_BUSINESS_PARTNER_ID ORDER BY MAX(CREATE_TIME) DESC",
                new String[]{CatalogCache.getUser().getId(), "SC"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                BusinessPartner partner = loadPartner(cursor.getInt(0), cursor.getInt(1));
                if (partner != null) {
                    Invoice cart = new Invoice(partner);
                    // The quantity holds the number of cart lines, not a sum of item quantities.
                    cart.setQuantity(cursor.getInt(2));
                    carts.add(cart);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return carts;
    }

    /** How many of the user's orders have not reached the server. */
    public static int countPendingOrders() {
        // A deactivated order is not counted, even while its SEQUENCE_ID is 0.
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT COUNT(ECOMMERCE_ORDER_ID) FROM ECOMMERCE_ORDER WHERE USER_ID = ? AND IS_ACTIVE = 'Y' AND SEQUENCE_ID = 0",
                new String[]{CatalogCache.getUser().getId()}, null)) {
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // No row or a failed query counts as 0.
        return 0;
    }

    /** Marks the oldest count pending orders as sent. */
    public static void clearPendingOrders(int count) {
        // The rowid subquery lets ORDER BY and LIMIT pick the rows, oldest CREATE_TIME first. With
        // five pending orders and count 2, the two earliest get SEQUENCE_ID 1, and
        // countPendingOrders then gives 3. The plain contentUri keeps this write local. By
        // SQLite's LIMIT rules a count of 0 marks none and a negative count marks all.
        SmartApplication.globals.getContentResolver2().update(UserInternalDBContentProvider.contentUri, null,
                "UPDATE ECOMMERCE_ORDER SET SEQUENCE_ID = 1 WHERE rowid IN (SELECT rowid FROM ECOMMERCE_ORDER "
                        + " WHERE USER_ID = ? AND IS_ACTIVE = 'Y' AND SEQUENCE_ID = 0 ORDER BY CREATE_TIME LIMIT ?)",
                new String[]{CatalogCache.getUser().getId(), String.valueOf(count)});
    }

    private OrderRepository2() {}
}
