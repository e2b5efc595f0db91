/*
 * Drives the app's cart and order screens end to end under Robolectric, against the catalog that
 * the rule signs in and syncs before each test. Each screen is built from the intent that the
 * previous screen started, so the steps must run in order and each waits on a visible condition
 * before reading views. The first test leaves real state behind it: the cart it fills becomes an
 * order on the server, and its saved cart intent is reused to reopen the cart screen later. Two
 * helpers serve all steps: one fills and submits the quantity dialog, the other confirms whichever
 * alert dialog is showing.
 */
package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.model.Invoice;
import app.repository.BusinessPartnerRepository;
import app.repository.ProductRepository;
import app.device.AddToCartLauncher;

import com.google.android.material.navigation.NavigationView;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A partner's shopping cart from the add-to-cart dialog to the sent order, and a sent order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class ShoppingCartTest {
    /**
     * Supplies the signed-in, synced app, its context and direct queries against the server's
     * database; every test calls signInAndSync first.
     */
    @Rule
    public SyncedCatalogRule app = new SyncedCatalogRule();

    /** The add-to-cart (or quantity) dialog that the fragment shows: types the quantity and presses its button. */
    private static void enterQuantity(Fragment fragment, String quantity) throws InterruptedException {
        // The fragment lookup is tested before the cast and getDialog, and the && stops there
        // while the tag is still absent, so a dialog that has not been added yet only makes the
        // wait go round again instead of throwing.
        SyncedCatalogRule.await(() -> fragment.getChildFragmentManager().findFragmentByTag("AddProductDialog") != null
                && ((AddProductDialog) fragment.getChildFragmentManager().findFragmentByTag("AddProductDialog")).getDialog() != null);
        Dialog dialog = ((AddProductDialog) fragment.getChildFragmentManager().findFragmentByTag("AddProductDialog")).getDialog();
        // The dialog wires its buttons only after it shows, and which one it wires depends on
        // whether it adds a new line or updates one, so the wait accepts either button.
        SyncedCatalogRule.await(() -> dialog.findViewById(R.id.add_to_shopping_cart_button).hasOnClickListeners()
                || dialog.findViewById(R.id.update_shopping_cart_button).hasOnClickListeners());
        ((EditText) dialog.findViewById(R.id.qty_requested_editText)).setText(quantity);
        // Add wins when both buttons have listeners; in the update mode only the update button has
        // one.
        int button = dialog.findViewById(R.id.add_to_shopping_cart_button).hasOnClickListeners()
                ? R.id.add_to_shopping_cart_button : R.id.update_shopping_cart_button;
        dialog.findViewById(button).performClick();
    }

    /**
     * Presses the positive button of the most recent dialog, which must be an androidx AlertDialog
     * or the cast fails.
     */
    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * One long flow whose steps depend on each other: two products are added, the cart is edited
     * and checked out, and a second cart is then filled and cleared.
     */
    @Test
    public void aCartFilledFromTheDialogIsSentAsAnOrder() throws Exception {
        app.signInAndSync();
        BusinessPartner partner = BusinessPartnerRepository.loadBusinessPartner(1);
        CatalogCache.setCurrentBusinessPartner(partner);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment products = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(products, "products").commitNow();
        String added = app.context.getString(R.string.product_moved_to_shopping_cart);
        // Each pair is a product id and its quantity: 12 of product 1001 and 24 of product 1002.
        for (int[] product : new int[][]{{1001, 12}, {1002, 24}}) {
            // Without the reset, the previous product's toast would satisfy the wait below before
            // this product is added.
            ShadowToast.reset();
            AddToCartLauncher.showAddToCartDialog(products, partner, new ProductRepository().getProductById(product[0]), null, 0);
            enterQuantity(products, String.valueOf(product[1]));
            SyncedCatalogRule.await(() -> added.equals(ShadowToast.getTextOfLatestToast()));
        }

        // the drawer's carts item opens the carts list, which shows the partner's cart
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_shopping_carts, 0);
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // only once.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShoppingCartsListActivity.class.getName(), next.getComponent().getClassName());
        ShoppingCartsListActivity carts = Robolectric.buildActivity(ShoppingCartsListActivity.class, next).setup().get();
        ListView cartsList = carts.findViewById(R.id.shopping_carts_list);
        // Exactly one cart is expected, the one both products went into.
        SyncedCatalogRule.await(() -> cartsList.getAdapter() != null && cartsList.getAdapter().getCount() == 1);
        assertEquals(partner.getName(), ((Invoice) cartsList.getAdapter().getItem(0)).getPartner().getName());

        // the cart: both lines and their total
        cartsList.performItemClick(null, 0, cartsList.getAdapter().getItemId(0));
        // The carts list opens the cart for a result; this intent is kept and opens the cart
        // screen again near the end of the test.
        Intent cartIntent = shadowOf(carts).getNextStartedActivityForResult().intent;
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, cartIntent).setup().get();
        RecyclerView lines = cart.findViewById(R.id.shoppingCart_items_list);
        TextView total = cart.findViewById(R.id.totalAmount_tv);
        SyncedCatalogRule.await(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        // The total is matched as a substring with a comma decimal, and the whole text is the
        // failure message.
        assertTrue(total.getText().toString(), total.getText().toString().contains("83,52"));

        // a quantity of 0 is refused with the dialog's message; 24 notebooks instead of 12 move the total
        Fragment cartFragment = cart.getSupportFragmentManager().findFragmentById(R.id.fragment_shopping_cart);
        // The line order is not assumed: notebook becomes the position of product 1001, 0 or 1,
        // and 1 - notebook is the other line.
        int notebook = ((app.adapter.OrderLineAdapter) lines.getAdapter()).getLine(0).getId() == 1001 ? 0 : 1;
        // Moves the main looper's clock a second ahead, which runs tasks posted with a delay up to
        // then before the view holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        lines.findViewHolderForAdapterPosition(notebook).itemView.findViewById(R.id.qty_ordered).performClick();
        // A quantity of 0 must leave the total at 83,52.
        enterQuantity(cartFragment, "0");
        String refused = app.context.getString(R.string.invalid_qty_requested);
        SyncedCatalogRule.await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(total.getText().toString().contains("83,52"));
        enterQuantity(cartFragment, "24");
        // Raising product 1001 from 12 to 24 raises the total from 83,52 to 118,32, so the extra
        // 12 units add 34,80.
        SyncedCatalogRule.await(() -> total.getText().toString().contains("118,32"));

        // the other line is deleted, then brought back with the snackbar's undo
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The delete button of the other line, product 1002.
        lines.findViewHolderForAdapterPosition(1 - notebook).itemView.findViewById(R.id.delete_item_button_img).performClick();
        confirmLatestDialog();
        SyncedCatalogRule.await(() -> lines.getAdapter().getItemCount() == 1);
        // The snackbar's action restores the deleted line, and the wait below checks that the
        // total comes back with it.
        cart.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        SyncedCatalogRule.await(() -> lines.getAdapter().getItemCount() == 2 && total.getText().toString().contains("118,32"));

        // checkout: the order is in the orders list and on the server
        cart.findViewById(R.id.proceed_to_checkout_button).performClick();
        confirmLatestDialog();
        // Checkout is over when the cart screen finishes and starts the orders list.
        SyncedCatalogRule.await(cart::isFinishing);
        Intent ordersIntent = shadowOf(cart).getNextStartedActivity();
        OrdersListActivity orders = Robolectric.buildActivity(OrdersListActivity.class, ordersIntent).setup().get();
        ListView ordersList = orders.findViewById(R.id.orders_list);
        // Two orders: the one the seed already holds and the one just sent.
        SyncedCatalogRule.await(() -> ordersList.getAdapter() != null && ordersList.getAdapter().getCount() == 2);
        SyncedCatalogRule.await(() -> {
            try {
                // The count is retried until the order lines reach the server; orders above id 1
                // leave out the seed's own order, and both lines must belong to partner 1.
                return Long.valueOf(2).equals(((Number) app.queryServer(
                        "SELECT COUNT(*) FROM ECOMMERCE_ORDER_LINE WHERE ECOMMERCE_ORDER_ID > 1 AND BUSINESS_PARTNER_ID = 1")).longValue());
            } catch (Exception e) {
                // The wait's lambda cannot throw a checked exception, so a failed query ends the
                // test as an unchecked one.
                throw new IllegalStateException(e);
            }
        });
        // in the seed's currency
        assertEquals(1, ((Number) app.queryServer("SELECT CURRENCY_ID FROM ECOMMERCE_ORDER WHERE ECOMMERCE_ORDER_ID > 1")).intValue());

        // a new cart, emptied from its menu, ends on the empty cart
        ShadowToast.reset();
        // After checkout, adding a product for the same partner starts a new cart.
        AddToCartLauncher.showAddToCartDialog(products, partner, new ProductRepository().getProductById(1001), null, 0);
        enterQuantity(products, "12");
        SyncedCatalogRule.await(() -> added.equals(ShadowToast.getTextOfLatestToast()));
        // The saved intent opens the cart screen again; main_layout being shown means the cart has
        // a line.
        ShoppingCartActivity emptied = Robolectric.buildActivity(ShoppingCartActivity.class, cartIntent).setup().get();
        SyncedCatalogRule.await(() -> emptied.findViewById(R.id.main_layout).isShown());
        shadowOf(emptied).clickMenuItem(R.id.clear_shopping_cart);
        confirmLatestDialog();
        // Clearing the cart switches the screen to its empty layout.
        SyncedCatalogRule.await(() -> emptied.findViewById(R.id.empty_layout).isShown());
    }

    /**
     * Only the seed's order is present, so a filter either keeps that one order or none.
     */
    @Test
    public void theOrdersListFiltersByPartnerOrNumber() throws Exception {
        app.signInAndSync();
        OrdersListActivity orders = Robolectric.buildActivity(OrdersListActivity.class).setup().get();
        ListView ordersList = orders.findViewById(R.id.orders_list);
        SyncedCatalogRule.await(() -> ordersList.getAdapter() != null && ordersList.getAdapter().getCount() == 1);
        EditText filter = orders.findViewById(R.id.filter_editText);
        // A partner name that matches no order empties the list and shows the message text.
        filter.setText("Papelería");
        SyncedCatalogRule.await(() -> ordersList.getAdapter().getCount() == 0
                && orders.findViewById(R.id.message_text).isShown());
        // The seed order's number brings its single order back.
        filter.setText("0000001");
        SyncedCatalogRule.await(() -> ordersList.getAdapter().getCount() == 1);
        // the list's menu offers the search
        assertTrue(shadowOf(orders).clickMenuItem(R.id.search));
    }

    /**
     * Opens the detail of order 1, the seed's order, given to the screen by the KEY_ORDER_ID
     * extra.
     */
    @Test
    public void theSentOrderShowsItsLinesAndTrackingAndIsWrittenAsPdf() throws Exception {
        app.signInAndSync();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app.context, OrderDetailActivity.class).putExtra("KEY_ORDER_ID", 1)).setup().get();
        RecyclerView lines = detail.findViewById(R.id.order_lines_recyclerView);
        RecyclerView tracking = detail.findViewById(R.id.order_tracking_recyclerView);
        // the four states of the seed's tracking, two of them reached
        SyncedCatalogRule.await(() -> lines.getAdapter().getItemCount() == 2 && tracking.getAdapter().getItemCount() == 4);
        // the back-orders tab (1004 for two partners): the availability names its package
        RecyclerView backOrders = detail.findViewById(R.id.back_order_product_details_recyclerView);
        // Two back-order rows must be loaded before the tab is laid out.
        SyncedCatalogRule.await(() -> backOrders.getAdapter().getItemCount() == 2);
        // A RecyclerView makes its child views only on layout, so without measure and layout
        // getChildAt(0) would be null.
        backOrders.measure(0, 0);
        backOrders.layout(0, 0, 1080, 2000);
        assertEquals("Avail.: 0 Bulto", ((TextView) backOrders.getChildAt(0).findViewById(R.id.product_availability)).getText().toString());

        // download: the PDF goes to the document that the user picks
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_download));
        // Download opens a document picker for a result, with the order's number in the suggested
        // file name.
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("order_0000001.pdf", picker.getStringExtra(Intent.EXTRA_TITLE));
        // The temporary file is deleted so that the path is free and its length stays 0 until the
        // app writes the PDF there.
        File pdf = File.createTempFile("order", ".pdf");
        pdf.delete();
        // Answers the picker as a user would, with the file's URI as the chosen document.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // Waits until the PDF has content and the activity again holds a single fragment.
        SyncedCatalogRule.await(() -> pdf.length() > 0 && detail.getSupportFragmentManager().getFragments().size() == 1);
        // Reads the first page's text with iText; the order number must be on it.
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        assertTrue(text, text.contains("0000001"));
    }
}
