/*
 * Fills one large product card from a Product, with the display flags read from the
 * ProductListAdapter. The base class binding runs first. This class then loads the large image,
 * sets the promotion badge and name, builds the price block and wires the action buttons to the
 * ProductCardItemCallback. It ends by filling the code, brand, detail and package rows. Most views
 * are shown or hidden on every pass, because a recycled card keeps whatever state the previous
 * product left. Listeners capture the product being bound, so each rebind replaces them; the
 * quote-cart listener reads the adapter position only when clicked.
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
import app.ui.binding.ProductListItemLargeBinding;

import com.jalnorix.smartsales.ecommerce.ProductDialogFragment;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ProductCardViewHolder extends BaseProductViewHolder<ProductListItemLargeBinding> {

    public ProductCardViewHolder(ProductListItemLargeBinding binding) {
        super(binding);
    }

    @Override
    public void bindProduct(final Product product,
                            final ProductListAdapter productsListBaseAdapter,
                            ProductDialogFragment productPickerDialog,
                            final ProductCardItemCallback productCardItemCallback) {
        // Runs the base class binding before anything here, so on any view both touch, the value
        // set by this method is the one that stays.
        super.bindProduct(product, productsListBaseAdapter, productPickerDialog, productCardItemCallback);
        AppUtils.loadProductImageLarge(product.getId(), ((ProductListItemLargeBinding) binding).productImage);
        // A non-zero quantity limit marks a promotion: a limit of 3 shows the badge with the
        // adapter's promo label, while 0 removes it with GONE so it takes no space.
        if (product.getQuantityLimit() != 0) {
            ((ProductListItemLargeBinding) binding).hasPromotion.setText(productsListBaseAdapter.getPromoLabelText());
            ((ProductListItemLargeBinding) binding).hasPromotion.setVisibility(View.VISIBLE);
        } else {
            ((ProductListItemLargeBinding) binding).hasPromotion.setVisibility(View.GONE);
        }
        ((ProductListItemLargeBinding) binding).productName.setText(product.getName());
        // When isShowPromo() is false the whole price block is skipped, and its container keeps
        // whatever visibility the layout or the previous product left.
        if (productsListBaseAdapter.isShowPromo()) {
            // Price needs both stock and a standard price above zero; stock 5 with a standard
            // price of 0 falls to the else branch and the container becomes GONE.
            if (product.getStockQuantity() > 0 && product.getStandardPrice() > 0) {
                // Offline mode takes priority over isPromoEnabled(): it shows
                // getFinalPriceTextPlain(), while the promo branch shows getPriceText(). Both
                // label the currency through CatalogCache.getPartnerName keyed by
                // getStockLevelCount(). With neither flag the container is INVISIBLE and keeps its
                // space.
                if (productsListBaseAdapter.isOfflineMode()) {
                    ((ProductListItemLargeBinding) binding).productPriceCurrencyName.setText(CatalogCache.getPartnerName(product.getStockLevelCount()));
                    ((ProductListItemLargeBinding) binding).productPrice.setText(product.getFinalPriceTextPlain());
                    ((ProductListItemLargeBinding) binding).productPriceContainer.setVisibility(View.VISIBLE);
                    // The footer label is only ever made visible in this method; with empty tax
                    // text it keeps the visibility it already had.
                    if (!TextUtils.isEmpty(productsListBaseAdapter.getReferencePriceTaxText())) {
                        ((ProductListItemLargeBinding) binding).productPriceFooterLabel.setText(productsListBaseAdapter.getReferencePriceTaxText());
                        ((ProductListItemLargeBinding) binding).productPriceFooterLabel.setVisibility(View.VISIBLE);
                    }
                } else if (productsListBaseAdapter.isPromoEnabled()) {
                    ((ProductListItemLargeBinding) binding).productPriceCurrencyName.setText(CatalogCache.getPartnerName(product.getStockLevelCount()));
                    ((ProductListItemLargeBinding) binding).productPrice.setText(product.getPriceText());
                    ((ProductListItemLargeBinding) binding).productPriceContainer.setVisibility(View.VISIBLE);
                    // Same footer rule as offline mode, but with the adapter's no-tax reference
                    // text.
                    if (!TextUtils.isEmpty(productsListBaseAdapter.getReferencePriceNoTaxText())) {
                        ((ProductListItemLargeBinding) binding).productPriceFooterLabel.setText(productsListBaseAdapter.getReferencePriceNoTaxText());
                        ((ProductListItemLargeBinding) binding).productPriceFooterLabel.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((ProductListItemLargeBinding) binding).productPriceContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                ((ProductListItemLargeBinding) binding).productPriceContainer.setVisibility(View.GONE);
            }
        }
        ((ProductListItemLargeBinding) binding).shareImage.setOnClickListener(view ->
                productCardItemCallback.onProductOptionsClick(((ProductListItemLargeBinding) binding).shareImage, product));
        ((ProductListItemLargeBinding) binding).favoriteImage.setImageResource(product.isTaxable() ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite_unselected_24dp);
        ((ProductListItemLargeBinding) binding).favoriteImage.setOnClickListener(view ->
                productCardItemCallback.onProductSelectionChanged(ProductCardViewHolder.this, product));
        ((ProductListItemLargeBinding) binding).addToShoppingCart.setOnClickListener(view ->
                productCardItemCallback.onProductRemove(product));
        ((ProductListItemLargeBinding) binding).addToShoppingCart.setVisibility(productsListBaseAdapter.isShowDescription() ? View.VISIBLE : View.GONE);
        ((ProductListItemLargeBinding) binding).addToQuoteCart.setOnClickListener(view -> productCardItemCallback.onQuantityChange(product, productsListBaseAdapter.isShowStock(), productsListBaseAdapter.isShowImages(), ProductCardViewHolder.this.getBindingAdapterPosition()));
        ((ProductListItemLargeBinding) binding).addToQuoteCart.setVisibility(productsListBaseAdapter.isShowStock() || productsListBaseAdapter.isShowImages() ? View.VISIBLE : View.GONE);
        ((ProductListItemLargeBinding) binding).contentLayout.setOnClickListener(view ->
                productCardItemCallback.onProductClick(product));
        // Availability shows only when discount display is on and promo display is off, so with
        // both flags true it is hidden. The string receives the stock quantity and then the
        // commercial package text.
        if ((productsListBaseAdapter.isShowDiscount() && !productsListBaseAdapter.isShowPromo())) {
            ((ProductListItemLargeBinding) binding).productAvailability.setText(AppUtils.fromHtml(
                    ((ProductListItemLargeBinding) binding).productAvailability.getContext().getString(R.string.availability,
                            product.getStockQuantity(), product.getCommercialPackage().getText())));
            ((ProductListItemLargeBinding) binding).productAvailability.setVisibility(View.VISIBLE);
        } else {
            ((ProductListItemLargeBinding) binding).productAvailability.setVisibility(View.GONE);
        }
        // As the product readers fill it: reference holds INTERNAL_CODE, description REFERENCE_ID.
        ((ProductListItemLargeBinding) binding).productInternalCode.setText(product.getReference());
        ((ProductListItemLargeBinding) binding).productReference.setText(product.getDescription());
        // The brand comes from CatalogCache looked up by the product's category; a null result or
        // an empty headline hides the row.
        final ProductSuggestions brand = CatalogCache.getBrand(product.getCategory());
        if (brand != null && !TextUtils.isEmpty(brand.getHeadline())) {
            ((ProductListItemLargeBinding) binding).productBrand.setText(AppUtils.fromHtml(
                    ((ProductListItemLargeBinding) binding).productBrand.getContext().getString(R.string.brand_detail_html,
                            brand.getHeadline())));
            ((ProductListItemLargeBinding) binding).productBrand.setVisibility(View.VISIBLE);
        } else {
            ((ProductListItemLargeBinding) binding).productBrand.setVisibility(View.GONE);
        }
        // The remaining rows share one pattern: the value is placed into an HTML string resource,
        // parsed by AppUtils.fromHtml, and the row is GONE when the value is empty. Here
        // getShortName() fills the description row.
        if (!TextUtils.isEmpty(product.getShortName())) {
            ((ProductListItemLargeBinding) binding).productDescription.setText(AppUtils.fromHtml(
                    ((ProductListItemLargeBinding) binding).productDescription.getContext().getString(R.string.product_description_detail_html,
                            product.getShortName())));
            ((ProductListItemLargeBinding) binding).productDescription.setVisibility(View.VISIBLE);
        } else {
            ((ProductListItemLargeBinding) binding).productDescription.setVisibility(View.GONE);
        }
        // getBrand() fills the purpose row, which is separate from the brand row filled from the
        // category lookup above.
        if (!TextUtils.isEmpty(product.getBrand())) {
            ((ProductListItemLargeBinding) binding).productPurpose.setText(AppUtils.fromHtml(
                    ((ProductListItemLargeBinding) binding).productPurpose.getContext().getString(R.string.product_purpose_detail_html,
                            product.getBrand())));
            ((ProductListItemLargeBinding) binding).productPurpose.setVisibility(View.VISIBLE);
        } else {
            ((ProductListItemLargeBinding) binding).productPurpose.setVisibility(View.GONE);
        }
        // getImageUrl() supplies the text of the origin row; the picture itself was loaded by id
        // at the top.
        if (!TextUtils.isEmpty(product.getImageUrl())) {
            ((ProductListItemLargeBinding) binding).productOrigin.setText(AppUtils.fromHtml(
                    ((ProductListItemLargeBinding) binding).productOrigin.getContext().getString(R.string.product_origin_detail_html,
                            product.getImageUrl())));
            ((ProductListItemLargeBinding) binding).productOrigin.setVisibility(View.VISIBLE);
        } else {
            ((ProductListItemLargeBinding) binding).productOrigin.setVisibility(View.GONE);
        }
        // A package row needs both a text and a positive unit count, so text with 0 units hides
        // it. The inventory package here and the commercial package below are checked separately.
        if (!TextUtils.isEmpty(product.getInventoryPackage().getText()) && product.getInventoryPackage().getUnits() > 0) {
            ((ProductListItemLargeBinding) binding).productInventoryPackage.setText(AppUtils.fromHtml(
                    ((ProductListItemLargeBinding) binding).productInventoryPackage.getContext().getString(R.string.inventory_package_label_detail_html,
                            product.getInventoryPackage().getText(), product.getInventoryPackage().getUnits())));
            ((ProductListItemLargeBinding) binding).productInventoryPackage.setVisibility(View.VISIBLE);
        } else {
            ((ProductListItemLargeBinding) binding).productInventoryPackage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(product.getCommercialPackage().getText()) && product.getCommercialPackage().getUnits() > 0) {
            ((ProductListItemLargeBinding) binding).productCommercialPackage.setText(AppUtils.fromHtml(
                    ((ProductListItemLargeBinding) binding).productCommercialPackage.getContext().getString(R.string.commercial_package_label_detail_html,
                            product.getCommercialPackage().getText(), product.getCommercialPackage().getUnits())));
            ((ProductListItemLargeBinding) binding).productCommercialPackage.setVisibility(View.VISIBLE);
        } else {
            ((ProductListItemLargeBinding) binding).productCommercialPackage.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the favorite icon to the base class as its image view; bindProduct sets that icon's
     * drawable from isTaxable() on every bind.
     */
    @Override
    protected ImageView getImageView() {
        return ((ProductListItemLargeBinding) binding).favoriteImage;
    }
}
