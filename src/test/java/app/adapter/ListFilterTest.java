/*
 * Drives BusinessPartnerAdapter and SubcategoryAdapter directly. Items are loaded into each
 * adapter, then sort modes and filter texts are set one after another. Each filter replaces the
 * previous one. The expected name lists show the match rules and that the chosen sort order
 * survives filtering.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.BusinessPartner;
import app.model.HighlightProducts;

/** The filter and sort rules of the partner and subcategory lists, over the model fields the readers fill. */
@RunWith(RobolectricTestRunner.class)
public class ListFilterTest {

    /**
     * Builds a partner with the given tax id and internal code, whose display name is internal
     * code, comma, name, e.g. C100, Zeta for the first test partner.
     */
    private static BusinessPartner partner(int id, String name, String taxId, String internalCode) {
        BusinessPartner partner = new BusinessPartner(id, name, name + " C.A.");
        partner.setTaxId(taxId);
        partner.setInternalCode(internalCode);
        partner.setDisplayName(internalCode + ", " + name);
        return partner;
    }

    /**
     * Reads the names in the adapter's current visible order, so one assertion checks both
     * filtering and sorting.
     */
    private static List<String> names(BusinessPartnerAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((BusinessPartner) adapter.getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void partnersSortByNameOrTaxIdAndMatchByPrefixOrInternalCode() {
        BusinessPartnerAdapter adapter = new BusinessPartnerAdapter("", 1);
        adapter.updateData(null, true, Arrays.asList(
                partner(1, "Zeta", "J-200", "C100"), partner(2, "alfa", "V-900", "X77"), partner(3, "Beta", "J-100", "A5")));
        assertEquals(Arrays.asList("alfa", "Beta", "Zeta"), names(adapter));
        // Here mode 20 orders by tax id from high to low: V-900, J-200, J-100 give alfa, Zeta,
        // Beta.
        adapter.setSortMode(20);
        assertEquals(Arrays.asList("alfa", "Zeta", "Beta"), names(adapter));

        // Name and tax id match from their start only; the internal code anywhere.
        adapter.setFilterText("Be");
        assertEquals(Arrays.asList("Beta"), names(adapter));
        adapter.setFilterText("ETA");
        // ETA occurs inside Zeta and Beta but starts no name and no tax id, and no internal code
        // holds it, so nothing matches.
        assertEquals(Arrays.asList(), names(adapter));
        adapter.setFilterText("j-");
        assertEquals(Arrays.asList("Zeta", "Beta"), names(adapter));
        adapter.setFilterText("10");
        // Only Zeta's internal code C100 holds 10; Beta's tax id J-100 holds it too, but tax ids
        // match only from the start.
        assertEquals(Arrays.asList("Zeta"), names(adapter));
        // a text that holds the last one but does not start with it looks at every partner again
        adapter.setFilterText("e");
        assertEquals(Arrays.asList(), names(adapter));
        // Had Ze only narrowed the empty result of e, Zeta would be lost; finding it shows the
        // whole list is searched again.
        adapter.setFilterText("Ze");
        assertEquals(Arrays.asList("Zeta"), names(adapter));
    }

    @Test
    public void subcategoriesMatchTheirNameOrDescriptionIgnoringCase() {
        HighlightProducts screws = new HighlightProducts();
        screws.setTitle("Tornillos");
        screws.setSubtitle("De acero");
        HighlightProducts glue = new HighlightProducts();
        glue.setTitle("Pegamentos");
        SubcategoryAdapter adapter = new SubcategoryAdapter(false);
        adapter.setSubCategories(new ArrayList<>(Arrays.asList(screws, glue)));
        assertEquals(2, adapter.getCount());

        adapter.applyFilter("TORN");
        assertEquals(1, adapter.getCount());
        assertEquals(screws, adapter.getItem(0));
        adapter.applyFilter("acero");
        assertEquals(screws, adapter.getItem(0));
        // GAM sits inside Pegamentos and is found although the acero filter had left only screws,
        // so each filter runs over the full list; glue has no subtitle set.
        adapter.applyFilter("GAM");
        assertEquals(glue, adapter.getItem(0));
    }
}
