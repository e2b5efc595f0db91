/*
 * Drives the signed-in, synced home screen through Robolectric: section rows, the banner pager,
 * the promo card, the drawer's promotions, brand promotions and about dialog, and the barcode scan
 * round trip. Each test first calls the rule's signInAndSync, then builds MainActivity and waits
 * for lists to fill before it inspects views. Navigation is checked by taking the intent the
 * activity queued and, where the next screen matters, building that screen from the intent with
 * next. Product lists are compared as sets of names read from the adapter, so order and off-screen
 * rows do not matter.
 */
package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ProductListAdapter;
import app.model.Product;

import com.google.android.material.navigation.NavigationView;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The home page, the drawer's promotions and the barcode scan, from a signed-in, synced start. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Rule
    public SyncedCatalogRule app = new SyncedCatalogRule();

    /**
     * Walks the view tree depth first and keeps the text of every TextView, including subclasses
     * such as buttons. Views that are neither TextViews nor groups, such as images, add nothing,
     * and repeated texts collapse in the set.
     */
    private static void collectTexts(View view, Set<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Opens the screen that the activity started last, with the intent it sent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        // Robolectric removes the intent from the started-activity queue as it reads it. If
        // nothing was started, the result is null and the next line fails on it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the sent intent carries its extras into the new screen, and the idle runs
        // work that setup posted to the main looper.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> listedProducts(ProductsListActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.product_list_result);
        // Waits until the adapter exists and holds at least one row, because the list may fill
        // asynchronously after the screen is built.
        SyncedCatalogRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        // Reads the adapter's filtered items rather than the bound rows, so products scrolled out
        // of view still count.
        for (Object product : ((ProductListAdapter) list.getAdapter()).getFilteredItems()) {
            names.add(((Product) product).getName());
        }
        return names;
    }

    @Test
    public void homePageShowsTheSeedsSectionsAndSeeAllListsASectionsProducts() throws Exception {
        app.signInAndSync();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView home = main.findViewById(R.id.main_categories_list);
        // The home list may fill after setup, so rows are read only after the adapter reports
        // items.
        SyncedCatalogRule.await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);

        Set<String> texts = new HashSet<>();
        int sectionSeeAll = -1;
        int banners = -1;
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for positions that are not laid out,
            // so each row is scrolled to and the looper idled before its holder is read.
            home.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            collectTexts(home.findViewHolderForAdapterPosition(i).itemView, texts);
            // The first row of view type 7 and the last row of view type 0 are kept, because the
            // else-if lets a later type-0 row overwrite the earlier one. Later steps use them as
            // the row with the see-all button and the row holding the banner pager. The test
            // relies on at least one of each type being present.
            if (home.getAdapter().getItemViewType(i) == 7 && sectionSeeAll < 0) {
                sectionSeeAll = i;
            } else if (home.getAdapter().getItemViewType(i) == 0) {
                banners = i;
            }
        }
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "Regreso a clases", "Alba: archivo y organización",
                "Destacados", "Cuaderno espiral 100 hojas", "Bolígrafo azul, caja de 12")));

        // The seed's banner links brand 1.
        home.scrollToPosition(banners);
        shadowOf(Looper.getMainLooper()).idle();
        // The row's first child is a frame, and that frame's first child is the ViewPager, so this
        // line depends on that nesting in the banner layout.
        ViewGroup bannerFrame = (ViewGroup) ((ViewGroup) home.findViewHolderForAdapterPosition(banners).itemView).getChildAt(0);
        ViewPager bannerPager = (ViewPager) bannerFrame.getChildAt(0);
        assertEquals(1, bannerPager.getAdapter().getCount());
        bannerPager.getChildAt(0).performClick();
        // getIntExtra falls back to 0, so a click that starts nothing, or starts something without
        // the brand extra, fails here. With the brand set, the expected value is 1.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("KEY_PRODUCT_BRAND_ID", 0));

        home.scrollToPosition(sectionSeeAll);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewHolderForAdapterPosition(sectionSeeAll).itemView.findViewById(R.id.see_all_button).performClick();
        ProductsListActivity section = next(main, ProductsListActivity.class);
        // Both sides are sets, so only which products are listed matters, not their order or any
        // repeats.
        assertEquals(new HashSet<>(Arrays.asList("Cuaderno espiral 100 hojas", "Bolígrafo azul, caja de 12")),
                new HashSet<>(listedProducts(section)));

        // A recreated home page (a rotation) brings its pager cards back from their saved state.
        controller.recreate();
        RecyclerView recreated = controller.get().findViewById(R.id.main_categories_list);
        // This only waits for the recreated list to fill again. A crash while its state is
        // restored would fail the test here.
        SyncedCatalogRule.await(() -> recreated.getAdapter() != null && recreated.getAdapter().getItemCount() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void thePromoCardShowsItsButtonWholeAndTheButtonListsThePromosProducts() throws Exception {
        app.signInAndSync();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.main_categories_list);
        SyncedCatalogRule.await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        View button = null;
        // The loop has no upper bound. It scrolls row by row until one holds the view-products
        // button, so it relies on such a row existing and on each scrolled row having a holder.
        for (int i = 0; button == null; i++) {
            home.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            button = home.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.view_products_button);
        }
        // If the height falls short of the minimum, the card is cutting the button off. The pixel
        // height goes into the failure message.
        assertTrue(button.getHeight() + " px high", button.getHeight() >= button.getMinimumHeight());
        button.performClick();
        assertEquals(new HashSet<>(Arrays.asList("Cuaderno espiral 100 hojas", "Cuaderno cosido 50 hojas")),
                new HashSet<>(listedProducts(next(main, ProductsListActivity.class))));
    }

    @Test
    public void theDrawerOpensThePromotionsAndAPromotionListsItsProducts() throws Exception {
        app.signInAndSync();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // performIdentifierAction dispatches the drawer item as a menu selection without opening
        // the drawer.
        drawer.getMenu().performIdentifierAction(R.id.nav_promos, 0);
        PromosListActivity promos = next(main, PromosListActivity.class);

        ListView list = promos.findViewById(R.id.promos_list);
        // Waits for exactly one promotion, not merely a non-empty list, before clicking the first
        // row with its own item id.
        SyncedCatalogRule.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A null view is enough here. The adapter's item id for row 0 is passed so the listener
        // receives the same id a real tap would give.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        ProductsListActivity products = next(promos, ProductsListActivity.class);
        assertEquals(new HashSet<>(Arrays.asList("Cuaderno espiral 100 hojas", "Cuaderno cosido 50 hojas")),
                new HashSet<>(listedProducts(products)));
    }

    @Test
    public void theDrawerOpensTheBrandPromotionsWhoseCardListsItsBrandAndTheAboutDialog() throws Exception {
        app.signInAndSync();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_about, 0);
        // The dialog fragment is committed asynchronously, so the looper is idled before it is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment about = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("about");
        TextView version = about.requireDialog().findViewById(R.id.version_text);
        assertEquals("Version 1.0", version.getText().toString());

        drawer.getMenu().performIdentifierAction(R.id.nav_brand_promotions, 0);
        BrandPromotionalListActivity brands = next(main, BrandPromotionalListActivity.class);
        RecyclerView cards = brands.findViewById(R.id.brand_promotional_list_recyclerView);
        // Waits for exactly one bound card. Its texts are then collected from the whole
        // RecyclerView, so any card text would match.
        SyncedCatalogRule.await(() -> cards.getChildCount() == 1);
        Set<String> texts = new HashSet<>();
        collectTexts(cards, texts);
        assertTrue(texts.toString(), texts.contains("Alba: archivo y organización"));
        cards.getChildAt(0).findViewById(R.id.main_layout).performClick();
        // The card starts its screen with brand 2, unlike the banner's brand 1 on the home page.
        assertEquals(2, shadowOf(brands).getNextStartedActivity().getIntExtra("KEY_PRODUCT_BRAND_ID", 0));
    }

    @Test
    public void aScannedBarcodeOpensItsProductAndACancelledScanSaysSo() throws Exception {
        app.signInAndSync();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The toolbar names the app, the search field shows its hint and the scan button its image,
        // a bitmap that carries its word rather than a plain shape.
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.toolbar_app_name_textView)).getText().toString());
        assertEquals(main.getString(R.string.action_search), ((TextView) main.findViewById(R.id.search_product_editText)).getHint().toString());
        assertTrue(((ImageView) main.findViewById(R.id.image_search_bar_layout)).getDrawable() instanceof BitmapDrawable);
        // The scan button starts the scanner for a result, so the intent is read from the
        // for-result queue, not the plain one.
        main.findViewById(R.id.image_search_bar_layout).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.getComponent().getClassName());

        // The scanner's part: its result comes back while MainActivity is paused.
        controller.pause();
        // The scanned code arrives in the SCAN_RESULT extra. It is expected to resolve to product
        // 1002, which is then opened.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "7590000010027"));
        controller.resume();
        assertEquals(1002, shadowOf(main).getNextStartedActivity().getIntExtra("KEY_PRODUCT_ID", 0));

        main.findViewById(R.id.image_search_bar_layout).performClick();
        scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // A cancelled scan returns no data intent, and the activity must still report it with a
        // toast instead of opening a product.
        shadowOf(main).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals(main.getString(R.string.no_barcode_captured), ShadowToast.getTextOfLatestToast());
    }
}
