/*
 * Turns the list of tables reported by a finished synchronization into cache reloads and follow-up
 * work. The receiver reads that list from the broadcast extras and hands it to a background
 * executor. dispatchSyncedTables then tests the text once per group of table names. For each match
 * it clears a part of CatalogCache and builds it again, and it may also start data sync, send the
 * promo notification, queue the product images worker or send an order broadcast. Several
 * independent blocks can fire for one broadcast.
 */
package com.jalnorix.smartsales.ecommerce.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.services.SyncProductsImagesWorker;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.device.DataSync;
import app.model.PromoCardList;

public final class SyncDataFinishedBroadcastReceiver extends BroadcastReceiver {
    @SuppressWarnings("WeakerAccess")
    public static final class Companion {
        private Companion() {
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final Companion Companion = new Companion();

    /**
     * Every test is a substring search on the whole list, so a name also matches longer names that
     * contain it: a list holding only "SUBCATEGORY" passes both the SUBCATEGORY and the CATEGORY
     * tests, "USER_BUSINESS_PARTNER" also passes BUSINESS_PARTNER, and "BRAND_PROMOTIONAL_CARD"
     * also passes BRAND and PROMO. The blocks run in the order written.
     */
    private static void dispatchSyncedTables(String syncedTables, Context context) {
        if (syncedTables.contains("PRODUCT_PRICE_AVAILABILITY") ||
                syncedTables.contains("ORDER_TRACKING") ||
                syncedTables.contains("RECOMMENDED_PRODUCT")) {
            // Each pair clears the cached value before initializing it again, so the new value
            // comes from the freshly synced data. All three reloads finish before DataSync.start
            // reads the price type id.
            CatalogCache.INSTANCE.clearPriceTypeId();
            CatalogCache.INSTANCE.initPriceTypeId();

            CatalogCache.INSTANCE.clearUnitOfMeasureId();
            CatalogCache.INSTANCE.initUnitOfMeasureId();

            CatalogCache.INSTANCE.clearDefaultWarehouseId();
            CatalogCache.INSTANCE.initDefaultWarehouseId();

            // The count the recommended-products notification shows is that of the recommendations
            // not seen yet, reloaded above.
            DataSync.start(context, CatalogCache.getPriceTypeId());
        }

        if (syncedTables.contains("USER_BUSINESS_PARTNER")) {
            CatalogCache.INSTANCE.clearCompanyId();
            CatalogCache.INSTANCE.initCompanyId();
        }

        if (syncedTables.contains("BUSINESS_PARTNER")) {
            CatalogCache.INSTANCE.clearSalesmanId();
            CatalogCache.INSTANCE.initSalesmanId();
        }

        if (syncedTables.contains("BRAND")) {
            CatalogCache.INSTANCE.clearBrands();
            CatalogCache.INSTANCE.initBrands();
        }

        if (syncedTables.contains("PRODUCT_PRICE_AVAILABILITY")) {
            CatalogCache.INSTANCE.clearNestedItems();
            CatalogCache.INSTANCE.initNestedItems();
        }

        if (syncedTables.contains("PRODUCT_SIMILAR")) {
            CatalogCache.INSTANCE.clearProductImages();
            CatalogCache.INSTANCE.initProductImages();
        }

        if (syncedTables.contains("CURRENCY")) {
            CatalogCache.INSTANCE.clearPartners();
            CatalogCache.INSTANCE.initPartners();
        }

        if (syncedTables.contains("INVOICE_TYPE")) {
            CatalogCache.INSTANCE.clearProductsById();
            CatalogCache.INSTANCE.initProducts();
        }

        if (syncedTables.contains("PRODUCT_TAX")) {
            CatalogCache.INSTANCE.clearPrices();
            CatalogCache.INSTANCE.initPrices();
        }

        if (syncedTables.contains("CATEGORY")) {
            CatalogCache.INSTANCE.clearCategories();
            CatalogCache.INSTANCE.initCategories();
        }

        if (syncedTables.contains("SUBCATEGORY")) {
            CatalogCache.INSTANCE.clearVariants();
            CatalogCache.INSTANCE.initVariants();
        }

        if (syncedTables.contains("PRODUCT_IMAGE")) {
            CatalogCache.INSTANCE.clearProductNames();
            CatalogCache.INSTANCE.initProductNames();
        }

        if (syncedTables.contains("INVOICE_IMAGE")) {
            CatalogCache.INSTANCE.clearInvoices();
            CatalogCache.INSTANCE.initInvoices();
        }

        if (syncedTables.contains("BANNER")) {
            CatalogCache.INSTANCE.clearCart();
            CatalogCache.INSTANCE.initCart();
        }

        // The second half fires only when price availability is turned off in AppSettings, so with
        // that setting on, a price-availability sync leaves the wishlist as it is.
        if (syncedTables.contains("BRAND_PROMOTIONAL_CARD") ||
                (syncedTables.contains("PRODUCT_PRICE_AVAILABILITY") &&
                        !AppSettings.isPriceAvailabilityEnabled())) {
            CatalogCache.INSTANCE.clearWishlist();
            CatalogCache.INSTANCE.initWishlist();
        }

        if ((syncedTables.contains("PROMO")) ||
                (syncedTables.contains("PRODUCT_PRICE_AVAILABILITY") &&
                        !AppSettings.isPriceAvailabilityEnabled())) {
            // Same condition as the wishlist block: either a promo sync, or a price-availability
            // sync while that setting is off. The promo cards known before tell the new ones apart.
            PromoCardList knownPromos = CatalogCache.getPromoCards();
            CatalogCache.INSTANCE.clearProductCategories();
            CatalogCache.INSTANCE.initProductCategories();
            DataSync.notifyNewPromos(context, knownPromos);

            CatalogCache.INSTANCE.clearBrandIndex();
            CatalogCache.INSTANCE.initWarehouses();
        }

        // Because of the substring test, "PRODUCT" here also matches names such as PRODUCT_TAX or
        // PRODUCT_SIMILAR, so those syncs queue the images worker too.
        if (syncedTables.contains("PRODUCT_IMAGE") ||
                syncedTables.contains("PRODUCT") ||
                syncedTables.contains("BRAND") ||
                syncedTables.contains("SUBCATEGORY") ||
                syncedTables.contains("CATEGORY") ||
                (syncedTables.contains("PRODUCT_PRICE_AVAILABILITY") &&
                        !AppSettings.isPriceAvailabilityEnabled())) {
            SyncProductsImagesWorker.companion.enqueueWork(context);
        }

        if (syncedTables.contains("ECOMMERCE_ORDER")) {
            // setPackage limits delivery of the order-sync broadcast to receivers inside this
            // app's own package.
            context.sendBroadcast(new Intent("com.jalnorix.smartsales.ecommerce.febeca.SyncDataFinishedBroadcastReceiver.ORDER_SYNC_TO_SERVER").setPackage(context.getPackageName()));
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Only the synchronization-finished action carrying extras is handled; without extras
        // there is no table list to read.
        if ("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_FINISHED".equals(intent.getAction()) && intent.getExtras() != null) {
            final String syncedTables = intent.getExtras().getString("com.jalnorix.smartsales.ecommerce.febeca.SyncData.KEY_SUCCESSFULLY_SYNCHRONIZED_TABLES_NAME");
            // A missing or empty list does nothing. Otherwise the reloads run on the shared
            // application executor, off the thread that delivers the broadcast, with the list
            // captured in the final local.
            if (!TextUtils.isEmpty(syncedTables)) {
                SmartApplication.executor.execute(() -> SyncDataFinishedBroadcastReceiver.dispatchSyncedTables(syncedTables, context));
            }
        }
    }
}
