package util;

import android.content.Context;

import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.repository.OrderLineDao;

/**
 * The shopping cart of the session's business partner.
 */
public final class CartUtils {
    private CartUtils() {
    }

    /**
     * Deactivates the cart lines of the current business partner; without one there is no cart.
     * Failures are only logged.
     */
    public static void clearCart(Context context) {
        BusinessPartner businessPartner = CatalogCache.getCurrentBusinessPartner();
        if (businessPartner != null) {
            try {
                OrderLineDao.deactivateCartLines(context, businessPartner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
