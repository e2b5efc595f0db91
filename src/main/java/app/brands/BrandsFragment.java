/*
 * Shows a filterable, fast-scrolling list of brands and opens the products list for a tapped
 * brand. The adapter is made in onCreate, the binding in onCreateView, and onViewCreated wires the
 * list, empty view and filter box to them. Each onResume shows the progress container and loads
 * brands on the shared executor, then posts the result and the progress-hiding step back to the
 * main thread. Filter typing is debounced through BrandSearchTask, which reaches back through
 * getBinding and getAdapter.
 */
package app.brands;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.adapter.BrandsAdapter;
import app.model.ProductSuggestions;
import app.repository.BrandCatalog;
import app.ui.binding.FragmentBrandsListBinding;

import com.jalnorix.smartsales.ecommerce.ProductsListActivity;
import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.List;
import java.util.Timer;

import static java.util.Objects.requireNonNull;

public final class BrandsFragment extends Fragment {
    private BrandsAdapter adapter;
    private FragmentBrandsListBinding binding;

    FragmentBrandsListBinding getBinding() {
        return this.binding;
    }

    BrandsAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once per fragment instance, before any view exists, so onViewCreated can attach it
        // and loadBrands can fill it later.
        this.adapter = new BrandsAdapter();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        this.binding = FragmentBrandsListBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden again only by onBrandsLoaded; every resume reloads the whole list.
        this.binding.progressContainer.getRoot().setVisibility(View.VISIBLE);
        SmartApplication.executor.execute(this::loadBrands);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.emptyLayout.messageText.setText(R.string.empty_brands_list);
        this.binding.emptyLayout.emptyIcon.setVisibility(View.GONE);
        this.binding.brandsList.setFastScrollEnabled(true);
        this.binding.brandsList.setOnItemClickListener(this::onBrandClick);
        this.binding.brandsList.setAdapter(this.adapter);
        // The list shows this layout by itself whenever the adapter reports no items, including
        // while filtered to nothing.
        this.binding.brandsList.setEmptyView(this.binding.emptyLayout.getRoot());
        this.binding.filterEditText.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // A non-empty field turns the icon into a clear button; tapping it sets the text
                // to null, which calls back here with an empty sequence and restores the plain
                // icon.
                if (s.length() > 0) {
                    binding.filterImage.setImageResource(R.drawable.focused_text_field_icon);
                    binding.filterImage.setOnClickListener(view1 -> binding.filterEditText.setText(null));
                } else {
                    binding.filterImage.setImageResource(R.drawable.text_field_icon);
                    binding.filterImage.setOnClickListener(null);
                }
                // Restart the delay so filtering only runs once typing pauses.
                this.timer.cancel();
                // A cancelled Timer rejects new tasks, so a fresh one is needed. Typing "a" then
                // "b" within 800 ms cancels the first task and filters only on "ab".
                this.timer = new Timer();
                this.timer.schedule(new BrandSearchTask(BrandsFragment.this, s), 800);
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
    }

    private void loadBrands() {
        // Runs on the executor thread; the brand list is loaded off the main thread and handed to
        // the adapter on the main thread.
        final Context context = getContext();
        // Null once the fragment is detached; nothing is loaded then.
        if (context == null) {
            return;
        }
        final List<ProductSuggestions> brands = BrandCatalog.loadBrandsWithProducts(context);
        // Both posts run in order on the main looper, so the adapter has the new brands before
        // notifyDataSetChanged is called.
        SmartApplication.mainHandler.post(() -> requireNonNull(this.adapter).setBrands(brands));
        SmartApplication.mainHandler.post(this::onBrandsLoaded);
    }

    private void onBrandsLoaded() {
        requireNonNull(this.adapter).notifyDataSetChanged();
        this.binding.progressContainer.getRoot().setVisibility(View.GONE);
    }

    private void onBrandClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The row id the list reports is narrowed to int and sent as the brand id for the products
        // screen.
        startActivity(new Intent(getActivity(), ProductsListActivity.class)
                .putExtra("KEY_PRODUCT_BRAND_ID", (int) id));
    }
}
