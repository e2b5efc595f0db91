/*
 * Checks what a sync turns into: system notifications posted by id, entries in the notification
 * history screen, and the effect of the notification switches. It also follows a recommended
 * product from the drawer into a cart line. Tests change the server with updateServer and then run
 * a second sync the way the app schedules it, through WorkManager. They wait until every piece of
 * work tagged with the worker's class has finished. Posted notifications are read through the
 * NotificationManager shadow, and listed ones through the adapters of the ViewPager2 pages.
 */
package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkManager;

import app.adapter.NotificationsAdapter;
import app.catalog.CatalogCache;
import app.repository.NotificationHistoryRepository;
import app.repository.OrderLineDao;
import app.repository.ProductInfoLoader;
import app.repository.ProductListLineDao;
import app.repository.RecommendedProductDao;

import com.google.android.material.navigation.NavigationView;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.fcm.MyFirebaseMessagingService;
import com.jalnorix.smartsales.ecommerce.services.SyncDataTotalWorker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a sync brings is notified and listed (order tracking, wish-list availability, promos), as
 * the notification settings allow; the recommended products of a partner from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * The rule signs in, syncs, and gives access to the server's tables and to the app context.
     */
    @Rule
    public SyncedCatalogRule app = new SyncedCatalogRule();

    private NotificationManager notifications() {
        // Robolectric shadows this manager, so posted notifications can be looked up by id.
        return (NotificationManager) app.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A second sync, as the sync worker runs it, to its end. */
    private void sync() throws Exception {
        // WorkInfo.State.isFinished is true for SUCCEEDED, FAILED and CANCELLED, so a failed sync
        // also ends this wait.
        SyncDataTotalWorker.companion.enqueueWork(app.context, true);
        SyncedCatalogRule.await(() -> {
            try {
                return WorkManager.getInstance(app.context).getWorkInfosByTag(SyncDataTotalWorker.class.getName()).get()
                        .stream().allMatch(info -> info.getState().isFinished());
            } catch (Exception e) {
                // The lambda cannot throw the future's checked exceptions, so they are rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
    }

    /** Signs in and syncs; the seed's tracking states are notified once the sync's receiver is done. */
    private void signInAndSync() throws Exception {
        app.signInAndSync();
        // The first sync's tracking notification, id 444555, has to be posted before cancelAll
        // clears everything. Otherwise a late post from the first sync could be taken for one
        // posted by the next sync.
        SyncedCatalogRule.await(() -> shadowOf(notifications()).getNotification(444555) != null);
        notifications().cancelAll();
    }

    /** The server records a new tracking state of the seed's order, which the next sync brings. */
    private void newTrackingState() throws Exception {
        // Records tracking state 3, "En camino", for order 1 of user 1 and partner 1. Its
        // SEQUENCE_ID of 900 is what lets the next sync pick the row up.
        app.updateServer("INSERT INTO ORDER_TRACKING (ORDER_TRACKING_ID, USER_ID, ECOMMERCE_ORDER_ID, BUSINESS_PARTNER_ID, "
                + "ORDER_TRACKING_STATE_ID, DETAILS, CREATE_TIME, SEQUENCE_ID) VALUES (3, 1, 1, 1, 3, 'En camino', '2024-05-03 08:00:00', 900)");
    }

    /** The screen that the drawer item of MainActivity starts. */
    private Intent fromDrawer(int itemId) {
        // Each call builds a new MainActivity just to capture the intent its drawer starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // findItem looks up the real drawer menu, so the id has to exist there; an unknown id
        // would pass null.
        main.onNavigationItemSelected(drawer.getMenu().findItem(itemId));
        return shadowOf(main).getNextStartedActivity();
    }

    private static Fragment page(FragmentActivity activity, int position) {
        ((ViewPager2) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
        // setCurrentItem without smooth scrolling, followed by an idle, lets ViewPager2 create the
        // page fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which equals the
        // position under the default ids.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** The messages the page lists (those of its adapter, while the list shows). */
    private static List<String> messages(Fragment page) {
        // Every page reuses the same RecyclerView id, so one lookup serves the availability and
        // tracking pages alike.
        RecyclerView list = page.requireView().findViewById(R.id.product_availability_variation_recyclerView);
        NotificationsAdapter adapter = (NotificationsAdapter) list.getAdapter();
        List<String> texts = new ArrayList<>();
        // A hidden list, with its empty message shown, yields no messages even if the adapter
        // still holds items.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < adapter.getItemCount(); i++) {
            texts.add(adapter.getItem(i).getText());
        }
        return texts;
    }

    private static boolean lists(Fragment page, String text) {
        // The match is a substring match, so the assertions can look for part of a message such as
        // "fell from 35 to 5".
        return messages(page).stream().anyMatch(message -> message.contains(text));
    }

    @Test
    public void syncedTrackingWishListAndPromoChangesAreNotifiedListedDeletedAndCleared() throws Exception {
        signInAndSync();
        // a new push token is registered on the server for the signed-in user
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("push-token-2");
        SyncedCatalogRule.await(() -> {
            try {
                return "push-token-2".equals(app.queryServer("SELECT GCM_ID FROM SERVER_USER WHERE USER_NAME = ?", "vendedor"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // token is a static field that outlives the test, so it is cleared for the tests that
        // follow.
        MyFirebaseMessagingService.token = null;
        // the wish list line keeps the availability the catalog shows (once the sync's receiver has loaded it)
        SyncedCatalogRule.await(() -> new ProductInfoLoader(1).getProduct(1003).getStockQuantity() == 35);
        ProductListLineDao.addProductToList(app.context, new ProductInfoLoader(1).getProduct(1003), "");
        newTrackingState();
        // Dropping availability from 35 to 5 under a new sequence gives the next sync a decrease
        // to report for the wish-list product.
        app.updateServer("UPDATE PRODUCT_PRICE_AVAILABILITY SET AVAILABILITY = 5, SEQUENCE_ID = 901 WHERE PRODUCT_ID = 1003");
        app.updateServer("INSERT INTO PROMO (PROMO_ID, NAME, DESCRIPTION, IMAGE_FILE_NAME, VALID_SINCE, VALID_TO, SEQUENCE_ID) "
                + "VALUES (2, 'Oficina al día', 'Bolígrafos en oferta', 'promo-2.webp', '2024-01-01', '2030-12-31', 902)");
        // The promo line ties promo 2 to product 1003; promo 2's name later shows as the info text
        // of notification 666777.
        app.updateServer("INSERT INTO PROMO_LINE (PROMO_LINE_ID, PROMO_ID, PRODUCT_ID, SEQUENCE_ID) VALUES (3, 2, 1003, 903)");
        sync();
        // All three notification ids have to be posted by the same sync before any content is
        // checked.
        SyncedCatalogRule.await(() -> shadowOf(notifications()).getNotification(444555) != null
                && shadowOf(notifications()).getNotification(111222) != null
                && shadowOf(notifications()).getNotification(666777) != null);
        assertEquals("Oficina al día", shadowOf(notifications()).getNotification(666777).extras
                .getCharSequence(Notification.EXTRA_INFO_TEXT).toString());

        Intent opened = fromDrawer(R.id.nav_notifications);
        assertEquals(NotificationsListActivity.class.getName(), opened.getComponent().getClassName());
        NotificationsListActivity screen = Robolectric.buildActivity(NotificationsListActivity.class, opened).setup().get();
        Fragment availability = page(screen, 0);
        // The availability page lists the product's name and its drop from 35 to 5.
        SyncedCatalogRule.await(() -> lists(availability, "Bolígrafo azul, caja de 12") && lists(availability, "fell from 35 to 5"));
        Fragment tracking = page(screen, 1);
        SyncedCatalogRule.await(() -> lists(tracking, "Despachado"));
        // The count before the swipe is the baseline for the delete and undo checks.
        int listed = messages(tracking).size();

        // a swipe deletes the notification, the snackbar's undo brings it back
        RecyclerView list = tracking.requireView().findViewById(R.id.product_availability_variation_recyclerView);
        // attachToRecyclerView adds an ItemTouchHelper as an item decoration. Reading its private
        // mCallback lets the test call onSwiped on the first row directly, which acts like a left
        // swipe.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i)))
                        .onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
            }
        }
        SyncedCatalogRule.await(() -> messages(tracking).size() == listed - 1);
        // The history of type 2 loses the swiped entry along with the list, so deleting reaches
        // storage.
        assertEquals(listed - 1, NotificationHistoryRepository.getNotificationsByType(2).size());
        // The snackbar lives in the window's decor view; its action button carries Material's
        // snackbar_action id.
        screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        SyncedCatalogRule.await(() -> messages(tracking).size() == listed);
        // Undo restores the entry both in the list and in type 2 storage.
        assertEquals(listed, NotificationHistoryRepository.getNotificationsByType(2).size());

        // clearing asks first, then empties the list
        shadowOf(screen).clickMenuItem(R.id.clear_notifications_list);
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.clear_notifications_list_question),
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        // Clearing happens only after the question is confirmed with the positive button.
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView empty = tracking.requireView().findViewById(R.id.message_text);
        SyncedCatalogRule.await(() -> empty.isShown() && messages(tracking).isEmpty());
        assertEquals(screen.getString(R.string.empty_order_tracking_notifications_list), empty.getText().toString());
        assertTrue(NotificationHistoryRepository.getNotificationsByType(2).isEmpty());
        // Clearing the tracking page leaves the availability page's entries in place.
        assertTrue(lists(availability, "fell from 35 to 5"));
    }

    @Test
    public void aTrackingNotificationSwitchedOffIsNotPosted() throws Exception {
        signInAndSync();
        FragmentActivity settings = Robolectric.buildActivity(SettingsNotificationsActivity.class).setup().get();
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_settings_notifications);
        SwitchPreferenceCompat trackingSwitch = preferences.findPreference("notify_new_order_tracking");
        // The switch starts checked, so one click turns tracking notifications off in the stored
        // preferences.
        trackingSwitch.performClick();
        assertEquals(false, trackingSwitch.isChecked());

        newTrackingState();
        sync();
        // the new state is recorded, and listed, but not notified
        SyncedCatalogRule.await(() -> NotificationHistoryRepository.getNotificationsByType(2).size() == 3);
        // An absence cannot be awaited, so a fixed pause gives a late post time to appear before
        // asserting that id 444555 was not posted.
        Thread.sleep(500);
        assertNull(shadowOf(notifications()).getNotification(444555));
    }

    @Test
    public void aPartnersRecommendedProductsFromTheDrawerGoIntoTheCart() throws Exception {
        // The rule's own sign-in is used, so the recommendation notification is not cleared.
        app.signInAndSync();
        // the seed's one new recommendation is notified as one
        SyncedCatalogRule.await(() -> shadowOf(notifications()).getNotification(222333) != null);
        // The info text counts new recommendations; the seed has one.
        assertEquals("1 nuevo", shadowOf(notifications()).getNotification(222333).extras
                .getCharSequence(Notification.EXTRA_INFO_TEXT).toString());
        Intent opened = fromDrawer(R.id.nav_recommended_products);
        RecommendedProductsListActivity list = Robolectric.buildActivity(RecommendedProductsListActivity.class, opened).setup().get();
        ListView partners = list.findViewById(R.id.recommended_products_list);
        SyncedCatalogRule.await(() -> partners.getCount() == 1);
        assertEquals("Librería El Sol, C.A.", ((TextView) partners.getAdapter().getView(0, null, partners)
                .findViewById(R.id.business_partner_name_tv)).getText().toString());
        // Position 0 is clicked with id 1; a null view is accepted by performItemClick.
        partners.performItemClick(null, 0, 1);

        RecommendedProductsDetailsActivity details = Robolectric.buildActivity(RecommendedProductsDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView products = details.findViewById(R.id.recommended_products_details);
        SyncedCatalogRule.await(() -> products.getChildCount() == 1);
        assertEquals("Bolígrafo azul, caja de 12",
                ((TextView) products.getChildAt(0).findViewById(R.id.product_name)).getText().toString());
        // opening them marks them seen
        assertEquals(0, RecommendedProductDao.countPendingProducts());
        // The row's cart button opens AddProductDialog in the details fragment's child manager,
        // tagged with its simple class name.
        products.getChildAt(0).findViewById(R.id.add_to_shopping_cart).performClick();

        Fragment fragment = details.getSupportFragmentManager().findFragmentById(R.id.fragment_recommended_products_details);
        SyncedCatalogRule.await(() -> fragment.getChildFragmentManager().findFragmentByTag(AddProductDialog.class.getSimpleName()) != null);
        AddProductDialog dialog = (AddProductDialog) fragment.getChildFragmentManager().findFragmentByTag(AddProductDialog.class.getSimpleName());
        View addButton = dialog.requireView().findViewById(R.id.add_to_shopping_cart_button);
        // The add button shows only after the dialog has loaded the product.
        SyncedCatalogRule.await(addButton::isShown);
        ((TextView) dialog.requireView().findViewById(R.id.qty_requested_editText)).setText("10");
        addButton.performClick();
        // The cart line is found by product 1003 and the current partner, which opening the
        // partner's recommendations set.
        SyncedCatalogRule.await(() -> OrderLineDao.findCartLine(1003, CatalogCache.getCurrentBusinessPartner()) != null);
        assertEquals(10, OrderLineDao.findCartLine(1003, CatalogCache.getCurrentBusinessPartner()).getQuantity());
        assertNotNull(CatalogCache.getCurrentBusinessPartner());
    }
}
