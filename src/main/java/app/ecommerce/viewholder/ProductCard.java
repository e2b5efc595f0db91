/*
 * Binds one Product into the dynamic small card layout: image, promotion badge, name, price block,
 * favorite icon and availability text. Each click target forwards the product to the
 * ProductCardItemCallback. The adapter's flags choose which sections show. The base class binding
 * runs before this layout's own views are set, and getImageView supplies the favorite icon to that
 * base.
 */
package app.ecommerce.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.adapter.ProductListAdapter;
import app.catalog.CatalogCache;
import app.device.AppUtils;
import app.model.Product;
import app.ui.binding.ProductsListItemSmallDynamicBinding;

import com.jalnorix.smartsales.ecommerce.ProductDialogFragment;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import org.jetbrains.annotations.NotNull;

public final class ProductCard extends BaseProductViewHolder<ProductsListItemSmallDynamicBinding> {

    public ProductCard(@NotNull ProductsListItemSmallDynamicBinding binding) {
        super(binding);
    }

    @Override
    public void bindProduct(
        final Product product,
        ProductListAdapter productsListBaseAdapter,
        ProductDialogFragment productPickerDialog,
        final ProductCardItemCallback productCardItemCallback
    ) {
        super.bindProduct(product, productsListBaseAdapter, productPickerDialog, productCardItemCallback);
        final int productId = product.getId();
        AppUtils.loadProductImage(productId, binding.productImageView);
        // The badge appears for any quantity limit other than zero, negative values included, and
        // its text comes from the adapter. A limit of zero removes it with GONE.
        if (product.getQuantityLimit() != 0) {
            binding.hasPromotionTextView.setText(productsListBaseAdapter.getPromoLabelText());
            binding.hasPromotionTextView.setVisibility(View.VISIBLE);
        } else {
            binding.hasPromotionTextView.setVisibility(View.GONE);
        }
        binding.productNameTextView.setText(product.getName());
        // If the promo flag is false, nothing here touches productPriceContainer, so its earlier
        // visibility stays.
        if (productsListBaseAdapter.isShowPromo()) {
            // Both stock and a standard price above zero are required. For example, stock 0 with a
            // price of 12.5 leaves the block INVISIBLE, which still reserves its space in the
            // card.
            if (!(product.getStockQuantity() > 0 && product.getStandardPrice() > 0.0F)) {
                binding.productPriceContainer.setVisibility(View.INVISIBLE);
            } else if (productsListBaseAdapter.isOfflineMode()) {
                binding.productPriceCurrencyNameTextView.setText(CatalogCache.getPartnerName(product.getStockLevelCount()));
                binding.productPriceTextView.setText(product.getFinalPriceTextPlain());
                binding.productPriceContainer.setVisibility(View.VISIBLE);
            } else if (!productsListBaseAdapter.isPromoEnabled()) {
                binding.productPriceContainer.setVisibility(View.INVISIBLE);
            } else {
                binding.productPriceCurrencyNameTextView.setText(CatalogCache.getPartnerName(product.getStockLevelCount()));
                binding.productPriceTextView.setText(product.getPriceText());
                binding.productPriceContainer.setVisibility(View.VISIBLE);
            }
        }
        binding.shareImageView.setOnClickListener(view -> productCardItemCallback.onProductOptionsClick(binding.shareImageView, product));
        binding.favoriteImageView.setImageResource(product.isTaxable() ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite_unselected_24dp);
        binding.favoriteImageView.setOnClickListener(view -> productCardItemCallback.onProductSelectionChanged(this, product));
        binding.addToShoppingCartImageView.setOnClickListener(view -> productCardItemCallback.onProductRemove(product));
        binding.addToShoppingCartContainer.setVisibility(productsListBaseAdapter.isShowDescription() ? View.VISIBLE : View.GONE);
        // The listener reads the two flags and getPosition() when clicked, not when bound, so
        // later adapter changes are seen.
        binding.addToQuoteCartImageView.setOnClickListener(view -> productCardItemCallback.onQuantityChange(product, productsListBaseAdapter.isShowStock(), productsListBaseAdapter.isShowImages(), getPosition()));
        // The container is visible if at least one of the two flags is true, for example stock
        // false with images true.
        binding.addToQuoteCartContainer.setVisibility(productsListBaseAdapter.isShowStock() || productsListBaseAdapter.isShowImages() ? View.VISIBLE : View.GONE);
        binding.rootLayout.setOnClickListener(view -> productCardItemCallback.onProductClick(product));
        // The availability text needs discount on and promo off, so it never appears alongside a
        // price block from this call. The stock quantity and the package text fill the resource's
        // format arguments, and fromHtml renders the markup.
        if (productsListBaseAdapter.isShowDiscount() && !productsListBaseAdapter.isShowPromo()) {
            binding.productAvailabilityTextView.setText(
                    AppUtils.fromHtml(
                            binding.productAvailabilityTextView.getContext().getString(
                                    R.string.availability_abrev,
                                    product.getStockQuantity(),
                                    product.getCommercialPackage().getText()
                            )
                    )
            );
            binding.productAvailabilityTextView.setVisibility(View.VISIBLE);
        } else {
            binding.productAvailabilityTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the base class the favorite icon as its image view.
     */
    @Override
    protected ImageView getImageView() {
        return binding.favoriteImageView;
    }

}
