/*
 * Abstract RecyclerView adapter that keeps every product it was given in allItems and the visible
 * subset in filteredItems; subclasses provide the view holders and read the display flags and
 * texts loaded here. setItems reloads settings, copies and sorts the input, and runs filterItems
 * to rebuild filteredItems, which drives the item count, ids and positional getters. setFilterText
 * re-runs the search only when the text changes, and the search narrows the previous result when
 * the new text extends the old one. applySortMode re-sorts both lists in place, using the
 * comparator class that sortMode selects.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.model.Product;
import app.model.ProductSuggestions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public abstract class ProductListAdapter extends RecyclerView.Adapter {
    public static final Companion companion = new Companion(null);
    /**
     * Matches a whole string containing at least one character outside 0-9, so a filter fails it
     * only when it is all digits; "1234" does not match, while "12 a" does.
     */
    private static final Pattern nonDigitPattern;
    /**
     * These display flags and texts are overwritten by loadPreferences on every setItems call and
     * are read through the public getters.
     */
    private boolean showDiscount;

    private String referencePriceNoTaxText;

    /**
     * Cleaned filter text of the last filterItems run. It is null after setItems, and the next
     * search checks it as a prefix to decide whether it can scan filteredItems instead of
     * allItems.
     */
    private String previousFilter;

    /**
     * Holds raw text from setFilterText or setFilterTextValue until filterItems replaces it with
     * the lowercased, accent- and punctuation-free form.
     */
    private String filterText;
    private boolean promoEnabled;
    private boolean showDescription;
    private boolean showImages;

    /**
     * Rows currently shown; getItemCount, getItemId and both positional getters read this list.
     */
    private List filteredItems;

    /**
     * Every product passed to setItems, kept sorted by sortMode; a search that cannot narrow the
     * previous result starts from here.
     */
    private List allItems;

    private List reserveItems;

    private String referencePriceTaxText;
    private boolean showStock;
    private boolean offlineMode;
    /**
     * Selects the comparator in sortData; the initial 0 and any unlisted value leave the order
     * unchanged.
     */
    private int sortMode;
    private boolean showPromo;
    private String promoLabelText;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Pattern pattern = Pattern.compile(".*[^0-9].*");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        nonDigitPattern = pattern;
    }

    /**
     * Each compare* helper unwraps the Integer that a comparator class returns into the int that
     * java.util.Comparator needs; sortData wraps one helper in a lambda per mode.
     */
    private static final int compareNameDesc(Function2 function, Object lhs, Object rhs) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number) function.invoke(lhs, rhs)).intValue();
    }

    private static final int compareIdAsc(Function2 function, Object lhs, Object rhs) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number) function.invoke(lhs, rhs)).intValue();
    }

    /**
     * All three lists start empty, so getItemCount is 0 until setItems runs.
     */
    public ProductListAdapter() {
        this.filteredItems = new ArrayList();
        this.allItems = new ArrayList();
        this.reserveItems = new ArrayList();
    }

    /**
     * Returns a new list of the products that match the current filter, in the order of the list
     * it scans. A product is added on its first passing test and then skipped, so it appears at
     * most once. The finally block records the cleaned text as previousFilter on every exit.
     */
    private final List filterItems() {
        boolean searchPrevious;
        List trimmedParts;
        boolean digitsOnly;
        List source;
        try {
            // An empty raw filter returns a copy of allItems, so inserts and removals on
            // filteredItems leave allItems alone.
            if (getFilterText().length() == 0) {
                return new ArrayList(this.allItems);
            }
            String filterText = getFilterText();
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            String lowerCase = filterText.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            // Lowercasing and then NFD splits accented letters into a base letter plus a combining
            // mark, and the regex drops the mark and all punctuation, so "Café-Bar" becomes
            // "cafebar". The cleaned text overwrites filterText, and every later test uses it.
            String normalized = Normalizer.normalize(lowerCase, Normalizer.Form.NFD);
            Intrinsics.checkNotNullExpressionValue(normalized, "normalize(...)");
            this.filterText = new Regex("[^a-zA-Z0-9 ]").replace(normalized, "");
            // reuse the previous result when the new filter builds on the previous one
            if (getPreviousFilter().length() > 0) {
                // The check is case-sensitive on cleaned text; typing "sho" and then "shoe" scans
                // only the products that matched "sho".
                searchPrevious = StringsKt.startsWith(getFilterText(), getPreviousFilter(), false);
            } else {
                searchPrevious = false;
            }
            ArrayList result = new ArrayList();
            // The added space, together with the loop below, splits the filter into words with no
            // trailing empty part: "red  shoe " splits into "red", "shoe" and "", and the last one
            // is dropped. A leading space keeps an empty first word, which every name contains.
            String paddedFilter = getFilterText() + " ";
            List parts = new Regex("\\s+").split(paddedFilter, 0);
            // drop trailing empty parts
            if (!parts.isEmpty()) {
                // Walks back from the end to the last non-empty part and keeps every part up to
                // it; if all parts are empty, the word list is empty.
                ListIterator listIterator = parts.listIterator(parts.size());
                while (true) {
                    if (listIterator.hasPrevious()) {
                        if (((String) listIterator.previous()).length() != 0) {
                            trimmedParts = CollectionsKt.take(parts, listIterator.nextIndex() + 1);
                            break;
                        }
                    } else {
                        trimmedParts = CollectionsKt.emptyList();
                        break;
                    }
                }
            } else {
                trimmedParts = CollectionsKt.emptyList();
            }
            String[] words = (String[]) trimmedParts.toArray(new String[0]);
            // digitsOnly is true only when the cleaned filter has no character outside 0-9, and
            // only then is the reference-prefix test tried; a space makes it false.
            if (nonDigitPattern.matcher(getFilterText()).matches()) {
                digitsOnly = false;
            } else {
                digitsOnly = true;
            }
            if (searchPrevious) {
                source = this.filteredItems;
            } else {
                source = this.allItems;
            }
            // The tests run in a fixed order: reference prefix, name words, brand, description,
            // category headline, short name.
            Iterator it = source.iterator();
            while (it.hasNext()) {
                Product product = (Product) it.next();
                try {
                    // The product matches when its reference or formatted reference starts with
                    // the filter; filter "12" matches reference "1234" but not "5123".
                    if (digitsOnly && !TextUtils.isEmpty(product.getReference())
                            && (StringsKt.startsWith(product.getReference(), getFilterText(), false)
                            || StringsKt.startsWith(product.getFormattedReference(), getFilterText(), false))) {
                        result.add(product);
                        continue;
                    }
                    if (!TextUtils.isEmpty(product.getName())) {
                        String name = product.getName();
                        Locale nameLocale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(nameLocale, "getDefault(...)");
                        String lowerName = name.toLowerCase(nameLocale);
                        Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
                        String normalizedName = Normalizer.normalize(lowerName, Normalizer.Form.NFD);
                        Intrinsics.checkNotNullExpressionValue(normalizedName, "normalize(...)");
                        // The name is cleaned exactly like the filter, so accents and punctuation
                        // in either cannot block a match.
                        String cleanName = new Regex("[^a-zA-Z0-9 ]").replace(normalizedName, "");
                        // each word of the filter is looked up in the name
                        boolean allWordsFound;
                        int length = words.length;
                        int i = 0;
                        // Words may appear in any order, so "shoe red" matches a name cleaned to
                        // "red running shoe". A missing word throws, and the catch ends the loop
                        // with allWordsFound false.
                        while (true) {
                            if (i >= length) {
                                allWordsFound = true;
                                break;
                            }
                            try {
                                if (!StringsKt.contains(cleanName, words[i], false)) {
                                    throw new Exception("No se encontro la palabra");
                                }
                                i++;
                            } catch (Exception unused) {
                                allWordsFound = false;
                                break;
                            }
                        }
                        if (allWordsFound) {
                            result.add(product);
                            continue;
                        }
                    }
                    // Brand, description, headline and short name must each contain the whole
                    // cleaned filter as one substring, spaces included, unlike the per-word name
                    // test; "red shoe" does not match a brand "shoe red".
                    if (!TextUtils.isEmpty(product.getBrand())) {
                        String brand = product.getBrand();
                        Intrinsics.checkNotNull(brand);
                        Locale brandLocale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(brandLocale, "getDefault(...)");
                        String lowerBrand = brand.toLowerCase(brandLocale);
                        Intrinsics.checkNotNullExpressionValue(lowerBrand, "this as java.lang.String).toLowerCase(locale)");
                        String normalizedBrand = Normalizer.normalize(lowerBrand, Normalizer.Form.NFD);
                        Intrinsics.checkNotNullExpressionValue(normalizedBrand, "normalize(...)");
                        if (StringsKt.contains(new Regex("[^a-zA-Z0-9 ]").replace(normalizedBrand, ""), getFilterText(), false)) {
                            result.add(product);
                            continue;
                        }
                    }
                    if (!TextUtils.isEmpty(product.getDescription())) {
                        String description = product.getDescription();
                        Intrinsics.checkNotNull(description);
                        Locale descriptionLocale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(descriptionLocale, "getDefault(...)");
                        String lowerDescription = description.toLowerCase(descriptionLocale);
                        Intrinsics.checkNotNullExpressionValue(lowerDescription, "this as java.lang.String).toLowerCase(locale)");
                        String normalizedDescription = Normalizer.normalize(lowerDescription, Normalizer.Form.NFD);
                        Intrinsics.checkNotNullExpressionValue(normalizedDescription, "normalize(...)");
                        if (StringsKt.contains(new Regex("[^a-zA-Z0-9 ]").replace(normalizedDescription, ""), getFilterText(), false)) {
                            result.add(product);
                            continue;
                        }
                    }
                    // The headline comes from CatalogCache.getBrand, keyed by the product's
                    // category. A missing entry, a null headline or an empty one skips this test.
                    ProductSuggestions brandInfo = CatalogCache.getBrand(product.getCategory());
                    String headline;
                    CharSequence lowerHeadline;
                    if (brandInfo != null && (headline = brandInfo.getHeadline()) != null) {
                        Locale headlineLocale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(headlineLocale, "getDefault(...)");
                        lowerHeadline = headline.toLowerCase(headlineLocale);
                        Intrinsics.checkNotNullExpressionValue(lowerHeadline, "this as java.lang.String).toLowerCase(locale)");
                    } else {
                        lowerHeadline = null;
                    }
                    if (lowerHeadline != null && lowerHeadline.length() != 0) {
                        String normalizedHeadline = Normalizer.normalize(lowerHeadline, Normalizer.Form.NFD);
                        Intrinsics.checkNotNullExpressionValue(normalizedHeadline, "normalize(...)");
                        if (StringsKt.contains(new Regex("[^a-zA-Z0-9 ]").replace(normalizedHeadline, ""), getFilterText(), false)) {
                            result.add(product);
                            continue;
                        }
                    }
                    // Short name is the last test; a product that fails it is not added.
                    if (!TextUtils.isEmpty(product.getShortName())) {
                        String shortName = product.getShortName();
                        Intrinsics.checkNotNull(shortName);
                        Locale shortNameLocale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(shortNameLocale, "getDefault(...)");
                        String lowerShortName = shortName.toLowerCase(shortNameLocale);
                        Intrinsics.checkNotNullExpressionValue(lowerShortName, "this as java.lang.String).toLowerCase(locale)");
                        String normalizedShortName = Normalizer.normalize(lowerShortName, Normalizer.Form.NFD);
                        Intrinsics.checkNotNullExpressionValue(normalizedShortName, "normalize(...)");
                        if (StringsKt.contains(new Regex("[^a-zA-Z0-9 ]").replace(normalizedShortName, ""), getFilterText(), false)) {
                            result.add(product);
                        }
                    }
                } catch (Exception e) {
                    // An exception while testing one product is printed and only that product is
                    // left out; the scan continues with the next one.
                    e.printStackTrace();
                }
            }
            return result;
        } finally {
            // This runs even on the empty-filter return, which sets previousFilter to an empty
            // string, so the next search starts from allItems.
            this.previousFilter = getFilterText();
        }
    }

    /**
     * Treats null, as set by setItems, as empty, so the first search after new items never narrows
     * a stale list.
     */
    private final String getPreviousFilter() {
        String str = this.previousFilter;
        return str == null ? "" : str;
    }

    private static final int compareCodeAsc(Function2 function, Object lhs, Object rhs) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number) function.invoke(lhs, rhs)).intValue();
    }

    private static final int compareIdDesc(Function2 function, Object lhs, Object rhs) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number) function.invoke(lhs, rhs)).intValue();
    }

    private static final int compareValueAsc(Function2 function, Object lhs, Object rhs) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number) function.invoke(lhs, rhs)).intValue();
    }

    private static final int compareValueDesc(Function2 function, Object lhs, Object rhs) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number) function.invoke(lhs, rhs)).intValue();
    }

    private static final int compareCodeDesc(Function2 function, Object lhs, Object rhs) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number) function.invoke(lhs, rhs)).intValue();
    }

    private static final int compareSecondaryCodeAsc(Function2 function, Object lhs, Object rhs) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number) function.invoke(lhs, rhs)).intValue();
    }

    private static final int compareSecondaryCodeDesc(Function2 function, Object lhs, Object rhs) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number) function.invoke(lhs, rhs)).intValue();
    }

    private static final int compareTitleAsc(Function2 function, Object lhs, Object rhs) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number) function.invoke(lhs, rhs)).intValue();
    }

    private static final int compareTitleDesc(Function2 function, Object lhs, Object rhs) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number) function.invoke(lhs, rhs)).intValue();
    }

    private static final int compareNameAsc(Function2 function, Object lhs, Object rhs) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number) function.invoke(lhs, rhs)).intValue();
    }

    /**
     * Inserts at the same index in both lists, so position must be valid in each. It notifies only
     * that row and neither filters nor sorts the item.
     */
    public final void addItem(int position, Product item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.allItems.add(position, item);
        this.filteredItems.add(position, item);
        notifyItemInserted(position);
    }

    public final List getFilteredItems() {
        return this.filteredItems;
    }

    /**
     * Never returns null; a null field reads as empty, which filterItems treats as no filter.
     */
    protected final String getFilterText() {
        String str = this.filterText;
        return str == null ? "" : str;
    }

    public final boolean isShowStock() {
        return this.showStock;
    }

    /**
     * Sorts both lists in place with the new mode, so a later search that starts from allItems
     * also returns sorted results, then redraws every row.
     */
    public final void applySortMode(int mode) {
        this.sortMode = mode;
        sortData(this.allItems);
        sortData(this.filteredItems);
        notifyDataSetChanged();
    }

    public final boolean isPromoEnabled() {
        return this.promoEnabled;
    }

    public final boolean isOfflineMode() {
        return this.offlineMode;
    }

    public final boolean isShowImages() {
        return this.showImages;
    }

    public final String getReferencePriceTaxText() {
        return this.referencePriceTaxText;
    }

    /**
     * Picks one comparator class per mode and sorts data in place; any mode other than 9-18, 21
     * and 22 returns with the list untouched. sortWith uses a stable sort, so items that compare
     * equal keep their previous relative order; the category and variant comparators report
     * equality when data is missing.
     */
    protected final void sortData(List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Comparator comparator;
        // Each pair is ascending then descending: 9/10 category title, 11/12 variant title, 13/14
        // name ignoring case, 15/16 reference, 17/18 stock quantity, 21/22 standard price.
        switch (this.sortMode) {
            case 9: {
                Function2 function = CodeAscComparator.INSTANCE;
                comparator = (lhs, rhs) -> compareCodeAsc(function, lhs, rhs);
                break;
            }
            case 10: {
                Function2 function = CodeDescComparator.INSTANCE;
                comparator = (lhs, rhs) -> compareCodeDesc(function, lhs, rhs);
                break;
            }
            case 11: {
                Function2 function = SecondaryCodeAscComparator.INSTANCE;
                comparator = (lhs, rhs) -> compareSecondaryCodeAsc(function, lhs, rhs);
                break;
            }
            case 12: {
                Function2 function = SecondaryCodeDescComparator.INSTANCE;
                comparator = (lhs, rhs) -> compareSecondaryCodeDesc(function, lhs, rhs);
                break;
            }
            case 13: {
                Function2 function = TitleAscComparator.INSTANCE;
                comparator = (lhs, rhs) -> compareTitleAsc(function, lhs, rhs);
                break;
            }
            case 14: {
                Function2 function = TitleDescComparator.INSTANCE;
                comparator = (lhs, rhs) -> compareTitleDesc(function, lhs, rhs);
                break;
            }
            case 15: {
                Function2 function = NameAscComparator.INSTANCE;
                comparator = (lhs, rhs) -> compareNameAsc(function, lhs, rhs);
                break;
            }
            case 16: {
                Function2 function = NameDescComparator.INSTANCE;
                comparator = (lhs, rhs) -> compareNameDesc(function, lhs, rhs);
                break;
            }
            case 17: {
                Function2 function = IdAscComparator.INSTANCE;
                comparator = (lhs, rhs) -> compareIdAsc(function, lhs, rhs);
                break;
            }
            case 18: {
                Function2 function = IdDescComparator.INSTANCE;
                comparator = (lhs, rhs) -> compareIdDesc(function, lhs, rhs);
                break;
            }
            case 21: {
                Function2 function = ValueAscComparator.INSTANCE;
                comparator = (lhs, rhs) -> compareValueAsc(function, lhs, rhs);
                break;
            }
            case 22: {
                Function2 function = ValueDescComparator.INSTANCE;
                comparator = (lhs, rhs) -> compareValueDesc(function, lhs, rhs);
                break;
            }
            default:
                return;
        }
        CollectionsKt.sortWith(data, comparator);
    }

    /**
     * Full reload: refreshes the settings, copies the input so later changes to the caller's list
     * do not appear here, and sorts the copy. It then clears previousFilter so the search scans
     * the new allItems, builds filteredItems and redraws. The current filterText is applied to the
     * new items.
     */
    public final void setItems(Context context, List products) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(products, "products");
        loadPreferences(context);
        this.allItems = new ArrayList(products);
        sortData(this.allItems);
        this.previousFilter = null;
        this.filteredItems = filterItems();
        notifyDataSetChanged();
    }

    public final boolean isShowPromo() {
        return this.showPromo;
    }

    /**
     * Refilters only when the text differs from the stored value. After a search, that value is
     * the cleaned text, so input such as "Shoe" differs from a stored "shoe" and triggers a search
     * again.
     */
    public final void setFilterText(String filterText) {
        Intrinsics.checkNotNullParameter(filterText, "filterText");
        if (!Intrinsics.areEqual(filterText, this.filterText)) {
            this.filterText = filterText;
            this.filteredItems = filterItems();
            notifyDataSetChanged();
        }
    }

    public final String getReferencePriceNoTaxText() {
        return this.referencePriceNoTaxText;
    }

    public final boolean isShowDiscount() {
        return this.showDiscount;
    }

    public final boolean isShowDescription() {
        return this.showDescription;
    }

    /**
     * Positions refer to filteredItems, the list the RecyclerView shows; getFilteredItem does the
     * same lookup.
     */
    public final Product getFilteredItemAt(int index) {
        return (Product) this.filteredItems.get(index);
    }

    /**
     * Copies each flag from AppSettings into a field. Each text setting is fetched by passing a
     * string resource read from context.
     */
    public final void loadPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.showDiscount = AppSettings.isShowDiscount();
        this.showPromo = AppSettings.isShowPromo();
        this.showDescription = AppSettings.isShowDescription();
        this.showStock = AppSettings.isShowStock();
        this.showImages = AppSettings.isShowImages();
        this.offlineMode = AppSettings.isOfflineMode();
        this.promoEnabled = AppSettings.isPromoEnabled();
        String promoDefault = context.getString(R.string.promo_label_default_text);
        Intrinsics.checkNotNullExpressionValue(promoDefault, "getString(...)");
        this.promoLabelText = AppSettings.getPromoLabelText(promoDefault);
        String taxIncluded = context.getString(R.string.reference_price_tax_included);
        Intrinsics.checkNotNullExpressionValue(taxIncluded, "getString(...)");
        this.referencePriceTaxText = AppSettings.getReferencePriceTaxText(taxIncluded);
        String noTaxIncluded = context.getString(R.string.reference_price_no_tax_included);
        Intrinsics.checkNotNullExpressionValue(noTaxIncluded, "getString(...)");
        this.referencePriceNoTaxText = AppSettings.getReferencePriceNoTaxText(noTaxIncluded);
    }

    public final String getPromoLabelText() {
        return this.promoLabelText;
    }

    /**
     * Removes the same index from both lists, so the position must exist in each; only that row is
     * notified.
     */
    public final void removeItem(int position) {
        this.allItems.remove(position);
        this.filteredItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return this.filteredItems.size();
    }

    public final Product getFilteredItem(int index) {
        return (Product) this.filteredItems.get(index);
    }

    /**
     * Reports the product's own id for the row, not its position.
     */
    @Override
    public long getItemId(int position) {
        return ((Product) this.filteredItems.get(position)).getId();
    }

    /**
     * Stores the filter without searching or notifying. setItems applies it on its next call, but
     * a later setFilterText with the same text sees no change and does nothing.
     */
    protected final void setFilterTextValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.filterText = value;
    }

    /**
     * Stores the mode without sorting; it takes effect on the next sortData call, for example from
     * setItems.
     */
    protected final void setSortMode(int mode) {
        this.sortMode = mode;
    }
}
