/*
 * A static utility that cannot be instantiated. refresh delegates to DataSync.syncWishlist with
 * the caller's context.
 */
package orders;

import android.content.Context;

import app.device.DataSync;

/**
 * Brings the data derived from synced tables up to date after a sync: the availability stored in
 * the wish list lines follows the synced prices and availability, and its changes are notified.
 */
public final class OrderSync {

    private OrderSync() {
    }

    public static void refresh(Context context) {
        DataSync.syncWishlist(context);
    }
}
