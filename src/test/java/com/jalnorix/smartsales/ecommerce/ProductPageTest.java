/*
 * Drives the product screens of a signed-in, synced app under Robolectric, opening each activity
 * from the intent the previous one started and checking what it shows. Screens are built through
 * start, which runs the full lifecycle and drains the main looper. next reads the intent the
 * current screen queued, checks its target and starts it. Work done off the main thread is waited
 * for with SyncedCatalogRule.await or by polling. User-list contents are read back through
 * ProductListLineDao, so assertions cover both the views and the stored rows. Each test calls
 * signInAndSync on the rule before it opens any screen.
 */
package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductListAdapter;
import app.model.ItemGroup;
import app.model.Product;
import app.repository.ProductListDao;
import app.repository.ProductListLineDao;

import com.google.android.material.navigation.NavigationView;
import com.itextpdf.text.pdf.PdfReader;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The product page, its zoomed bar code, and the user product lists, over a synced catalog. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    @Rule
    public SyncedCatalogRule app = new SyncedCatalogRule();

    /**
     * setup takes the activity through create, start and resume. The main looper is then idled so
     * that posted callbacks, such as adapter updates, run before the caller reads views. Tasks on
     * background threads are not covered by this, so callers still await those.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen that the activity asked to start, started. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // The intent is taken off Robolectric's record of started activities. If nothing was
        // started, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /**
     * Names come from the adapter's filtered items rather than from bound views, so rows off
     * screen count too. A list with no adapter yet gives an empty list, which lets await
     * conditions poll before the adapter is set.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        ProductListAdapter adapter = (ProductListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            names.add(adapter.getFilteredItem(i).getName());
        }
        return names;
    }

    /**
     * RecyclerView binds view holders only during a layout pass, so the list is measured and laid
     * out at an exact 1080 by 1920 size first. A position that gets no holder in that layout makes
     * findViewHolderForAdapterPosition return null, and the itemView access then throws.
     */
    private static View card(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the stored lines of the named list straight from the DAO, bypassing the screens, so
     * tests can check what the background write left behind. The list that the picker's first row
     * writes to is looked up here by the empty name.
     */
    private static List<Integer> productIds(String listName) {
        List<Integer> ids = new ArrayList<>();
        for (Product product : ProductListLineDao.loadProducts(listName, null)) {
            ids.add(product.getId());
        }
        return ids;
    }

    /**
     * Waits until main_layout becomes visible, which these tests take as the sign that the product
     * has loaded and been bound.
     */
    private static ProductDetailActivity productPage(int productId) throws Exception {
        ProductDetailActivity page = start(ProductDetailActivity.class,
                new Intent().putExtra("KEY_PRODUCT_ID", productId));
        SyncedCatalogRule.await(() -> page.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
        return page;
    }

    /** Taps the favourite icon and, in the picker, the row of the named list. */
    private static void pickList(FragmentActivity page, int row) throws Exception {
        // Idles first so the picker fragment's commit, which follows the favourite tap, has run
        // and findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        ListView lists = ((ProductDialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(ProductDialogFragment.class.getSimpleName())).requireView()
                .findViewById(R.id.products_lists_listView);
        // The adapter may be set or filled later, so the test waits until it holds the row.
        // performItemClick needs a view, so one is built from the adapter for that row, and row is
        // passed as the item id as well.
        SyncedCatalogRule.await(() -> lists.getAdapter() != null && lists.getAdapter().getCount() > row);
        lists.performItemClick(lists.getAdapter().getView(row, null, lists), row, row);
    }

    @Test
    public void productPageFromTheProductsListWithItsCategoryAndBarCode() throws Exception {
        app.signInAndSync();
        ProductsListActivity list = start(ProductsListActivity.class,
                new Intent().putExtra("KEY_PRODUCT_SUBCATEGORY_ID", 11));
        RecyclerView products = list.findViewById(R.id.product_list_result);
        // The list fills asynchronously, so the test waits for the product by name and clicks the
        // card at whatever position it landed on.
        SyncedCatalogRule.await(() -> names(products).contains("Cuaderno espiral 100 hojas"));
        card(products, names(products).indexOf("Cuaderno espiral 100 hojas")).performClick();

        ProductDetailActivity page = next(list, ProductDetailActivity.class);
        SyncedCatalogRule.await(() -> page.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
        assertEquals("Cuaderno espiral 100 hojas", ((TextView) page.findViewById(R.id.product_name)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.product_price_container).getVisibility());
        assertTrue(((TextView) page.findViewById(R.id.product_price)).getText().toString().contains("2,90"));
        // The currency stands apart from the price, and the footer on a line below both.
        View price = page.findViewById(R.id.product_price);
        // These are laid-out edges from setup's layout pass. The footer only has to start at or
        // below the bottom of the price's parent.
        assertTrue(page.findViewById(R.id.product_price_currency_name).getLeft() > price.getRight());
        assertTrue(page.findViewById(R.id.product_price_footer_label).getTop() >= ((View) price.getParent()).getBottom());
        assertTrue(((TextView) page.findViewById(R.id.product_availability)).getText().toString().contains("120 Paquete"));
        TextView category = page.findViewById(R.id.product_category);
        assertTrue(category.getText().toString().contains("Papelería"));
        // The similar section shows the seed's similar product, 1002.
        RecyclerView similar = page.findViewById(R.id.similar_products_recyclerView);
        // Counts child views rather than adapter items, so it waits until the similar list has
        // laid out at least one row.
        SyncedCatalogRule.await(() -> similar.getChildCount() > 0);
        assertEquals("Cuaderno cosido 50 hojas", ((TextView) similar.getChildAt(0).findViewById(R.id.product_name)).getText().toString());

        category.performClick();
        ProductsListActivity categoryList = next(page, ProductsListActivity.class);
        RecyclerView categoryProducts = categoryList.findViewById(R.id.product_list_result);
        // The count of three and the absent folder together show that the list opened from the
        // label holds only that category's products.
        SyncedCatalogRule.await(() -> names(categoryProducts).size() == 3);
        assertTrue(names(categoryProducts).contains("Bolígrafo azul, caja de 12"));
        assertFalse(names(categoryProducts).contains("Carpeta manila carta, caja de 100"));

        page.findViewById(R.id.product_bar_code).performClick();
        ZoomImageActivity zoom = next(page, ZoomImageActivity.class);
        assertEquals("7590000010010", ((TextView) zoom.findViewById(R.id.barCode_text)).getText().toString());
        BitmapDrawable barCode = (BitmapDrawable) ((ImageView) zoom.findViewById(R.id.barCode_image)).getDrawable();
        // Checks the rendered bitmap's width as well as the text, so the bar code image must
        // really be drawn.
        assertEquals(600, barCode.getBitmap().getWidth());

        // The home page's recently-seen row shows the opened product.
        MainActivity main = start(MainActivity.class, null);
        RecyclerView home = main.findViewById(R.id.main_categories_list);
        SyncedCatalogRule.await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        // The home list holds several sections, and a row is bound only near the viewport. So the
        // loop scrolls to each position in turn, idles for the bind, and reads the section title.
        // If no recently-seen section exists, the positions run past the bound rows and the holder
        // lookup returns null, so the test fails instead of looping forever.
        RecyclerView recent = null;
        for (int i = 0; recent == null; i++) {
            home.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView title = home.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.product_section_name);
            if (title != null && title.getText().toString().equals(main.getString(R.string.products_recently_seen))) {
                recent = home.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.product_list);
            }
        }
        // The notebook is the only product page opened so far, so it heads the recently-seen row.
        assertEquals("Cuaderno espiral 100 hojas", ((TextView) recent.getChildAt(0).findViewById(R.id.product_name)).getText().toString());

        // left while it loads, the page binds nothing and the app goes on
        SyncedCatalogRule.leave(Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("KEY_PRODUCT_ID", 1002)).create().start().resume().get());
    }

    @Test
    public void favouriteAndPickedListsShowInTheUserListsScreen() throws Exception {
        app.signInAndSync();
        ProductDetailActivity page = productPage(1001);
        ImageView favourite = page.findViewById(R.id.favorite_imageView);
        // The tap shows the list picker. Row 0 is then the list that productIds reads by the empty
        // name.
        favourite.performClick();
        pickList(page, 0);
        // The line is written on the executor, then the icon changes on the main thread.
        SyncedCatalogRule.await(() -> productIds("").contains(1001)
                && shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_selected);

        // Kept as a controller so the same instance can later be paused, stopped and resumed.
        ActivityController<ProductDetailActivity> second = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("KEY_PRODUCT_ID", 1002)).setup();
        ProductDetailActivity secondPage = second.get();
        SyncedCatalogRule.await(() -> secondPage.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
        secondPage.findViewById(R.id.favorite_imageView).performClick();
        // Lets the picker's commit run before its create-list link is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((ProductDialogFragment) secondPage.getSupportFragmentManager()
                .findFragmentByTag(ProductDialogFragment.class.getSimpleName())).requireView()
                .findViewById(R.id.create_products_list_textView).performClick();
        // Lets the name dialog's commit run so findFragmentByTag can return it.
        shadowOf(Looper.getMainLooper()).idle();
        View nameDialog = ((ProductListNameDialog) secondPage.getSupportFragmentManager()
                .findFragmentByTag(ProductListNameDialog.class.getSimpleName())).requireView();
        // Submitting with no name must be refused with the mandatory-fields toast before the real
        // name is typed.
        nameDialog.findViewById(R.id.create_products_list_button).performClick();
        assertEquals(secondPage.getString(R.string.mandatory_fields_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) nameDialog.findViewById(R.id.products_list_name_editText)).setText("Regalos");
        nameDialog.findViewById(R.id.create_products_list_button).performClick();
        // the app goes to the background while the list is saved, and comes back
        while (ProductListDao.getActiveProductLists().size() < 2 || ((ThreadPoolExecutor) SmartApplication.executor).getActiveCount() > 0) {
            Thread.sleep(10);
        }
        // Pausing, stopping and saving state, then starting and resuming, sends the same activity
        // to the background and back without recreating it. The picker is then used on that page
        // again, at row 1 for the new list.
        second.pause().stop().saveInstanceState(new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        second.start().resume();
        pickList(secondPage, 1);
        SyncedCatalogRule.await(() -> productIds("Regalos").contains(1002));

        ((NavigationView) secondPage.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_user_products_lists, 0);
        // The drawer action queues the user-lists screen as the next started activity.
        UserProductsListsActivity listsScreen = next(secondPage, UserProductsListsActivity.class);
        ListView lists = listsScreen.findViewById(R.id.user_products_lists);
        // Two lists are expected, in order: the empty-named one the favourite went to, then
        // Regalos.
        SyncedCatalogRule.await(() -> lists.getAdapter().getCount() == 2);
        assertEquals("", ((ItemGroup) lists.getAdapter().getItem(0)).getName());
        assertEquals("Regalos", ((ItemGroup) lists.getAdapter().getItem(1)).getName());

        // Taps go to the lists screen still held in listsScreen, so each tap queues a fresh
        // details screen from it.
        lists.performItemClick(lists.getAdapter().getView(0, null, lists), 0, 0);
        UserProductsListDetailsActivity wishList = next(listsScreen, UserProductsListDetailsActivity.class);
        RecyclerView wished = wishList.findViewById(R.id.recycler_view);
        SyncedCatalogRule.await(() -> names(wished).equals(List.of("Cuaderno espiral 100 hojas")));
        // Deleting asks first. The positive button of the latest dialog confirms. After idling,
        // the emptied list shows its empty layout, and the stored line is gone as well.
        card(wished, 0).findViewById(R.id.delete_item_button_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, wishList.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(wishList.getString(R.string.empty_users_products_list),
                ((TextView) wishList.findViewById(R.id.message_text)).getText().toString());
        assertFalse(productIds("").contains(1001));

        lists.performItemClick(lists.getAdapter().getView(1, null, lists), 1, 1);
        UserProductsListDetailsActivity gifts = next(listsScreen, UserProductsListDetailsActivity.class);
        SyncedCatalogRule.await(() -> names(gifts.findViewById(R.id.recycler_view)).size() == 1);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The neutral button takes the PDF path, which asks where to save through
        // ACTION_CREATE_DOCUMENT. Further down, the positive button takes the text file path,
        // which writes into the cache directory.
        shadowOf(gifts).clickMenuItem(R.id.action_download);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screens started before (with no result asked) come first in that list.
        Intent saveAs;
        // Intents started for a result are drained until the create-document one appears. If none
        // is queued, the lookup returns null and .intent throws.
        do {
            saveAs = shadowOf(gifts).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_CREATE_DOCUMENT.equals(saveAs.getAction()));
        // The result carries a file Uri of a temporary file, so the written PDF can be read from
        // disk. Its length turning positive marks the export as done.
        File pdf = File.createTempFile("Regalos", ".pdf");
        shadowOf(gifts).receiveResult(saveAs, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        SyncedCatalogRule.await(() -> pdf.length() > 0);
        // Opening the file with PdfReader checks that it parses as a PDF. The single line of the
        // list must fit on one page.
        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals(1, reader.getNumberOfPages());
        reader.close();

        // The positive choice writes a text file named after the list into the cache directory.
        // After idling, the file is read back directly.
        shadowOf(gifts).clickMenuItem(R.id.action_download);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String text = Files.readString(new File(gifts.getCacheDir(), "Regalos.txt").toPath());
        assertTrue(text.contains("Cuaderno cosido 50 hojas"));
        // with its price under the partner's price list
        assertTrue(text, text.contains("2,03"));
    }
}
