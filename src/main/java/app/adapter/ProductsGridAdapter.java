/*
 * Shows products as medium cards in a grid, taking items by position from ProductListAdapter's
 * filtered items. ProductGridViewHolder binds each card, which is then changed to hide the
 * favorite icon and show a delete button. Tapping that button reports the adapter position and the
 * product through onProductClick. The hosting fragment must implement ProductCardClickListener,
 * and any ProductDialogFragment found in its parent fragment manager is passed to every card.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ecommerce.viewholder.ProductCardItemCallback;
import app.ecommerce.viewholder.ProductGridViewHolder;
import app.model.Product;
import app.ui.binding.ProductsListItemMediumBinding;

import com.jalnorix.smartsales.ecommerce.ProductDialogFragment;

public final class ProductsGridAdapter extends ProductListAdapter {
    private final ProductCardClickListener listener;
    private final ProductDialogFragment productsFragment;

    public interface ProductCardClickListener extends ProductCardItemCallback {
        void onProductClick(int position, @NonNull final Product product);
    }

    public ProductsGridAdapter(@NonNull final Fragment fragment) {
        // The cast throws ClassCastException when the fragment does not implement
        // ProductCardClickListener.
        this.listener = ((ProductCardClickListener) fragment);
        // Looks up the dialog using its simple class name as the tag; if none is found, or the
        // tagged fragment is of another type, productsFragment is null and cards get null for the
        // picker dialog.
        final Fragment remoteFragment = fragment.getParentFragmentManager().findFragmentByTag(ProductDialogFragment.class.getSimpleName());
        this.productsFragment = remoteFragment instanceof ProductDialogFragment ? ((ProductDialogFragment) remoteFragment) : null;
    }

    @Override
    public ProductCardViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ProductsListItemMediumBinding binding = ProductsListItemMediumBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductCardViewHolder(binding);
    }

    public void bindItem(@NonNull final ProductCardViewHolder viewHolder, final int position) {
        viewHolder.bindProduct(getFilteredItemAt(position), this, productsFragment, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only ProductCardViewHolder, whatever
        // the view type.
        bindItem((ProductCardViewHolder) viewHolder, position);
    }

    public static final class ProductCardViewHolder extends ProductGridViewHolder {
        public ProductCardViewHolder(@NonNull final ProductsListItemMediumBinding binding) {
            super(binding);
        }

        @Override
        public void bindProduct(@NonNull final Product product, @NonNull final ProductListAdapter productsListAdapter, @Nullable final ProductDialogFragment productPickerDialog, @NonNull final ProductCardItemCallback productCardItemCallback) {
            // The base bind runs first, so the visibility and click settings below are the ones
            // the card ends up with.
            super.bindProduct(product, productsListAdapter, productPickerDialog, productCardItemCallback);

            ((ProductsListItemMediumBinding) binding).favoriteImage.setVisibility(View.GONE);
            ((ProductsListItemMediumBinding) binding).deleteItemButton.setVisibility(View.VISIBLE);
            ((ProductsListItemMediumBinding) binding).deleteItemButton.setOnClickListener((v) -> notifyProductClick(productCardItemCallback, this, product, v));
        }

        /**
         * The cast holds for binds made through bindItem, which always passes the adapter's
         * ProductCardClickListener; the position is read at tap time and is NO_POSITION (-1) once
         * the holder is detached.
         */
        private static void notifyProductClick(@NonNull final ProductCardItemCallback productCardItemCallback,
                                               @NonNull final ProductCardViewHolder viewHolder,
                                               @NonNull final Product product, View view) {
            ((ProductCardClickListener) productCardItemCallback).onProductClick(viewHolder.getBindingAdapterPosition(), product);
        }
    }
}
