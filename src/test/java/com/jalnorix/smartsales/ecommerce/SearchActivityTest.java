package com.jalnorix.smartsales.ecommerce;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.model.ReferenceCode;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search screen over a catalog synced from the server replacement (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public SyncedCatalogRule app = new SyncedCatalogRule();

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
        shadowOf(Looper.getMainLooper()).idle();

        EditText searchField = activity.findViewById(R.id.search_product_editText);
        searchField.setText("Cuaderno");
        // The suggestions load 800 ms after the last keystroke, on the executor.
        ListView results = activity.findViewById(R.id.search_result_list);
        SyncedCatalogRule.await(() -> suggestedNames(results).contains("Cuaderno espiral 100 hojas"));
    }
}
