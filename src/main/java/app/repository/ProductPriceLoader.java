/*
 * Builds a two-level lookup in two stages through the content resolver: price list id, then
 * product id, then a Metrics holding that product's row. A first query collects the distinct price
 * list ids, and then one parameterised query per id fetches that list's rows. The outer
 * SparseArray exists only if the first query returns rows, and an inner array is added only for a
 * list that has rows. Exceptions are printed and swallowed, so a failure keeps whatever was filled
 * so far and skips the remaining lists.
 */
package app.repository;

import android.database.Cursor;
import android.util.SparseArray;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.io.CloseableKt;
import app.model.Metrics;

/**
 * Loads a two-level SparseArray from the internal database.
 * Level 0: price list ID → inner SparseArray
 * Level 1: product ID → Metrics
 */
public final class ProductPriceLoader {

    public static final ProductPriceLoader INSTANCE = new ProductPriceLoader();

    private ProductPriceLoader() {
    }

    public static final SparseArray loadProductPrices() {
        SparseArray<SparseArray<Metrics>> productPriceAvaliabilitiesSparseArray = null;
        try {
            List<Integer> priceListIdsList = null;
            Cursor priceListIdsCursor = SmartApplication.globals.getResolver().query(UserInternalDBContentProvider.contentUri, null, "SELECT distinct PRICE_LIST_ID from PRODUCT_PRICE_AVAILABILITY", null, null);
            try {
                if (priceListIdsCursor != null && priceListIdsCursor.getCount() > 0) {
                    // Outer capacity equals the number of distinct price lists, which is the most
                    // entries it can receive.
                    productPriceAvaliabilitiesSparseArray = new SparseArray<>(priceListIdsCursor.getCount());
                    priceListIdsList = new ArrayList<Integer>(priceListIdsCursor.getCount());
                    while (priceListIdsCursor.moveToNext()) {
                        priceListIdsList.add(Integer.valueOf(priceListIdsCursor.getInt(0)));
                    }
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(priceListIdsCursor, throwable);
                }
            }
            CloseableKt.closeFinally(priceListIdsCursor, null);
            // isEmpty() ^ true is simply !isEmpty(). With no ids the method returns an empty
            // SparseArray.
            if (priceListIdsList != null && priceListIdsList.isEmpty() ^ true) {
                Iterator iterator = priceListIdsList.iterator();
                while (iterator.hasNext()) {
                    Integer priceListId = (Integer) iterator.next();
                    // The price list id is bound to the ? placeholder as its decimal string.
                    Cursor productPrices = SmartApplication.globals.getResolver().query(UserInternalDBContentProvider.contentUri, null, "SELECT PRODUCT_ID,CURRENCY_ID,AVAILABILITY,PRICE,TAX,TOTAL_PRICE  from PRODUCT_PRICE_AVAILABILITY where PRICE_LIST_ID=?", new String[]{String.valueOf(priceListId.intValue())}, null);
                    try {
                        if (productPrices != null && productPrices.getCount() > 0) {
                            SparseArray<Metrics> productPriceAvaliabilitiesInnerSparseArray = new SparseArray<Metrics>(productPrices.getCount());
                            // Registered before filling, so rows read before a failure stay
                            // reachable in the returned result.
                            productPriceAvaliabilitiesSparseArray.put(priceListId, productPriceAvaliabilitiesInnerSparseArray);
                            while (productPrices.moveToNext()) {
                                // Each setter below copies one column by its position in the
                                // SELECT: 0 PRODUCT_ID, 1 CURRENCY_ID, 2 AVAILABILITY, 3 PRICE, 4
                                // TAX, 5 TOTAL_PRICE.
                                Metrics productPriceAvailability = new Metrics(0, 0, 0.0F, 0, 0.0F, 0.0F, 63, null);
                                productPriceAvailability.setCount(productPrices.getInt(0));
                                productPriceAvailability.setRank(productPrices.getInt(1));
                                productPriceAvailability.setLevel2(productPrices.getInt(2));
                                productPriceAvailability.setScore(productPrices.getFloat(3));
                                productPriceAvailability.setWeight(productPrices.getFloat(4));
                                productPriceAvailability.setRatio(productPrices.getFloat(5));
                                // Keyed by PRODUCT_ID again, so a product appearing twice in one
                                // price list keeps only its last row.
                                productPriceAvaliabilitiesInnerSparseArray.put(productPrices.getInt(0), productPriceAvailability);
                            }
                        }
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(productPrices, throwable);
                        }
                    }
                    CloseableKt.closeFinally(productPrices, null);
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        // Never null, so callers need no null check.
        return productPriceAvaliabilitiesSparseArray == null ? new SparseArray<>() : productPriceAvaliabilitiesSparseArray;
    }

}
