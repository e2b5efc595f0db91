/*
 * Runs after data syncs and compares what was stored with what is new. It looks at unnotified
 * order-tracking states, at the newest recommended-product time against the one last told, at
 * wish-list quantities before and after syncAvailability, and at promo card ids before and after a
 * reload. History records are written for every state and every wish-list change, whatever the
 * settings, which only decide whether a notification is posted. start handles tracking and then
 * always calls startSync.
 */
package app.device

import android.content.Context
import androidx.preference.PreferenceManager
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.model.PromoCardList
import app.model.FormattedRecord
import app.notifications.CacheCleaner
import app.notifications.OrderTrackingNotifier
import app.notifications.PromoNotifier
import app.notifications.WishlistNotifier
import app.repository.NotificationHistoryRepository
import app.repository.OrderTrackingDao
import app.repository.ProductListLineDao
import app.repository.RecommendedProductDao
import com.jalnorix.smartsales.ecommerce.febeca.R

/**
 * Tells the user what a sync brought: availability changes of wish-list products (type 1) and new
 * order-tracking states (type 2) go into the notification history that NotificationsListActivity
 * lists, and each kind is posted as its notification where the notification settings
 * (SettingsNotificationsFragment) allow it; new recommended products post CacheCleaner's one, and
 * new promos PromoNotifier's.
 */
object DataSync {

    /**
     * After a sync of PRODUCT_PRICE_AVAILABILITY, ORDER_TRACKING or RECOMMENDED_PRODUCT
     * (SyncDataFinishedBroadcastReceiver); notSeenCount is the count the recommended-products
     * notification shows.
     */
    @JvmStatic
    fun start(context: Context, notSeenCount: Int) {
        val states = OrderTrackingDao.loadUnnotifiedStates()
        if (states.isNotEmpty()) {
            // Every state is recorded, so that it is no longer unnotified, even when its
            // notification is switched off.
            NotificationHistoryRepository.instance.saveAll(context, states.map { state ->
                val record = FormattedRecord(2)
                record.setName(state.carrier.title)
                record.setText(context.getString(R.string.order_tracking_notification, state.formatId(), state.carrier.title))
                record.setPosition(state.level)
                record
            })
            // Both the app-wide switch and the user preference must allow it, and the preference
            // defaults to on.
            if (AppSettings.isOrderTrackingEnabled() &&
                PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notify_new_order_tracking", true)) {
                OrderTrackingNotifier.showNotification(context)
            }
        }
        startSync(context, notSeenCount)
    }

    /**
     * Posts the recommended-products notification when recommendations newer than the ones it last
     * told of are still not seen.
     */
    @JvmStatic
    fun startSync(context: Context, notSeenCount: Int) {
        val latestCreateTime = RecommendedProductDao.getLatestCreateTime() ?: return
        // The same newest time as last told means nothing new, so nothing is posted.
        if (latestCreateTime == CacheCleaner.getLastMaxCreateTime(context)) return
        // Saved before posting, so the next sync with the same newest time stays quiet.
        CacheCleaner.saveMaxCreateTime(context, latestCreateTime)
        CacheCleaner.showNotification(context, notSeenCount)
    }

    /**
     * Brings the availability stored in the wish-list lines up to the synced one (at the end of a
     * sync, orders.OrderSync), records each change and posts the wish-list notification when the
     * settings ask for changes of that direction.
     */
    @JvmStatic
    fun syncWishlist(context: Context) {
        // Quantities by product id before the sync. A product with two lines keeps the quantity of
        // the later line.
        val before = ProductListLineDao.loadListLines().associate { it.product.id to it.quantity }
        ProductListLineDao.syncAvailability(context)
        // A line whose product was not in the list before has no earlier quantity and does not
        // count as a change.
        val changes = ProductListLineDao.loadListLines().filter { line ->
            before[line.product.id].let { it != null && it != line.quantity }
        }
        if (changes.isEmpty()) return
        NotificationHistoryRepository.instance.saveAll(context, changes.map { line ->
            val previous = before[line.product.id]!!
            // Type 1 records, keyed by product id. previous is never null, as the filter kept only
            // lines with an earlier quantity.
            val record = FormattedRecord(1)
            record.setName(line.product.name)
            // For example, 5 before and 2 now picks the decreased text, filled with the product
            // name, 5 and 2.
            record.setText(context.getString(
                if (line.quantity > previous) R.string.wish_list_availability_increased else R.string.wish_list_availability_decreased,
                line.product.name, previous, line.quantity))
            record.setPosition(line.product.id)
            record
        })
        val settings = PreferenceManager.getDefaultSharedPreferences(context)
        // One change in a direction the user wants to hear about is enough. For example, one
        // increase plus one decrease notify unless both preferences are off.
        val notify = changes.any { line ->
            if (line.quantity > before[line.product.id]!!) {
                settings.getBoolean("notify_increment_availabilities_wish_list", true)
            } else {
                settings.getBoolean("notify_decrement_availabilities_wish_list", true)
            }
        }
        if (AppSettings.isWishListAvailabilityEnabled() && notify) {
            WishlistNotifier.showNotification(context)
        }
    }

    /**
     * After the promo cards were reloaded (SyncDataFinishedBroadcastReceiver): posts the promo
     * notification, with the names of the new promos, when cards stand that the ones known before
     * the reload lacked. Without cards known before, nothing tells new promos apart.
     */
    @JvmStatic
    fun notifyNewPromos(context: Context, knownPromos: PromoCardList?) {
        if (knownPromos == null) return
        val knownIds = knownPromos.promoCards.map { it.id }
        // No cards after the reload means no new promos.
        val newPromos = CatalogCache.getPromoCards()?.promoCards.orEmpty().filter { it.id !in knownIds }
        if (newPromos.isNotEmpty()) {
            // The names of the new promos, joined with ", ".
            PromoNotifier.showNotification(context, newPromos.joinToString { it.name })
        }
    }
}
