/*
 * Builds the category list on a background executor each time the fragment resumes, then hands it
 * to the QueryHandler adapter on the main thread and hides the progress view. The QueryHandler is
 * made in onCreate and outlives the views. The binding is made in onCreateView and wired in
 * onViewCreated, so both exist before onResume starts a load. Each keystroke in the filter field
 * swaps the filter icon for a clear button and restarts an 800 ms Timer whose QueryTimerTask
 * receives this fragment and the typed text.
 */
package app.brands;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.adapter.QueryHandler;
import app.model.HighlightProducts;
import app.model.Product;
import app.model.RelatedProducts;
import app.repository.CategoryCatalog;
import app.repository.CategoryProductLoader;
import app.ui.binding.CategoriesListBinding;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.SubCategoriesListActivity;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;

/**
 * Categories tab of the search screen: the categories that have products, each with its product
 * count and up to three sample products, filtered as the user types (QueryTimerTask). A category
 * opens its subcategories.
 */
public final class ProductSearchFragment extends Fragment {
    private QueryHandler queryHandler;
    private CategoriesListBinding binding;

    /**
     * Package-private, so code in this package that holds the fragment can reach its views and
     * adapter.
     */
    CategoriesListBinding getBinding() {
        return this.binding;
    }

    QueryHandler getQueryHandler() {
        return this.queryHandler;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.queryHandler = new QueryHandler();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        this.binding = CategoriesListBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown before the load starts, and onCategoriesLoaded hides it again.
        this.binding.progressContainer.getRoot().setVisibility(View.VISIBLE);
        // Runs off the main thread and is repeated on every resume.
        SmartApplication.executor.execute(this::loadCategories);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.categoriesList.setOnItemClickListener(this::onCategoryClick);
        this.binding.categoriesList.setAdapter(this.queryHandler);
        this.binding.filterEditText.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                if (s.length() > 0) {
                    binding.filterImageView.setImageResource(R.drawable.focused_text_field_icon);
                    // With text present, the icon clears the field. That clearing passes through
                    // onTextChanged again and so restarts the query with empty text.
                    binding.filterImageView.setOnClickListener(view1 -> binding.filterEditText.setText(null));
                } else {
                    binding.filterImageView.setImageResource(R.drawable.text_field_icon);
                    binding.filterImageView.setOnClickListener(null);
                }
                // Only the last change within 800 ms is searched; a cancelled Timer takes no new
                // task, so each change gets a fresh one.
                this.timer.cancel();
                this.timer = new Timer();
                this.timer.schedule(new QueryTimerTask(ProductSearchFragment.this, s.toString()), 800);
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
    }

    /**
     * Runs on the executor. The subcategory groups of all categories are summed up per category
     * (their rank is the category id); categories without products are left out.
     */
    private void loadCategories() {
        final Context context = getContext();
        // A fragment that is no longer attached has no context, so the load stops and posts
        // nothing.
        if (context == null) {
            return;
        }
        final SparseArray<RelatedProducts> categoriesById = CategoryCatalog.loadCategoriesById();
        final List<RelatedProducts> categories = new ArrayList<>();
        for (HighlightProducts subcategory : CategoryProductLoader.loadProducts(context.getApplicationContext(), -1)) {
            // The group's rank is looked up as a category id, and a rank matching no known
            // category gives null.
            final RelatedProducts category = categoriesById.get(subcategory.getRank());
            // The first group is the header of all products, with id -1.
            if (subcategory.getId() == -1 || category == null) {
                continue;
            }
            // A category is listed when its first group is met, while its count is still zero, and
            // later groups only add to it.
            if (category.getCount() == 0) {
                categories.add(category);
            }
            category.setCount(category.getCount() + subcategory.getCount());
            for (Product product : subcategory.getProducts()) {
                // Keeps up to three sample products, the first ones met in group order. For
                // example, groups of 2 and then 5 products give both of the first and one of the
                // second.
                if (category.getProducts().size() < 3) {
                    category.getProducts().add(product);
                }
            }
        }
        // Sorted case-insensitively by title, with untitled categories first.
        categories.sort(Comparator.comparing(RelatedProducts::getTitle, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER)));
        // The adapter and views are touched only on the main thread, hence the post.
        SmartApplication.mainHandler.post(() -> onCategoriesLoaded(categories));
    }

    private void onCategoriesLoaded(final List<RelatedProducts> categories) {
        this.queryHandler.setCategories(categories);
        // The list is rebound with the new categories on this notify.
        this.queryHandler.notifyDataSetChanged();
        this.binding.progressContainer.getRoot().setVisibility(View.GONE);
    }

    private void onCategoryClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The row id as the adapter reports it, narrowed to int, is what the subcategory screen
        // receives as the category id.
        startActivity(new Intent(getActivity(), SubCategoriesListActivity.class)
                .putExtra("KEY_PRODUCT_CATEGORY_ID", (int) id));
    }
}
