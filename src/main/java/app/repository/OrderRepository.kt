/*
 * Reads and writes the quote cart with raw SQL through the content resolver. Every read goes
 * through queryLines, which joins LINE_SELECT, the partner filter and a caller's tail, then binds
 * the user id, the partner id and the tail's values in that order. readLine maps the eleven
 * selected columns back onto a PlaceholderRecord. Writes go to sendingUri and, apart from the
 * insert, through updateLine, which only touches the user's open "SC" lines; reads print failures
 * and return empty results, while writes rethrow them as the generic error text.
 */
package app.repository

import android.content.Context
import android.database.Cursor
import app.catalog.CatalogCache
import app.device.DeviceInfo
import app.model.BusinessPartner
import app.model.DetailedRecord
import app.model.PlaceholderRecord
import app.order.SalesOrderLineHelper
import com.jalnorix.smartsales.ecommerce.SmartApplication
import com.jalnorix.smartsales.ecommerce.febeca.R
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider

// The quote cart: ECOMMERCE_SALES_ORDER_LINE rows of type "SC" that belong to no quote yet, kept
// like the shopping cart lines of OrderLineDao (code = BUSINESS_PARTNER_ID, batch =
// USER_BUSINESS_PARTNER_ID, sequence = PRICE_LIST_ID).

private const val LINE_SELECT = "SELECT ECOMMERCE_SALES_ORDER_LINE_ID, PRODUCT_ID, PRICE_LIST_ID, QTY_REQUESTED, " +
        " SALES_PRICE, TAX_PERCENTAGE, TAX_AMOUNT, SUB_TOTAL_LINE, TOTAL_LINE, BUSINESS_PARTNER_ID, USER_BUSINESS_PARTNER_ID " +
        " FROM ECOMMERCE_SALES_ORDER_LINE WHERE DOC_TYPE = 'SC' AND ECOMMERCE_SALES_ORDER_ID IS NULL AND IS_ACTIVE = 'Y' " +
        " AND USER_ID = ? "

/**
 * A DetailedRecord is matched on USER_BUSINESS_PARTNER_ID and any other partner on
 * BUSINESS_PARTNER_ID; in both cases the bound value is businessPartner.id.
 */
private fun partnerFilter(businessPartner: BusinessPartner) =
    if (businessPartner is DetailedRecord) " AND USER_BUSINESS_PARTNER_ID = ? " else " AND BUSINESS_PARTNER_ID = ? "

/**
 * Column indexes follow LINE_SELECT's order, so adding or moving a selected column needs the same
 * change here.
 */
private fun readLine(cursor: Cursor) = PlaceholderRecord().apply {
    lineId = cursor.getInt(0)
    id = cursor.getInt(1)
    sequence = cursor.getInt(2)
    quantity = cursor.getInt(3)
    unitPrice = cursor.getFloat(4)
    markup = cursor.getFloat(5)
    net = cursor.getFloat(6)
    gross = cursor.getFloat(7)
    fee = cursor.getFloat(8)
    code = cursor.getInt(9)
    batch = cursor.getInt(10)
}

private fun queryLines(businessPartner: BusinessPartner, tail: String, vararg args: String): MutableList<PlaceholderRecord> {
    val lines = ArrayList<PlaceholderRecord>()
    try {
        // The tail's placeholders come after the partner filter, so its args are bound after the
        // user and partner ids. A missing user makes the !! throw inside the try, and a null
        // cursor skips the loop; both return an empty list.
        SmartApplication.contentResolver2.query(
            UserInternalDBContentProvider.contentUri, null, LINE_SELECT + partnerFilter(businessPartner) + tail,
            arrayOf(CatalogCache.getUser()!!.id, businessPartner.id.toString(), *args), null
        )?.use { cursor -> while (cursor.moveToNext()) lines.add(readLine(cursor)) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return lines
}

/** The partner's quote cart line of this product, with its product, or null. */
fun getSalesOrderLine(productId: Int, businessPartner: BusinessPartner): PlaceholderRecord? {
    // The tail has no ORDER BY, so when several open lines exist for the product, the first row
    // returned is used. If the product cannot be loaded for the partner's price list, the result
    // is null even though the line exists.
    val line = queryLines(businessPartner, " AND PRODUCT_ID = ?", productId.toString()).firstOrNull() ?: return null
    line.item = ProductInfoLoader(businessPartner.priceListId).getProduct(productId) ?: return null
    return line
}

/**
 * The partner's quote cart, newest first. Outside salesman mode the amounts follow the catalog;
 * in salesman mode they stay as the salesman priced them. As in OrderLineDao.listSalesOrderLines,
 * lines whose product cannot be loaded are left out.
 */
fun loadOrderLines(businessPartner: BusinessPartner, salesmanMode: Boolean): MutableList<PlaceholderRecord> {
    val lines = queryLines(businessPartner, " ORDER BY CREATE_TIME DESC")
    if (lines.isEmpty()) return lines
    // All product ids are loaded in one call as a comma-separated list, for example "12,15" for
    // two lines.
    val products = ProductInfoLoader(businessPartner.priceListId).loadProducts(lines.joinToString(",") { it.id.toString() })
    // Lines are dropped before the loop, so every products.get inside it is non-null.
    lines.removeAll { products.get(it.id) == null }
    for (line in lines) {
        if (salesmanMode) {
            line.item = products.get(line.id)
        } else {
            // fillSalesOrderLine receives the stored quantity and the loaded product to refill the
            // line. The changed amounts are not written back to the table here.
            SalesOrderLineHelper.fillSalesOrderLine(line.quantity, products.get(line.id), line)
        }
    }
    return lines
}

/** Adds the line to the quote cart under a new id, written back to the line. */
@Throws(Exception::class)
fun addSalesOrderLine(context: Context, salesOrderLine: PlaceholderRecord) {
    try {
        val user = CatalogCache.getUser()!!
        // The id is taken and set on the line before the insert. If the insert fails, the line
        // keeps that id and the sequence stays advanced.
        salesOrderLine.lineId = IdGenerator.generateId(user, "ECOMMERCE_SALES_ORDER_LINE")
        // code fills BUSINESS_PARTNER_ID; batch fills USER_BUSINESS_PARTNER_ID when above 0 and is
        // NULL otherwise. The amounts use readLine's column mapping, and ECOMMERCE_SALES_ORDER_ID
        // is not in the column list.
        SmartApplication.contentResolver2.update(
            OrderRepository2.sendingUri("ECOMMERCE_SALES_ORDER_LINE"), null,
            "INSERT INTO ECOMMERCE_SALES_ORDER_LINE (ECOMMERCE_SALES_ORDER_LINE_ID, USER_ID, BUSINESS_PARTNER_ID, " +
                    " USER_BUSINESS_PARTNER_ID, PRODUCT_ID, PRICE_LIST_ID, QTY_REQUESTED, SALES_PRICE, TAX_PERCENTAGE, " +
                    " TAX_AMOUNT, SUB_TOTAL_LINE, TOTAL_LINE, DOC_TYPE, CREATE_TIME, APP_VERSION, APP_USER_NAME, " +
                    " DEVICE_MAC_ADDRESS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf(
                salesOrderLine.lineId.toString(), user.id, salesOrderLine.code.toString(),
                if (salesOrderLine.batch > 0) salesOrderLine.batch.toString() else null,
                salesOrderLine.id.toString(), salesOrderLine.sequence.toString(), salesOrderLine.quantity.toString(),
                salesOrderLine.unitPrice.toString(), salesOrderLine.markup.toString(), salesOrderLine.net.toString(),
                salesOrderLine.gross.toString(), salesOrderLine.fee.toString(), "SC", DeviceInfo.Clock.now(),
                SmartApplication.appVersionName, user.userName, "NOT AVAILABLE"
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        throw Exception(context.getString(R.string.error_has_occurred))
    }
}

/** Stores the quantity and amounts of a quote cart line. */
@Throws(Exception::class)
fun updateSalesOrderLine(context: Context, salesOrderLine: PlaceholderRecord) {
    // The seven values are bound to the SET placeholders in order, so their order must match the
    // column list. updateLine then appends UPDATE_TIME, the line id and the user id, ten arguments
    // in all.
    updateLine(
        context, "QTY_REQUESTED = ?, SALES_PRICE = ?, TAX_PERCENTAGE = ?, TAX_AMOUNT = ?, SUB_TOTAL_LINE = ?, " +
                " TOTAL_LINE = ?, PRICE_LIST_ID = ?", salesOrderLine.lineId,
        salesOrderLine.quantity.toString(), salesOrderLine.unitPrice.toString(), salesOrderLine.markup.toString(),
        salesOrderLine.net.toString(), salesOrderLine.gross.toString(), salesOrderLine.fee.toString(),
        salesOrderLine.sequence.toString()
    )
}

/** Puts a removed line back into the quote cart. */
@Throws(Exception::class)
fun addOrderLine(context: Context, lineId: Int) = updateLine(context, "IS_ACTIVE = 'Y'", lineId)

/** Removes a line from the quote cart. */
@Throws(Exception::class)
fun removeOrderLine(context: Context, lineId: Int) = updateLine(context, "IS_ACTIVE = 'N'", lineId)

/**
 * set is SQL text placed before UPDATE_TIME; values fill its placeholders and therefore come first
 * in the argument array.
 */
private fun updateLine(context: Context, set: String, lineId: Int, vararg values: String) {
    try {
        // Only the user's "SC" lines with no quote match. IS_ACTIVE is not checked, so removed
        // lines can be reactivated. A line already moved to a quote matches nothing, and since the
        // update count is not read, the call returns without error.
        SmartApplication.contentResolver2.update(
            OrderRepository2.sendingUri("ECOMMERCE_SALES_ORDER_LINE"), null,
            "UPDATE ECOMMERCE_SALES_ORDER_LINE SET $set, UPDATE_TIME = ?, SEQUENCE_ID = 0 " +
                    " WHERE ECOMMERCE_SALES_ORDER_LINE_ID = ? AND USER_ID = ? AND DOC_TYPE = 'SC' " +
                    " AND ECOMMERCE_SALES_ORDER_ID IS NULL",
            arrayOf(*values, DeviceInfo.Clock.now(), lineId.toString(), CatalogCache.getUser()!!.id)
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // Callers see only the generic error text; the original exception is printed.
        throw Exception(context.getString(R.string.error_has_occurred))
    }
}
