/*
 * Product search screen. As the user types, input is debounced for 800 ms before the suggestion
 * list is reloaded: empty text lists recent searches, other text lists product search results.
 * Choosing a suggestion opens ProductsListActivity with extras describing it, and ReferenceCode
 * choices are also stored as recent searches. The keyboard search action and the search bar image
 * open the list for the raw text. Recent searches can be removed one at a time by long click, or
 * all at once from the options menu. onViewCreated runs the first load on
 * SmartApplication.executor, which creates searchSource and the adapter that SearchDelayTask later
 * reads through the package-private getters.
 */
package app.brands;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.jalnorix.smartsales.ecommerce.ProductsListActivity;
import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.List;
import java.util.Timer;

import app.adapter.SuggestionAdapter;

import app.repository.ProductRepository;
import app.repository.RecentSearchRepository;

import app.ui.binding.SearchResultsBinding;

import app.model.ReferenceCode;
import app.model.AddressRecord;

public final class SearchResultsFragment extends Fragment {

    /**
     * Holds no members; its private constructor leaves this field as the only instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Created in onCreateView and read by every listener, by showResults and by SearchDelayTask.
     */
    private SearchResultsBinding binding;
    private SuggestionAdapter adapter;
    /**
     * Last text a reload was scheduled for. It is restored from saved state in onCreate, and the
     * text watcher compares against it to skip unchanged text.
     */
    private String filterText;
    /**
     * Null until loadSuggestions runs on the executor; the non-empty branch of SearchDelayTask
     * requires it.
     */
    private ProductRepository searchSource;

    /**
     * Only the keyboard's search action opens the product list and consumes the event. Other
     * actions return false so default handling continues.
     */
    private static final boolean onSearchAction(SearchResultsFragment this0, TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && this0.binding.searchEditText.getText() != null) {
            this0.openProductsForQuery(this0.binding.searchEditText.getText().toString());
            return true;
        }
        return false;
    }

    private static final void onItemClick(SearchResultsFragment this0, AdapterView<?> parent, View view, int position, long id) {
        this0.handleItemClick(parent, position);
    }

    private static final boolean onItemLongClick(SearchResultsFragment this0, AdapterView<?> parent, View view, int position, long id) {
        // The row id is narrowed from long to int and later passed to
        // RecentSearchRepository.deactivate if the user confirms.
        return this0.showDeleteRecentDialog(parent, position, (int) id);
    }

    /**
     * Runs on SmartApplication.executor. searchSource is created before the context check, so it
     * exists even when a detached fragment returns early without an adapter. A filter restored
     * from saved state makes the first load show that query's results rather than recent searches.
     */
    private static final void loadSuggestions(SearchResultsFragment this0) {
        this0.searchSource = new ProductRepository();
        Context context = this0.getContext();
        if (context == null) {
            return;
        }
        String filterText = this0.filterText;
        List<? extends Object> list;
        if (TextUtils.isEmpty(filterText)) {
            list = RecentSearchRepository.loadRecentSearches();
        } else {
            ProductRepository productRepository = this0.searchSource;
            Intrinsics.checkNotNull(productRepository);
            String str = this0.filterText;
            Intrinsics.checkNotNull(str);
            list = productRepository.search(str);
        }
        this0.adapter = new SuggestionAdapter(context, filterText, list);
        SmartApplication.mainHandler.post(() -> showResults(this0));
    }

    /**
     * Runs on mainHandler after the background load.
     */
    private static final void showResults(SearchResultsFragment this0) {
        this0.binding.resultList.setAdapter(this0.adapter);
        this0.binding.searchEditText.requestFocus();
        this0.binding.resultList.setVisibility(View.VISIBLE);
        this0.binding.progressContainer.getRoot().setVisibility(View.GONE);
        // setHasOptionsMenu is called with true once the first results are shown.
        this0.setHasOptionsMenu(true);
    }

    /**
     * A non-empty query is stored as a recent search with type and score 0. An empty query still
     * opens the product list, with an empty name extra.
     */
    private final void openProductsForQuery(String query) {
        if (!TextUtils.isEmpty(query)) {
            RecentSearchRepository.insertRecentSearch(query, 0, 0);
        }
        startActivity(new Intent(this.getContext(), ProductsListActivity.class).putExtra("KEY_PRODUCT_NAME", query));
    }

    /**
     * Opens the product list for the current text. This listener is installed on the search bar
     * image only while the field is empty, so it normally sends an empty query and records
     * nothing.
     */
    private static final void onClearClick(SearchResultsFragment this0, View view) {
        if (this0.binding.searchEditText.getText() != null) {
            this0.openProductsForQuery(this0.binding.searchEditText.getText().toString());
        }
    }

    private final void openProductsFiltered(String categoryName, String subcategoryName, String brandName, int subcategoryId) {
        // subcategoryName travels under KEY_PRODUCT_REFERENCE and brandName under
        // KEY_PRODUCT_BARCODE; the keys do not follow the parameter names.
        startActivity(new Intent(this.getContext(), ProductsListActivity.class)
                .putExtra("KEY_PRODUCT_SUBCATEGORY_ID", subcategoryId)
                .putExtra("KEY_PRODUCT_NAME", categoryName)
                .putExtra("KEY_PRODUCT_REFERENCE", subcategoryName)
                .putExtra("KEY_PRODUCT_BARCODE", brandName));
    }

    /**
     * Handles the two item types the list holds and ignores any other. A ReferenceCode is stored
     * as a recent search, then opened with its name, description, url and score (the score doubles
     * as the subcategory id). An AddressRecord opens filtered by city, region, country and level3
     * only when both its count and its level3 are positive.
     */
    private final void handleItemClick(AdapterView<?> parent, int position) {
        String name;
        String reference;
        String barcode;
        int subcategoryId;
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ReferenceCode) {
            ReferenceCode referenceCode = (ReferenceCode) item;
            RecentSearchRepository.insertRecentSearch(referenceCode.getName(), referenceCode.getType(), referenceCode.getScore());
            name = referenceCode.getName();
            reference = referenceCode.getDescription();
            barcode = referenceCode.getUrl();
            subcategoryId = referenceCode.getScore();
        } else {
            if (!(item instanceof AddressRecord)) {
                return;
            }
            AddressRecord addressRecord = (AddressRecord) item;
            // For example, a record with count 3 and level3 0 falls here and opens the list by its
            // code alone.
            if (addressRecord.getCount() <= 0 || addressRecord.getLevel3() <= 0) {
                // When detached, nothing is opened.
                if (this.getContext() != null) {
                    startActivity(new Intent(this.getContext(), ProductsListActivity.class).putExtra("KEY_PRODUCT_NAME", addressRecord.getCode()));
                    return;
                }
                return;
            }
            name = addressRecord.getCity();
            reference = addressRecord.getRegion();
            barcode = addressRecord.getCountry();
            subcategoryId = addressRecord.getLevel3();
        }
        this.openProductsFiltered(name, reference, barcode, subcategoryId);
    }

    /**
     * Only AddressRecord rows get the delete dialog. On confirmation, the row id goes to the
     * repository and the position goes to the adapter.
     */
    private final boolean showDeleteRecentDialog(AdapterView<?> parent, int position, int id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof AddressRecord) {
            new AlertDialog.Builder(this.requireContext())
                    .setMessage(this.getString(R.string.delete_recent_search, ((AddressRecord) item).getCode()))
                    .setPositiveButton(R.string.delete, (dialog, which) -> deleteRecentSearch(id, this, position, dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
        return true; // Consume the long click
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the filter lets loadSuggestions and the text watcher's comparison continue
        // from the previous query after recreation.
        if (savedInstanceState != null) {
            this.filterText = savedInstanceState.getString("STATE_CURRENT_FILTER_TEXT");
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // This menu appears only after showResults has called setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_search_results, menu);
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = SearchResultsBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Asks before deactivating every recent search; any other item goes to the default
        // handling.
        if (item.getItemId() == R.id.delete_all_recent_searches) {
            new AlertDialog.Builder(this.requireContext())
                    .setMessage(this.getString(R.string.delete_all_recent_searches_question))
                    .setPositiveButton(R.string.delete, (dialog, which) -> onDeleteAllConfirmed(this, dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written here so onCreate can restore it under the same key.
        outState.putString("STATE_CURRENT_FILTER_TEXT", this.filterText);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts with the search-mode listener; onTextChanged swaps it while text is present.
        binding.searchBarImage.setOnClickListener(clearListener);

        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(this, v, actionId, event));

        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            // A cancelled Timer cannot schedule again, so each accepted change replaces it with a
            // fresh one.
            private Timer timer = new Timer();

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text turns the image into a clear button; empty text restores the
                // search icon and clearListener.
                if (s.length() > 0) {
                    binding.searchBarImage.setImageResource(R.drawable.ic_cancel);
                    binding.searchBarImage.setOnClickListener(v -> clearSearch(SearchResultsFragment.this, v));
                } else {
                    binding.searchBarImage.setImageResource(R.drawable.ic_search);
                    binding.searchBarImage.setOnClickListener(clearListener);
                }

                // Debounce: reload suggestions only after typing pauses
                if (!s.toString().equals(filterText == null ? "" : filterText)) {
                    // Typing "ab" quickly: "a" schedules a reload for 800 ms later, "b" arrives
                    // first, cancels that timer and schedules again, so one reload runs, for "ab".
                    // An empty field with a null filterText counts as unchanged and schedules
                    // nothing.
                    filterText = s.toString();
                    this.timer.cancel();
                    this.timer = new Timer();
                    timer.schedule(new SearchDelayTask(SearchResultsFragment.this), 800);
                }
            }
        });

        binding.resultList.setOnItemClickListener((parent, v, position, id) -> onItemClick(this, parent, v, position, id));

        binding.resultList.setOnItemLongClickListener((parent, v, position, id) -> onItemLongClick(this, parent, v, position, id));

        // Run loading suggestions in the background from a different thread.
        SmartApplication.executor.execute(() -> loadSuggestions(this));
    }

    /**
     * Setting null text fires onTextChanged with empty text, which restores the search icon and
     * schedules a reload of recent searches when the previous filter was non-empty.
     */
    private static void clearSearch(@NonNull SearchResultsFragment fragment, View view) {
        fragment.binding.searchEditText.setText(null);
    }

    /**
     * Clears the adapter at once with no query and no items. It then empties the field, whose
     * watcher reloads recent searches after the delay. Any failure is printed and shown in a
     * toast.
     */
    private static void onDeleteAllConfirmed(@NonNull SearchResultsFragment fragment, DialogInterface dialog, int which) {
        try {
            RecentSearchRepository.deactivateAll();
            Intrinsics.checkNotNull(fragment.adapter);
            fragment.adapter.updateItems(null, null);
            fragment.binding.searchEditText.setText(null);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(fragment.requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deactivates the stored search by row id and removes only that row locally, without reloading
     * the list. Failures are printed and shown in a toast.
     */
    private static void deleteRecentSearch(int id, @NonNull SearchResultsFragment fragment, int position, DialogInterface dialog, int which) {
        try {
            RecentSearchRepository.deactivate(id);
            Intrinsics.checkNotNull(fragment.adapter);
            fragment.adapter.removeItem(position);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(fragment.requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Kept as one instance so onTextChanged can reinstall the same listener when the field
     * empties.
     */
    private final View.OnClickListener clearListener = view -> onClearClick(this, view);

    @NonNull
    public final View.OnClickListener getClearListener() {
        return this.clearListener;
    }

    // Accessors used by SearchDelayTask
    final SearchResultsBinding getBinding() {
        return this.binding;
    }

    final String getFilterText() {
        return this.filterText;
    }

    final ProductRepository getSearchSource() {
        return this.searchSource;
    }

    /**
     * Null until loadSuggestions has run with an attached context.
     */
    final SuggestionAdapter getAdapter() {
        return this.adapter;
    }

    public static final class Companion {
        private Companion() {}

    }

}
