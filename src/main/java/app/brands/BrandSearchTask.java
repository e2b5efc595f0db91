/*
 * When its timer fires on the timer's background thread, posts a search to the main thread that
 * filters the fragment's brand adapter by the captured text, showing the progress container around
 * the filter call.
 */
package app.brands;

import android.view.View;

import com.jalnorix.smartsales.ecommerce.SmartApplication;

import java.util.TimerTask;

import app.ui.binding.FragmentBrandsListBinding;

import static java.util.Objects.requireNonNull;

public final class BrandSearchTask extends TimerTask {
    final BrandsFragment fragment;
    final CharSequence sequence;

    BrandSearchTask(final BrandsFragment fragment, final CharSequence sequence) {
        this.fragment = fragment;
        this.sequence = sequence;
    }

    @Override
    public void run() {
        // The timer thread may not touch views, so all view and adapter work is handed to the main
        // handler.
        SmartApplication.mainHandler.post(() -> searchBrands(this.fragment, this.sequence));
    }

    private static void searchBrands(final BrandsFragment fragment, final CharSequence s) {
        FragmentBrandsListBinding binding = fragment.getBinding();
        binding.progressContainer.getRoot().setVisibility(View.VISIBLE);
        requireNonNull(fragment.getAdapter()).setFilterText(s.toString());
        binding.progressContainer.getRoot().setVisibility(View.GONE);
    }
}
