/*
 * Keeps order lines in the local ECOMMERCE_ORDER_LINE table through the app's content resolver.
 * Each line is either a cart line (doc type "SC", no order id) or a line attached to an order
 * ("FO"). Public static methods forward to one private instance, whose helpers pass whole SQL
 * statements as the selection text of update or query calls, always scoped to the current user
 * from CatalogCache. Every write catches any failure and rethrows an exception with a localized
 * message, while reads log the error and return an empty list, false or null. List reads collect
 * rows first, then load their products in one batch from a comma-joined id list and attach a
 * product to each line.
 */
package app.repository;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.catalog.CatalogCache;
import app.device.DeviceInfo;
import app.model.BusinessPartner;
import app.model.Charge;
import app.model.DetailedRecord;
import app.model.Product;
import app.model.UserSession;
import app.order.OrderLineFiller;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Use this class to perform operations related with order lines
 */
public final class OrderLineDao {

    /**
     * The only instance, since the constructor is private. The static entry points delegate to it,
     * so the class holds no per-call state.
     */
    public static final OrderLineDao INSTANCE = new OrderLineDao();

    /**
     * Register in the data base a new order line
     * @param context context
     * @param orderLine line to insert in database
     * @param orderDocType "SC" if this line has no order related (only in cart) or "FO" if this order line has a parent order
     * @param orderId parent order id
     */
    private void insertOrderLine(Context context, Charge orderLine, @NonNull String orderDocType, @Nullable Integer orderId) throws Exception {
        // The user is read once so the generated id, USER_ID and APP_USER_NAME all come from the
        // same session.
        try{
            UserSession user = CatalogCache.getUser();
            // The generated id is written into the caller's line before the insert runs, so the
            // object carries the new line id even if the insert below fails.
            orderLine.setLineId(IdGenerator.INSTANCE.generateId(user, "ECOMMERCE_ORDER_LINE"));
            ContentResolver cr = SmartApplication.globals.getContentResolver2();
            // The full INSERT goes in the selection argument, and its 18 placeholders are bound by
            // position from the array. Adding a column means changing the column list, the "?"
            // list and the array in the same order. USER_BUSINESS_PARTNER_ID is bound as null when
            // batch is 0 or less, and ECOMMERCE_ORDER_ID is null for cart lines. Partner code,
            // product id (getId), price list (getSequence) and the amounts are stored as decimal
            // text.
            cr.update(
                    UserInternalDBContentProvider.contentUri.buildUpon().appendQueryParameter(
                            "UserInternalDBContentProvider.SEND_DATA_TO_SERVER",
                            "ECOMMERCE_ORDER_LINE"
                    ).build(),
                    null,
                    "INSERT INTO ECOMMERCE_ORDER_LINE (" +
                            "ECOMMERCE_ORDER_LINE_ID" +
                            ", USER_ID" +
                            ", BUSINESS_PARTNER_ID" +
                            ", USER_BUSINESS_PARTNER_ID" +
                            ",  PRODUCT_ID" +
                            ", PRICE_LIST_ID" +
                            ", QTY_REQUESTED" +
                            ", SALES_PRICE" +
                            ", TAX_PERCENTAGE" +
                            ", TAX_AMOUNT" +
                            ", SUB_TOTAL_LINE" +
                            ",  TOTAL_LINE" +
                            ", DOC_TYPE" +
                            ", ECOMMERCE_ORDER_ID" +
                            ", CREATE_TIME" +
                            ", APP_VERSION" +
                            ", APP_USER_NAME" +
                            ", DEVICE_MAC_ADDRESS" +
                            ") "+
                            " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new String[] {
                            String.valueOf(orderLine.getLineId()),
                            user.getId(),
                            String.valueOf(orderLine.getCode()),
                            orderLine.getBatch() > 0 ? String.valueOf(orderLine.getBatch()) : null,
                            String.valueOf(orderLine.getId()),
                            String.valueOf(orderLine.getSequence()),
                            String.valueOf(orderLine.getQuantity()),
                            String.valueOf(orderLine.getUnitPrice()),
                            String.valueOf(orderLine.getMarkup()),
                            String.valueOf(orderLine.getNet()),
                            String.valueOf(orderLine.getGross()),
                            String.valueOf(orderLine.getFee()),
                            orderDocType,
                            orderId != null ? orderId.toString() : null,
                            DeviceInfo.clock.currentTime(),
                            SmartApplication.globals.getAppVersionName(),
                            user.getUserName(),
                            "NOT AVAILABLE"
                    }
            );
        } catch (Exception ex){
            // The cause is only logged. Callers get a new exception carrying the generic localized
            // message and none of the original detail.
            ex.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    /**
     * Register in the data base a new order line
     * @param context context
     * @param orderLine line to insert in database
     * @param salesOrderId parent order id
     */
    public static void insertFoOrderLine(Context context, Charge orderLine, int salesOrderId) throws Exception {
        // The int order id is boxed, so FO lines always get a non-null ECOMMERCE_ORDER_ID.
        INSTANCE.insertOrderLine(context, orderLine, "FO", salesOrderId);
    }

    /**
     * Register in the data base a new order line
     * @param context context
     * @param orderLine line to insert in database
     */
    public static void insertScOrderLine(Context context, Charge orderLine) throws Exception {
        // A null order id leaves ECOMMERCE_ORDER_ID as SQL NULL, which the queries below treat as
        // "no order" through IS NULL, "= 0" or IFNULL(…, 0).
        INSTANCE.insertOrderLine(context, orderLine, "SC", null);
    }

    /**
     * Deactivates the cart lines of the business partner. Lines that already belong to an order are not touched
     * @param context application context
     */
    public static void deactivateCartLines(Context context,
                                           @NonNull BusinessPartner businessPartner
    ) throws Exception {
        try{
            // Returns a comma-separated id list such as "11,12", or null when the partner has no
            // active cart lines.
            String cartLineIds = INSTANCE.getCartLineIds(businessPartner);
            // An empty or null list skips the update entirely, so deactivating an empty cart
            // succeeds without touching the database or throwing.
            if(!TextUtils.isEmpty(cartLineIds)){
                ContentResolver cr = SmartApplication.globals.getContentResolver2();
                // The id list is pasted into the IN clause as text, and the partner id is bound to
                // whichever partner column the type selects. Rows that gained an order id since
                // the ids were read are not matched. Matched rows become inactive and get
                // SEQUENCE_ID reset to 0.
                int updatedRows = cr.update(
                        UserInternalDBContentProvider.contentUri.buildUpon().appendQueryParameter(
                                "UserInternalDBContentProvider.SEND_DATA_TO_SERVER",
                                "ECOMMERCE_ORDER_LINE"
                        ).build(),
                        null,
                        "UPDATE ECOMMERCE_ORDER_LINE" +
                                " SET IS_ACTIVE = 'N'" +
                                ", SEQUENCE_ID = 0 " +
                                " WHERE USER_ID = ? " +
                                (businessPartner instanceof DetailedRecord ?
                                        " AND USER_BUSINESS_PARTNER_ID = ? " :
                                        " AND BUSINESS_PARTNER_ID = ? "
                                ) +
                                " AND ECOMMERCE_ORDER_LINE_ID"+
                                " IN (" + cartLineIds + ") " +
                                " AND DOC_TYPE = ?" +
                                " AND (ECOMMERCE_ORDER_ID IS NULL OR ECOMMERCE_ORDER_ID = 0)",
                        new String[] {
                                CatalogCache.getUser().getId(),
                                String.valueOf(businessPartner.getId()),
                                "SC"
                        }
                );
                // Zero changed rows counts as a failure. The catch below replaces this message
                // with the generic one, so callers only ever see that one.
                if(updatedRows < 1){
                    throw new Exception(context.getString(R.string.register_not_updated_in_db));
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    /**
     * Updates the order line in db
     * @param context application's context
     */
    public static void deactivateOrderLine(Context context, int orderLineId) throws Exception {
        try{
            ContentResolver cr = SmartApplication.globals.getContentResolver2();
            // Only the current user's lines that have no order id and whose doc type is not "FO"
            // can be deactivated. For example, a line attached to order 12 matches nothing, and
            // the call fails.
            int updatedRows = cr.update(
                    UserInternalDBContentProvider.contentUri.buildUpon().appendQueryParameter(
                            "UserInternalDBContentProvider.SEND_DATA_TO_SERVER",
                            "ECOMMERCE_ORDER_LINE"
                    ).build(),
                    null,
                    "UPDATE ECOMMERCE_ORDER_LINE" +
                            " SET IS_ACTIVE = 'N'" +
                            ", SEQUENCE_ID = 0 " +
                            " WHERE ECOMMERCE_ORDER_LINE_ID = ?" +
                            " AND USER_ID = ?" +
                            " AND (ECOMMERCE_ORDER_ID IS NULL OR ECOMMERCE_ORDER_ID = 0)" +
                            " AND DOC_TYPE <> ?",
                    new String[] {
                            String.valueOf(orderLineId),
                            CatalogCache.getUser().getId(),
                            "FO"
                    }
            );
            // Also reached when the id belongs to another user or does not exist.
            if(updatedRows < 1){
                throw new Exception(context.getString(R.string.register_not_updated_in_db));
            }
        } catch (Exception ex){
            ex.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    /**
     * Counts active lines for the line's product, the user, the doc type and the given order id.
     * Partner columns are added as literal integers only when code or batch is above 0, so a line
     * with both at 0 matches that product for any partner. The order id is bound as text and cast,
     * and IFNULL turns a stored NULL into 0. For example, a cart line stored with NULL and orderId
     * 0 gives 0 = 0 and is counted.
     */
    private boolean hasActiveLine(Charge orderLine, int orderId, String orderDocType){
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri,
                null,
                "SELECT count(ECOMMERCE_ORDER_LINE_ID) " +
                        " FROM ECOMMERCE_ORDER_LINE " +
                        " WHERE PRODUCT_ID = ? " +
                        (orderLine.getCode() > 0 ?
                                " AND BUSINESS_PARTNER_ID = " + orderLine.getCode() :
                                ""
                        ) +
                        (orderLine.getBatch() > 0 ?
                                " AND USER_BUSINESS_PARTNER_ID = " + orderLine.getBatch() :
                                ""
                        ) +
                        " AND IFNULL(ECOMMERCE_ORDER_ID, 0) = CAST(? AS INTEGER)" +
                        " AND USER_ID = ?" +
                        " AND DOC_TYPE = ?" +
                        " AND IS_ACTIVE = 'Y' ",
                new String[]{String.valueOf(orderLine.getId()), String.valueOf(orderId), CatalogCache.getUser().getId(), orderDocType},
                null)
        ){
            // Without a row or with a count of 0 the answer is false.
            return cursor != null && cursor.moveToNext() && cursor.getInt(0) > 0;
        } catch (Exception ex){
            // Query errors also return false, so a failed lookup looks the same as "no active
            // line".
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Looks only at FO lines of the given order, filtered by the line's product and partner
     * values.
     */
    public static boolean hasActiveOrderLine(Charge orderLine, int idOrder){
        return INSTANCE.hasActiveLine(orderLine, idOrder, "FO");
    }

    public static boolean hasActiveCartLine(Charge orderLine){
        // Cart lines are stored with a null order id, which the query reads as 0.
        return INSTANCE.hasActiveLine(orderLine, 0, "SC");
    }

    /**
     * FO lines are filtered by order id only, without any partner filter.
     */
    public static List<Charge> listFoOrderLines(Context context, int orderId) {
        return INSTANCE.queryOrderLines(context, "FO", orderId, null);
    }

    /**
     * No order id filter is added, so cart lines are selected by partner, user, doc type and
     * active flag alone.
     */
    public static List<Charge> listScOrderLines(Context context, BusinessPartner businessPartner) {
        return INSTANCE.queryOrderLines(context, "SC", null, businessPartner);
    }

    /**
     * Looks up the active cart line of one product for a partner, choosing
     * USER_BUSINESS_PARTNER_ID for a DetailedRecord and BUSINESS_PARTNER_ID otherwise. There is no
     * ORDER BY, so when several rows match, which one is returned is not fixed.
     */
    public static @Nullable Charge findCartLine(int productId, @NonNull BusinessPartner businessPartner) {
        Charge result = null;
        try(Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri,
                null,
                "SELECT ECOMMERCE_ORDER_LINE_ID, PRODUCT_ID" +
                        ", PRICE_LIST_ID" +
                        ", QTY_REQUESTED" +
                        ",  SALES_PRICE" +
                        ", TAX_PERCENTAGE" +
                        ", TAX_AMOUNT" +
                        ", SUB_TOTAL_LINE" +
                        ", TOTAL_LINE " +
                        " FROM ECOMMERCE_ORDER_LINE " +
                        " WHERE PRODUCT_ID = ? " +
                        (businessPartner instanceof DetailedRecord ?
                                " AND USER_BUSINESS_PARTNER_ID = ? " :
                                " AND BUSINESS_PARTNER_ID = ? "
                        ) +
                        " AND USER_ID = ?" +
                        " AND DOC_TYPE = ?" +
                        " AND IS_ACTIVE = 'Y' ",
                new String[]{String.valueOf(productId), String.valueOf(businessPartner.getId()), CatalogCache.getUser().getId(), "SC"},
                null)
        ) {
            // Only the first row is read, and any further matches are ignored.
            if (cursor != null && cursor.moveToNext()) {
                result = new Charge();
                // The partner id is put back into batch or code to mirror the column it was
                // matched on. convertCartLineToOrder and hasActiveLine filter by those fields when
                // they are above 0.
                if(businessPartner instanceof DetailedRecord){
                    result.setBatch(businessPartner.getId());
                } else {
                    result.setCode(businessPartner.getId());
                }
                // Cursor columns follow the SELECT order: line id, product, price list (into
                // sequence), quantity, price, tax percentage (markup), tax amount (net), subtotal
                // (gross) and total (fee).
                result.setLineId(cursor.getInt(0));
                result.setId(cursor.getInt(1));
                result.setSequence(cursor.getInt(2));
                result.setQuantity(cursor.getInt(3));
                result.setUnitPrice(cursor.getFloat(4));
                result.setMarkup(cursor.getFloat(5));
                result.setNet(cursor.getFloat(6));
                result.setGross(cursor.getFloat(7));
                result.setFee(cursor.getFloat(8));
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
        // The product is loaded only after the cursor is closed, using the partner's price list.
        if(result != null){
            try {
                // A NullPointerException during loading is swallowed, which leaves the item null.
                result.setItem(new ProductInfoLoader(businessPartner.getPriceListId()).getProduct(result.getId()));
            } catch (NullPointerException ex){}
            // A line whose product cannot be loaded is dropped to null. Callers therefore cannot
            // tell "no cart line" apart from "cart line without product".
            if(result.getItem() == null){
                result = null;
            }
        }
        return result;
    }

    /**
     * Builds the WHERE clause from optional parts that each end in " AND ", so the fixed USER_ID
     * clause always follows. For example, orderId 7 with no partner gives "ECOMMERCE_ORDER_ID = 7
     * AND USER_ID = ? AND DOC_TYPE = ?…". The order and partner ids are pasted as integers, while
     * the user and doc type are bound. Rows come newest first by CREATE_TIME.
     */
    private List<Charge> queryOrderLines(Context context, String orderDocType, Integer orderId, BusinessPartner businessPartner){
        ArrayList<Charge> result = new ArrayList<>();
        StringBuilder productIds = new StringBuilder();
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri,
                null,
                "SELECT ECOMMERCE_ORDER_LINE_ID, PRODUCT_ID" +
                        ", PRICE_LIST_ID" +
                        ", QTY_REQUESTED" +
                        ",  SALES_PRICE" +
                        ", TAX_PERCENTAGE" +
                        ", TAX_AMOUNT" +
                        ", SUB_TOTAL_LINE" +
                        ", TOTAL_LINE " +
                        " FROM ECOMMERCE_ORDER_LINE " +
                        " WHERE " + (orderId == null ? "" : " ECOMMERCE_ORDER_ID = " + orderId + " AND ") +
                        (businessPartner == null ? "" :
                                (businessPartner instanceof DetailedRecord ?
                                        " USER_BUSINESS_PARTNER_ID = " :
                                        " BUSINESS_PARTNER_ID = "
                                ) + businessPartner.getId() + " AND "
                        ) +
                        " USER_ID = ?" +
                        " AND DOC_TYPE = ?" +
                        " AND IS_ACTIVE = 'Y' " +
                        " ORDER BY CREATE_TIME DESC",
                new String[]{CatalogCache.getUser().getId(), orderDocType},
                null)
        ){
            // A null or empty cursor leaves the list empty, and the product step below is then
            // skipped.
            if(cursor != null && cursor.getCount() > 0) {
                result.ensureCapacity(cursor.getCount());
                while(cursor.moveToNext()) {
                    Charge orderLine = new Charge();
                    orderLine.setLineId(cursor.getInt(0));
                    orderLine.setId(cursor.getInt(1));
                    orderLine.setSequence(cursor.getInt(2));
                    orderLine.setQuantity(cursor.getInt(3));
                    orderLine.setUnitPrice(cursor.getFloat(4));
                    orderLine.setMarkup(cursor.getFloat(5));
                    orderLine.setNet(cursor.getFloat(6));
                    orderLine.setGross(cursor.getFloat(7));
                    orderLine.setFee(cursor.getFloat(8));
                    result.add(orderLine);
                    // Product ids are appended once per row, duplicates included. Rows for
                    // products 5, 9 and 5 give "5,9,5".
                    productIds.append(productIds.length() > 0 ? "," : "").append(cursor.getInt(1));
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
        // Products are loaded only after the cursor loop, so a failed query leaves an empty list
        // and no product load happens. Price list 0 is used when no partner is given, which is
        // always the case for "FO" lists.
        if(!result.isEmpty()){
            SparseArray<Product> products = new ProductInfoLoader(businessPartner != null ?
                    businessPartner.getPriceListId() : 0
            ).loadProducts(productIds.toString());
            // Lines whose product was not found stay in the list with a placeholder product named
            // by a localized string. listSalesOrderLines removes such lines instead.
            for(Charge orderLine : result){
                orderLine.setItem(products.get(orderLine.getId()));
                if(orderLine.getItem() != null){
                    // Only cart lines are recomputed from the product. FO lines keep the
                    // quantities and amounts read from the table.
                    if("SC".equals(orderDocType)){
                        //cart lines are filled again from the loaded product
                        OrderLineFiller.fillOrderLine(orderLine.getQuantity(), orderLine.getItem(), orderLine);
                    }
                } else {
                    Product noOrderLineInfoAvailable = new Product();
                    noOrderLineInfoAvailable.setName(context.getString(R.string.no_info_available));
                    orderLine.setItem(noOrderLineInfoAvailable);
                }
            }
        }
        return result;
    }

    /**
     * Reads a different table, ECOMMERCE_SALES_ORDER_LINE, with doc type "FSO" and only product id
     * and quantity. Rows for the same product are merged by summing quantities. For example, rows
     * (4, 2), (9, 1) and (4, 3) give a line for product 4 with quantity 5 and one for product 9
     * with quantity 1. Lines keep the order of each product's first row, which has the highest
     * line id.
     */
    public static List<Charge> listSalesOrderLines(int salesOrderId) {
        ArrayList<Charge> result = new ArrayList<>();
        StringBuilder productIds = new StringBuilder();
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri,
                null,
                "SELECT PRODUCT_ID, QTY_REQUESTED " +
                        " FROM ECOMMERCE_SALES_ORDER_LINE " +
                        " WHERE ECOMMERCE_SALES_ORDER_ID = ?" +
                        " AND USER_ID = ?" +
                        " AND DOC_TYPE = ?" +
                        " AND IS_ACTIVE = 'Y' " +
                        " ORDER BY ECOMMERCE_SALES_ORDER_LINE_ID DESC",
                new String[]{String.valueOf(salesOrderId), CatalogCache.getUser().getId(), "FSO"},
                null)
        ){
            if(cursor != null && cursor.getCount() > 0) {
                // Capacity is sized by row count, which can exceed the final size once rows are
                // merged.
                result.ensureCapacity(cursor.getCount());
                Charge orderLine;
                while(cursor.moveToNext()) {
                    Charge foundPreviously = null;
                    // A linear search over the lines built so far, so the cost grows with rows
                    // times distinct products.
                    for(int i = 0; i < result.size(); i++){
                        Charge inResultList = result.get(i);
                        if(inResultList.getId() == cursor.getInt(0)){
                            foundPreviously = inResultList;
                            break;
                        }
                    }
                    if(foundPreviously != null){//we found a previous line for the same product, increase the quantity
                        foundPreviously.setQuantity(foundPreviously.getQuantity() + cursor.getInt(1));
                    } else {
                        orderLine = new Charge();
                        orderLine.setId(cursor.getInt(0));
                        orderLine.setQuantity(cursor.getInt(1));
                        result.add(orderLine);
                        // Only a product's first row adds its id, so the id list has no
                        // duplicates, for example "4,9".
                        productIds.append(productIds.length() > 0 ? "," : "").append(cursor.getInt(0));
                    }
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
        if(!result.isEmpty()){
            // This loader is built without a price list argument, unlike the others in this class.
            SparseArray<Product> products = new ProductInfoLoader().loadProducts(productIds.toString());
            Charge orderLine;
            Iterator<Charge> iterator = result.iterator();
            while (iterator.hasNext()){
                orderLine = iterator.next();
                orderLine.setItem(products.get(orderLine.getId()));
                if(orderLine.getItem() != null){
                    // Prices and totals come only from the loaded product and the summed quantity,
                    // since this query reads no amounts.
                    OrderLineFiller.fillOrderLine(orderLine.getQuantity(), orderLine.getItem(), orderLine);
                } else {
                    // Removal goes through the iterator so lines without a product can be dropped
                    // while iterating without a ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
        return result;
    }

    @Nullable
    private String getCartLineIds(@NonNull BusinessPartner businessPartner) {
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri,
                null,
                "SELECT group_concat(ECOMMERCE_ORDER_LINE_ID)" +
                        " FROM ECOMMERCE_ORDER_LINE " +
                        " WHERE " +
                        (businessPartner instanceof DetailedRecord ?
                                " USER_BUSINESS_PARTNER_ID = ? " :
                                " BUSINESS_PARTNER_ID = ? "
                        ) +
                        " AND USER_ID = ?" +
                        " AND DOC_TYPE = ?" +
                        " AND IS_ACTIVE = 'Y'",
                new String[]{String.valueOf(businessPartner.getId()), CatalogCache.getUser().getId(), "SC"},
                null)
        ){
            // Null is returned both when the cursor is null or yields no row and when the
            // concatenation is NULL.
            return cursor != null && cursor.moveToNext() ? cursor.getString(0) : null;
        } catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Moves an existing cart line to the selected order
     * @param context application context
     * @param orderLine line in cart related with the selected order
     * @param orderId order related with the [orderLine]
     */
    public static void convertCartLineToOrder(Context context, Charge orderLine, int orderId) throws Exception {
        // Turns a matching cart line into an FO line of the given order. In the same statement it
        // overwrites quantity, amounts, price list (from getSequence) and update time, and resets
        // SEQUENCE_ID to 0.
        try{
            ContentResolver cr = SmartApplication.globals.getContentResolver2();
            // There are 13 bound values: 10 for SET and 3 for WHERE (line id, user, "SC"). Partner
            // ids are pasted as integers only when above 0. The row must still be an active SC
            // line with no order, so a second conversion of the same line matches nothing and
            // fails.
            int updatedRows = cr.update(
                    UserInternalDBContentProvider.contentUri.buildUpon().appendQueryParameter(
                            "UserInternalDBContentProvider.SEND_DATA_TO_SERVER",
                            "ECOMMERCE_ORDER_LINE"
                    ).build(),
                    null,
                    "UPDATE ECOMMERCE_ORDER_LINE" +
                            " SET ECOMMERCE_ORDER_ID = ?" +
                            ", QTY_REQUESTED = ?" +
                            ", SALES_PRICE = ?" +
                            ",  TAX_PERCENTAGE = ?" +
                            ", TAX_AMOUNT = ?" +
                            ", SUB_TOTAL_LINE = ?" +
                            ", TOTAL_LINE = ?" +
                            ",  UPDATE_TIME = ?" +
                            ", DOC_TYPE = ?" +
                            ", PRICE_LIST_ID = ?" +
                            ", SEQUENCE_ID = 0 " +
                            " WHERE ECOMMERCE_ORDER_LINE_ID = ?" +
                            " AND USER_ID = ? " +
                            (orderLine.getCode() > 0 ?
                                    " AND BUSINESS_PARTNER_ID = " + orderLine.getCode() :
                                    ""
                            ) +
                            (orderLine.getBatch() > 0 ?
                                    " AND USER_BUSINESS_PARTNER_ID = " + orderLine.getBatch() :
                                    ""
                            ) +
                            " AND DOC_TYPE = ?" +
                            " AND IS_ACTIVE = 'Y'" +
                            " AND (ECOMMERCE_ORDER_ID IS NULL OR ECOMMERCE_ORDER_ID = 0)",
                    new String[] {
                            String.valueOf(orderId),
                            String.valueOf(orderLine.getQuantity()),
                            String.valueOf(orderLine.getUnitPrice()),
                            String.valueOf(orderLine.getMarkup()),
                            String.valueOf(orderLine.getNet()),
                            String.valueOf(orderLine.getGross()),
                            String.valueOf(orderLine.getFee()),
                            DeviceInfo.clock.currentTime(),
                            "FO",
                            String.valueOf(orderLine.getSequence()),
                            String.valueOf(orderLine.getLineId()),
                            CatalogCache.getUser().getId(),
                            "SC"
                    }
            );
            // No matching row happens when the line was already converted, is inactive or belongs
            // to another partner. The generic message below is what callers receive.
            if(updatedRows < 1){
                throw new Exception(context.getString(R.string.register_not_updated_in_db));
            }
        } catch (Exception ex){
            ex.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    /**
     * Reactivates a line by id for the current user, provided it has no order id. Unlike
     * deactivateOrderLine, no doc type condition is applied.
     */
    public static void activateOrderLine(Context context, int orderLineId) throws Exception {
        try{
            ContentResolver cr = SmartApplication.globals.getContentResolver2();
            int updatedRows = cr.update(
                    UserInternalDBContentProvider.contentUri.buildUpon().appendQueryParameter(
                            "UserInternalDBContentProvider.SEND_DATA_TO_SERVER",
                            "ECOMMERCE_ORDER_LINE"
                    ).build(),
                    null,
                    "UPDATE ECOMMERCE_ORDER_LINE" +
                            " SET IS_ACTIVE = 'Y'" +
                            ", SEQUENCE_ID = 0 " +
                            " WHERE ECOMMERCE_ORDER_LINE_ID = ?" +
                            " AND USER_ID = ?" +
                            " AND (ECOMMERCE_ORDER_ID IS NULL OR ECOMMERCE_ORDER_ID = 0)",
                    new String[]{
                            String.valueOf(orderLineId),
                            CatalogCache.getUser().getId()
                    }
            );
            // Fails when the id is unknown, belongs to another user or the line has an order id.
            if(updatedRows < 1){
                throw new Exception(context.getString(R.string.register_not_updated_in_db));
            }
        } catch (Exception ex){
            ex.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    /**
     * Rewrites quantity, amounts, price list and update time of one line, matched by line id, user
     * and doc type. IS_ACTIVE and the order id are not checked, so inactive lines are updated too.
     */
    private void updateOrderLineByDocType(Context context, Charge orderLine, String orderDocType) throws Exception {
        try{
            ContentResolver cr = SmartApplication.globals.getContentResolver2();
            int updatedRows = cr.update(
                    UserInternalDBContentProvider.contentUri.buildUpon().appendQueryParameter(
                            "UserInternalDBContentProvider.SEND_DATA_TO_SERVER",
                            "ECOMMERCE_ORDER_LINE"
                    ).build(),
                    null,
                    "UPDATE ECOMMERCE_ORDER_LINE" +
                            " SET QTY_REQUESTED = ?" +
                            ", SALES_PRICE = ?" +
                            ",  TAX_PERCENTAGE = ?" +
                            ", TAX_AMOUNT = ?" +
                            ", SUB_TOTAL_LINE = ?" +
                            ", TOTAL_LINE = ?" +
                            ",  UPDATE_TIME = ?" +
                            ", PRICE_LIST_ID = ?" +
                            ", SEQUENCE_ID = 0 " +
                            " WHERE ECOMMERCE_ORDER_LINE_ID = ?" +
                            " AND USER_ID = ?" +
                            " AND DOC_TYPE = ?",
                    new String[] {
                            String.valueOf(orderLine.getQuantity()),
                            String.valueOf(orderLine.getUnitPrice()),
                            String.valueOf(orderLine.getMarkup()),
                            String.valueOf(orderLine.getNet()),
                            String.valueOf(orderLine.getGross()),
                            String.valueOf(orderLine.getFee()),
                            DeviceInfo.clock.currentTime(),
                            String.valueOf(orderLine.getSequence()),
                            String.valueOf(orderLine.getLineId()),
                            CatalogCache.getUser().getId(),
                            orderDocType
                    }
            );
            // A doc type that does not match the stored row, such as passing "SC" for an FO line,
            // changes no rows and ends in the generic error.
            if(updatedRows < 1){
                throw new Exception(context.getString(R.string.register_not_updated_in_db));
            }
        } catch (Exception ex){
            ex.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    /**
     * Changes the line only while it is still stored as FO.
     */
    public static void updateFoOrderLine(Context context, Charge orderLine) throws Exception {
        INSTANCE.updateOrderLineByDocType(context, orderLine, "FO");
    }

    /**
     * Changes the line only while it is still a cart line. After convertCartLineToOrder, use the
     * FO variant.
     */
    public static void updateScOrderLine(Context context, Charge orderLine) throws Exception {
        INSTANCE.updateOrderLineByDocType(context, orderLine, "SC");
    }

    /**
     * Kept private so INSTANCE is the single instance the static methods use.
     */
    private OrderLineDao() {}
}
