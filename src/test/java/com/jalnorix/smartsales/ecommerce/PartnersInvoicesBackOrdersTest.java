/*
 * Exercises the business partner, invoice and back order screens on the data the rule's sign-in
 * and sync bring from the server. Each screen is opened from a drawer intent or from a click that
 * Robolectric records. Lists are read through their adapters once await sees them filled.
 * RecyclerViews are laid out by hand so their row views exist, and rows are read through view
 * bindings. The back order tests go on to check cart lines, state restored after the activity is
 * destroyed, and what a full sync keeps on the server.
 */
package com.jalnorix.smartsales.ecommerce;

import static com.jalnorix.smartsales.ecommerce.SyncedCatalogRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.model.BusinessPartner;
import app.model.Charge;
import app.model.Invoice3;
import app.model.Ledger;
import app.model.StockLevel;
import app.repository.BackOrderQueries;
import app.repository.BusinessPartnerRepository;
import app.repository.OrderLineDao;
import app.ui.binding.BackOrderBusinessPartnerDetailsItemBinding;
import app.ui.binding.ProductListItemBinding;
import app.ui.binding.BusinessPartnerItemBinding;
import app.ui.binding.InvoiceHeaderItemBinding;
import app.ui.binding.InvoiceLineItemBinding;
import app.ui.binding.UpdateBpItemBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Business partners, invoices and back orders of the seed salesman, synced from the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PartnersInvoicesBackOrdersTest {
    /**
     * The rule signs in, syncs, and gives access to the server's tables.
     */
    @Rule
    public SyncedCatalogRule app = new SyncedCatalogRule();

    private static List<String> partnerNames(ListView list) {
        List<String> names = new ArrayList<>();
        // Before the adapter is set, the list is read as empty rather than failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((BusinessPartner) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** The screen that the drawer item opens from the home screen. */
    private static Intent fromDrawer(int itemId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // RoboMenuItem needs no real menu; only the id reaches the handler.
        main.onNavigationItemSelected(new RoboMenuItem(itemId));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Unlike the idle-after-setup helper in the other tests, this one does not idle, so callers
     * await what they need.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measure specs of 0 mean UNSPECIFIED, and the 1080×5000 layout then makes the
        // RecyclerView create child views for the rows these tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    @Test
    public void partnersListFilterAndDetails() throws Exception {
        app.signInAndSync();
        BusinessPartnersListActivity screen = open(BusinessPartnersListActivity.class, fromDrawer(R.id.nav_business_partners));
        ListView partners = screen.findViewById(R.id.business_partners_list);
        EditText filter = screen.findViewById(R.id.filter_editText);
        // An empty filter lists every partner; the seed has 3.
        filter.setText("");
        await(() -> partnerNames(partners).size() == 3);
        SyncedCatalogRule.assertApart(partners.getAdapter().getView(0, null, partners));

        // The filter keeps only the partner whose name holds "Papel".
        filter.setText("Papel");
        assertEquals(List.of("Papelería Central, S.R.L."), partnerNames(partners));
        // With no match, the list's empty view shows with the empty_business_partners_list text.
        filter.setText("Ninguno");
        assertTrue(partnerNames(partners).isEmpty());
        TextView emptyMessage = screen.findViewById(R.id.elw_textView);
        assertEquals(View.VISIBLE, ((View) partners.getEmptyView()).getVisibility());
        assertEquals(screen.getString(R.string.empty_business_partners_list), emptyMessage.getText().toString());

        // The filter is set back to "Papel" so position 0 is Papelería Central.
        filter.setText("Papel");
        partners.performItemClick(partners, 0, 2);
        BusinessPartnerDetailsActivity details = open(BusinessPartnerDetailsActivity.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView rows = details.findViewById(R.id.business_partner_details_recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The details list's first row shows the partner's name and its observation.
        BusinessPartnerItemBinding partner = BusinessPartnerItemBinding.bind(laidOut(rows).getChildAt(0));
        assertEquals("Papelería Central, S.R.L.", partner.name.getText().toString());
        assertEquals("Paga a 30 días", partner.observation.getText().toString());
    }

    @Test
    public void aRegisteredPartnerShowsInTheSecondTabAndIsDeleted() throws Exception {
        app.signInAndSync();
        ActivityController<BusinessPartnersListActivity> controller =
                Robolectric.buildActivity(BusinessPartnersListActivity.class).setup();
        BusinessPartnersListActivity screen = controller.get();
        ((ViewPager2) screen.findViewById(R.id.pager)).setCurrentItem(1, false);
        // The second tab's fragment is created asynchronously, so the FAB may not exist right
        // after the page switch.
        await(() -> screen.findViewById(R.id.fab) != null);
        screen.findViewById(R.id.fab).performClick();

        UpdateBusinessPartnerActivity update = open(UpdateBusinessPartnerActivity.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView form = update.findViewById(R.id.business_partner_details_recyclerView);
        await(() -> form.getAdapter() != null);
        UpdateBpItemBinding fields = UpdateBpItemBinding.bind(laidOut(form).getChildAt(0));
        fields.nameEditText.setText("Ferretería Nueva");
        fields.commercialNameEditText.setText("Nueva");
        fields.taxIdEditText.setText("J-44444444-4");
        // Save goes through the form fragment's options menu and asks for confirmation in a
        // dialog.
        update.getSupportFragmentManager().findFragmentById(R.id.fragment_update_business_partner)
                .onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(update::isFinishing);

        // Pausing and resuming makes the list reload, so the newly stored partner appears in the
        // second tab.
        controller.pause().resume();
        ListView userPartners = screen.findViewById(R.id.user_business_partners_list);
        await(() -> partnerNames(userPartners).contains("Ferretería Nueva"));
        // The row position is found by name because the new partner's place in the list is not
        // fixed.
        userPartners.performItemClick(userPartners, partnerNames(userPartners).indexOf("Ferretería Nueva"), 0);
        BusinessPartnerDetailsActivity details = open(BusinessPartnerDetailsActivity.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView rows = details.findViewById(R.id.business_partner_details_recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Delete asks for confirmation too, and the details screen finishes once the deletion is
        // done.
        laidOut(rows).findViewById(R.id.delete_business_partner_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(details::isFinishing);

        // After a second reload, the deleted partner has to be gone from the list.
        controller.pause().resume();
        await(() -> !partnerNames(userPartners).contains("Ferretería Nueva"));
    }

    @Test
    public void invoicesListAndDetails() throws Exception {
        app.signInAndSync();
        InvoicesListActivity screen = open(InvoicesListActivity.class, fromDrawer(R.id.nav_invoices));
        ListView invoices = screen.findViewById(R.id.invoices_list);
        ((EditText) screen.findViewById(R.id.filter_editText)).setText("");
        // The seed has one invoice, whose number is 00000001.
        await(() -> invoices.getCount() == 1);
        assertEquals("00000001", ((Invoice3) invoices.getItemAtPosition(0)).getInvoiceNumber());

        invoices.performItemClick(invoices, 0, 1);
        InvoiceDetailsActivity details = open(InvoiceDetailsActivity.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView rows = details.findViewById(R.id.invoice_lines_recyclerView);
        // The 3 items are the header plus 2 lines, which is why the header's line count ends in
        // "2".
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        laidOut(rows);
        assertTrue(InvoiceHeaderItemBinding.bind(rows.getChildAt(0)).invoiceLinesNumberTv.getText().toString().endsWith("2"));
        List<String> lines = new ArrayList<>();
        // Starting at 1 skips the header row.
        for (int i = 1; i < rows.getChildCount(); i++) {
            lines.add(InvoiceLineItemBinding.bind(rows.getChildAt(i)).productName.getText().toString());
        }
        assertTrue(lines.containsAll(List.of("Cuaderno espiral 100 hojas", "Bolígrafo azul, caja de 12")));

        // the invoice's image, zoomed and downloaded into the shared Downloads collection
        InvoiceHeaderItemBinding.bind(rows.getChildAt(0)).invoiceImage.performClick();
        // The header image opens ZoomImageActivity, whose first fragment's view is the ImageView.
        ZoomImageActivity zoom = open(ZoomImageActivity.class, shadowOf(details).getNextStartedActivity());
        ImageView image = (ImageView) zoom.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> {
            // Each poll advances the paused main looper by 100 ms, so delayed image loading can
            // progress between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() instanceof BitmapDrawable;
        });
        shadowOf(zoom).clickMenuItem(R.id.action_download);
        // The download is seen as an insert recorded on the shadow content resolver; its display
        // name is built from the invoice number.
        await(() -> !shadowOf(zoom.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals("invoice-00000001.webp", shadowOf(zoom.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Test
    public void backOrderedProductItsPartnersAndASubstituteInACart() throws Exception {
        app.signInAndSync();
        BackOrderActivity screen = open(BackOrderActivity.class, fromDrawer(R.id.nav_back_orders));
        ListView products = screen.findViewById(R.id.back_order_products_list);
        // One product is back-ordered in the seed.
        await(() -> products.getCount() == 1);
        assertEquals("Carpeta manila carta, caja de 100", ((StockLevel) products.getItemAtPosition(0)).getProduct().getName());

        products.performItemClick(products, 0, products.getItemIdAtPosition(0));
        BackOrderProductDetailsActivity details = open(BackOrderProductDetailsActivity.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView partners = details.findViewById(R.id.back_order_business_partners_recyclerView);
        RecyclerView similar = details.findViewById(R.id.back_order_product_similar_recyclerView);
        // Two partners wait for that product.
        await(() -> partners.getAdapter() != null && partners.getAdapter().getItemCount() == 2);
        laidOut(partners);
        List<String> waiting = new ArrayList<>();
        for (int i = 0; i < partners.getChildCount(); i++) {
            waiting.add(BackOrderBusinessPartnerDetailsItemBinding.bind(partners.getChildAt(i)).businessPartnerName.getText().toString());
        }
        assertTrue(waiting.containsAll(List.of("Librería El Sol, C.A.", "Papelería Central, S.R.L.")));

        // The similar product is chosen as the substitute, then added to the first partner's cart.
        ((BottomNavigationView) details.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_products_similar_list);
        // Selecting the first similar product makes it the substitute shown at the top of the
        // screen.
        ProductListItemBinding.bind(laidOut(similar).getChildAt(0)).selectButton.performClick();
        await(() -> ((TextView) details.findViewById(R.id.product_name_textView)).getText().toString().equals("Cuaderno cosido 50 hojas"));
        // The row order is not fixed, so the first row's partner name is read before its button is
        // used.
        BackOrderBusinessPartnerDetailsItemBinding first = BackOrderBusinessPartnerDetailsItemBinding.bind(laidOut(partners).getChildAt(0));
        String partnerName = first.businessPartnerName.getText().toString();
        first.addToShoppingCartButton.performClick();
        // The dialog enables its add button once it has looked for the partner's cart line.
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.add_to_shopping_cart_button).hasOnClickListeners());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.qty_requested_editText)).setText("24");
        ShadowDialog.getLatestDialog().findViewById(R.id.add_to_shopping_cart_button).performClick();
        // Once the order is served, that partner's row leaves the list and one remains.
        await(() -> partners.getAdapter().getItemCount() == 1);

        // A name starting with "Librer" is partner 1, Librería El Sol; any other is partner 2.
        BusinessPartner partner = BusinessPartnerRepository.loadBusinessPartner(partnerName.startsWith("Librer") ? 1 : 2);
        List<Charge> cart = OrderLineDao.listScOrderLines(app.context, partner);
        assertEquals(1, cart.size());
        assertEquals(1002, cart.get(0).getItem().getId());
        assertEquals(24, cart.get(0).getQuantity());
        // The cart holds the substitute, 1002, at 24 units and a unit price of 1.75.
        assertEquals(1.75f, OrderLineDao.findCartLine(1002, partner).getUnitPrice(), 0.001f);
    }

    @Test
    public void aPartnersBackOrderedProducts() throws Exception {
        app.signInAndSync();
        BackOrderActivity screen = open(BackOrderActivity.class, fromDrawer(R.id.nav_back_orders));
        ((ViewPager2) screen.findViewById(R.id.pager)).setCurrentItem(1, false);
        // The list on the second tab is created asynchronously; both partners have to be loaded.
        await(() -> screen.findViewById(R.id.back_order_business_partners_list) != null
                && ((ListView) screen.findViewById(R.id.back_order_business_partners_list)).getCount() == 2);
        ListView partners = screen.findViewById(R.id.back_order_business_partners_list);
        // Whichever row holds partner 2 is picked, since the row order is not fixed.
        int index = ((Ledger) partners.getItemAtPosition(0)).getPartner().getId() == 2 ? 0 : 1;

        partners.performItemClick(partners, index, partners.getItemIdAtPosition(index));
        // The intent is kept so the same partner screen can be built three times.
        Intent partnerScreen = shadowOf(screen).getNextStartedActivity();
        // left while its product pages load, the pages bind nothing and the app goes on
        BackOrderBusinessPartnerDetailsActivity left = open(BackOrderBusinessPartnerDetailsActivity.class, partnerScreen);
        RecyclerView leftLines = left.findViewById(R.id.back_order_business_partner_lines_recyclerView);
        await(() -> leftLines.getAdapter() != null && leftLines.getAdapter().getItemCount() == 1);
        // the row is bound again, with new pages
        leftLines.getAdapter().notifyItemChanged(0);
        laidOut(leftLines);
        SyncedCatalogRule.leave(left);

        // The system ends the app in the background and the user comes back: the products come
        // back from the saved state, with their back orders.
        ActivityController<BackOrderBusinessPartnerDetailsActivity> shown = Robolectric.buildActivity(BackOrderBusinessPartnerDetailsActivity.class, partnerScreen).setup();
        RecyclerView before = shown.get().findViewById(R.id.back_order_business_partner_lines_recyclerView);
        await(() -> before.getAdapter() != null && before.getAdapter().getItemCount() == 1);
        Bundle saved = new Bundle();
        // The lifecycle is taken down to destroy, with the saved state captured in between.
        shown.pause().stop().saveInstanceState(saved).destroy();
        // Writing the bundle into a Parcel and reading it back keeps only state that survives
        // parcelling, as when the process is ended.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        // The activity is set up with the restored bundle, so its products come from the saved
        // state.
        BackOrderBusinessPartnerDetailsActivity details = Robolectric.buildActivity(BackOrderBusinessPartnerDetailsActivity.class, partnerScreen)
                .setup(parcel.readBundle(getClass().getClassLoader())).get();
        RecyclerView lines = details.findViewById(R.id.back_order_business_partner_lines_recyclerView);
        await(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        assertEquals("Papelería Central, S.R.L.", ((TextView) details.findViewById(R.id.business_partner_name_textView)).getText().toString());
        View row = laidOut(lines).getChildAt(0);
        TextView backOrdered = row.findViewById(R.id.back_order_qty_textView);
        // The partner's back-ordered quantity for the product ends in "2".
        assertTrue(backOrdered.getText().toString().endsWith("2"));

        // Product 1004 has one similar product: its page, the second, adds it to this partner's cart.
        assertEquals("Similar products: 1", ((TextView) row.findViewById(R.id.similar_products_textView)).getText().toString());
        // The pager is the row layout's fifth child, so this depends on the row's view order.
        ViewPager pager = (ViewPager) ((ViewGroup) row).getChildAt(4);
        pager.setCurrentItem(1, false);
        // instantiateItem returns the fragment already made for page 1, whose view holds the
        // similar product.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).requireView();
        await(() -> ((TextView) page.findViewById(R.id.product_name)).getText().toString().equals("Cuaderno cosido 50 hojas"));
        page.findViewById(R.id.add_to_shopping_cart_button).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.add_to_shopping_cart_button).hasOnClickListeners());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.qty_requested_editText)).setText("24");
        ShadowDialog.getLatestDialog().findViewById(R.id.add_to_shopping_cart_button).performClick();
        BusinessPartner partner = BusinessPartnerRepository.loadBusinessPartner(2);
        // Adding the similar product gives partner 2 one cart line, for product 1002.
        await(() -> OrderLineDao.listScOrderLines(app.context, partner).size() == 1);
        assertEquals(1002, OrderLineDao.listScOrderLines(app.context, partner).get(0).getItem().getId());

        // The back order, now served, stays served through a full sync, as one row on the server.
        await(() -> BackOrderQueries.findProductsByPartner(2).isEmpty());
        // A full sync must not bring the served back order back.
        app.sync();
        assertTrue(BackOrderQueries.findProductsByPartner(2).isEmpty());
        // The server still has 2 back order rows; partner 2's is kept with IS_ACTIVE set to "N"
        // rather than deleted.
        assertEquals(2, ((Number) app.queryServer("SELECT COUNT(*) FROM BACK_ORDER")).intValue());
        assertEquals("N", app.queryServer("SELECT IS_ACTIVE FROM BACK_ORDER WHERE BUSINESS_PARTNER_ID = 2"));
        // Product 1004 still has the other partner waiting.
        assertEquals(1, BackOrderQueries.findPartnersByProduct(1004).size());
    }
}
