/*
 * Reads order-tracking progress for the current user from the local database and maps each row
 * onto a Delivery, with the state's display columns copied into an attached Invoice2. One method
 * lists an order's tracking states in priority order with a delivered flag, one lists tracking
 * entries not yet recorded in the notification history, and one returns the highest-priority state
 * an order has reached. Each query filters on CatalogCache's current user id, and failures are
 * printed, yielding an empty list or null.
 */
package app.repository;

import android.database.Cursor;

import app.model.Delivery;
import app.model.Invoice2;
import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import app.catalog.CatalogCache;

import java.util.ArrayList;
import java.util.List;

public final class OrderTrackingDao {

    /**
     * Shared instance; it is needed to call loadLatestState, the only instance method, while the
     * other two are static.
     */
    public static final OrderTrackingDao instance = new OrderTrackingDao();

    private OrderTrackingDao() {
    }

    /**
     * Starts from every tracking state and left-joins this order's tracking rows, so a state with
     * no tracking row still yields one row with the OT columns null, and a state with several
     * tracking rows yields several. Rows come in ascending state priority.
     */
    public static final List<Delivery> loadStatesForOrder(int orderId) {
        ArrayList<Delivery> states = new ArrayList<>();
        try (Cursor cursor = SmartApplication.globals.getContentResolver().query(UserInternalDBContentProvider.contentUri, null,
                "SELECT OT.ORDER_TRACKING_STATE_ID, OT.DETAILS, OT.CREATE_TIME, " +
                        "OTS.TITLE, OTS.ICON_FILE_NAME, " +
                        " OTS.BACKGROUND_R_COLOR, OTS.BACKGROUND_G_COLOR, OTS.BACKGROUND_B_COLOR, " +
                        "OTS.BORDER_R_COLOR, OTS.BORDER_G_COLOR, " +
                        " OTS.BORDER_B_COLOR, OTS.TITLE_TEXT_R_COLOR, OTS.TITLE_TEXT_G_COLOR, " +
                        "OTS.TITLE_TEXT_B_COLOR, " +
                        " OTS.ICON_R_COLOR, OTS.ICON_G_COLOR, OTS.ICON_B_COLOR, OTS.IS_ALWAYS_VISIBLE, " +
                        "OT.ORDER_TRACKING_ID " +
                        " FROM ORDER_TRACKING_STATE " +
                        " OTS " +
                        " LEFT JOIN ORDER_TRACKING OT ON OT.ORDER_TRACKING_STATE_ID = OTS.ORDER_TRACKING_STATE_ID " +
                        " AND OT.ECOMMERCE_ORDER_ID = ? AND OT.USER_ID = ? " +
                        " ORDER BY OTS.PRIORITY ASC", new String[]{String.valueOf(orderId), CatalogCache.getUser().getId()}, null);
        ) {
            if (cursor != null && cursor.getCount() > 0) {
                states.ensureCapacity(cursor.getCount());
                boolean isFirst = true;
                while (cursor.moveToNext()) {
                    // A row is kept when its state is marked always visible or a tracking row
                    // exists; a missing tracking row leaves column 0 NULL, which this check relies
                    // on reading as 0.
                    if ("Y".equals(cursor.getString(17)) || cursor.getInt(0) != 0) {
                        Delivery delivery = new Delivery();
                        // Level takes the tracking row id from column 18, and weight takes the
                        // state id.
                        delivery.setLevel(cursor.getInt(18));
                        delivery.setId(orderId);
                        delivery.setWeight(cursor.getInt(0));
                        delivery.setAddress(cursor.getString(1));
                        delivery.parseStartDate(cursor.getString(2));
                        // stays true only while every state so far has a tracking entry
                        isFirst = isFirst && cursor.getString(18) != null;
                        Invoice2 invoice2 = new Invoice2();
                        invoice2.setCode(cursor.getInt(0));
                        invoice2.setTitle(cursor.getString(3));
                        invoice2.setSummary(cursor.getString(4));
                        // Columns 5 to 16 are copied in order into these setters; getString
                        // returning null is the test for SQL NULL, stored as -1 so callers can
                        // tell it from a real 0.
                        invoice2.setPrice(cursor.getString(5) == null ? -1 : cursor.getInt(5));

                        invoice2.setCostValue(cursor.getString(6) == null ? -1 : cursor.getInt(6));
                        invoice2.setQuantity(cursor.getString(7) == null ? -1 : cursor.getInt(7));
                        invoice2.setDiscount(cursor.getString(8) == null ? -1 : cursor.getInt(8));
                        invoice2.setTax(cursor.getString(9) == null ? -1 : cursor.getInt(9));
                        invoice2.setTotal(cursor.getString(10) == null ? -1 : cursor.getInt(10));
                        invoice2.setStock(cursor.getString(11) == null ? -1 : cursor.getInt(11));
                        invoice2.setMinStock(cursor.getString(12) == null ? -1 : cursor.getInt(12));
                        invoice2.setMaxStock(cursor.getString(13) == null ? -1 : cursor.getInt(13));
                        invoice2.setWeight(cursor.getString(14) == null ? -1 : cursor.getInt(14));
                        invoice2.setUnitCount(cursor.getString(15) == null ? -1 : cursor.getInt(15));
                        invoice2.setSequence(cursor.getString(16) == null ? -1 : cursor.getInt(16));
                        delivery.setCarrier(invoice2);
                        // Example in priority order: state A tracked, B always visible but
                        // untracked, C tracked. A is delivered through isFirst; at B isFirst turns
                        // false and column 0 is null, so B is not; C is delivered because its
                        // column 0 is not null.
                        delivery.setDelivered(isFirst || cursor.getString(0) != null);
                        states.add(delivery);
                    }
                }
            }
        } catch (Exception ex) {
            // The user lookup and argument building run inside the resource expression, so a
            // failure there is caught as well, returning the list built so far.
            ex.printStackTrace();
        }
        return states;
    }

    /**
     * Finds this user's tracking rows with no notification-history entry of type 2, newest first
     * and then by state priority; the LEFT JOIN together with the IS NULL filter keeps only
     * unmatched rows.
     */
    public static final List<Delivery> loadUnnotifiedStates() {
        ArrayList<Delivery> states = new ArrayList<>();
        try (Cursor cursor = SmartApplication.globals.getContentResolver().query(UserInternalDBContentProvider.contentUri,
                null, "SELECT N.RELATED_ID, OT.ORDER_TRACKING_ID, OT.ECOMMERCE_ORDER_ID, " +
                "OTS.TITLE " +
                " FROM ORDER_TRACKING_STATE " +
                " OTS " +
                " INNER JOIN ORDER_TRACKING OT ON OT.ORDER_TRACKING_STATE_ID = OTS.ORDER_TRACKING_STATE_ID " +
                "AND OT.USER_ID = ? " +
                " LEFT JOIN NOTIFICATION_HISTORY N ON N.RELATED_ID = OT.ORDER_TRACKING_ID " +
                "AND N.TYPE = ? " +
                " WHERE N.RELATED_ID IS NULL " +
                " ORDER BY OT.CREATE_TIME DESC, OTS.PRIORITY ASC",
                new String[]{CatalogCache.getUser().getId(), "2"}, null);) {
            if (cursor != null && cursor.getCount() > 0) {
                states.ensureCapacity(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Rows that pass the IS NULL filter have a NULL RELATED_ID, which this check
                    // expects to read as 0.
                    if (cursor.getInt(0) == 0) {
                        Delivery delivery = new Delivery();
                        // Level holds the tracking row id, the value the history table's
                        // RELATED_ID is matched against, and id holds the order id.
                        delivery.setLevel(cursor.getInt(1));
                        delivery.setId(cursor.getInt(2));
                        Invoice2 invoice2 = new Invoice2();
                        invoice2.setTitle(cursor.getString(3));
                        delivery.setCarrier(invoice2);
                        states.add(delivery);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return states;
    }

    /**
     * Returns the tracked state with the highest priority for the order, using a descending sort
     * with LIMIT 1, or null when the order has no tracking rows for this user or the query fails.
     */
    public final Delivery loadLatestState(int orderId) {
        Delivery delivery = null;
        try (Cursor cursor = SmartApplication.globals.getContentResolver().query(UserInternalDBContentProvider.contentUri,
                null, "SELECT OT.ORDER_TRACKING_STATE_ID, OT.DETAILS, OT.CREATE_TIME, " +
                "OTS.TITLE, OTS.ICON_FILE_NAME, " +
                " OTS.BACKGROUND_R_COLOR, OTS.BACKGROUND_G_COLOR, OTS.BACKGROUND_B_COLOR, " +
                "OTS.BORDER_R_COLOR, OTS.BORDER_G_COLOR, " +
                " OTS.BORDER_B_COLOR, OTS.TITLE_TEXT_R_COLOR, OTS.TITLE_TEXT_G_COLOR, " +
                "OTS.TITLE_TEXT_B_COLOR, " +
                "OTS.ICON_R_COLOR, " +
                " OTS.ICON_G_COLOR, OTS.ICON_B_COLOR, OTS.IS_ALWAYS_VISIBLE " +
                " FROM ORDER_TRACKING OT " +
                " INNER JOIN ORDER_TRACKING_STATE OTS ON OTS.ORDER_TRACKING_STATE_ID = OT.ORDER_TRACKING_STATE_ID " +
                " WHERE OT.ECOMMERCE_ORDER_ID = ? AND OT.USER_ID = ? " +
                " ORDER BY OTS.PRIORITY DESC LIMIT 1", new String[]{String.valueOf(orderId), CatalogCache.getUser().getId()}, null);) {
            // On a fresh cursor moveToNext moves to the first row and returns false when there are
            // none.
            if (cursor != null && cursor.moveToNext()) {
                delivery = new Delivery();
                delivery.setId(orderId);
                delivery.setWeight(cursor.getInt(0));
                delivery.setAddress(cursor.getString(1));
                delivery.parseStartDate(cursor.getString(2));
                Invoice2 invoice2 = new Invoice2();
                invoice2.setCode(cursor.getInt(0));
                invoice2.setTitle(cursor.getString(3));
                invoice2.setSummary(cursor.getString(4));
                invoice2.setPrice(cursor.getString(5) == null ? -1 : cursor.getInt(5));

                invoice2.setCostValue(cursor.getString(6) == null ? -1 : cursor.getInt(6));
                invoice2.setQuantity(cursor.getString(7) == null ? -1 : cursor.getInt(7));
                invoice2.setDiscount(cursor.getString(8) == null ? -1 : cursor.getInt(8));
                invoice2.setTax(cursor.getString(9) == null ? -1 : cursor.getInt(9));
                invoice2.setTotal(cursor.getString(10) == null ? -1 : cursor.getInt(10));
                invoice2.setStock(cursor.getString(11) == null ? -1 : cursor.getInt(11));
                invoice2.setMinStock(cursor.getString(12) == null ? -1 : cursor.getInt(12));
                invoice2.setMaxStock(cursor.getString(13) == null ? -1 : cursor.getInt(13));
                invoice2.setWeight(cursor.getString(14) == null ? -1 : cursor.getInt(14));
                invoice2.setUnitCount(cursor.getString(15) == null ? -1 : cursor.getInt(15));
                invoice2.setSequence(cursor.getString(16) == null ? -1 : cursor.getInt(16));
                // Unlike loadStatesForOrder, this stores the always-visible flag, true only for
                // the exact value Y.
                invoice2.setActive("Y".equals(cursor.getString(17)));
                delivery.setCarrier(invoice2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return delivery;
    }
}
