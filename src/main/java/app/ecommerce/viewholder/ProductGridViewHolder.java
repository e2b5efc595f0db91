/*
 * Fills one medium grid cell from a Product, using the same adapter flags and callback routing as
 * the large card. It uses a smaller image loader and shows fewer rows: there is no price footer
 * and no description, purpose, origin or package rows. The base binding runs first, followed by
 * the image, promo badge, name, price block, action buttons, availability, codes and brand.
 * Visibility is set on each pass because cells are recycled and otherwise keep the previous
 * product's state.
 */
package app.ecommerce.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.adapter.ProductListAdapter;
import app.catalog.CatalogCache;
import app.device.AppUtils;
import app.model.Product;
import app.model.ProductSuggestions;
import app.ui.binding.ProductsListItemMediumBinding;

import com.jalnorix.smartsales.ecommerce.ProductDialogFragment;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public class ProductGridViewHolder extends BaseProductViewHolder<ProductsListItemMediumBinding> {

    public ProductGridViewHolder(ProductsListItemMediumBinding binding) {
        super(binding);
    }

    @Override
    public void bindProduct(final Product product,
                            final ProductListAdapter productsListBaseAdapter,
                            ProductDialogFragment productPickerDialog,
                            final ProductCardItemCallback productCardItemCallback) {
        // The base class binding runs before the views are set here, as in the large card holder.
        super.bindProduct(product, productsListBaseAdapter, productPickerDialog, productCardItemCallback);
        // Grid cells use loadProductImage rather than the large variant; the lookup is still by
        // product id.
        AppUtils.loadProductImage(product.getId(), ((ProductsListItemMediumBinding) binding).productImage);
        // A quantity limit of 0 hides the badge with GONE; any other value, negative included,
        // shows the adapter's promo label.
        if (product.getQuantityLimit() != 0) {
            ((ProductsListItemMediumBinding) binding).hasPromotion.setText(productsListBaseAdapter.getPromoLabelText());
            ((ProductsListItemMediumBinding) binding).hasPromotion.setVisibility(View.VISIBLE);
        } else {
            ((ProductsListItemMediumBinding) binding).hasPromotion.setVisibility(View.GONE);
        }
        ((ProductsListItemMediumBinding) binding).productName.setText(product.getName());
        // Skipped entirely when isShowPromo() is false, which leaves the container's visibility
        // untouched on this pass.
        if (productsListBaseAdapter.isShowPromo()) {
            // A product with no stock or a zero standard price gets INVISIBLE here, so the cell
            // keeps the price area's space. For example, stock 0 with price 12 makes the container
            // INVISIBLE.
            if (product.getStockQuantity() > 0 && product.getStandardPrice() > 0) {
                // Offline mode wins over isPromoEnabled(): offline shows getFinalPriceTextPlain()
                // and promo shows getPriceText(). Both set the partner name looked up from
                // getStockLevelCount(). With neither flag the container is INVISIBLE.
                if (productsListBaseAdapter.isOfflineMode()) {
                    ((ProductsListItemMediumBinding) binding).productPriceCurrencyName.setText(CatalogCache.getPartnerName(product.getStockLevelCount()));
                    ((ProductsListItemMediumBinding) binding).productPrice.setText(product.getFinalPriceTextPlain());
                    ((ProductsListItemMediumBinding) binding).productPriceContainer.setVisibility(View.VISIBLE);
                } else if (productsListBaseAdapter.isPromoEnabled()) {
                    ((ProductsListItemMediumBinding) binding).productPriceCurrencyName.setText(CatalogCache.getPartnerName(product.getStockLevelCount()));
                    ((ProductsListItemMediumBinding) binding).productPrice.setText(product.getPriceText());
                    ((ProductsListItemMediumBinding) binding).productPriceContainer.setVisibility(View.VISIBLE);
                } else {
                    ((ProductsListItemMediumBinding) binding).productPriceContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                ((ProductsListItemMediumBinding) binding).productPriceContainer.setVisibility(View.INVISIBLE);
            }
        }
        ((ProductsListItemMediumBinding) binding).shareImage.setOnClickListener(view ->
                productCardItemCallback.onProductOptionsClick(((ProductsListItemMediumBinding) binding).shareImage, product));
        ((ProductsListItemMediumBinding) binding).favoriteImage.setImageResource(product.isTaxable() ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite_unselected_24dp);
        ((ProductsListItemMediumBinding) binding).favoriteImage.setOnClickListener(view ->
                productCardItemCallback.onProductSelectionChanged(ProductGridViewHolder.this, product));
        ((ProductsListItemMediumBinding) binding).addToShoppingCart.setOnClickListener(view ->
                productCardItemCallback.onProductRemove(product));
        ((ProductsListItemMediumBinding) binding).addToShoppingCart.setVisibility(productsListBaseAdapter.isShowDescription() ? View.VISIBLE : View.GONE);
        ((ProductsListItemMediumBinding) binding).addToQuoteCart.setOnClickListener(view -> productCardItemCallback.onQuantityChange(product, productsListBaseAdapter.isShowStock(), productsListBaseAdapter.isShowImages(), ProductGridViewHolder.this.getBindingAdapterPosition()));
        ((ProductsListItemMediumBinding) binding).addToQuoteCart.setVisibility(productsListBaseAdapter.isShowStock() || productsListBaseAdapter.isShowImages() ? View.VISIBLE : View.GONE);
        ((ProductsListItemMediumBinding) binding).cardLayout.setOnClickListener(view ->
                productCardItemCallback.onProductClick(product));
        // Availability shows only with discount display on and promo display off. It formats the
        // stock quantity and the commercial package text through an HTML string resource.
        if ((productsListBaseAdapter.isShowDiscount() && !productsListBaseAdapter.isShowPromo())) {
            ((ProductsListItemMediumBinding) binding).productAvailability.setText(AppUtils.fromHtml(
                    ((ProductsListItemMediumBinding) binding).productAvailability.getContext().getString(R.string.availability,
                            product.getStockQuantity(), product.getCommercialPackage().getText())));
            ((ProductsListItemMediumBinding) binding).productAvailability.setVisibility(View.VISIBLE);
        } else {
            ((ProductsListItemMediumBinding) binding).productAvailability.setVisibility(View.GONE);
        }
        // As the product readers fill it: reference holds INTERNAL_CODE, description REFERENCE_ID.
        ((ProductsListItemMediumBinding) binding).productInternalCode.setText(product.getReference());
        ((ProductsListItemMediumBinding) binding).productReference.setText(product.getDescription());
        // The brand row is looked up in CatalogCache by category; a null result or an empty
        // headline makes it GONE.
        final ProductSuggestions brand = CatalogCache.getBrand(product.getCategory());
        if (brand != null && !TextUtils.isEmpty(brand.getHeadline())) {
            ((ProductsListItemMediumBinding) binding).productBrand.setText(AppUtils.fromHtml(
                    ((ProductsListItemMediumBinding) binding).productBrand.getContext().getString(R.string.brand_detail_html,
                            brand.getHeadline())));
            ((ProductsListItemMediumBinding) binding).productBrand.setVisibility(View.VISIBLE);
        } else {
            ((ProductsListItemMediumBinding) binding).productBrand.setVisibility(View.GONE);
        }
    }

    /**
     * The favorite icon, whose drawable follows isTaxable() in bindProduct, serves as the base
     * class's image view.
     */
    @Override
    protected ImageView getImageView() {
        return ((ProductsListItemMediumBinding) binding).favoriteImage;
    }
}
