package app.device;

import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import app.model.Product;

import java.text.Normalizer;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Sorts product search results by how they match the words of a search pattern.
 * Scores are cached per product id.
 */
public final class ProductSearchSorter {

    private final String[] searchWords;

    private final SparseIntArray wordMatchCache = new SparseIntArray();
    private final SparseIntArray tokenHitCache = new SparseIntArray();

    /**
     * An empty pattern leaves searchWords null, which turns every sort method into a no-op.
     */
    public ProductSearchSorter(@NonNull String searchPattern) {
        if (TextUtils.isEmpty(searchPattern)) {
            searchWords = null;
        } else {
            // Upper-casing with the default locale must match countWordMatches and countTokenHits,
            // which upper-case targets the same way.
            String tmp = Normalizer.normalize(searchPattern.toUpperCase(Locale.getDefault()), Normalizer.Form.NFD)
                    .replaceAll("\\p{InCombiningDiacriticalMarks}", "").replaceAll("\\s+", " ");
            List<String> pp = new Regex(" ").split(tmp, 0);
            // drop trailing empty words
            Collection<String> words = CollectionsKt.emptyList();
            if (!pp.isEmpty()) {
                ListIterator<String> iterator = pp.listIterator(pp.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        // Keeps words up to the last non-empty one; for "A B " the split gives
                        // ["A", "B", ""] and this keeps ["A", "B"].
                        words = CollectionsKt.take(pp, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            searchWords = words.toArray(new String[0]);
        }
    }

    // Ascending by the summed positions of the search words in the notes
    public void sortByNameHits(List<Product> productsResponseList) {
        if (searchWords != null && productsResponseList != null && !productsResponseList.isEmpty()) {
            tokenHitCache.clear();
            // Subtraction comparators rely on scores staying small; a cached Integer.MAX_VALUE
            // minus a negative or zero value can overflow and reverse the order.
            CollectionsKt.sortWith(productsResponseList, (p1, p2) ->
                    countTokenHits(p1.getId(), p1.getNotes()) -
                            countTokenHits(p2.getId(), p2.getNotes()));
        }
    }

    // Descending by the number of search words contained in the name
    public void sortByWordMatches(List<Product> productsResponseList) {
        if (searchWords != null && productsResponseList != null && !productsResponseList.isEmpty()) {
            wordMatchCache.clear();
            CollectionsKt.sortWith(productsResponseList, (p1, p2) ->
                    countWordMatches(p2.getId(), p2.getName()) -
                            countWordMatches(p1.getId(), p1.getName()));
        }
    }

    // Ascending by the summed positions of the search words in the name
    public void sortByTokenHits(List<Product> productsResponseList) {
        if (searchWords != null && productsResponseList != null && !productsResponseList.isEmpty()) {
            tokenHitCache.clear();
            CollectionsKt.sortWith(productsResponseList, (p1, p2) ->
                    countTokenHits(p1.getId(), p1.getName()) -
                            countTokenHits(p2.getId(), p2.getName()));
        }
    }

    // Descending by the number of search words contained in the description
    public void sortBySkuWordMatches(List<Product> productsResponseList) {
        if (searchWords != null && productsResponseList != null && !productsResponseList.isEmpty()) {
            wordMatchCache.clear();
            CollectionsKt.sortWith(productsResponseList, (p1, p2) ->
                    countWordMatches(p2.getId(), p2.getDescription()) -
                            countWordMatches(p1.getId(), p1.getDescription()));
        }
    }

    // Ascending by the summed positions of the search words in the description
    public void sortBySkuTokenHits(List<Product> productsResponseList) {
        if (searchWords != null && productsResponseList != null && !productsResponseList.isEmpty()) {
            tokenHitCache.clear();
            CollectionsKt.sortWith(productsResponseList, (p1, p2) ->
                    countTokenHits(p1.getId(), p1.getDescription()) -
                            countTokenHits(p2.getId(), p2.getDescription()));
        }
    }

    /**
     * Number of search words contained in the upper-cased text without diacritics,
     * or Integer.MAX_VALUE when it cannot be computed.
     */
    private int countWordMatches(int id, String productName) {
        // Cached by id only; each sort method clears the cache first so every sort scores its
        // own text field.
        if (wordMatchCache.indexOfKey(id) < 0) {
            try {
                // NFD then stripping combining marks removes accents; search words are stripped
                // the same way in the constructor.
                String tmp = Normalizer.normalize(productName.toUpperCase(Locale.getDefault()), Normalizer.Form.NFD)
                        .replaceAll("\\p{InCombiningDiacriticalMarks}", "");
                int matches = searchWords.length;
                for (String searchWord : searchWords) {
                    if (!StringsKt.contains(tmp, searchWord, false)) {
                        matches--;
                    }
                }
                wordMatchCache.put(id, matches);
            } catch (Exception e) {
                e.printStackTrace();
                // Integer.MAX_VALUE on failure, such as a null name, sorts the product first in
                // the descending sorts.
                wordMatchCache.put(id, Integer.MAX_VALUE);
            }
        }
        return wordMatchCache.get(id);
    }

    /**
     * Sum of the positions of the search words in the upper-cased text without diacritics;
     * Integer.MAX_VALUE when the sum is negative, 0 when it cannot be computed.
     */
    private int countTokenHits(int id, String target) {
        if (tokenHitCache.indexOfKey(id) < 0) {
            try {
                String tmp = Normalizer.normalize(target.toUpperCase(Locale.getDefault()), Normalizer.Form.NFD)
                        .replaceAll("\\p{InCombiningDiacriticalMarks}", "");
                int count = 0;
                for (String searchPattern : searchWords) {
                    // A missing word adds -1, so the sum can still be non-negative when other
                    // words sit late in the text; for positions 5 and -1 the score is 4.
                    count += StringsKt.indexOf(tmp, searchPattern, 0, false);
                }
                // A negative sum, such as only missing words, becomes Integer.MAX_VALUE so the
                // product sorts last.
                if (count < 0) {
                    count = Integer.MAX_VALUE;
                }
                tokenHitCache.put(id, count);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure such as a null target scores 0, which sorts the product first among
                // ascending results.
                tokenHitCache.put(id, 0);
            }
        }
        return tokenHitCache.get(id);
    }
}
