/*
 * Manages the current user's named product lists in the PRODUCT_LIST table through the app's
 * content resolver, with every query scoped to the user id from CatalogCache. Lists are
 * soft-deleted. Removal first deactivates the list's lines through ProductListLineDao and then
 * sets IS_ACTIVE to 'N'. Adding a name that already exists as an inactive row sets it back to 'Y'
 * instead of inserting a new row. Writes use a URI whose SEND_DATA_TO_SERVER query parameter names
 * PRODUCT_LIST. Reads return ItemGroup objects, and the active-list read also fills each group's
 * items.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import app.catalog.CatalogCache;
import app.model.ItemGroup;
import app.model.Product;
import app.model.UserSession;
import app.device.DeviceInfo.Clock;

import java.util.ArrayList;
import java.util.List;

public final class ProductListDao {

    public static final ProductListDao INSTANCE = new ProductListDao();

    private ProductListDao() {
    }

    /****************************************************************************
     *                         Write operations                                 *
     ****************************************************************************/
    public static final void addProductList(Context context, String name) throws Exception {
        // Set to 1 when a row for this user and name exists but is inactive, and 0 when none
        // exists; this value picks the update or the insert below.
        int count = 0;
        UserSession userSession = CatalogCache.getUser();
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri,
                null,
                "SELECT IS_ACTIVE FROM PRODUCT_LIST WHERE USER_ID=? AND NAME=?",
                new String[]{userSession.getId(), name},
                null)) {
            // Only the first matching row is checked. If IS_ACTIVE is 'Y', the name is rejected
            // with a localized duplicate-name message.
            if (cursor != null && cursor.moveToNext()) {
                //Verificar si estraba activa o no
                if ("Y".equals(cursor.getString(0))) {
                    throw new IllegalArgumentException(
                            context.getString(
                                    R.string.user_products_list_name_already_exists,
                                    name
                            )
                    );
                }
                count = 1;
            } else {
                count = 0;
            }
        } catch (IllegalArgumentException e) {
            // The IllegalArgumentException is rethrown unchanged so its localized duplicate-name
            // message reaches the caller. Any other lookup failure is replaced by the generic
            // error message, and nothing is written.
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
        try {
            // Both branches send the SQL with the SEND_DATA_TO_SERVER parameter. The insert fills
            // CREATE_TIME from Clock, APP_VERSION from the application, APP_USER_NAME from the
            // session and DEVICE_MAC_ADDRESS with the fixed text "NOT AVAILABLE".
            if (count != 0) {
                //Si ya habia sido creada previamente solo hay que restaurar su estatus
                SmartApplication.globals.getContentResolver2().update(
                        UserInternalDBContentProvider.contentUri.buildUpon().appendQueryParameter(
                                "UserInternalDBContentProvider.SEND_DATA_TO_SERVER", "PRODUCT_LIST"
                        ).build(), null, "UPDATE PRODUCT_LIST SET IS_ACTIVE='Y' WHERE USER_ID=? AND NAME=?", new String[]{
                                userSession.getId(), name
                        }
                );
            } else {
                //Si no ha sido creada previamente hay que crearla por primera vez
                SmartApplication.globals.getContentResolver2().update(
                        UserInternalDBContentProvider.contentUri.buildUpon().appendQueryParameter(
                                "UserInternalDBContentProvider.SEND_DATA_TO_SERVER", "PRODUCT_LIST"
                        ).build(), null,
                        "INSERT INTO PRODUCT_LIST (USER_ID, NAME, CREATE_TIME, APP_VERSION,  APP_USER_NAME, DEVICE_MAC_ADDRESS) VALUES (?, ?, ?, ?, ?, ?) ", new String[]{
                                userSession.getId(),
                                name,
                                Clock.INSTANCE.now(),
                                SmartApplication.globals.getAppVersionName(),
                                userSession.getUserName(),
                                "NOT AVAILABLE"
                        }
                );
            }
        } catch (SQLiteConstraintException e) {
            // A SQLiteConstraintException from either write is reported as the duplicate-name
            // message for this name. Every other failure becomes the generic error message.
            e.printStackTrace();
            throw new Exception(context.getString(R.string.user_products_list_name_already_exists, name));
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(context.getString(R.string.error_has_occurred));
        }
    }

    public static final void removeProductList(Context context, String name) throws Exception {
        // The empty name is the unnamed group that getActiveProductLists always puts first, so it
        // can never be removed.
        if ("".equals(name)) {
            throw new Exception(context.getString(R.string.not_deletable));
        }

        // Lines are deactivated before the list row is. This method has no catch, so a failure in
        // either call reaches the caller as it was thrown; if the line step fails, the list stays
        // active.
        ProductListLineDao.INSTANCE.deactivateLines(context, name);
        SmartApplication.globals.getContentResolver2().update(
                UserInternalDBContentProvider.contentUri.buildUpon().appendQueryParameter(
                        "UserInternalDBContentProvider.SEND_DATA_TO_SERVER", "PRODUCT_LIST"
                ).build(), null, "UPDATE PRODUCT_LIST SET IS_ACTIVE='N' WHERE USER_ID=? AND NAME=?", new String[]{
                        CatalogCache.getUser().getId(), name
                }
        );
    }

    /****************************************************************************
     *                         Read operations                                  *
     ****************************************************************************/
    public static final List<ItemGroup> getActiveProductLists() {
        ArrayList<ItemGroup> productLists = new ArrayList<>();
        // This empty-named group is always first and is present even when the query fails or finds
        // no rows.
        productLists.add(new ItemGroup(""));
        try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                UserInternalDBContentProvider.contentUri,
                null,
                "SELECT NAME FROM PRODUCT_LIST WHERE USER_ID = ? AND IS_ACTIVE = 'Y'",
                new String[]{CatalogCache.getUser().getId()},
                null)) {
            if (cursor != null && cursor.getCount() > 0) {
                // The extra slot accounts for the leading empty group; for example, 4 active lists
                // give a capacity of 5.
                productLists.ensureCapacity(cursor.getCount() + 1);
                while (cursor.moveToNext()) {
                    productLists.add(new ItemGroup(cursor.getString(0)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after the cursor is closed. Every group, including the empty-named one, gets
        // its items from ProductListLineDao.loadProducts with 3 as the second argument.
        for (ItemGroup productList : productLists) {
            productList.setItems(ProductListLineDao.loadProducts(productList.getName(), 3));
        }

        return productLists;
    }

    /**
     * Returns the list names that hold this product through active PRODUCT_LIST_LINE rows for the
     * current user. No empty group is added and no items are loaded. A null product, a null cursor
     * or a failed query gives an empty list.
     */
    public static final List<ItemGroup> getProductListsForProduct(Product product) {
        ArrayList<ItemGroup> productLists = new ArrayList<>();
        if (product != null) {
            try (Cursor cursor = SmartApplication.globals.getContentResolver2().query(
                    UserInternalDBContentProvider.contentUri,
                    null,
                    "SELECT PRODUCT_LIST_NAME FROM PRODUCT_LIST_LINE WHERE PRODUCT_ID=? AND USER_ID=? AND IS_ACTIVE='Y'",
                    new String[]{String.valueOf(product.getId()), CatalogCache.getUser().getId()},
                    null)) {
                if (cursor != null && cursor.getCount() > 0) {
                    productLists.ensureCapacity(cursor.getCount());
                    while (cursor.moveToNext()) {
                        productLists.add(new ItemGroup(cursor.getString(0)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return productLists;
    }

}
