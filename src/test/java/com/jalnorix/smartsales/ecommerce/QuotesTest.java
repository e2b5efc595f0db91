/*
 * Takes a salesman through quote carts under Robolectric. Quote lines are added through the same
 * quantity dialog a product card opens. The cart screen then edits, deletes and restores lines,
 * and checkout sends the quote to the server database, which the rule can query. Dialogs are
 * hosted by a plain Fragment inside a bare FragmentActivity, so they are reached through its child
 * fragment manager without the catalog screens. Screens are chained through next, and asynchronous
 * work is waited for with SyncedCatalogRule.await. One test also checks that the quote-line and
 * date dialogs survive activity recreation.
 */
package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SalesOrderLinesAdapter;
import app.catalog.CatalogCache;
import app.device.ProductDialogLauncher;
import app.model.BusinessPartner;
import app.model.SalesRecord;
import app.pdf.QuotePdfExporter;
import app.repository.OrderRepositoryKt;
import app.repository.ProductRepository;

import com.google.android.material.navigation.NavigationView;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Quote carts and quotes, from a signed-in, synced salesman to the quote sent to the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    @Rule
    public SyncedCatalogRule app = new SyncedCatalogRule();

    /** The quote-line dialog, as a product card opens it, with the quantity typed and "add" tapped. */
    private void addToQuoteCart(Fragment host, BusinessPartner partner, int productId, String quantity, int expectedToast) throws Exception {
        // The dialog is committed to the host's child fragment manager. The await needs both the
        // fragment and its Dialog, since the fragment can be found before its dialog has been
        // created.
        ProductDialogLauncher.openProductOrQuoteCart(host, partner, null, new ProductRepository().getProductById(productId), null, 0, true, true, 0);
        SyncedCatalogRule.await(() -> host.getChildFragmentManager().findFragmentByTag("ProductQuantityDialog") != null
                && ((ProductQuantityDialog) host.getChildFragmentManager().findFragmentByTag("ProductQuantityDialog")).getDialog() != null);
        ProductQuantityDialog dialog = (ProductQuantityDialog) host.getChildFragmentManager().findFragmentByTag("ProductQuantityDialog");
        // the dialog has looked the line up: with none, it offers "add" alone
        SyncedCatalogRule.await(() -> dialog.getDialog().findViewById(R.id.update_quote_cart).getVisibility() == android.view.View.GONE);
        ((EditText) dialog.getDialog().findViewById(R.id.qty_requested_editText)).setText(quantity);
        // Cleared so that a toast from an earlier call can't satisfy the wait below.
        ShadowToast.reset();
        dialog.getDialog().findViewById(R.id.add_to_quote_cart).performClick();
        String toast = app.context.getString(expectedToast);
        SyncedCatalogRule.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // A refused quantity leaves the dialog open, so it is dismissed by hand. After a
        // successful add, the dialog must close by itself. Either way, the last await makes sure
        // it is gone before the next call opens another.
        if (expectedToast != R.string.product_moved_to_quote_cart) {
            dialog.dismissNow();
        }
        SyncedCatalogRule.await(() -> !dialog.isAdded());
    }

    /**
     * Starts the screen the previous activity queued, after checking its class. A null intent,
     * when nothing was started, makes the getComponent call throw.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Confirms the most recent dialog. The cast throws if that dialog is of another kind, such as
     * a DatePickerDialog.
     */
    private static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theQuoteLineAndDateDialogsComeBackAfterARotation() throws Exception {
        app.signInAndSync();
        // The host fragment has no view and is added under a tag, so its restored copy can be
        // found again after recreate.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment host = new Fragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        ProductDialogLauncher.openProductOrQuoteCart(host, CatalogCache.getCurrentBusinessPartner(), null,
                new ProductRepository().getProductById(1001), null, 0, true, true, 0);
        // The quantity dialog only needs to be added here. Whether it shows is checked after
        // recreation.
        SyncedCatalogRule.await(() -> host.getChildFragmentManager().findFragmentByTag("ProductQuantityDialog") != null);
        Calendar validTo = Calendar.getInstance();
        validTo.set(2030, Calendar.MARCH, 14);
        // The factory builds the picker for the fixed date. Idling lets the show commit run before
        // recreate.
        DatePickerFragment.factory.create(validTo.getTime()).show(host.getChildFragmentManager(), "DatePickerFragment");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // recreate destroys the activity and builds a new one from saved state, so every fragment
        // is a new instance restored by the fragment manager.
        controller.recreate();
        // The host is looked up by its tag again, because the old reference still points at the
        // destroyed instance.
        Fragment restored = controller.get().getSupportFragmentManager().findFragmentByTag("host");
        DatePickerFragment picker = (DatePickerFragment) restored.getChildFragmentManager().findFragmentByTag("DatePickerFragment");
        SyncedCatalogRule.await(() -> picker.getDialog() != null && picker.getDialog().isShowing());
        // Day 14 shows that the restored picker kept the date it was given.
        assertEquals(14, ((DatePickerDialog) picker.getDialog()).getDatePicker().getDayOfMonth());
        ProductQuantityDialog dialog = (ProductQuantityDialog) restored.getChildFragmentManager().findFragmentByTag("ProductQuantityDialog");
        SyncedCatalogRule.await(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals("Cuaderno espiral 100 hojas",
                ((TextView) dialog.getDialog().findViewById(R.id.product_name_textView)).getText().toString());
    }

    @Test
    public void aQuoteCartBecomesAQuoteOnTheServer() throws Exception {
        // the profile lets the salesman change a line's quantity in the quote cart (AppSettings.isPriceEditionEnabled)
        app.updateServer("UPDATE IDS_USER_PROFILE_APP_PARAMETER SET BOOLEAN_VALUE = 'Y' WHERE APP_PARAMETER_ID = 36");
        app.signInAndSync();
        // The partner current after sync. The line lookups and the server query below are all
        // keyed to it.
        BusinessPartner partner = CatalogCache.getCurrentBusinessPartner();
        FragmentActivity hostActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        hostActivity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        // 5 is no whole number of the notebook's packages of 12: refused, nothing is added
        addToQuoteCart(host, partner, 1001, "5", R.string.invalid_commercial_package_qty_requested);
        // No line was stored for the refused quantity.
        assertEquals(null, OrderRepositoryKt.getSalesOrderLine(1001, partner));
        // 12 notebooks, one whole package, and 10 of product 1003 are accepted. These become the
        // cart's two lines.
        addToQuoteCart(host, partner, 1001, "12", R.string.product_moved_to_quote_cart);
        addToQuoteCart(host, partner, 1003, "10", R.string.product_moved_to_quote_cart);

        // the drawer's item opens the quote carts: one cart, the partner's
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_quote_carts, 0);
        QuoteCartsListActivity carts = next(main, QuoteCartsListActivity.class);
        ListView cartsList = carts.findViewById(R.id.quote_carts_list);
        SyncedCatalogRule.await(() -> cartsList.getCount() == 1);
        // A null view is passed because only the position and the row's id are needed to open the
        // cart.
        cartsList.performItemClick(null, 0, cartsList.getItemIdAtPosition(0));

        QuoteCartActivity cart = next(carts, QuoteCartActivity.class);
        RecyclerView lines = cart.findViewById(R.id.quote_cart_items_list);
        TextView total = cart.findViewById(R.id.totalAmount_tv);
        // 12 x 2,50 + 10 x 6,00 = 90,00, tax 12 x 0,40 + 10 x 0,96 = 14,40
        SyncedCatalogRule.await(() -> lines.getAdapter().getItemCount() == 2 && total.getText().toString().contains("104,40"));
        assertEquals(partner.getName(), ((TextView) cart.findViewById(R.id.business_partner_name)).getText().toString());
        // its menu offers the search
        assertTrue(shadowOf(cart).clickMenuItem(R.id.search));
        shadowOf(cart).getNextStartedActivity();

        // the row's delete button asks, the line goes, and "undo" brings it back once
        SyncedCatalogRule.await(() -> lines.findViewHolderForAdapterPosition(0) != null);
        // The row's delete button opens a confirmation. The positive button removes the line, so
        // the total drops below 104,40.
        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_item_button_img).performClick();
        clickPositive();
        SyncedCatalogRule.await(() -> lines.getAdapter().getItemCount() == 1 && !total.getText().toString().contains("104,40"));
        // The snackbar's action view is found by its Material library id. One tap restores the
        // line and the total.
        android.view.View undo = cart.findViewById(com.google.android.material.R.id.snackbar_action);
        undo.performClick();
        SyncedCatalogRule.await(() -> lines.getAdapter().getItemCount() == 2 && total.getText().toString().contains("104,40"));
        // After a pause the count is checked again, so a late removal or a second restore would
        // show as a count other than two.
        Thread.sleep(100);
        SyncedCatalogRule.await(() -> lines.getAdapter().getItemCount() == 2);

        // a tap on the row's quantity opens the quote-line dialog with the line; a new quantity updates the total
        boolean notebookFirst = ((SalesOrderLinesAdapter) lines.getAdapter()).getLine(0).getId() == 1001;
        // the list scrolls back to the restored first row
        lines.scrollToPosition(0);
        // Advances the main looper a second so the scroll and any running item animation finish
        // before the holder is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        SyncedCatalogRule.await(() -> lines.findViewHolderForAdapterPosition(0) != null);
        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.qty_ordered).performClick();
        // Here the dialog sits under the cart fragment's child manager, not the activity's, so it
        // is looked up through fragment_quote_cart.
        Fragment cartFragment = cart.getSupportFragmentManager().findFragmentById(R.id.fragment_quote_cart);
        SyncedCatalogRule.await(() -> cartFragment.getChildFragmentManager().findFragmentByTag("ProductQuantityDialog") != null
                && ((ProductQuantityDialog) cartFragment.getChildFragmentManager().findFragmentByTag("ProductQuantityDialog")).getDialog() != null);
        android.app.Dialog lineDialog = ((ProductQuantityDialog) cartFragment.getChildFragmentManager().findFragmentByTag("ProductQuantityDialog")).getDialog();
        // For an existing line the dialog hides add and offers update, the reverse of the check in
        // addToQuoteCart.
        SyncedCatalogRule.await(() -> lineDialog.findViewById(R.id.add_to_quote_cart).getVisibility() == android.view.View.GONE);
        ((EditText) lineDialog.findViewById(R.id.qty_requested_editText)).setText(notebookFirst ? "36" : "20");
        lineDialog.findViewById(R.id.update_quote_cart).performClick();
        // 36 notebooks or 20 pens: either way 60,00 and 9,60 of tax more
        SyncedCatalogRule.await(() -> total.getText().toString().contains("174,00"));

        // valid to: a date picked in the date picker, then the checkout
        cart.findViewById(R.id.valid_to_editText).performClick();
        // The date field opens a DatePickerDialog. The await waits for it to become the latest
        // dialog.
        SyncedCatalogRule.await(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar validTo = Calendar.getInstance();
        // Fifteen days after today. Calendar months are zero-based, which is the form updateDate
        // takes.
        validTo.add(Calendar.DAY_OF_MONTH, 15);
        picker.updateDate(validTo.get(Calendar.YEAR), validTo.get(Calendar.MONTH), validTo.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SyncedCatalogRule.await(() -> !((EditText) cart.findViewById(R.id.valid_to_editText)).getText().toString().isEmpty());
        // Checkout asks for confirmation. Once confirmed, the cart finishes and the quotes list
        // becomes its next started screen.
        cart.findViewById(R.id.proceed_to_checkout_button).performClick();
        clickPositive();
        SyncedCatalogRule.await(() -> cart.isFinishing());
        QuotesListActivity quotes = next(cart, QuotesListActivity.class);

        // The date is formatted yyyy-MM-dd for the VALID_TO parameter. The await polls until the
        // quote row reaches the server. Checked exceptions are wrapped, because the condition
        // cannot throw them.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(validTo.getTime());
        SyncedCatalogRule.await(() -> {
            try {
                return app.queryServer("SELECT TOTAL FROM ECOMMERCE_SALES_ORDER WHERE VALID_TO = ? AND BUSINESS_PARTNER_ID = ?",
                        date, partner.getId()) != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // 174,00 is the cart total after the update. These queries have no filter, so they rely on
        // this quote being the only order row.
        assertEquals(174.0, ((Number) app.queryServer("SELECT TOTAL FROM ECOMMERCE_SALES_ORDER")).doubleValue(), 0.001);
        assertEquals(1, ((Number) app.queryServer("SELECT CURRENCY_ID FROM ECOMMERCE_SALES_ORDER")).intValue());
        ListView quotesList = quotes.findViewById(R.id.quotes_list);
        SyncedCatalogRule.await(() -> quotesList.getCount() == 1);
        // Kept so its formatted document id can be compared with the detail screen, the PDF file
        // name and text, and the order cart.
        SalesRecord quote = (SalesRecord) quotesList.getAdapter().getItem(0);

        // the quote opens with its lines; "download" writes its PDF, which names the quote's number
        quotesList.performItemClick(null, 0, quotesList.getItemIdAtPosition(0));
        QuoteDetailActivity detail = next(quotes, QuoteDetailActivity.class);
        RecyclerView quoteLines = detail.findViewById(R.id.quote_lines_recyclerView);
        SyncedCatalogRule.await(() -> quoteLines.getAdapter().getItemCount() == 2);
        assertTrue(((TextView) detail.findViewById(R.id.quote_number)).getText().toString().contains(quote.formatDocumentId()));
        // The content resolver shadow sends writes to the document Uri into this in-memory stream,
        // so the PDF is read back without any file.
        java.io.ByteArrayOutputStream pdf = new java.io.ByteArrayOutputStream();
        android.net.Uri document = android.net.Uri.parse("content://documents/quote.pdf");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(document, pdf);
        shadowOf(detail).clickMenuItem(R.id.action_download);
        // The export asks for a document to create, titled with buildFileName of the quote.
        Intent create = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(QuotePdfExporter.INSTANCE.buildFileName(quote), create.getStringExtra(Intent.EXTRA_TITLE));
        shadowOf(detail).receiveResult(create, android.app.Activity.RESULT_OK, new Intent().setData(document));
        // Waits for both bytes in the stream and the success toast's exact text.
        SyncedCatalogRule.await(() -> pdf.size() > 0 && "Tu archivo ha sido creado exitosamente.".equals(ShadowToast.getTextOfLatestToast()));
        String text = com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(new com.itextpdf.text.pdf.PdfReader(pdf.toByteArray()), 1);
        assertTrue(text, text.contains(quote.formatDocumentId()));
        assertTrue(text, text.contains("Cuaderno espiral 100 hojas"));

        // "Create order" makes a cart of the quote, which names the quote's number
        detail.findViewById(R.id.create_order_button).performClick();
        // Create order starts the cart for a result, so the intent comes from
        // getNextStartedActivityForResult rather than from next.
        ShoppingCartActivity quoteCart = Robolectric.buildActivity(ShoppingCartActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        TextView quoteNumber = quoteCart.findViewById(R.id.parent_sales_order_number_textView);
        SyncedCatalogRule.await(() -> quoteNumber.getText().toString().contains(quote.formatDocumentId()));
    }
}
