/*
 * A RecyclerView adapter for a fixed list of products, with one ProductListItemBinding row per
 * product. The constructor copies the products and records a selectedId. onCreateViewHolder makes
 * a ProductViewHolder, and onBindViewHolder hands the product, the listener and the current
 * selectedId to ProductViewHolder.bind. Each row has a details button and a select button, and
 * both report that row's product to ProductListListener. Only setSelectedId changes state after
 * construction, and it redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.AppSettings;
import app.device.AppUtils;
import app.model.Product;
import app.ui.binding.ProductListItemBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Product picker list in which the product whose id equals selectedId has its details button
 * hidden.
 */
public final class SimilarProductsAdapter extends RecyclerView.Adapter {
    /**
     * Receives both button clicks from every row.
     */
    private final ProductListListener callback;
    /**
     * Compared with each product's id during bind.
     */
    private int selectedId;
    /**
     * Never replaced or changed after the constructor, so each position keeps its product.
     */
    private final List<Product> products;

    /**
     * onProductDetails comes from the details button, and onProductSelected comes from the select
     * button.
     */
    public interface ProductListListener {
        void onProductDetails(Product product);

        void onProductSelected(Product product);
    }

    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that bind can reach the row's views.
         */
        private final ProductListItemBinding binding;

        public ProductViewHolder(ProductListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Every call sets the texts and listeners again, because RecyclerView reuses this holder
         * for other positions.
         */
        public final void bind(final Product product, final ProductListListener callback, int selectedId) {
            Intrinsics.checkNotNullParameter(product, "product");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // The image is loaded by product id into productImage.
            AppUtils.loadProductImage(product.getId(), this.binding.productImage);
            this.binding.productName.setText(product.getName());
            TextView internalCodeView = this.binding.productInternalCode;
            Context context = internalCodeView.getContext();
            String internalCode = product.getReference();
            // The reference goes into a string resource whose markup is then rendered by fromHtml.
            String string = context.getString(R.string.product_internal_code_html, internalCode);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            internalCodeView.setText(AppUtils.fromHtml(string));
            // When availability is turned off the view is hidden, but the on branch does not set
            // it visible again.
            if (AppSettings.isShowProductAvailability()) {
                TextView availabilityView = this.binding.productAvailability;
                // Assumes product.getCommercialPackage() is non-null whenever availability is shown.
                String availabilityText = availabilityView.getContext().getString(R.string.availability_abrev, Integer.valueOf(product.getStockQuantity()), product.getCommercialPackage().getText());
                Intrinsics.checkNotNullExpressionValue(availabilityText, "getString(...)");
                availabilityView.setText(AppUtils.fromHtml(availabilityText));
            } else {
                this.binding.productAvailability.setVisibility(View.GONE);
            }
            // The listener captures this bind's product, so a reused holder reports the product it
            // now shows.
            this.binding.detailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // bind$lambda$0 passes the captured product to onProductDetails.
                    SimilarProductsAdapter.ProductViewHolder.bind$lambda$0(callback, product, view);
                }
            });
            // Hides the details button only for the currently selected product.
            this.binding.detailsButton.setVisibility(product.getId() == selectedId ? 8 : 0);
            this.binding.selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // bind$lambda$1 passes the captured product to onProductSelected.
                    SimilarProductsAdapter.ProductViewHolder.bind$lambda$1(callback, product, view);
                }
            });
        }

        private static final void bind$lambda$0(ProductListListener productListListener, Product product, View view) {
            productListListener.onProductDetails(product);
        }

        private static final void bind$lambda$1(ProductListListener productListListener, Product product, View view) {
            productListListener.onProductSelected(product);
        }
    }

    public SimilarProductsAdapter(ProductListListener mCallback, List<Product> data, int selectedId) {
        Intrinsics.checkNotNullParameter(mCallback, "mCallback");
        Intrinsics.checkNotNullParameter(data, "data");
        this.callback = mCallback;
        this.selectedId = selectedId;
        // Copies the data, so the adapter holds its own list.
        this.products = new ArrayList(data);
    }

    /**
     * Rebinds every row, because the selected item's button visibility may change on any of them.
     */
    public final void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public long getItemId(int position) {
        // The product id serves as the item id.
        return this.products.get(position).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a ProductViewHolder.
        bindViewHolder((ProductViewHolder) holder, position);
    }

    public void bindViewHolder(ProductViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // selectedId is read at bind time, so rows rebound after setSelectedId show the new
        // selection.
        viewHolder.bind(this.products.get(position), this.callback, this.selectedId);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        ProductListItemBinding binding = ProductListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ProductViewHolder(binding);
    }
}
