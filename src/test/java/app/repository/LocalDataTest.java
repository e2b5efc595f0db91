/*
 * Uses the repositories, DAOs and order helpers the way the screens do, over a catalog written
 * straight into the signed-in user's database before each test. signInWithACatalog sets the
 * session user, inserts one product priced in list 0 and a partner on list 0, and only then calls
 * initializeSession. The tests follow the data from cart or quote lines into orders, from a
 * product into a named list, and through the id generator and the catalog lookups.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.model.Charge;
import app.model.Invoice;
import app.model.PlaceholderRecord;
import app.model.Product;
import app.model.SalesRecord;
import app.model.UserSession;
import app.order.OrderLineFiller;
import app.order.OrderLineTotals;
import app.order.SalesOrderLineHelper;
import app.order.SalesOrderTotals;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local data layer as the screens use it: a signed-in user, a cart, an order, a product list. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    private Context context;
    private UserSession user;

    /** Writes catalog rows the way a sync would: straight into the user's database. */
    private static void sync(String sql, Object... args) {
        // Each argument is bound as its String.valueOf text, e.g. 2.5 becomes "2.5", because the
        // provider's update takes a String[] of arguments; the SQL itself travels as the
        // selection.
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        SmartApplication.globals.getContentResolver2().update(UserInternalDBContentProvider.contentUri, null, sql, values);
    }

    @Before
    public void signInWithACatalog() {
        context = RuntimeEnvironment.getApplication();
        // as the sign-in does
        user = new UserSession("seller", "7", "token", "http://app-server.example", 1, "secret", "seller@example.com");
        CatalogCache.setUser(user, true);
        sync("INSERT INTO CATEGORY (CATEGORY_ID, NAME) VALUES (?, ?)", 1, "Tools");
        sync("INSERT INTO SUBCATEGORY (SUBCATEGORY_ID, CATEGORY_ID, NAME) VALUES (?, ?, ?)", 2, 1, "Hammers");
        sync("INSERT INTO BRAND (BRAND_ID, NAME) VALUES (?, ?)", 3, "Acme");
        sync("INSERT INTO PRODUCT_TAX (PRODUCT_TAX_ID, PERCENTAGE, NAME) VALUES (?, ?, ?)", 4, 16, "VAT");
        // Product 10 sits in subcategory 2, comes in commercial packages of 2 units, uses tax 4 at
        // 16 percent and has barcode 7591, which the lookup test searches for.
        sync("INSERT INTO PRODUCT (PRODUCT_ID, INTERNAL_CODE, SUBCATEGORY_ID, BRAND_ID, NAME, COMMERCIAL_PACKAGE_UNITS, "
                + "COMMERCIAL_PACKAGE, INVENTORY_PACKAGE_UNITS, INVENTORY_PACKAGE, PRODUCT_TAX_ID, BAR_CODE) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 10, "1001", 2, 3, "Claw hammer", 2, "BOX", 1, "UN", 4, "7591");
        // Price list 0 matches the partner inserted next; a unit costs 2.5 plus 0.4 tax, for a
        // total of 2.9, with 100 available.
        sync("INSERT INTO PRODUCT_PRICE_AVAILABILITY (PRODUCT_ID, PRODUCT_PRICE_ID, PRICE_LIST_ID, PRICE, TAX, TOTAL_PRICE, "
                + "AVAILABILITY, CURRENCY_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", 10, 1, 0, 2.5, 0.4, 2.9, 100, 1);
        sync("INSERT INTO BUSINESS_PARTNER (BUSINESS_PARTNER_ID, PRICE_LIST_ID, INTERNAL_CODE, NAME, COMMERCIAL_NAME, TAX_ID) "
                + "VALUES (?, ?, ?, ?, ?, ?)", 20, 0, "C-20", "Hardware Ltd", "Hardware", "J-20");
        // Called after the inserts, so the session starts with the partner and catalog rows
        // already present.
        CatalogCache.initializeSession();
    }

    @Test
    public void aCartLineIsReadBackByTheCartAndBecomesAnOrder() throws Exception {
        BusinessPartner partner = BusinessPartnerRepository.loadBusinessPartner(20);
        Product product = new ProductRepository().getProductById(10);
        // as AddProductDialog adds a product to the cart
        OrderLineFiller.validateQuantity(context, 4, product);
        Charge line = new Charge();
        // setCode carries the partner id, which ties the line to the cart that listScOrderLines
        // reads for that partner.
        line.setCode(partner.getId());
        OrderLineFiller.fillOrderLine(4, product, line);
        OrderLineFiller.saveOrderLine(context, line);
        // saving the same line again updates it
        OrderLineFiller.fillOrderLine(6, product, line);
        OrderLineFiller.saveOrderLine(context, line);

        List<Charge> cart = OrderLineDao.listScOrderLines(context, partner);
        assertEquals(1, cart.size());
        // For a cart line, getId is the product id, 10.
        assertEquals(10, cart.get(0).getId());
        assertEquals(6, cart.get(0).getQuantity());
        assertEquals("Claw hammer", cart.get(0).getItem().getName());
        // The subtotal is 6 × 2.5 = 15.0 and the total is 6 × 2.9 = 17.4, i.e. 15.0 plus 6 × 0.4
        // tax; the float delta absorbs rounding.
        assertEquals(15.0f, OrderLineTotals.INSTANCE.getSubtotal(cart), 0.001f);
        assertEquals(17.4f, OrderLineTotals.INSTANCE.getTotal(cart), 0.001f);
        // Before any order is created, getAllOrders already gives one record, with quantity 1
        // rather than the line's 6 units.
        assertEquals(1, OrderRepository2.getAllOrders().get(0).getQuantity());

        OrderLineTotals.INSTANCE.createOrder(context, 0, partner, 0, cart, true);
        assertTrue(OrderLineDao.listScOrderLines(context, partner).isEmpty());
        List<Invoice> orders = OrderRepository2.loadOrders();
        assertEquals(1, orders.size());
        assertEquals(1, orders.get(0).getQuantity());
        // The order's getLevel is the key used both to read its FO lines and by findOrderById; the
        // line keeps its 6 units.
        assertEquals(6, OrderLineDao.listFoOrderLines(context, orders.get(0).getLevel()).get(0).getQuantity());
        assertEquals(1, OrderRepository2.countPendingOrders());
        // Clearing pending orders leaves the order in place, marked approved.
        OrderRepository2.clearPendingOrders(1);
        assertEquals(0, OrderRepository2.countPendingOrders());
        assertTrue(OrderRepository2.findOrderById(orders.get(0).getLevel()).isApproved());
    }

    @Test
    public void aQuoteCartLineBecomesAQuote() throws Exception {
        BusinessPartner partner = BusinessPartnerRepository.loadBusinessPartner(20);
        Product product = new ProductRepository().getProductById(10);
        // as ProductQuantityDialog adds a product to the quote cart
        PlaceholderRecord line = new PlaceholderRecord();
        line.setCode(partner.getId());
        // Quote lines are PlaceholderRecords filled by SalesOrderLineHelper rather than Charges,
        // and are stored through OrderRepositoryKt.
        SalesOrderLineHelper.fillSalesOrderLine(2, product, line);
        OrderRepositoryKt.addSalesOrderLine(context, line);
        // The line is read back by product id and partner, refilled with 8 and updated in place,
        // which leaves one line.
        PlaceholderRecord stored = OrderRepositoryKt.getSalesOrderLine(10, partner);
        SalesOrderLineHelper.fillSalesOrderLine(8, product, stored);
        OrderRepositoryKt.updateSalesOrderLine(context, stored);

        List<PlaceholderRecord> quoteCart = OrderRepositoryKt.loadOrderLines(partner, false);
        assertEquals(1, quoteCart.size());
        assertEquals(8, quoteCart.get(0).getQuantity());
        // One record is already in OrderRepository before createOrder runs.
        assertEquals(1, OrderRepository.loadAll().size());
        SalesOrderTotals.INSTANCE.createOrder(context, partner, null, 0, quoteCart);
        assertTrue(OrderRepositoryKt.loadOrderLines(partner, false).isEmpty());
        SalesRecord quote = OrderRepository.listOrders().get(0);
        // The quote subtotal is 8 × 2.5 = 20.0, the price without tax.
        assertEquals(20.0f, quote.getSubtotal(), 0.001f);
        assertEquals(8, OrderLineDao.listSalesOrderLines(quote.getLevel()).get(0).getQuantity());
    }

    @Test
    public void aProductAddedToAListIsInTheListDetail() throws Exception {
        Product product = new ProductRepository().getProductById(10);
        ProductListDao.addProductList(context, "Summer");
        ProductListLineDao.addProductToList(context, product, "Summer");

        List<Product> products = ProductListLineDao.loadProducts("Summer", null);
        assertEquals(1, products.size());
        assertEquals(10, products.get(0).getLevel());
        assertEquals("Claw hammer", products.get(0).getName());
        assertEquals("Summer", ProductListDao.getProductListsForProduct(product).get(0).getName());
    }

    @Test
    public void idsFollowEachOtherPerUserAndTable() {
        // Each user and table pair has its own counter starting at 1: ECOMMERCE_ORDER gives 1 then
        // 2, while RECENT_SEARCH starts over at 1.
        assertEquals(1, IdGenerator.generateId(user, "ECOMMERCE_ORDER"));
        assertEquals(2, IdGenerator.generateId(user, "ECOMMERCE_ORDER"));
        assertEquals(1, IdGenerator.generateId(user, "RECENT_SEARCH"));
        UserSession other = new UserSession("other", "8", "token", "http://app-server.example", 1, "secret", "o@example.com");
        assertEquals(1, IdGenerator.generateId(other, "ECOMMERCE_ORDER"));
        // The other user's counter left this user's counter untouched, so it continues at 3.
        assertEquals(3, IdGenerator.generateId(user, "ECOMMERCE_ORDER"));
    }

    @Test
    public void catalogLookupsFindTheSyncedProduct() {
        ProductRepository products = new ProductRepository();
        assertEquals(10, products.getProductIdByBarcode("7591"));
        // hammer matches inside Claw hammer within subcategory 2, while saw matches nothing there.
        assertEquals(1, products.getProductsBySubcategory(2, "hammer", null).size());
        assertTrue(products.getProductsBySubcategory(2, "saw", null).isEmpty());
        // search finds claw in Claw hammer regardless of case; the unknown id 99 yields null
        // rather than an exception.
        assertEquals("Claw hammer", products.search("claw").get(0).getName());
        assertNull(products.getProductById(99));
    }
}
