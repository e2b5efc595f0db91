/*
 * Shows a filtered product list as medium-sized cards. The host fragment must implement
 * ProductCardItemCallback. A ProductDialogFragment is looked up in the host's parent fragment
 * manager by its class's simple name and is passed to every bind, as null when absent. Each card
 * is bound by the base holder, then its name color is set from the product's quantity limit.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.device.AppUtils;
import app.ecommerce.viewholder.ProductCardItemCallback;
import app.ecommerce.viewholder.ProductGridViewHolder;
import app.model.Product;
import app.ui.binding.ProductsListItemMediumBinding;

import com.jalnorix.smartsales.ecommerce.ProductDialogFragment;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ProductsListAdapter extends ProductListAdapter {
    private final ProductCardItemCallback callback;


    private final ProductDialogFragment productsFragment;

    public ProductsListAdapter(Fragment mFragment) {
        super();

        // A fragment that does not implement the callback fails here with a ClassCastException.
        this.callback = (ProductCardItemCallback) mFragment;

        Fragment productsFragment = mFragment.getParentFragmentManager().findFragmentByTag(ProductDialogFragment.class.getSimpleName());
        // The instanceof check turns both a missing fragment and one of another type into null.
        this.productsFragment = (productsFragment instanceof ProductDialogFragment) ? (ProductDialogFragment) productsFragment : null;
    }

    public static final class ProductCardViewHolder extends ProductGridViewHolder {
        private final ViewGroup parent;

        public ProductCardViewHolder(ViewGroup parent) {
            super(ProductsListItemMediumBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            this.parent = parent;
        }

        @Override
    public void bindProduct(
                Product product, ProductListAdapter productsListBaseAdapter, ProductDialogFragment productsFragment,
            ProductCardItemCallback productCardItemCallback) {
            // The base binding runs first, so the name color set next overrides any color it set.
            // A quantity limit of 0 gives unSeenNotificationTitleColor, and any other value gives
            // black.
            super.bindProduct(product, productsListBaseAdapter, productsFragment, productCardItemCallback);

            ((ProductsListItemMediumBinding) binding).productName.setTextColor(AppUtils.getColor(this.parent.getResources(),
                    product.getQuantityLimit() == 0 ? R.color.unSeenNotificationTitleColor : R.color.black));
        }
    }

    /**
     * Positions index the filtered items, not the full list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProductCardViewHolder) holder).bindProduct(getFilteredItemAt(position), this, this.productsFragment, this.callback);
    }

    @Override
    public ProductCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a medium card holder.
        return new ProductCardViewHolder(parent);
    }
}
