/*
 * Fills the compact product card for one Product: image, promotion label, name, price block,
 * favorite icon and availability line, with click listeners that pass the product to the
 * ProductCardItemCallback. Flags read from the ProductListAdapter decide which parts appear. The
 * base class binding runs first, and getImageView gives the base the favorite icon view.
 */
package app.ecommerce.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.adapter.ProductListAdapter;
import app.catalog.CatalogCache;
import app.device.AppUtils;
import app.model.Product;
import app.ui.binding.ProductsListItemSmallBinding;

import com.jalnorix.smartsales.ecommerce.ProductDialogFragment;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import org.jetbrains.annotations.NotNull;

public final class CompactProductCardViewHolder extends BaseProductViewHolder<ProductsListItemSmallBinding> {

    public CompactProductCardViewHolder(@NotNull ProductsListItemSmallBinding binding) {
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
        AppUtils.loadProductImage(productId, binding.productImage);
        // Any non-zero quantity limit, negative included, shows the label with the adapter's promo
        // text. Zero hides it with GONE, so it takes no space.
        if (product.getQuantityLimit() != 0) {
            binding.hasPromotion.setText(productsListBaseAdapter.getPromoLabelText());
            binding.hasPromotion.setVisibility(View.VISIBLE);
        } else {
            binding.hasPromotion.setVisibility(View.GONE);
        }
        binding.productName.setText(product.getName());
        // When the promo flag is off, this method leaves the price container's visibility as it
        // already was.
        if (productsListBaseAdapter.isShowPromo()) {
            // A price needs stock above zero and a positive standard price. For example, stock 5
            // with a standard price of 0.0 hides the block. INVISIBLE keeps its space, unlike
            // GONE.
            if (!(product.getStockQuantity() > 0 && product.getStandardPrice() > 0.0F)) {
                binding.productPriceContainer.setVisibility(View.INVISIBLE);
            } else if (productsListBaseAdapter.isOfflineMode()) {
                binding.productPriceCurrencyName.setText(CatalogCache.getPartnerName(product.getStockLevelCount()));
                binding.productPrice.setText(product.getFinalPriceTextPlain());
                binding.productPriceContainer.setVisibility(View.VISIBLE);
            } else if (!productsListBaseAdapter.isPromoEnabled()) {
                binding.productPriceContainer.setVisibility(View.INVISIBLE);
            } else {
                binding.productPriceCurrencyName.setText(CatalogCache.getPartnerName(product.getStockLevelCount()));
                binding.productPrice.setText(product.getPriceText());
                binding.productPriceContainer.setVisibility(View.VISIBLE);
            }
        }
        binding.shareImage.setOnClickListener(view -> productCardItemCallback.onProductOptionsClick(binding.shareImage, product));
        binding.favoriteImage.setImageResource(product.isTaxable() ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite_unselected_24dp);
        binding.favoriteImage.setOnClickListener(view -> productCardItemCallback.onProductSelectionChanged(this, product));
        binding.addToShoppingCart.setOnClickListener(view -> productCardItemCallback.onProductRemove(product));
        binding.addToShoppingCartContainer.setVisibility(productsListBaseAdapter.isShowDescription() ? View.VISIBLE : View.GONE);
        // The flags and getPosition() are read inside the lambda, so they reflect the state at
        // click time rather than at bind time.
        binding.addToQuoteCart.setOnClickListener(view -> productCardItemCallback.onQuantityChange(product, productsListBaseAdapter.isShowStock(), productsListBaseAdapter.isShowImages(), getPosition()));
        // Either flag is enough: stock off with images on still gives VISIBLE.
        binding.addToQuoteCartContainer.setVisibility(productsListBaseAdapter.isShowStock() || productsListBaseAdapter.isShowImages() ? View.VISIBLE : View.GONE);
        binding.cardLayout.setOnClickListener(view -> productCardItemCallback.onProductClick(product));
        // This line shows only when discount is on and promo is off, so it never appears with a
        // price block set in this call. The string resource is formatted with the stock quantity
        // and the package text, then fromHtml turns its markup into styled text.
        if (productsListBaseAdapter.isShowDiscount() && !productsListBaseAdapter.isShowPromo()) {
            binding.productAvailability.setText(
                    AppUtils.fromHtml(
                            binding.productAvailability.getContext().getString(
                                    R.string.availability_abrev,
                                    product.getStockQuantity(),
                                    product.getCommercialPackage().getText()
                            )
                    )
            );
            binding.productAvailability.setVisibility(View.VISIBLE);
        } else {
            binding.productAvailability.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the base class the favorite icon as its image view.
     */
    @Override
    protected ImageView getImageView() {
        return binding.favoriteImage;
    }

}
