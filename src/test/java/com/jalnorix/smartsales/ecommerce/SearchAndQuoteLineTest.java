/*
 * Robolectric tests that drive the search, product list, product page, partner editor and
 * quote-cart screens over the seed catalog, after the rule has signed a user in and synced it from
 * the stub server. Each test must call signInAndSync before building any screen, since the screens
 * read only what the sync stored. openFirstRow turns a search tab's first row into a loaded
 * ProductsListActivity, productNames reads that list's filtered names, and openQuoteLine opens the
 * quote-line dialog from the list's first card. The longest test follows one quote line from the
 * dialog through the cart to the checkout and then reads the server database.
 */
package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.model.Product;
import app.ui.binding.UpdateBpItemBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The search tabs' "all products" rows and the quote-line dialog from a product card, over the synced seed. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndQuoteLineTest {
    /**
     * JUnit runs the rule's before and after around each test, so each test gets a fresh stub
     * server, temporary database and WorkManager.
     */
    @Rule
    public SyncedCatalogRule app = new SyncedCatalogRule();

    /** Opens the search screen's tab, taps its first row and opens the products list that the row starts. */
    private static ProductsListActivity openFirstRow(int tab, int listId) throws Exception {
        // setCurrentItem without smooth scrolling followed by an idle lets the pager create the
        // tab's page at once; the list id is looked up only after that, and the wait tolerates it
        // being absent until the page's view exists.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((ViewPager2) search.findViewById(R.id.pager)).setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The wait only passes once the list's adapter holds more than one row.
        SyncedCatalogRule.await(() -> search.findViewById(listId) != null
                && ((ListView) search.findViewById(listId)).getAdapter().getCount() > 1);
        ListView rows = search.findViewById(listId);
        // A null view is enough for performItemClick; the activity the row starts is not launched
        // but recorded on the shadow, and its intent is read back from there.
        rows.performItemClick(null, 0, rows.getAdapter().getItemId(0));
        Intent next = shadowOf(search).getNextStartedActivity();
        // Building the list with the recorded intent hands it whatever extras the search screen
        // put on it.
        ProductsListActivity list = Robolectric.buildActivity(ProductsListActivity.class, next).setup().get();
        SyncedCatalogRule.await(() -> productNames(list).size() > 0);
        return list;
    }

    /**
     * Returns an empty list while the RecyclerView has no adapter, so await can poll it before the
     * list is set up.
     */
    private static List<String> productNames(ProductsListActivity list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list.findViewById(R.id.product_list_result)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            names.add(((app.adapter.ProductListAdapter) adapter).getFilteredItemAt(i).getName());
        }
        return names;
    }

    /**
     * assertEquals on lists compares order too, so the screens must show these names in exactly
     * this order.
     */
    private static final List<String> AVAILABLE = List.of("Bolígrafo azul, caja de 12", "Cuaderno cosido 50 hojas", "Cuaderno espiral 100 hojas");

    @Test
    public void theFirstRowsOfTheBrandsAndSubcategoriesTabsListEveryAvailableProduct() throws Exception {
        app.signInAndSync();
        // Tab 3 holds the brands list and tab 2 the subcategories list, both of which must list
        // the same available products under their own header string.
        ProductsListActivity brands = openFirstRow(3, R.id.brands_list);
        assertEquals(AVAILABLE, productNames(brands));
        assertEquals(brands.getString(R.string.all_products_by_brand_upper_case),
                ((TextView) brands.findViewById(R.id.category_subcategory_results)).getText().toString());

        ProductsListActivity subcategories = openFirstRow(2, R.id.sub_categories_list);
        assertEquals(AVAILABLE, productNames(subcategories));
        assertEquals(subcategories.getString(R.string.all_products_by_subcategory_upper_case),
                ((TextView) subcategories.findViewById(R.id.category_subcategory_results)).getText().toString());
    }

    @Test
    public void theCategoriesTabShowsTheTextsOfItsRowsApart() throws Exception {
        app.signInAndSync();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((ViewPager2) search.findViewById(R.id.pager)).setCurrentItem(1, false);
        // The row is built through getView with no recycled view, giving a fresh row that
        // assertApart lays out 1080 px wide.
        SyncedCatalogRule.await(() -> search.findViewById(R.id.categories_list) != null
                && ((ListView) search.findViewById(R.id.categories_list)).getCount() > 0);
        ListView categories = search.findViewById(R.id.categories_list);
        SyncedCatalogRule.assertApart(categories.getAdapter().getView(0, null, categories));
    }

    /** Taps the first card's quote button and waits for the quote-line dialog. */
    private static ProductLineFragment openQuoteLine(ProductsListActivity list) throws Exception {
        RecyclerView cards = list.findViewById(R.id.product_list_result);
        // A RecyclerView only adds its card views during layout, so without measure and layout
        // getChildAt(0) would be null.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        // The grid card's delete image, which nothing listens to there, stays hidden.
        assertEquals(View.GONE, cards.getChildAt(0).findViewById(R.id.delete_item_button_img).getVisibility());
        cards.getChildAt(0).findViewById(R.id.add_to_quote_cart).performClick();
        Fragment products = list.getSupportFragmentManager().findFragmentById(R.id.products_list_fragment);
        // The dialog counts as open only when three things hold: the fragment is tagged under the
        // products fragment, its Dialog exists, and its main layout is visible.
        SyncedCatalogRule.await(() -> products.getChildFragmentManager().findFragmentByTag("ProductLineFragment") instanceof ProductLineFragment
                && ((ProductLineFragment) products.getChildFragmentManager().findFragmentByTag("ProductLineFragment")).getDialog() != null
                && ((ProductLineFragment) products.getChildFragmentManager().findFragmentByTag("ProductLineFragment")).getDialog()
                        .findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
        return (ProductLineFragment) products.getChildFragmentManager().findFragmentByTag("ProductLineFragment");
    }

    @Test
    public void theClientRegistersAPartnerFromTheQuoteLineDialogAndItsLineIsFoundAgain() throws Exception {
        // The third argument is this user's validation code rather than a password.
        app.signInAndSync("cliente", "cliente@example.com", "246810");
        // the product page's quote button opens the same quote-line dialog as the product cards
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("KEY_PRODUCT_ID", 1001)).setup().get();
        SyncedCatalogRule.await(() -> page.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.add_to_quote_cart_button).performClick();
        Fragment pageFragment = page.getSupportFragmentManager().findFragmentById(R.id.fragment_product_detail);
        // Only the presence of the dialog fragment under the detail fragment is checked here; that
        // dialog is left as it is.
        SyncedCatalogRule.await(() -> pageFragment.getChildFragmentManager().findFragmentByTag("ProductLineFragment") != null);

        ProductsListActivity list = openFirstRow(2, R.id.sub_categories_list);
        ProductLineFragment dialog = openQuoteLine(list);

        // no partner registered yet: the register button leads to the partner editor
        dialog.getDialog().findViewById(R.id.register_user_business_partner_button).performClick();
        // The editor is started for a result, so it is read from the for-result queue, and its
        // result is delivered to the list later by hand.
        Intent editor = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(UpdateBusinessPartnerActivity.class.getName(), editor.getComponent().getClassName());
        UpdateBusinessPartnerActivity partnerEditor = Robolectric.buildActivity(UpdateBusinessPartnerActivity.class, editor).setup().get();
        RecyclerView fields = partnerEditor.findViewById(R.id.business_partner_details_recyclerView);
        SyncedCatalogRule.await(() -> fields.getAdapter() != null);
        fields.measure(0, 0);
        fields.layout(0, 0, 1080, 1920);
        // The editor's fields are all in its first row, bound here to fill in name, commercial
        // name and tax id.
        UpdateBpItemBinding partner = UpdateBpItemBinding.bind(fields.getChildAt(0));
        partner.nameEditText.setText("Kiosco La Esquina");
        partner.commercialNameEditText.setText("La Esquina");
        partner.taxIdEditText.setText("V-44444444");
        // Saving goes through the fragment's options item and then the confirmation dialog's
        // positive button; the editor finishing marks the save as done.
        partnerEditor.getSupportFragmentManager().findFragmentById(R.id.fragment_update_business_partner)
                .onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SyncedCatalogRule.await(partnerEditor::isFinishing);
        // RESULT_OK is passed to the list, and the idle runs what it posts in reply, so the open
        // dialog learns of the new partner.
        shadowOf(list).receiveResult(editor, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        // the dialog now offers the new partner; a line is added for it
        ((EditText) dialog.getDialog().findViewById(R.id.product_price_editText)).setText("5.5");
        ((EditText) dialog.getDialog().findViewById(R.id.product_tax_editText)).setText("16");
        ((EditText) dialog.getDialog().findViewById(R.id.qty_requested_editText)).setText("4");
        // The toast text is the only sign waited on that the line was stored.
        dialog.getDialog().findViewById(R.id.add_to_quote_cart).performClick();
        String added = list.getString(R.string.product_moved_to_quote_cart);
        SyncedCatalogRule.await(() -> added.equals(ShadowToast.getTextOfLatestToast()));
        // The first filtered product is the one whose card opened the dialog.
        Product first = ((app.adapter.ProductListAdapter) ((RecyclerView) list.findViewById(R.id.product_list_result)).getAdapter()).getFilteredItemAt(0);
        // The selection carries a full SELECT joining the line to the partner by tax id, bound to
        // the two arguments.
        try (Cursor line = SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "SELECT L.BUSINESS_PARTNER_ID, L.QTY_REQUESTED FROM ECOMMERCE_SALES_ORDER_LINE L INNER JOIN USER_BUSINESS_PARTNER U"
                        + " ON U.USER_BUSINESS_PARTNER_ID = L.USER_BUSINESS_PARTNER_ID WHERE U.TAX_ID = ? AND L.PRODUCT_ID = ?",
                new String[]{"V-44444444", String.valueOf(first.getId())}, null)) {
            assertEquals(true, line.moveToNext());
            // The stored line carries 0 as BUSINESS_PARTNER_ID and the quantity 4 typed in the
            // dialog.
            assertEquals(0, line.getInt(0));
            assertEquals(4, line.getInt(1));
        }

        // reopened for the same product, the dialog finds the partner's line: its quantity and the update button
        ProductLineFragment reopened = openQuoteLine(list);
        // Reopening for the same product shows the stored quantity and the update button.
        assertEquals("4", ((EditText) reopened.getDialog().findViewById(R.id.qty_requested_editText)).getText().toString());
        assertEquals(View.VISIBLE, reopened.getDialog().findViewById(R.id.update_quote_cart).getVisibility());
        // dismissNow removes the dialog synchronously before the carts screen is built.
        reopened.dismissNow();

        // the quote carts open; with the filter (the current partner's code) cleared, the new partner's cart shows the typed price
        QuoteCartsListActivity carts = Robolectric.buildActivity(QuoteCartsListActivity.class).setup().get();
        EditText filter = carts.findViewById(R.id.filter_editText);
        // The filter is filled in asynchronously, so clearing it before it appears would be
        // overwritten; once cleared, exactly one cart must remain.
        SyncedCatalogRule.await(() -> filter.getText().length() > 0);
        filter.setText("");
        ListView cartsList = carts.findViewById(R.id.quote_carts_list);
        SyncedCatalogRule.await(() -> cartsList.getCount() == 1);
        cartsList.performItemClick(null, 0, cartsList.getItemIdAtPosition(0));
        QuoteCartActivity cart = Robolectric.buildActivity(QuoteCartActivity.class, shadowOf(carts).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView lines = cart.findViewById(R.id.quote_cart_items_list);
        SyncedCatalogRule.await(() -> lines.findViewHolderForAdapterPosition(0) != null);
        // The price typed as 5.5 comes back formatted with a decimal comma and two decimals, as
        // 5,50.
        assertEquals("5,50", ((TextView) lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_price)).getText().toString());

        // a tap on the line's quantity opens the quote-line dialog, which changes it
        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.qty_ordered).performClick();
        Fragment cartFragment = cart.getSupportFragmentManager().findFragmentById(R.id.fragment_quote_cart);
        SyncedCatalogRule.await(() -> cartFragment.getChildFragmentManager().findFragmentByTag("ProductLineFragment") != null
                && ((ProductLineFragment) cartFragment.getChildFragmentManager().findFragmentByTag("ProductLineFragment")).getDialog() != null);
        Dialog edit = ((ProductLineFragment) cartFragment.getChildFragmentManager().findFragmentByTag("ProductLineFragment")).getDialog();
        SyncedCatalogRule.await(() -> edit.findViewById(R.id.update_quote_cart).getVisibility() == View.VISIBLE);
        ((EditText) edit.findViewById(R.id.qty_requested_editText)).setText("8");
        edit.findViewById(R.id.update_quote_cart).performClick();
        // The row is looked up again on each poll because rebinding after the update can replace
        // its view holder.
        SyncedCatalogRule.await(() -> lines.findViewHolderForAdapterPosition(0) != null && "8".equals(((TextView) lines
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.qty_ordered)).getText().toString()));

        // the checkout sends the line with its typed price: 8 x 5,50
        cart.findViewById(R.id.proceed_to_checkout_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // queryServer returns null until some server line has an order id, which shows the
        // checkout reached the server; the checked exception is wrapped because BooleanSupplier
        // cannot throw it.
        SyncedCatalogRule.await(() -> {
            try {
                return app.queryServer("SELECT SUB_TOTAL_LINE FROM ECOMMERCE_SALES_ORDER_LINE WHERE ECOMMERCE_SALES_ORDER_ID IS NOT NULL") != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(5.5, ((Number) app.queryServer("SELECT SALES_PRICE FROM ECOMMERCE_SALES_ORDER_LINE")).doubleValue(), 0.001);
        // 8 units at 5.5 give 44.0, so the subtotal excludes the typed tax of 16; 0.001 absorbs
        // floating error.
        assertEquals(44.0, ((Number) app.queryServer("SELECT SUB_TOTAL_LINE FROM ECOMMERCE_SALES_ORDER_LINE")).doubleValue(), 0.001);
    }
}
