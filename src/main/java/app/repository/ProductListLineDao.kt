/*
 * Reads and writes rows of PRODUCT_LIST_LINE, which ties a product to a named list for the current
 * user and marks each row active ('Y') or inactive ('N'). Single-row changes go through the
 * content resolver's update call with raw SQL. Bulk changes open the user's database through
 * IdsDatabaseHelper and run one compiled statement per product inside a transaction. Every write
 * sets SEQUENCE_ID to 0, and most writes call SyncLogQueries.recordTableSync after they succeed.
 * Each method dereferences the CatalogCache user with !!, and several reads and the availability
 * sync target the list whose name is the empty string.
 */
package app.repository

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.SparseIntArray;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;

import app.catalog.CatalogCache;
import app.database.IdsDatabaseHelper;
import app.model.CartLine;
import app.model.Product;
import app.device.DeviceInfo.Clock

object ProductListLineDao {

    /**
     * Reactivates one existing line matched by product, list name and user; it never inserts.
     * Because the not-updated exception is thrown inside the try, it is caught and replaced like
     * any other failure, so callers only ever see the error_has_occurred message.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun activateProduct(
        context: Context,
        productId: Int,
        productListName: String
    ) {
        try {
            val n = SmartApplication.contentResolver.update(
                UserInternalDBContentProvider.contentUri,
                null,
                "UPDATE PRODUCT_LIST_LINE SET IS_ACTIVE = 'Y', SEQUENCE_ID = 0 " +
                        " WHERE PRODUCT_ID = ? AND PRODUCT_LIST_NAME = ? AND USER_ID = ?",
                arrayOf(
                    productId.toString(),
                    productListName,
                    CatalogCache.user!!.id
                )
            )
            // The update count is zero when no line exists for this product, list and user.
            if (n < 1) throw Exception(context.getString(R.string.register_not_updated_in_db))
            // The sync record is written only after the row change succeeded, so a failed update
            // leaves the sync log untouched.
            SyncLogQueries.recordTableSync("PRODUCT_LIST_LINE")
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception(context.getString(R.string.error_has_occurred))
        }
    }

    /**
     * Mirror of activateProduct that sets IS_ACTIVE to 'N'. The row is kept rather than deleted,
     * so activateProduct can later set the same line back to 'Y'.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun deactivateProduct(
        context: Context,
        productId: Int,
        productListName: String
    ) {
        try {
            val n = SmartApplication.contentResolver.update(
                UserInternalDBContentProvider.contentUri,
                null,
                "UPDATE PRODUCT_LIST_LINE SET IS_ACTIVE = 'N', SEQUENCE_ID = 0 " +
                        " WHERE PRODUCT_ID = ? AND PRODUCT_LIST_NAME = ? AND USER_ID = ?",
                arrayOf(
                    productId.toString(),
                    productListName,
                    CatalogCache.user!!.id
                )
            )
            if (n < 1) throw Exception(context.getString(R.string.register_not_updated_in_db))
            SyncLogQueries.recordTableSync("PRODUCT_LIST_LINE")
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception(context.getString(R.string.error_has_occurred))
        }
    }

    /**
     * Writes one active line, storing the product's stockQuantity as CURRENT_AVAILABILITY and the
     * literal "NOT AVAILABLE" in DEVICE_MAC_ADDRESS. INSERT OR REPLACE replaces an existing row
     * only where the table's uniqueness constraints match. Unlike activateProduct, the update
     * count is not checked.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun addProductToList(
        context: Context,
        product: Product,
        productListName: String
    ) {
        try {
            val user = CatalogCache.user!!
            // The insert is passed through update() as the selection string, with its values as
            // selection arguments in column order.
            SmartApplication.contentResolver.update(
                UserInternalDBContentProvider.contentUri,
                null,
                "INSERT OR REPLACE INTO PRODUCT_LIST_LINE (PRODUCT_LIST_NAME, USER_ID, PRODUCT_ID, " +
                        " CURRENT_AVAILABILITY, CREATE_TIME, APP_VERSION, APP_USER_NAME, " +
                        " DEVICE_MAC_ADDRESS, IS_ACTIVE, SEQUENCE_ID) " +
                        " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(
                    productListName,
                    user.id,
                    product.id.toString(),
                    product.stockQuantity.toString(),
                    Clock.now(),
                    SmartApplication.appVersion,
                    user.userName,
                    "NOT AVAILABLE",
                    "Y",
                    0.toString()
                )
            )
            SyncLogQueries.recordTableSync("PRODUCT_LIST_LINE")
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception(context.getString(R.string.error_has_occurred))
        }
    }

    /**
     * Deactivates every active line of the named list in one statement. The IS_ACTIVE='Y' filter
     * leaves already inactive rows alone, so their SEQUENCE_ID is not reset. An already empty list
     * raises no error, since the count is not checked.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun clearList(
        context: Context,
        productListName: String
    ) {
        try {
            SmartApplication.contentResolver.update(
                UserInternalDBContentProvider.contentUri,
                null,
                "UPDATE PRODUCT_LIST_LINE SET IS_ACTIVE = 'N', SEQUENCE_ID = 0 " +
                        " WHERE PRODUCT_LIST_NAME=? AND USER_ID=? AND IS_ACTIVE='Y'",
                arrayOf(productListName, CatalogCache.user!!.id)
            )
            SyncLogQueries.recordTableSync("PRODUCT_LIST_LINE")
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception(context.getString(R.string.error_has_occurred))
        }
    }

    /**
     * Bulk counterpart of addProductToList that writes one active line per product inside a single
     * transaction, so either all rows commit or none do. Failures are only printed and never
     * thrown, so callers get no signal of an error. An empty products list still commits an empty
     * transaction and records a table sync.
     */
    fun insertProducts(
        context: Context?,
        products: List<Product>,
        productListName: String?
    ) {
        var db: SQLiteDatabase? = null
        var statement: SQLiteStatement? = null
        try {
            // Opens the database selected by the current user's cache key directly, bypassing the
            // content provider for the batch.
            db = IdsDatabaseHelper(context, CatalogCache.getUserCacheKey()).writableDatabase
            db.execSQL("PRAGMA synchronous = NORMAL")
            db.execSQL("PRAGMA cache_size = 100000")
            statement = db.compileStatement(
                "INSERT OR REPLACE INTO PRODUCT_LIST_LINE " +
                        " (PRODUCT_LIST_NAME, USER_ID, PRODUCT_ID, CURRENT_AVAILABILITY, CREATE_TIME, " +
                        " APP_VERSION, APP_USER_NAME, DEVICE_MAC_ADDRESS, IS_ACTIVE, SEQUENCE_ID) " +
                        " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
            )
            // Values shared by every row are read once before the loop. As a result, all lines
            // inserted in one call carry the same CREATE_TIME.
            db.beginTransactionNonExclusive()
            val user = CatalogCache.user!!
            val userId = user.id
            val now = Clock.now()
            val appVersion = SmartApplication.appVersion
            val userName = user.userName
            val deviceMacAddress = "NOT AVAILABLE"
            for (product in products) {
                statement.bindString(1, productListName)
                statement.bindString(2, userId)
                statement.bindString(3, product.id.toString())
                statement.bindString(4, product.stockQuantity.toString())
                statement.bindString(5, now)
                statement.bindString(6, appVersion)
                statement.bindString(7, userName)
                statement.bindString(8, deviceMacAddress)
                statement.bindString(9, "Y")
                statement.bindString(10, 0.toString())
                statement.execute()
                // Clearing bindings after each execute keeps one product's values from carrying
                // into the next row.
                statement.clearBindings()
            }
            // Without this call, endTransaction in finally rolls back. An exception anywhere in
            // the loop skips it and discards every insert, including the sync record.
            db.setTransactionSuccessful()
            SyncLogQueries.recordTableSync("PRODUCT_LIST_LINE")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Statement and database are closed in separate try blocks, so a failure closing the
            // statement still lets the transaction end and the database close.
            try {
                statement?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                db?.endTransaction()
                db?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets IS_ACTIVE to 'N' for each given product in the named list within one transaction.
     * Products with no line match zero rows, and no count is checked. Errors are printed and
     * swallowed, as in insertProducts.
     */
    fun deactivateProducts(
        context: Context?,
        products: List<Product>,
        productListName: String?
    ) {
        var db: SQLiteDatabase? = null
        var statement: SQLiteStatement? = null
        try {
            db = IdsDatabaseHelper(context, CatalogCache.getUserCacheKey()).writableDatabase
            db.execSQL("PRAGMA synchronous = NORMAL")
            db.execSQL("PRAGMA cache_size = 100000")
            statement = db.compileStatement(
                "UPDATE PRODUCT_LIST_LINE SET IS_ACTIVE='N', SEQUENCE_ID=0 " +
                        " WHERE PRODUCT_ID=? AND PRODUCT_LIST_NAME=? AND USER_ID=?"
            )
            db.beginTransactionNonExclusive()
            // The user is read after the transaction has begun. If it is null, control jumps to
            // the catch and the transaction rolls back in finally.
            val userId = (CatalogCache.user!!).id
            for (product in products) {
                statement.bindString(1, product.id.toString())
                statement.bindString(2, productListName)
                statement.bindString(3, userId)
                statement.execute()
                statement.clearBindings()
            }
            db.setTransactionSuccessful()
            SyncLogQueries.recordTableSync("PRODUCT_LIST_LINE")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                statement?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                db?.endTransaction()
                db?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Deactivates all lines of the named list for the user, active or not. Unlike clearList, it
     * also resets SEQUENCE_ID on rows that were already 'N'. It does not call recordTableSync.
     */
    @Throws(Exception::class)
    fun deactivateLines(
        context: Context,
        name: String
    ) {
        try {
            SmartApplication.contentResolver.update(
                UserInternalDBContentProvider.contentUri,
                null,
                "UPDATE PRODUCT_LIST_LINE SET IS_ACTIVE='N', SEQUENCE_ID=0 " +
                        "WHERE USER_ID=? AND PRODUCT_LIST_NAME=?",
                arrayOf((CatalogCache.user!!).id, name)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception(context.getString(R.string.error_has_occurred))
        }
    }

    /**
     * Copies the availability of the current business partner's price list (0 without one) into
     * the active lines of the default list wherever it differs from the stored one.
     */
    @JvmStatic
    fun syncAvailability(
        context: Context?
    ) {
        // Builds a map from product id to availability for that price list, the one the lines
        // stored when added. If that query returns no rows, the map stays null and is replaced by
        // an empty map further down.
        var priceAvailabilities: SparseIntArray? = SmartApplication.contentResolver.query(
            UserInternalDBContentProvider.contentUri, null,
            "SELECT PRODUCT_ID, AVAILABILITY from PRODUCT_PRICE_AVAILABILITY " +
                    " where PRICE_LIST_ID=?", arrayOf((CatalogCache.currentBusinessPartner?.priceListId ?: 0).toString()), null
        ).use { cursor ->
            if (cursor != null && cursor.count > 0) {
                // The array is sized to the row count. If a product id appears twice, put keeps
                // the later row's availability.
                val availabilities = SparseIntArray(cursor.count)
                while (cursor.moveToNext()) {
                    availabilities.put(cursor.getInt(0), cursor.getInt(1))
                }
                availabilities
            } else {
                null
            }
        }
        // Holds only the lines whose stored availability differs. CartLine.quantity carries the
        // new availability into the write phase below.
        var products: MutableList<CartLine>? = null
        var cursor: Cursor? = null
        try {
            cursor = SmartApplication.contentResolver.query(
                UserInternalDBContentProvider.contentUri,
                null,
                "SELECT PRODUCT_ID, CURRENT_AVAILABILITY FROM PRODUCT_LIST_LINE " +
                        "WHERE PRODUCT_LIST_NAME=? AND USER_ID=? AND IS_ACTIVE='Y'",
                arrayOf("", CatalogCache.user!!.id),
                null
            )
            // With no active lines, products stays null and the method returns before opening the
            // database.
            if (cursor != null && cursor.count > 0) {
                products = ArrayList(cursor.count)
                if (priceAvailabilities == null) priceAvailabilities = SparseIntArray()
                while (cursor.moveToNext()) {
                    // A product missing from the price list counts as availability 0. For example,
                    // with the map {5→12}, a line for product 5 storing 10 is updated to 12, and a
                    // line for product 7 storing 3 is updated to 0.
                    val availability = priceAvailabilities.get(cursor.getInt(0), 0)
                    // Lines already holding the current value are skipped, so an up-to-date list
                    // causes no write and no sync record.
                    if (cursor.getInt(1) != availability) {
                        // The CartLine only carries the product id and the new availability; no
                        // other field is set.
                        val line = CartLine(0)
                        line.product.id = cursor.getInt(0)
                        line.quantity = priceAvailabilities.get(cursor.getInt(0), 0)
                        products.add(line)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // Returns early when the query failed, found no active lines, or found nothing to change.
        if (products == null || products.size <= 0) return
        var db: SQLiteDatabase? = null
        var statement: SQLiteStatement? = null
        try {
            db = IdsDatabaseHelper(context, CatalogCache.getUserCacheKey()).writableDatabase
            db.execSQL("PRAGMA synchronous = NORMAL")
            db.execSQL("PRAGMA cache_size = 100000")
            // Every updated row gets this same UPDATE_TIME, taken once before the transaction.
            val updateTime = Clock.now()
            val userId = (CatalogCache.user!!).id
            // The WHERE repeats the empty list name and IS_ACTIVE='Y' from the read. A line
            // deactivated between the read and this write is therefore not changed.
            statement = db.compileStatement(
                "UPDATE PRODUCT_LIST_LINE " +
                        " SET UPDATE_TIME = ?, SEQUENCE_ID = 0, CURRENT_AVAILABILITY = ? " +
                        " WHERE PRODUCT_ID = ? AND PRODUCT_LIST_NAME = '' AND USER_ID = ?" +
                        " AND IS_ACTIVE = 'Y'"
            )
            db.beginTransactionNonExclusive()
            for (line in products) {
                statement.bindString(1, updateTime)
                statement.bindString(2, line.quantity.toString())
                statement.bindString(3, line.product.id.toString())
                statement.bindString(4, userId)
                statement.execute()
                statement.clearBindings()
            }
            // Commits all availability updates together. Any failure before this point rolls every
            // one back and skips the sync record.
            db.setTransactionSuccessful()

            SyncLogQueries.recordTableSync("PRODUCT_LIST_LINE")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                statement?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                db?.endTransaction()
                db?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the active lines of the empty-name list, newest CREATE_TIME first. Each line's
     * quantity is the stored CURRENT_AVAILABILITY, and each CartLine is built with the current
     * partner's level, or 0 without a partner. On error, the lines read so far are returned; with
     * no rows, the result is empty.
     */
    @JvmStatic
    fun loadListLines(): List<CartLine> {
        var cursor: Cursor? = null
        val orderLines = ArrayList<CartLine>()
        val partnerLevel = CatalogCache.currentBusinessPartner?.level ?: 0
        try {
            // The INNER JOIN drops lines whose product has no PRODUCT row. DISTINCT removes rows
            // that repeat all four selected columns.
            cursor = SmartApplication.contentResolver.query(
                UserInternalDBContentProvider.contentUri, null,
                "SELECT DISTINCT P.PRODUCT_ID, P.INTERNAL_CODE, P.NAME, PLL.CURRENT_AVAILABILITY " +
                        " FROM PRODUCT_LIST_LINE PLL " +
                        " INNER JOIN PRODUCT P ON P.PRODUCT_ID = PLL.PRODUCT_ID " +
                        " WHERE PLL.PRODUCT_LIST_NAME = ? AND PLL.USER_ID = ? AND PLL.IS_ACTIVE = 'Y' " +
                        " ORDER BY PLL.CREATE_TIME DESC ", arrayOf("", (CatalogCache.user!!.id)),
                null
            )
            if (cursor != null && cursor.count > 0) {
                orderLines.ensureCapacity(cursor.count)
                while (cursor.moveToNext()) {
                    val orderLine = CartLine(partnerLevel)
                    orderLine.product.id = cursor.getInt(0)
                    orderLine.product.reference = cursor.getString(1)
                    orderLine.product.name = cursor.getString(2)
                    orderLine.quantity = cursor.getInt(3)
                    orderLines.add(orderLine)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return orderLines
    }

    /**
     * Loads full Product objects for the active lines of the named list, newest first. The X alias
     * selects this list's lines. The PLL left join looks for an active line of the same product in
     * the empty-name list, so column 14 is PLL.PRODUCT_ID when such a line exists and null
     * otherwise. The PROMO_LINE left join can yield one row per promotion, and DISTINCT merges
     * only rows equal in every column.
     */
    @JvmStatic
    fun loadProducts(productListName: String, limit: Int?): List<Product> {
        var cursor: Cursor? = null
        val productList = ArrayList<Product>()
        try {
            // Bind values follow placeholder order: the empty name for the PLL join, then
            // productListName and the user for the WHERE. The LIMIT comes after ORDER BY, so it
            // keeps the newest rows. The INNER JOINs drop products lacking a brand, subcategory or
            // category row.
            cursor = SmartApplication.contentResolver.query(
                UserInternalDBContentProvider.contentUri,
                null, (" SELECT DISTINCT P.PRODUCT_ID, P.SUBCATEGORY_ID, P.BRAND_ID, P.NAME, " +
                        "P.DESCRIPTION, P.PURPOSE, P.ORIGIN, " +
                        " P.INTERNAL_CODE, P.COMMERCIAL_PACKAGE_UNITS, P.COMMERCIAL_PACKAGE, P.INVENTORY_PACKAGE_UNITS, " +
                        "P.INVENTORY_PACKAGE, C.CATEGORY_ID, " +
                        " P.PRODUCT_TAX_ID, PLL.PRODUCT_ID, P.REFERENCE_ID, " +
                        "PROMO.PROMO_ID, P.BAR_CODE, X.CREATE_TIME " +
                        " FROM PRODUCT_LIST_LINE X " +
                        " INNER JOIN PRODUCT P ON P.PRODUCT_ID = X.PRODUCT_ID " +
                        " INNER JOIN BRAND B ON B.BRAND_ID = P.BRAND_ID " +
                        " INNER JOIN SUBCATEGORY S ON S.SUBCATEGORY_ID = P.SUBCATEGORY_ID " +
                        " INNER JOIN CATEGORY C ON C.CATEGORY_ID = S.CATEGORY_ID " +
                        " LEFT JOIN PRODUCT_LIST_LINE PLL ON PLL.PRODUCT_ID = P.PRODUCT_ID " +
                        "AND PLL.USER_ID = X.USER_ID AND PLL.PRODUCT_LIST_NAME = ? AND PLL.IS_ACTIVE = 'Y' " +
                        " LEFT JOIN PROMO_LINE PROMO ON PROMO.PRODUCT_ID = P.PRODUCT_ID " +
                        " WHERE X.PRODUCT_LIST_NAME = ? AND X.USER_ID = ? AND X.IS_ACTIVE = 'Y' " +
                        " ORDER BY X.CREATE_TIME DESC ") +
                        if (limit != null) " LIMIT $limit" else "",
                arrayOf("", productListName, (CatalogCache.user!!.id)), null
            )
            if (cursor != null && cursor.count > 0) {
                productList.ensureCapacity(cursor.count)
                while (cursor.moveToNext()) {
                    // Each Product is built with the current partner's price list id, or 0 without
                    // a partner, before being filled from the current row.
                    val product = Product(CatalogCache.currentBusinessPartner?.priceListId ?: 0)
                    ProductInfoLoader.ProductMapper.fillFromCursor(product, cursor)
                    // Index 18 is the last column of the SELECT, which is X.CREATE_TIME. Adding
                    // columns before it shifts this index.
                    product.parseStartDate(cursor.getString(18))
                    productList.add(product)
                }
            }
        } catch (e: Exception) {
            // Errors are printed, and the products read before the failure are still returned.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return productList
    }
}
