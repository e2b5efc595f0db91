/*
 * Loads the active product lists on the shared executor each time the fragment resumes, showing a
 * progress bar meanwhile. The result is handed to a long-lived adapter on the main thread. The
 * adapter and the current filter text belong to the fragment, while the binding belongs to the
 * view. The binding is dropped in onDestroyView, so late results are ignored. A tap passes the
 * list's name to the detail screen.
 */
package com.jalnorix.smartsales.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.adapter.UserProductsListsAdapter2;
import app.catalog.CatalogCache;
import app.model.ItemGroup;
import app.repository.ProductListDao;
import app.ui.binding.UserProductsListsFragmentBinding;

import java.util.List;

/**
 * The user's product lists with a preview of their first products; the wish list (the list named
 * "") comes first. A list opens UserProductsListDetailsActivity. Reloaded on each resume, so a
 * list changed or deleted in the detail shows as it is now.
 */
public final class UserProductsListsFragment extends Fragment {

    private UserProductsListsFragmentBinding binding;
    /**
     * Created once per fragment instance, so it survives view recreation; only the binding is
     * rebuilt.
     */
    private final UserProductsListsAdapter2 adapter = new UserProductsListsAdapter2("");
    /**
     * Kept so that a reload in onResume reapplies whatever was typed to the freshly loaded lists.
     */
    private String filterText = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UserProductsListsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty layout is hidden from the start; nothing in this class shows it again.
        binding.emptyLayout.getRoot().setVisibility(View.GONE);
        binding.userProductsLists.setAdapter(adapter);
        // The clicked position indexes the adapter, and its ItemGroup's name is the only thing
        // passed to the detail screen.
        binding.userProductsLists.setOnItemClickListener((parent, row, position, id) ->
                startActivity(new Intent(getContext(), UserProductsListDetailsActivity.class)
                        .putExtra("KEY_USER_PRODUCTS_LIST_NAME", ((ItemGroup) adapter.getItem(position)).getName())));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is hidden until the background load finishes, so stale rows are never shown
        // during a reload.
        binding.progressContainer.progressBar.setVisibility(View.VISIBLE);
        binding.mainLayout.setVisibility(View.GONE);
        // initializeSession must run before the DAO query on the same background thread; both stay
        // off the main thread.
        SmartApplication.executor.execute(() -> {
            CatalogCache.initializeSession();
            final List<ItemGroup> lists = ProductListDao.getActiveProductLists();
            // Results go back through the main handler because adapter and view changes must
            // happen on the main thread.
            SmartApplication.mainHandler.post(() -> {
                // binding is null once onDestroyView has run, so a load that finishes after the
                // view is gone is dropped.
                if (binding == null) {
                    return;
                }
                adapter.setLists(lists);
                // Reapplied after setLists so the new data is filtered by the text held in
                // filterText.
                adapter.setFilterText(filterText);
                binding.progressContainer.progressBar.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
            });
        });
    }

    /** Shows only the lists whose name holds the text. */
    public void filterLists(@NonNull final String text) {
        // Stored first so a later reload in onResume keeps the same filter.
        filterText = text;
        adapter.setFilterText(text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the view be collected and marks any pending load result as
        // stale.
        binding = null;
    }
}
