/*
 * Lists back-order product summaries with filtering and sorting. refresh, called on every onStart,
 * shows the progress bar and runs BackOrderQueries on SmartApplication.executor; the results are
 * then posted to the adapter, and refreshList runs on the main handler. Filter text and sort
 * option live in fields, are saved to the instance-state bundle and restored in onCreate before
 * the adapter is built, and are pushed into the adapter when the filter or the sort dialog changes
 * them. After each change, a hosting activity that implements BackOrderListener is handed the list
 * view with index 0.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapter.BackOrderProductSummariesAdapter;
import app.model.StockLevel;
import app.ui.binding.BackOrderProductsBinding;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import app.repository.BackOrderQueries;
import app.pager.FilterSearch;

import java.util.List;

public final class BackOrderProductsFragment extends Fragment implements FilterSearch.OnFilterChangedListener {
    public static final Companion companion = new Companion();
    /**
     * Ids offered by the sort dialog, in ascending and descending pairs for name, internal code,
     * availability and price.
     */
    private static final int[] sortOptionIds = {R.id.sort_by_product_name_asc, R.id.sort_by_product_name_desc, R.id.sort_by_product_internal_code_asc, R.id.sort_by_product_internal_code_desc, R.id.sort_by_product_availability_asc, R.id.sort_by_product_availability_desc, R.id.sort_by_product_price_asc, R.id.sort_by_product_price_desc};
    private BackOrderProductSummariesAdapter adapter;
    /**
     * Null until a filter arrives or state is restored; getFilterText maps null to an empty string
     * for the adapter.
     */
    private String filterText;
    private BackOrderProductsBinding binding;
    /**
     * Holds whatever the dialog passes to setSortOption, and starts at 0 when nothing was
     * restored.
     */
    private int sortOption;

    // Forwards the clicked item's id to the parent listener, if any.
    private static final void onItemClick(BackOrderProductsFragment fragment, AdapterView parent, View view, int position, long id) {
        // The click is forwarded only when getActivity() returns a BackOrderListener; otherwise it is
        // dropped. The row id is narrowed to int, so ids beyond the int range would wrap.
        if (fragment.getActivity() instanceof BackOrderListener) {
            BackOrderListener listener = (BackOrderListener) fragment.getActivity();
            listener.onSortOptionSelected(0, (int) id);
        }
    }

    // Runs on the background executor; the list is refreshed on the main thread.
    private static final void loadProducts(BackOrderProductsFragment fragment) {
        // The products are queried off the main thread; the adapter is filled and notified together
        // on the main handler, so the list never sees stale counts.
        BackOrderProductSummariesAdapter backOrderProductsAdapter = fragment.adapter;
        List<StockLevel> products = BackOrderQueries.findProductSummaries();
        SmartApplication.mainHandler.post(() -> {
            backOrderProductsAdapter.setItems(products);
            refreshList(fragment);
        });
    }

    /**
     * Runs on the main thread after new items are set. It notifies the adapter first, so isEmpty
     * reflects the new items, then switches between the list and the empty layout and hands the
     * list to the activity.
     */
    private static final void refreshList(BackOrderProductsFragment fragment) {
        BaseAdapter baseAdapter = fragment.adapter;
        baseAdapter.notifyDataSetChanged();
        BaseAdapter baseAdapter2 = fragment.adapter;
        fragment.showEmptyState(baseAdapter2.isEmpty());
        if (fragment.getActivity() instanceof BackOrderListener) {
            BackOrderListener listener = (BackOrderListener) fragment.getActivity();
            BackOrderProductsBinding backOrderProductsBinding = fragment.binding;
            ListView backOrderProductsList = backOrderProductsBinding.list;
            listener.updateListView(0, backOrderProductsList);
        }
    }

    /**
     * Shows either the list or the empty layout; in both branches the progress bar is hidden,
     * which ends the loading state set by refresh or onFilterChanged.
     */
    private final void showEmptyState(boolean emptyStateVisible) {
        BackOrderProductsBinding backOrderProductsBinding = this.binding;
        if (emptyStateVisible) {
            backOrderProductsBinding.emptyLayout.rootLayout.setVisibility(View.VISIBLE);
            backOrderProductsBinding.list.setVisibility(View.GONE);
        } else {
            backOrderProductsBinding.list.setVisibility(View.VISIBLE);
            backOrderProductsBinding.emptyLayout.rootLayout.setVisibility(View.GONE);
        }
        backOrderProductsBinding.progressContainer.progressBar.setVisibility(View.GONE);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null, so filterText stays null and sortOption stays 0,
        // and the adapter is built with an empty filter.
        if (savedInstanceState != null) {
            this.filterText = savedInstanceState.getString("STATE_CURRENT_FILTER_TEXT");
            this.sortOption = savedInstanceState.getInt("STATE_CURRENT_SORT_OPTION");
        }
        String filterText = getFilterText();
        this.adapter = new BackOrderProductSummariesAdapter(filterText, this.sortOption);
    }

    @Override
    public void setSortOption(int optionId) {
        // Stored so that it survives onSaveInstanceState and is preselected the next time the
        // dialog opens. Only the adapter's sort mode changes; no new query is started.
        this.sortOption = optionId;
        BackOrderProductSummariesAdapter backOrderProductsAdapter = this.adapter;
        backOrderProductsAdapter.setSortMode(optionId);
        if (getActivity() instanceof BackOrderListener) {
            BackOrderListener listener = (BackOrderListener) getActivity();
            BackOrderProductsBinding backOrderProductsBinding = this.binding;
            ListView backOrderProductsList = backOrderProductsBinding.list;
            listener.updateListView(0, backOrderProductsList);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false; the fragment manager adds the returned root to
        // container itself.
        BackOrderProductsBinding inflate = BackOrderProductsBinding.inflate(inflater, container, false);
        this.binding = inflate;
        FrameLayout root = inflate.getRoot();
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        // These keys match the ones read in onCreate; a null filterText is stored and read back as
        // null.
        outState.putString("STATE_CURRENT_FILTER_TEXT", this.filterText);
        outState.putInt("STATE_CURRENT_SORT_OPTION", this.sortOption);
        super.onSaveInstanceState(outState);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // The product list is reloaded each time the fragment starts, replacing the adapter's
        // items with a fresh query result.
        refresh();
    }

    @Override
    public void onFilterChanged(String filterText) {
        // Kept so it is saved with instance state; no executor task is started here, and the
        // filter is applied through the adapter.
        this.filterText = filterText;
        BackOrderProductsBinding backOrderProductsBinding = this.binding;
        // Progress is shown and then hidden right away by showEmptyState, which is chosen by
        // isEmpty after the filter is applied. For example, a filter that matches no item shows
        // the empty layout.
        backOrderProductsBinding.progressContainer.progressBar.setVisibility(View.VISIBLE);
        backOrderProductsBinding.list.setVisibility(View.GONE);
        BackOrderProductSummariesAdapter backOrderProductsAdapter = this.adapter;
        backOrderProductsAdapter.setFilterText(filterText);
        BaseAdapter baseAdapter = this.adapter;
        showEmptyState(baseAdapter.isEmpty());
        if (getActivity() instanceof BackOrderListener) {
            BackOrderListener listener = (BackOrderListener) getActivity();
            ListView backOrderProductsList = this.binding.list;
            listener.updateListView(0, backOrderProductsList);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        BackOrderProductsBinding backOrderProductsBinding = this.binding;
        // The shared empty layout is reused with a back-order message, and its search button is
        // hidden.
        backOrderProductsBinding.emptyLayout.searchTextView.setText(R.string.empty_back_order_products_list);
        backOrderProductsBinding.emptyLayout.searchFab.setVisibility(View.GONE);
        backOrderProductsBinding.list.setFastScrollEnabled(true);
        backOrderProductsBinding.list.setOnItemClickListener((parent, view, position, id) -> onItemClick(BackOrderProductsFragment.this, parent, view, position, id));
        // The adapter built in onCreate is attached here; it holds no loaded items until
        // loadProducts posts the query results.
        backOrderProductsBinding.list.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        BackOrderProductsBinding backOrderProductsBinding = this.binding;
        // The list stays hidden behind the progress bar until the posted callback reaches
        // refreshList and showEmptyState.
        backOrderProductsBinding.progressContainer.progressBar.setVisibility(View.VISIBLE);
        backOrderProductsBinding.list.setVisibility(View.GONE);
        SmartApplication.executor.execute(() -> loadProducts(this));
    }

    @Override
    public String getFilterText() {
        String filterText = this.filterText;
        // A null filter, as on first creation, is returned as "" so the adapter never receives
        // null.
        if (filterText == null) {
            return "";
        }
        return filterText;
    }

    @Override
    public void showSortDialog(FragmentManager fragmentManager) {
        // The dialog receives the current option to preselect, the id list, and setSortOption as
        // its callback; the dialog class's simple name is the fragment tag.
        SortOptionsDialogFragment.companion.create(this.sortOption, sortOptionIds, this::setSortOption).show(fragmentManager, SortOptionsDialogFragment.class.getSimpleName());
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Implemented by the hosting activity. Every call from this fragment passes 0 as the first
     * argument, and after every reload, filter or sort change the ListView is passed to
     * updateListView.
     */
    public interface BackOrderListener {
        void onSortOptionSelected(int option, int index);

        void updateListView(int index, ListView listView);
    }
}
