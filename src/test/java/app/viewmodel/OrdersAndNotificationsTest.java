/*
 * Checks OrdersListViewModel and the sync-finished notification over a catalog written into the
 * signed-in user's database before each test. signIn sets the session user and inserts one product
 * of single units priced in list 0; partners are added only where a test needs them. View models
 * and receivers finish their work off the test thread, so await idles the main looper until a
 * value appears. orderFor turns a two-unit cart line straight into an order through
 * OrderLineTotals.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.model.Charge;
import app.model.Invoice;
import app.model.Product;
import app.model.UserSession;
import app.notifications.CacheCleaner;
import app.order.OrderLineFiller;
import app.order.OrderLineTotals;
import app.repository.BusinessPartnerRepository;
import app.repository.ProductRepository;

import com.jalnorix.smartsales.ecommerce.RecommendedProductsDetailsActivity;
import com.jalnorix.smartsales.ecommerce.RecommendedProductsListActivity;
import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.SyncInternalDBContentProvider;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order list as the orders screen filters and sorts it, and the recommended-products notification a finished sync shows. */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndNotificationsTest {

    private Application app;

    private static void sync(String sql, Object... args) {
        // Each argument is bound as its String.valueOf text, since the provider's update takes
        // String[] arguments.
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        SmartApplication.globals.getContentResolver2().update(UserInternalDBContentProvider.contentUri, null, sql, values);
    }

    /** Runs the main looper until the value is there (the view models load on IO, then publish on Main). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds; the loop ends as soon as the supplier
        // returns non-null.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout shows up as this assertion failing, never as a null handed back to the test.
        assertNotNull(value.get());
        return value.get();
    }

    /**
     * Reduces orders to their partners' names in list order, so one assertion checks both the
     * filter and the sort.
     */
    private static List<String> partnerNames(List<Invoice> orders) {
        List<String> names = new ArrayList<>();
        for (Invoice order : orders) {
            names.add(order.getPartner().getName());
        }
        return names;
    }

    private void orderFor(int partnerId, Product product) throws Exception {
        BusinessPartner partner = BusinessPartnerRepository.loadBusinessPartner(partnerId);
        Charge line = new Charge();
        line.setCode(partnerId);
        // Two units of the product, saved as a cart line for the partner whose id setCode carries.
        OrderLineFiller.fillOrderLine(2, product, line);
        OrderLineFiller.saveOrderLine(app, line);
        // The single saved line is passed as the whole cart; the last argument is false here,
        // while LocalDataTest passes true.
        OrderLineTotals.INSTANCE.createOrder(app, 0, partner, 0, List.of(line), false);
    }

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        CatalogCache.setUser(new UserSession("seller", "7", "token", "http://app-server.example", 1, "secret", "seller@example.com"), true);
        sync("INSERT INTO CATEGORY (CATEGORY_ID, NAME) VALUES (?, ?)", 1, "Tools");
        sync("INSERT INTO SUBCATEGORY (SUBCATEGORY_ID, CATEGORY_ID, NAME) VALUES (?, ?, ?)", 2, 1, "Hammers");
        sync("INSERT INTO BRAND (BRAND_ID, NAME) VALUES (?, ?)", 3, "Acme");
        sync("INSERT INTO PRODUCT_TAX (PRODUCT_TAX_ID, PERCENTAGE, NAME) VALUES (?, ?, ?)", 4, 16, "VAT");
        sync("INSERT INTO PRODUCT (PRODUCT_ID, INTERNAL_CODE, SUBCATEGORY_ID, BRAND_ID, NAME, COMMERCIAL_PACKAGE_UNITS, "
                + "COMMERCIAL_PACKAGE, INVENTORY_PACKAGE_UNITS, INVENTORY_PACKAGE, PRODUCT_TAX_ID, BAR_CODE) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 10, "1001", 2, 3, "Claw hammer", 1, "UN", 1, "UN", 4, "7591");
        sync("INSERT INTO PRODUCT_PRICE_AVAILABILITY (PRODUCT_ID, PRODUCT_PRICE_ID, PRICE_LIST_ID, PRICE, TAX, TOTAL_PRICE, AVAILABILITY, CURRENCY_ID) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?)", 10, 1, 0, 2.5, 0.4, 2.9, 100, 1);
    }

    @Test
    public void ordersStartWithTheCurrentPartnerAndFilterByNameOrNumberAndSort() throws Exception {
        sync("INSERT INTO BUSINESS_PARTNER (BUSINESS_PARTNER_ID, PRICE_LIST_ID, INTERNAL_CODE, NAME, COMMERCIAL_NAME, TAX_ID) VALUES (?, ?, ?, ?, ?, ?)",
                20, 0, "C-20", "Hardware Ltd", "Hardware", "J-20");
        sync("INSERT INTO BUSINESS_PARTNER (BUSINESS_PARTNER_ID, PRICE_LIST_ID, INTERNAL_CODE, NAME, COMMERCIAL_NAME, TAX_ID) VALUES (?, ?, ?, ?, ?, ?)",
                21, 0, "C-21", "Paint Store", "Paint", "J-21");
        // The session starts only after both partners exist, so it chooses its current partner
        // from among them.
        CatalogCache.initializeSession();
        Product product = new ProductRepository().getProductById(10);
        // One order for each partner; Hardware Ltd's order is created first.
        orderFor(20, product);
        orderFor(21, product);

        OrdersListViewModel viewModel = new OrdersListViewModel(app);
        // the current partner (the first by name) is the first filter
        List<Invoice> first = await(() -> viewModel.getFilteredOrders().getValue());
        // Hardware Ltd sorts before Paint Store, which is why it becomes the current partner and
        // the initial filter text.
        assertEquals("Hardware Ltd", viewModel.getFilterText().getValue());
        assertEquals(List.of("Hardware Ltd"), partnerNames(first));

        // Matching ignores case: pAINT finds Paint Store.
        viewModel.onFilterTextChanged("pAINT");
        assertEquals(List.of("Paint Store"), partnerNames(viewModel.getFilteredOrders().getValue()));
        Invoice paintOrder = viewModel.getFilteredOrders().getValue().get(0);
        // The text from formatId also filters, selecting the order by its number.
        viewModel.onFilterTextChanged(paintOrder.formatId());
        assertEquals(List.of("Paint Store"), partnerNames(viewModel.getFilteredOrders().getValue()));

        viewModel.onFilterTextChanged("");
        // Sort mode 2 puts Paint Store's order, the later one, first; mode 1 further down restores
        // Hardware Ltd to the top.
        viewModel.setSortMode(2);
        assertEquals(List.of("Paint Store", "Hardware Ltd"), partnerNames(viewModel.getFilteredOrders().getValue()));
        // a filter typed after the sort keeps it
        viewModel.onFilterTextChanged("r");
        assertEquals(List.of("Paint Store", "Hardware Ltd"), partnerNames(viewModel.getFilteredOrders().getValue()));
        viewModel.onFilterTextChanged("");
        viewModel.setSortMode(1);
        assertEquals(List.of("Hardware Ltd", "Paint Store"), partnerNames(viewModel.getFilteredOrders().getValue()));

        // as the screen's delete confirmation does
        viewModel.deleteOrder(paintOrder);
        assertEquals(List.of("Hardware Ltd"), partnerNames(await(() ->
                viewModel.getFilteredOrders().getValue().size() == 1 ? viewModel.getFilteredOrders().getValue() : null)));
    }

    @Test
    public void aFinishedSyncShowsTheRecommendedProductsNotification() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel exists before any notification is posted.
        assertNotNull(manager.getNotificationChannel("default_channel"));
        // Recommends product 10 for partner 20; partner 20 itself is not inserted in this test.
        sync("INSERT INTO RECOMMENDED_PRODUCT (BUSINESS_PARTNER_ID, PRODUCT_ID, CREATE_TIME) VALUES (?, ?, ?)", 20, 10, "2024-01-01 10:00:00");

        // a salesman opens the list of partners with recommendations
        app.sendBroadcast(new Intent("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_FINISHED")
                .setPackage(app.getPackageName())
                .putExtra("com.jalnorix.smartsales.ecommerce.febeca.SyncData.KEY_SUCCESSFULLY_SYNCHRONIZED_TABLES_NAME", "[ORDER_TRACKING]"));
        // 222333 is the id the notification is posted under; await polls until handling the
        // broadcast has posted it.
        Notification notification = await(() -> shadowOf(manager).getNotification(222333));
        assertEquals("default_channel", notification.getChannelId());
        // The saved component of the content intent shows which screen a tap would start.
        assertEquals(RecommendedProductsListActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // a customer (option 48 off) with one partner opens that partner's recommendations
        SmartApplication.Companion.getContentResolver2().update(SyncInternalDBContentProvider.contentUri, null,
                "INSERT INTO IDS_USER_PROFILE_APP_PARAMETER (USER_PROFILE_ID, APP_PARAMETER_ID, BOOLEAN_VALUE) VALUES (1, 48, 'N')", null);
        // Called directly with a count of 1; the result replaces the earlier notification under
        // the same id.
        CacheCleaner.INSTANCE.showNotification(app, 1);
        notification = shadowOf(manager).getNotification(222333);
        // A count of 1 gives the singular text 1 nuevo.
        assertEquals("1 nuevo", notification.extras.getCharSequence(Notification.EXTRA_INFO_TEXT).toString());
        assertEquals(RecommendedProductsDetailsActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // 1000 is above 999, so the text is capped at 999+ and uses the plural.
        CacheCleaner.INSTANCE.showNotification(app, 1000);
        assertEquals("999+ nuevos", shadowOf(manager).getNotification(222333).extras.getCharSequence(Notification.EXTRA_INFO_TEXT).toString());
    }
}
