/*
 * Delayed reload of SearchResultsFragment's suggestion list, done in three hops. The Timer thread
 * posts to mainHandler, which shows progress, hides the list and hands the fetch to
 * SmartApplication.executor. The fetch loads recent searches for an empty filter and product
 * matches otherwise, then posts a copy of the result back to mainHandler. There the adapter gets
 * the new items and the list reappears. The fragment's filter text is read again at each hop, so
 * each hop sees the value current at that moment.
 */
package app.brands;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import com.jalnorix.smartsales.ecommerce.SmartApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import app.adapter.SuggestionAdapter;

import app.repository.ProductRepository;
import app.repository.RecentSearchRepository;

final class SearchDelayTask extends TimerTask {

    final SearchResultsFragment fragment;

    SearchDelayTask(@NonNull SearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    private static void showLoadingAndLoad(@NonNull SearchResultsFragment fragment) {
        fragment.getBinding().progressContainer.getRoot().setVisibility(View.VISIBLE);
        fragment.getBinding().resultList.setVisibility(View.GONE);
        SmartApplication.executor.execute(() -> fetchSuggestions(fragment));
    }

    private static void fetchSuggestions(@NonNull SearchResultsFragment fragment) {
        List<? extends Object> data;
        CharSequence charSequence = fragment.getFilterText();
        // A null or empty filter lists recent searches instead of running a product search.
        if (charSequence == null || charSequence.length() == 0) {
            data = RecentSearchRepository.loadRecentSearches();
        } else {
            ProductRepository productRepository = fragment.getSearchSource();
            // Throws if loadSuggestions has not yet created the fragment's ProductRepository.
            Intrinsics.checkNotNull(productRepository);
            String s = fragment.getFilterText();
            Intrinsics.checkNotNull(s);
            data = productRepository.search(s);
        }
        // A new ArrayList with the same elements is built on the executor thread, and that list is
        // what the posted runnable receives.
        ArrayList<? extends Object> copy = new ArrayList<>(data);
        SmartApplication.mainHandler.post(() -> publishResults(fragment, copy));
    }

    private static void publishResults(@NonNull SearchResultsFragment fragment, @NonNull List<?> data) {
        SuggestionAdapter suggestionAdapter = fragment.getAdapter();
        Intrinsics.checkNotNull(suggestionAdapter);
        // An empty filter is passed to the adapter as null rather than as an empty string.
        suggestionAdapter.updateItems(TextUtils.isEmpty(fragment.getFilterText()) ? null : fragment.getFilterText(), data);
        fragment.getBinding().resultList.setVisibility(View.VISIBLE);
        fragment.getBinding().progressContainer.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void run() {
        SmartApplication.mainHandler.post(() -> showLoadingAndLoad(fragment));
    }
}
