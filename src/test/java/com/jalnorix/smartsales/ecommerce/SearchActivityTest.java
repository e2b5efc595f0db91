/*
 * Drives the search screen with native graphics, so text is laid out and measured as it would be
 * on a device. One test types a product name and polls the suggestion list until the product shows
 * up. The other fixes a phone-sized screen, checks that every tab title fits on one line, and then
 * checks that the brands tab shows its empty panel only after a filter leaves no rows. Both tests
 * sign in and sync through the rule first.
 */
package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.model.ReferenceCode;

import com.google.android.material.tabs.TabLayout;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The search screen over a catalog synced from the server replacement (stubs/server), its texts measured as drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest {
    /**
     * Used here only to sign in and sync, and for its polling await.
     */
    @Rule
    public SyncedCatalogRule app = new SyncedCatalogRule();

    /**
     * Collects the names of the ReferenceCode items only, skipping anything else the adapter
     * holds; with no adapter yet it returns an empty list, so a poll made too early simply fails
     * that try.
     */
    private static List<String> suggestedNames(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof ReferenceCode) {
                names.add(((ReferenceCode) adapter.getItem(i)).getName());
            }
        }
        return names;
    }

    @Test
    public void typingAProductsNameListsTheProduct() throws Exception {
        app.signInAndSync();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Idling the main looper runs the work the screen posted during setup before any text is
        // typed.
        shadowOf(Looper.getMainLooper()).idle();

        EditText searchField = activity.findViewById(R.id.search_product_editText);
        searchField.setText("Cuaderno");
        // The suggestions load 800 ms after the last keystroke, on the executor.
        ListView results = activity.findViewById(R.id.search_result_list);
        // The result is polled rather than checked once, because it only arrives after the typing
        // delay and the background load.
        SyncedCatalogRule.await(() -> suggestedNames(results).contains("Cuaderno espiral 100 hojas"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void theBrandsTabShowsItsEmptyPanelOnlyWhenNoBrandIsListedUnderWholeTabTitles() throws Exception {
        app.signInAndSync();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TabLayout tabs = search.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The tab view's second child is cast to the title's TextView; a line count of 1 means
            // the title didn't wrap.
            TextView title = (TextView) ((ViewGroup) tabs.getTabAt(i).view).getChildAt(1);
            assertEquals(title.getText().toString(), 1, title.getLineCount());
        }
        ((ViewPager2) search.findViewById(R.id.pager)).setCurrentItem(3, false);
        // The brands list exists only once its page has been created, so the wait covers both its
        // creation and the three synced brands.
        SyncedCatalogRule.await(() -> search.findViewById(R.id.brands_list) != null
                && ((ListView) search.findViewById(R.id.brands_list)).getCount() == 3);
        ListView brands = search.findViewById(R.id.brands_list);
        // The empty panel is a sibling of the list under the same parent; it must stay GONE while
        // the list has rows.
        View empty = ((View) brands.getParent()).findViewById(R.id.empty_layout);
        assertEquals(View.GONE, empty.getVisibility());

        ((EditText) ((View) brands.getParent().getParent()).findViewById(R.id.filter_editText)).setText("zzzz");
        SyncedCatalogRule.await(() -> brands.getCount() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(search.getString(R.string.empty_brands_list), ((TextView) empty.findViewById(R.id.message_text)).getText().toString());
        assertEquals(search.getString(R.string.action_search), ((TextView) empty.findViewById(R.id.action_button)).getText().toString());
    }
}
