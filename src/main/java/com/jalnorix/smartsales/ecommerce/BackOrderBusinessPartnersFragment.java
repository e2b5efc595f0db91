/*
 * Lists partner summaries from BackOrderQueries, loaded on a background executor and posted back
 * to the main thread into an adapter. That adapter also holds the filter text and the sort option.
 * The filter and sort choice survive recreation through the saved-state bundle, and they are
 * handed to the adapter when it is built in onCreate, before any view exists. Each onStart reloads
 * the list. showList then decides which of the progress bar, the list and the empty layout is
 * visible, and it notifies the host activity. A row click goes to the host as option 1 with the
 * row id.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapter.BackOrderBusinessPartnersAdapter;
import app.model.Ledger;
import app.pager.FilterSearch;
import app.repository.BackOrderQueries;
import app.ui.binding.FragmentBackOrderBusinessPartnersListBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.List;

/**
 * The second page of the back orders: the partners with products on back order, filtered and
 * sorted by name. A click hands the partner's id to the host's BackOrderListener as option 1.
 */
public final class BackOrderBusinessPartnersFragment extends Fragment implements FilterSearch.OnFilterChangedListener {
    /**
     * Menu ids offered by the sort dialog: ascending first, then descending by partner name.
     */
    private static final int[] sortOptionIds = {R.id.sort_by_business_partner_name_asc, R.id.sort_by_business_partner_name_desc};
    private BackOrderBusinessPartnersAdapter adapter;
    private FragmentBackOrderBusinessPartnersListBinding binding;
    private String filterText;
    /**
     * Starts at 0 on first creation; afterwards it holds the id the sort dialog last passed to
     * setSortOption.
     */
    private int sortOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            filterText = savedInstanceState.getString("STATE_CURRENT_FILTER_TEXT");
            sortOption = savedInstanceState.getInt("STATE_CURRENT_SORT_OPTION");
        }
        // getFilterText turns a null filter into an empty string, so the adapter never gets null
        // from here.
        adapter = new BackOrderBusinessPartnersAdapter(getFilterText(), sortOption);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBackOrderBusinessPartnersListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        binding.emptyLayout.searchTextView.setText(R.string.empty_business_partners_list);
        binding.emptyLayout.searchFab.setVisibility(View.GONE);
        binding.backOrderBusinessPartnersList.setOnItemClickListener((parent, view, position, id) -> {
            // The host receives the click only if it implements BackOrderListener; otherwise the
            // click does nothing.
            if (getActivity() instanceof BackOrderProductsFragment.BackOrderListener) {
                ((BackOrderProductsFragment.BackOrderListener) getActivity()).onSortOptionSelected(1, (int) id);
            }
        });
        binding.backOrderBusinessPartnersList.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("STATE_CURRENT_FILTER_TEXT", filterText);
        outState.putInt("STATE_CURRENT_SORT_OPTION", sortOption);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading in onStart means each return to the page runs the query again.
        refresh();
    }

    @Override
    public void refresh() {
        binding.progressContainer.progressBar.setVisibility(View.VISIBLE);
        // The list is hidden while loading, so old rows are not shown beside the progress bar.
        binding.backOrderBusinessPartnersList.setVisibility(View.GONE);
        SmartApplication.executor.execute(() -> {
            // Runs off the main thread; only the posted block below touches the adapter and the
            // views.
            List<Ledger> partners = BackOrderQueries.findPartnerSummaries();
            // Adapter changes are made on the main thread, as list adapters need.
            SmartApplication.mainHandler.post(() -> {
                adapter.setItems(partners);
                showList();
            });
        });
    }

    /** Exactly one of the list and the empty layout shows; the progress bar hides. */
    private void showList() {
        adapter.notifyDataSetChanged();
        // Both visibilities come from the same isEmpty result; for example, zero partners left
        // after filtering shows the empty layout and hides the list.
        binding.emptyLayout.rootLayout.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        binding.backOrderBusinessPartnersList.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
        binding.progressContainer.progressBar.setVisibility(View.GONE);
        if (getActivity() instanceof BackOrderProductsFragment.BackOrderListener) {
            ListView list = binding.backOrderBusinessPartnersList;
            ((BackOrderProductsFragment.BackOrderListener) getActivity()).updateListView(1, list);
        }
    }

    @Override
    public void onFilterChanged(String filterText) {
        this.filterText = filterText;
        adapter.setFilterText(filterText);
        // Refiltering reuses the items already loaded, with no new query.
        showList();
    }

    @Override
    public String getFilterText() {
        return filterText == null ? "" : filterText;
    }

    @Override
    public void setSortOption(int optionId) {
        sortOption = optionId;
        adapter.setSortMode(optionId);
    }

    @Override
    public void showSortDialog(FragmentManager fragmentManager) {
        // The dialog receives the current option, the offered ids, and setSortOption as the
        // callback for the chosen one.
        SortOptionsDialogFragment.companion.create(sortOption, sortOptionIds, this::setSortOption)
                .show(fragmentManager, SortOptionsDialogFragment.class.getSimpleName());
    }
}
