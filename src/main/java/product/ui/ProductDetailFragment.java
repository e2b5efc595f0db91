/*
 * Shows one product row, filling it in the background and then on the main thread. onViewCreated
 * styles the indicator from the mode and wires the click handlers. It then runs loadProduct on the
 * shared executor, which fetches the product for the partner's price list and posts bindProduct to
 * the main handler. bindProduct fills name, code, image, price and availability according to the
 * app settings. Taps either hand the product to the add-to-cart listener or open the detail
 * screen.
 */
package product.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

import app.ui.binding.BackOrderProductAndSimilarListItemBinding;
import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.model.Product;
import app.repository.ProductRepository;

import com.jalnorix.smartsales.ecommerce.ProductDetailActivity;
import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.device.AppUtils;

public final class ProductDetailFragment extends Fragment {

    // ================= INTERFACES ==================================

    public interface OnAddToCartListener {
        /**
         * flag receives the fragment's mode, the same value that picks the indicator style.
         */
        void onAddToCart(Product product, int flag);
    }

    // ================= CAMPOS =======================================

    private OnAddToCartListener listener;

    /**
     * Written on the executor thread by loadProduct, then read on the main thread once bindProduct
     * has been posted.
     */
    private Product product;

    /**
     * Holds the layout inflated in onCreateView, and every view access in this class goes through
     * it.
     */
    private BackOrderProductAndSimilarListItemBinding binding;

    private int productId;

    /**
     * 0 selects the default indicator with the accent tint, and any other value selects the order
     * indicator tinted black.
     */
    private int mode;

    /**
     * Supplies the price list id used for loading, and is written to the saved state only when
     * non-null.
     */
    private BusinessPartner businessPartner;

    // ================= FÁBRICA ======================================

    public static final Factory FACTORY = new Factory();

    public static final class Factory {

        private Factory() {
        }

        /**
         * productId and businessPartner come back from the saved state, but mode and the listener
         * are not saved and keep their defaults, 0 and null, on a fragment the system rebuilds.
         */
        public ProductDetailFragment newInstance(final int mode, final int productId, @NotNull final BusinessPartner businessPartner, @NotNull final OnAddToCartListener callback) {
            ProductDetailFragment fragment = new ProductDetailFragment();
            fragment.mode = mode;
            fragment.productId = productId;
            fragment.businessPartner = businessPartner;
            fragment.listener = callback;
            return fragment;
        }

    }

    // ================= MÉTODOS DE CICLO DE VIDA ====================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            productId = savedInstanceState.getInt("STATE_PRODUCT_ID");
            businessPartner = savedInstanceState.getParcelable("STATE_BUSINESS_PARTNER");
        }
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BackOrderProductAndSimilarListItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("STATE_PRODUCT_ID", productId);
        if (businessPartner != null) {
            outState.putParcelable("STATE_BUSINESS_PARTNER", businessPartner);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull final View rootView, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        binding.similarIndicatorImageView.setImageResource(mode == 0 ? R.drawable.round_default_background : R.drawable.round_order_background);
        binding.similarIndicatorImageView.setColorFilter(AppUtils.getColor(getResources(), mode == 0 ? R.color.colorAccent : R.color.black));
        binding.addToShoppingCartButton.setOnClickListener(this::onAddToCartClick);
        binding.mainLayout.setOnClickListener(this::onDetailClick);
        // Loading starts only once the binding exists. businessPartner must be non-null by now,
        // because loadProduct reads its price list id.
        SmartApplication.executor.execute(this::loadProduct);
    }

    private void loadProduct() {
        // A new repository is built for each load, using the partner's price list id.
        ProductRepository productRepository = new ProductRepository(businessPartner.getPriceListId());
        product = productRepository.getProductById(productId);
        // Android views may only be touched on the main thread, so binding is posted to the main
        // handler instead of running here.
        SmartApplication.mainHandler.post(this::bindProduct);
    }

    private void bindProduct() {
        // Skipped if the fragment was detached before this post runs.
        if (!isAdded()) {
            return;
        }
        binding.productNameTextView.setText(product.getName());
        binding.productInternalCodeTextView.setText(AppUtils.fromHtml(getString(R.string.product_internal_code_html, product.getFormattedReference())));
        AppUtils.loadProductImage(product.getLevel(), binding.productImageView);
        // Prices show only when the setting allows them and both stock quantity and standard price
        // are positive, and the final price wins over the plain price. Example: prices on, stock 5
        // and standard price 0 hide the container.
        if (AppSettings.showProductPrices() && product.getStockQuantity() > 0 &&  product.getStandardPrice() > 0) {
            if (AppSettings.showProductFinalPrice()) {
                // The currency label comes from CatalogCache.getPartnerName, keyed by the
                // product's getStockLevelCount value.
                binding.productPriceCurrencyNameTextView.setText(CatalogCache.getPartnerName(product.getStockLevelCount()));
                binding.productPriceTextView.setText(product.getFinalPriceTextPlain());
                binding.productPriceContainer.setVisibility(View.VISIBLE);
            } else if (AppSettings.showProductPrice()) {
                binding.productPriceCurrencyNameTextView.setText(CatalogCache.getPartnerName(product.getStockLevelCount()));
                binding.productPriceTextView.setText(product.getPriceText());
                binding.productPriceContainer.setVisibility(View.VISIBLE);
            } else {
                binding.productPriceContainer.setVisibility(View.GONE);
            }
        } else {
            binding.productPriceContainer.setVisibility(View.GONE);
        }
        if (AppSettings.showProductAvailability()) {
            // Fills the availability template with the stock quantity and the commercial package
            // text.
            binding.productAvailabilityTextView.setText(AppUtils.fromHtml(getString(R.string.availability_abrev, product.getStockQuantity(), product.getCommercialPackage().getText())));
        } else {
            binding.productAvailabilityTextView.setVisibility(View.GONE);
        }
        // The loading text is swapped for the filled layout only at the end, so the row never
        // shows half-set fields.
        binding.loadingTextView.setVisibility(View.GONE);
        binding.mainLayout.setVisibility(View.VISIBLE);
    }

    private void onAddToCartClick(View v) {
        listener.onAddToCart(product, mode);
    }

    private void onDetailClick(@SuppressWarnings("unused") View v) {
        // Opens the detail screen with the product's getLevel value, the same value used above to
        // load its image.
        startActivity(new Intent(getActivity(), ProductDetailActivity.class).putExtra("KEY_PRODUCT_ID", product.getLevel()));
    }
}
