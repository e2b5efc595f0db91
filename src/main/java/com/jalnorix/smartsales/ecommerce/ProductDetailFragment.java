/*
 * Shows the detail screen for one product and the product lists tied to it. The product id comes
 * from saved state or the host activity's intent in onCreate. Each onResume starts
 * loadProductAsync, which reads the product, up to five lists and the display settings on
 * SmartApplication.executor. It then posts to SmartApplication.mainHandler, where
 * bindProductDetails fills the card and lists and showContent swaps the spinner for the layout.
 * The product field set by that load is shared with the click listeners from onViewCreated, which
 * read it at click time to open other screens, dialogs and the share sheet.
 */
package com.jalnorix.smartsales.ecommerce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.adapter.ProductCardAdapter;
import app.ui.binding.FragmentProductDetailBinding;
import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import app.device.AddToCartLauncher;
import app.device.AppUtils;
import app.device.ProductDialogLauncher;
import app.device.ProductShareHelper;
import app.model.DetailedProducts;
import app.model.HighlightProducts;
import app.model.Product;
import app.model.ProductSuggestions;
import app.model.RelatedProducts;
import app.repository.ProductRepository;
import app.repository.RecentlySeenProducts;
import app.repository.SimilarProducts;
import app.repository.SyncLogQueries;
import app.ecommerce.viewholder.ProductCardItemCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the picker dialog's callback through onSelectionChanged and as the callback for every
 * ProductCardAdapter it creates through onProductClick, onQuantityChange, onProductOptionsClick
 * and onProductRemove.
 */
public final class ProductDetailFragment extends Fragment implements ProductDialogFragment.PickerCallback, ProductCardItemCallback {
    /**
     * Intent extra key for the product id. onCreate reads it and onProductClick writes it when
     * opening another product.
     */
    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    /**
     * Key for the product id in the saved instance state, so a recreated fragment loads the same
     * product without needing the intent.
     */
    private static final String STATE_PRODUCT_ID = "STATE_PRODUCT_ID";
    private static final String KEY_PRODUCT_NAME = "KEY_PRODUCT_NAME";
    /**
     * The extra keys from here to the end of the group are sent to ZoomImageActivity or
     * ProductsListActivity by the click handlers in onViewCreated and the zoom methods.
     */
    private static final String KEY_BAR_CODE = "KEY_BAR_CODE";
    private static final String KEY_IMAGE_FILE_NAME = "KEY_IMAGE_FILE_NAME";
    private static final String KEY_PRODUCT_CATEGORY_ID = "KEY_PRODUCT_CATEGORY_ID";
    private static final String KEY_PRODUCT_SUBCATEGORY_ID = "KEY_PRODUCT_SUBCATEGORY_ID";
    private static final String KEY_PRODUCT_BRAND_ID = "KEY_PRODUCT_BRAND_ID";
    private static final String KEY_PROMO_ID = "KEY_PROMO_ID";
    private static final String KEY_PRODUCT_ID_SHOW_SIMILAR_PRODUCTS = "KEY_PRODUCT_ID_SHOW_SIMILAR_PRODUCTS";
    private static final String KEY_PRODUCT_ID_SHOW_RELATED_PRODUCTS_BY_ORDERS = "KEY_PRODUCT_ID_SHOW_RELATED_PRODUCTS_BY_ORDERS";
    /**
     * Tables whose newest sync date, read through SyncLogQueries.getLastTableSyncDate, decides
     * whether a resume has to reload the product.
     */
    private static final String[] syncTableNames =
            {"PRODUCT", "SUBCATEGORY", "PRODUCT_SHOPPING_RELATED", "CATEGORY", "BRAND",
                    "PRODUCT_PRICE_AVAILABILITY", "PRODUCT_LIST_LINE", "PROMO_LINE"};
    /**
     * Business-partner price-list id used by the last load; -1 until the first load completes.
     */
    private int cachedVersion = -1;
    private FragmentProductDetailBinding binding;
    /**
     * Set on the background thread by each load that runs, and null when the lookup found nothing;
     * the click listeners read it when the user taps.
     */
    @Nullable
    private Product product;
    /**
     * Zero if neither saved state nor the intent extras carried an id, since Bundle.getInt falls
     * back to 0.
     */
    private int productId;

    /**
     * Newest sync date of syncTableNames seen by the last load that ran; null before any load or
     * when no sync was recorded.
     */
    private Date lastUpdate;

    /**
     * Swaps the spinner for the loaded layout. This is the reverse of the first two steps of
     * loadProductAsync.
     */
    private void showContent() {
        binding.mainLayout.setVisibility(View.VISIBLE);
        binding.progressContainer.progressBar.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread with values gathered off it. Each optional field is filled when its
     * text is non-empty, else hidden, and each list's card is shown only when its list is
     * non-empty.
     */
    private void bindProductDetails(
            @NonNull final Product product,
            @NonNull final List<Product> similarProducts,
            @NonNull final List<Product> relatedProductsByOrders,
            @NonNull final List<Product> relatedProductsByBrand,
            @NonNull final List<Product> relatedProductsBySubCategory,
            @NonNull final List<Product> relatedProductsByPromo,
            @NonNull final String promoLabelText,
            @Nullable final RelatedProducts category,
            @Nullable final HighlightProducts subcategory,
            @Nullable final DetailedProducts warehouse,
            @Nullable final ProductSuggestions brand,
            final boolean showPrices,
            final boolean showQuickCart,
            final boolean showCart,
            final boolean showCartButton,
            final boolean showPriceDetails,
            final String productPriceTaxIncludedText,
            final boolean useFinalPrice,
            final String productPriceNoTaxIncludedText,
            final boolean showAvailability
    ) {
        binding.productCard.productName.setText(product.getName());
        // Loads the image from the fragment's productId field, not from the product argument; the
        // two are the same product on every call in this code.
        AppUtils.loadProductImage(productId, binding.productCard.productImage);

        // A non-zero quantity limit shows the promo label; the same value chooses the warehouse
        // and the promo list in loadProductAsync.
        if (product.getQuantityLimit() != 0) {
            binding.productCard.hasPromotion.setText(promoLabelText);
            binding.productCard.hasPromotion.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(product.getReference())) {
            binding.productCard.internalCode.setText(product.getFormattedReference());
        } else {
            binding.productCard.internalCode.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(product.getDescription())) {
            binding.productCard.reference.setText(product.getDescription());
        } else {
            binding.productCard.reference.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(product.getShortName())) {
            binding.productCard.description.setText(AppUtils.fromHtml(getString(R.string.product_description_detail_html, product.getShortName())));
        } else {
            binding.productCard.description.setVisibility(View.GONE);
        }
        if (category != null && !TextUtils.isEmpty(category.getTitle())) {
            binding.productCard.category.setText(AppUtils.fromHtml(getString(R.string.product_category_detail_html_link, category.getTitle())));
        } else {
            binding.productCard.category.setVisibility(View.GONE);
        }
        if (subcategory != null && !TextUtils.isEmpty(subcategory.getTitle())) {
            binding.productCard.subcategory.setText(AppUtils.fromHtml(getString(R.string.product_subcategory_detail_html_link, subcategory.getTitle())));
        } else {
            binding.productCard.subcategory.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(product.getBrand())) {
            binding.productCard.purpose.setText(AppUtils.fromHtml(getString(R.string.product_purpose_detail_html, product.getBrand())));
        } else {
            binding.productCard.purpose.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(product.getImageUrl())) {
            binding.productCard.origin.setText(AppUtils.fromHtml(getString(R.string.product_origin_detail_html, product.getImageUrl())));
        } else {
            binding.productCard.origin.setVisibility(View.GONE);
        }
        // Both package rows need a non-empty text and a priority above zero; for example text
        // "Box" with priority 0 hides the row.
        if (!TextUtils.isEmpty(product.getInventoryPackage().getText()) && product.getInventoryPackage().getPriority() > 0) {
            binding.productCard.inventoryPackage.setText(AppUtils.fromHtml(getString(R.string.inventory_package_label_detail_html,
                    product.getInventoryPackage().getText(),
                    product.getInventoryPackage().getPriority())));
        } else {
            binding.productCard.inventoryPackage.setVisibility(View.GONE);
        }
        if (brand != null && !TextUtils.isEmpty(brand.getHeadline())) {
            binding.productCard.brand.setText(AppUtils.fromHtml(getString(R.string.brand_detail_html_link, brand.getHeadline())));
        } else {
            binding.productCard.brand.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(product.getNotes())) {
            binding.productCard.barCode.setText(AppUtils.fromHtml(getString(R.string.bar_code_detail_html_link, product.getNotes())));
        } else {
            binding.productCard.barCode.setVisibility(View.GONE);
        }

        // drawable resource ids
        binding.productCard.favoriteImage.setImageResource(product.isTaxable() ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite_unselected_24dp);

        // Same rule as the inventory package row above.
        if (!TextUtils.isEmpty(product.getCommercialPackage().getText()) && product.getCommercialPackage().getPriority() > 0) {
            binding.productCard.commercialPackage.setText(AppUtils.fromHtml(getString(R.string.commercial_package_label_detail_html,
                    product.getCommercialPackage().getText(),
                    product.getCommercialPackage().getPriority())));
        } else {
            binding.productCard.commercialPackage.setVisibility(View.GONE);
        }
        // The quote-cart button stays only if at least one of quick cart or cart is enabled.
        if (!showQuickCart && !showCart) {
            binding.productCard.addToQuoteCartButton.setVisibility(View.GONE);
        }
        if (!showCartButton) {
            binding.productCard.addToCartButton.setVisibility(View.GONE);
        }
        // Prices are hidden when prices are off, stock is zero or negative, or the standard price
        // is not above 0 (NaN fails too). Example: showPrices true, stock 5, price 12.5,
        // showPriceDetails false, useFinalPrice true takes the third branch and shows getPriceText
        // with the no-tax footer.
        if (!showPrices || product.getStockQuantity() <= 0 || !(product.getStandardPrice() > 0.0F)) {
            binding.productCard.priceContainer.setVisibility(View.GONE);
        } else if (showPriceDetails) {
            // The label beside the price comes from CatalogCache.getPartnerName, keyed by the
            // product's stock level count.
            binding.productCard.currencyName.setText(CatalogCache.getPartnerName(product.getStockLevelCount()));
            binding.productCard.price.setText(product.getFinalPriceTextPlain());
            binding.productCard.priceContainer.setVisibility(View.VISIBLE);
            // The footer appears only when the formatted text is non-empty, so an empty setting
            // leaves the price without a footer.
            if (!TextUtils.isEmpty(productPriceTaxIncludedText)) {
                binding.productCard.footerLabel.setText(productPriceTaxIncludedText);
                binding.productCard.footerLabel.setVisibility(View.VISIBLE);
            }
        } else if (useFinalPrice) {
            binding.productCard.currencyName.setText(CatalogCache.getPartnerName(product.getStockLevelCount()));
            binding.productCard.price.setText(product.getPriceText());
            binding.productCard.priceContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(productPriceNoTaxIncludedText)) {
                binding.productCard.footerLabel.setText(productPriceNoTaxIncludedText);
                binding.productCard.footerLabel.setVisibility(View.VISIBLE);
            }
        } else {
            binding.productCard.priceContainer.setVisibility(View.GONE);
        }

        // Formats the stock quantity together with the commercial package text into the
        // availability line.
        if (showAvailability) {
            binding.productCard.availability.setText(AppUtils.fromHtml(getString(R.string.availability,
                    product.getStockQuantity(), product.getCommercialPackage().getText())));
        } else {
            binding.productCard.availability.setVisibility(View.GONE);
        }

        // The assert checks run only when assertions are enabled. onCreate creates all five
        // adapters before any view exists, so they are set by the time a bind runs.
        if (!similarProducts.isEmpty()) {
            assert similarProductsAdapter != null;
            similarProductsAdapter.setItems(requireContext(), similarProducts);
            binding.similarProductsCardView.setVisibility(View.VISIBLE);
        } else {
            binding.similarProductsCardView.setVisibility(View.GONE);
        }
        // relatedByBrandAdapter is attached to relatedProductsByOrdersRecyclerView in
        // onViewCreated, so it is the adapter that receives the by-orders list here.
        if (!relatedProductsByOrders.isEmpty()) {
            assert relatedByBrandAdapter != null;
            relatedByBrandAdapter.setItems(requireContext(), relatedProductsByOrders);
            binding.relatedShoppingProductsCardView.setVisibility(View.VISIBLE);
        } else {
            binding.relatedShoppingProductsCardView.setVisibility(View.GONE);
        }
        // The card title names the brand only when the brand lookup returned one, else the
        // layout's own title stays. relatedBySubCategoryAdapter is the adapter on
        // relatedProductsByBrandRecyclerView.
        if (!relatedProductsByBrand.isEmpty()) {
            if (brand != null) {
                binding.relatedProductsByBrandTv.setText(getString(R.string.related_products_by_brand_title, brand.getHeadline()));
            }
            assert relatedBySubCategoryAdapter != null;
            relatedBySubCategoryAdapter.setItems(requireContext(), relatedProductsByBrand);
            binding.relatedProductsByBrandCardView.setVisibility(View.VISIBLE);
        } else {
            binding.relatedProductsByBrandCardView.setVisibility(View.GONE);
        }
        // relatedByPromoAdapter is the adapter on relatedProductsBySubcategoryRecyclerView, so it
        // takes the subcategory list.
        if (!relatedProductsBySubCategory.isEmpty()) {
            if (subcategory != null) {
                binding.relatedProductsBySubcategoryTv.setText(getString(R.string.related_products_by_sub_category_details, subcategory.getTitle()));
            }
            assert relatedByPromoAdapter != null;
            relatedByPromoAdapter.setItems(requireContext(), relatedProductsBySubCategory);
            binding.relatedProductsBySubcategoryCardView.setVisibility(View.VISIBLE);
        } else {
            binding.relatedProductsBySubcategoryCardView.setVisibility(View.GONE);
        }
        // The promo list is empty when promos are disabled, which hides this card.
        // relatedByOrdersAdapter is the adapter on relatedProductsByPromoRecyclerView, and the
        // title uses the warehouse name.
        if (!relatedProductsByPromo.isEmpty()) {
            if (warehouse != null) {
                binding.relatedProductsByPromoTv.setText(getString(R.string.related_products_by_promo_details, warehouse.getName()));
            }
            assert relatedByOrdersAdapter != null;
            relatedByOrdersAdapter.setItems(requireContext(), relatedProductsByPromo);
            binding.relatedProductsByPromoCardView.setVisibility(View.VISIBLE);
        } else {
            binding.relatedProductsByPromoCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the zoom screen with a title of the formatted reference plus the name, or only the
     * name when the reference is empty, and with the notes value as the bar-code extra. It reads
     * product, so it relies on a load having set it.
     */
    private void openZoomImageWithDetails() {
        startActivity(new Intent(getContext(), ZoomImageActivity.class)
                .putExtra(KEY_PRODUCT_NAME, !TextUtils.isEmpty(product.getReference())
                        ? getString(R.string.product_internalCode_and_name, product.getFormattedReference(), product.getName())
                        : product.getName())
                .putExtra(KEY_BAR_CODE, product.getNotes()));
    }

    /**
     * Looks up the image file name in CatalogCache by productId. If that lookup gives null or
     * empty, it shows a toast and opens nothing; otherwise it sends the same title as
     * openZoomImageWithDetails with the file name.
     */
    private void zoomProductImage() {
        String imageFileName = CatalogCache.getProductName(productId);
        if (imageFileName == null || imageFileName.isEmpty()) {
            Toast.makeText(getContext(), R.string.no_image_available, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(getContext(), ZoomImageActivity.class)
                .putExtra(KEY_PRODUCT_NAME, !TextUtils.isEmpty(product.getReference())
                        ? getString(R.string.product_internalCode_and_name, product.getFormattedReference(), product.getName())
                        : product.getName())
                .putExtra(KEY_IMAGE_FILE_NAME, imageFileName));
    }

    /**
     * Shows the spinner, then does all catalog, repository and settings reads on the executor,
     * because they are not done on the main thread here. Every result goes back through
     * mainHandler.post.
     */
    private void loadProductAsync() {
        binding.progressContainer.progressBar.setVisibility(View.VISIBLE);
        binding.mainLayout.setVisibility(View.GONE);

        // The context is captured while the fragment is still attached; requireContext would throw
        // if the fragment were detached by the time the background task reads the strings.
        final Context context = requireContext();
        SmartApplication.executor.execute(() -> {
            // Prepares the catalog session before the sync-date and business-partner reads that
            // follow.
            CatalogCache.initializeSession();

            Date tempLastUpdate = SyncLogQueries.getLastTableSyncDate(syncTableNames);
            int localCachedVersion = CatalogCache.getCurrentBusinessPartner() != null
                    ? CatalogCache.getCurrentBusinessPartner().getPriceListId() : 0;
            // The reload is skipped only when the business-partner version is unchanged and no
            // listed table has synced since lastUpdate; a null sync date counts as nothing new. On
            // the first resume cachedVersion is -1 and no version read here is -1 (a missing
            // partner reads as 0), so the first load always runs. A first sync date after a load
            // that saw none counts as new.
            if (cachedVersion == localCachedVersion && (tempLastUpdate == null || (lastUpdate != null && !tempLastUpdate.after(lastUpdate)))) {
                // Nothing changed, so the views keep the previous bind and only the spinner is
                // removed.
                SmartApplication.mainHandler.post(this::hideLoadingView);
            } else {
                // The new version and date are stored before the lookup, so a product that is not
                // found still updates them.
                lastUpdate = tempLastUpdate;
                cachedVersion = localCachedVersion;
                // The repository is built with the price-list id, so a different partner version
                // gives a different read.
                final ProductRepository productRepository = new ProductRepository(cachedVersion);
                product = productRepository.getProductById(productId);
                if (product != null) {
                    // Only a product that was found is recorded as recently seen.
                    RecentlySeenProducts.recordRecentlySeen(productId);
                    // Each of these lists asks for at most 12 items; the promo list passes no
                    // limit.
                    final List<Product> tempSimilarProducts = SimilarProducts.getSimilarProducts(productId, 12);
                    final List<Product> relatedProductsByOrders = productRepository.getRelatedProductsByOrders(productId, 12);
                    final List<Product> relatedProductsByBrand = productRepository.getRelatedProductsByBrand(product.getCategory(), productId, 12);
                    final List<Product> relatedProductsBySubCategory = productRepository.getRelatedProductsBySubCategory(product.getWeight(), productId, 12);
                    final List<Product> relatedProductsByPromo = AppSettings.isPromoEnabled()
                            ? productRepository.getProductsByPromo(product.getQuantityLimit())
                            : new ArrayList<>();
                    // Strings, catalog lookups and settings are all resolved here on the executor,
                    // so the posted bind does no catalog reads.
                    final String promoLabelText = AppSettings.formatPromoLabel(
                            context.getString(R.string.promo_label_default_text));
                    // The category comes from sort order, the subcategory and its related list
                    // from weight, the brand and the by-brand list from category, and the
                    // warehouse from quantity limit. The click handlers in onViewCreated use the
                    // same getters.
                    final var category = CatalogCache.getCategory(product.getSortOrder());
                    final var subcategory = CatalogCache.getVariant(product.getWeight());
                    final var warehouse = CatalogCache.getWarehouse(product.getQuantityLimit());
                    final var brand = CatalogCache.getBrand(product.getCategory());
                    final boolean showPrices = AppSettings.isShowPrices();
                    final boolean showQuickCart = AppSettings.isQuickCartEnabled();
                    final boolean showCart = AppSettings.isCartEnabled();
                    final boolean showCartButton = AppSettings.isShowCartButton();
                    final boolean showPriceDetails = AppSettings.isShowPriceDetails();
                    final String productPriceTaxIncludedText = AppSettings.formatPriceTaxIncluded(context.getString(R.string.reference_price_tax_included));
                    final boolean useFinalPrice = AppSettings.isUseFinalPrice();
                    final String productPriceNoTaxIncludedText = AppSettings.formatPriceNoTax(context.getString(R.string.reference_price_no_tax_included));
                    final boolean showAvailability = AppSettings.isShowAvailability();
                    // The lambda captures the local lists; it reads the product field, which holds
                    // the product just loaded unless another load replaces it before the post
                    // runs.
                    SmartApplication.mainHandler.post(() -> {
                        // Skipped if the fragment was detached before this post runs.
                        if (!isAdded()) {
                            return;
                        }
                        bindProductDetails(product,
                                tempSimilarProducts,
                                relatedProductsByOrders,
                                relatedProductsByBrand,
                                relatedProductsBySubCategory,
                                relatedProductsByPromo,
                                promoLabelText,
                                category,
                                subcategory,
                                warehouse,
                                brand,
                                showPrices,
                                showQuickCart,
                                showCart,
                                showCartButton,
                                showPriceDetails,
                                productPriceTaxIncludedText,
                                useFinalPrice,
                                productPriceNoTaxIncludedText,
                                showAvailability
                        );
                        showContent();
                    });
                } else {
                    // A missing product ends the screen through showProductNotFound.
                    SmartApplication.mainHandler.post(this::showProductNotFound);
                }
            }
        });
    }

    /**
     * Posted from the background, so it checks isAdded before it uses the activity. It shows the
     * no-details toast and finishes the host activity.
     */
    private void showProductNotFound() {
        if (!isAdded()) {
            return;
        }
        Toast.makeText(requireActivity(), getString(R.string.no_product_details), Toast.LENGTH_SHORT).show();
        requireActivity().finish();
    }

    /**
     * Used when a resume finds nothing new; the earlier bind is left in place.
     */
    private void hideLoadingView() {
        showContent();
    }

    /**
     * Shows the product dialog for the current product as a child of the parent fragment manager.
     * Both the price and priceCalculator views call it.
     */
    private void showProductDialog() {
        ProductDetailDialog.factory.create(product).show(getParentFragmentManager(), ProductDetailDialog.class.getSimpleName());
    }

    /**
     * Opens a new detail activity for a tapped card, passing the id under the same key onCreate
     * reads.
     */
    @Override
    public void onProductClick(@NonNull final Product product) {
        startActivity(new Intent(requireContext(), ProductDetailActivity.class)
                .putExtra(KEY_PRODUCT_ID, product.getId()));
    }

    /**
     * Each of these adapters is made once in onCreate and kept across view recreation. Which list
     * each one shows is set in onViewCreated and bindProductDetails, not by its name.
     */
    private ProductCardAdapter similarProductsAdapter;
    private ProductCardAdapter relatedByOrdersAdapter;
    private ProductCardAdapter relatedByBrandAdapter;
    private ProductCardAdapter relatedBySubCategoryAdapter;
    private ProductCardAdapter relatedByPromoAdapter;

    /**
     * Saved state takes precedence over the intent, so a recreated fragment keeps its product.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            productId = savedInstanceState.getInt(STATE_PRODUCT_ID);
        } else if (getActivity() != null) {
            if (requireActivity().getIntent() != null && requireActivity().getIntent().getExtras() != null) {
                productId = requireActivity().getIntent().getExtras().getInt(KEY_PRODUCT_ID);
            }
        }
        // The adapters are created with empty lists and this fragment as their callback;
        // bindProductDetails fills them later.
        similarProductsAdapter = new ProductCardAdapter(this, new ArrayList<>());
        relatedByOrdersAdapter = new ProductCardAdapter(this, new ArrayList<>());
        relatedByBrandAdapter = new ProductCardAdapter(this, new ArrayList<>());
        relatedBySubCategoryAdapter = new ProductCardAdapter(this, new ArrayList<>());
        relatedByPromoAdapter = new ProductCardAdapter(this, new ArrayList<>());
    }

    /**
     * Opens the product or quote-cart dialog for the current business partner, passing through the
     * cart flags and the price source that come in.
     */
    @Override
    public void onQuantityChange(@NonNull final Product product, final boolean showQuickCart, final boolean showCart, int productListLinePriceSource) {
        ProductDialogLauncher.openProductOrQuoteCart(this, CatalogCache.getCurrentBusinessPartner(), null, product, null, 0, showQuickCart, showCart, productListLinePriceSource);
    }

    /**
     * Called only because onViewCreated calls setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_product_detail, menu);
    }

    /**
     * The binding is created here and used by every method that touches views.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentProductDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Opens the picker dialog under the ProductDialogFragment class name, which is the tag
     * onViewCreated looks up.
     */
    @Override
    public void onProductSelectionChanged(@NonNull final ProductDialogFragment.PickerCallback callback, @NonNull final Product product) {
        ProductDialogFragment.PickerCompanion.create(callback, product, null, null)
                .show(getParentFragmentManager(), ProductDialogFragment.class.getSimpleName());
    }

    /**
     * Handles the search item by opening SearchActivity; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.search) {
            startActivity(new Intent(getContext(), SearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The view argument is not used; sharing is handed to ProductShareHelper with this fragment
     * and the product.
     */
    @Override
    public void onProductOptionsClick(@NonNull final View shareProductImageView, @NonNull final Product product) {
        ProductShareHelper.showShareOptions(this, product);
    }

    /**
     * Despite its name, this opens the add-to-cart dialog for the current business partner; the
     * add-to-cart button calls it.
     */
    @Override
    public void onProductRemove(@NonNull final Product product) {
        AddToCartLauncher.showAddToCartDialog(this, CatalogCache.getCurrentBusinessPartner(), product, null, 0);
    }

    /**
     * Stores only the id; everything else is reloaded from the catalog on the next resume.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(STATE_PRODUCT_ID, productId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Loads on every resume; loadProductAsync decides whether there is anything new to read.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadProductAsync();
    }

    /**
     * Wires listeners and adapters only; the data arrives later from loadProductAsync.
     */
    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // A picker dialog that outlived a recreation is found by its tag and pointed at this
        // instance, so its result still reaches onSelectionChanged.
        final Fragment productPickerDialog = getParentFragmentManager().findFragmentByTag(ProductDialogFragment.class.getSimpleName());
        if (productPickerDialog instanceof ProductDialogFragment) {
            ((ProductDialogFragment) productPickerDialog).setCallback(this);
        }
        binding.productCard.productImage.setOnClickListener(view -> zoomProductImage());
        binding.productCard.shareImage.setOnClickListener(view -> onProductOptionsClick(binding.productCard.shareImage, product));
        binding.productCard.favoriteImage.setOnClickListener(view -> onProductSelectionChanged(this, product));
        binding.productCard.price.setOnClickListener(view -> showProductDialog());
        binding.productCard.priceCalculator.setOnClickListener(view -> showProductDialog());
        // These listeners read product when tapped. The category, subcategory and brand extras use
        // the same getters as the lookups in loadProductAsync.
        binding.productCard.category.setOnClickListener(view -> startActivity(new Intent(getContext(), ProductsListActivity.class).putExtra(KEY_PRODUCT_CATEGORY_ID, product.getSortOrder())));
        binding.productCard.subcategory.setOnClickListener(view -> startActivity(new Intent(getContext(), ProductsListActivity.class).putExtra(KEY_PRODUCT_SUBCATEGORY_ID, product.getWeight())));
        binding.productCard.brand.setOnClickListener(view -> startActivity(new Intent(getContext(), ProductsListActivity.class).putExtra(KEY_PRODUCT_BRAND_ID, product.getCategory())));
        binding.productCard.barCode.setOnClickListener(view -> openZoomImageWithDetails());
        // Passes the cart settings as they are at tap time and 0 as the price source.
        binding.productCard.addToQuoteCartButton.setOnClickListener(view -> onQuantityChange(product, AppSettings.isQuickCartEnabled(), AppSettings.isCartEnabled(), 0));
        binding.productCard.addToCartButton.setOnClickListener(view -> onProductRemove(product));
        binding.seeAllSimilarProducts.setOnClickListener(view -> startActivity(new Intent(getContext(), ProductsListActivity.class).putExtra(KEY_PRODUCT_ID_SHOW_SIMILAR_PRODUCTS, productId)));
        // Each "see all" link opens ProductsListActivity with an extra that matches its list, and
        // each recycler view gets the adapter that bindProductDetails fills for that card.
        binding.similarProductsRecyclerView.setAdapter(similarProductsAdapter);
        binding.seeAllRelatedProductsByPromo.setOnClickListener(view -> startActivity(new Intent(getContext(), ProductsListActivity.class).putExtra(KEY_PROMO_ID, product.getQuantityLimit())));
        binding.relatedProductsByPromoRecyclerView.setAdapter(relatedByOrdersAdapter);
        binding.seeAllRelatedProductsByOrders.setOnClickListener(view -> startActivity(new Intent(getContext(), ProductsListActivity.class).putExtra(KEY_PRODUCT_ID_SHOW_RELATED_PRODUCTS_BY_ORDERS, productId)));
        binding.relatedProductsByOrdersRecyclerView.setAdapter(relatedByBrandAdapter);
        binding.seeAllRelatedProductsByBrand.setOnClickListener(view -> startActivity(new Intent(getContext(), ProductsListActivity.class).putExtra(KEY_PRODUCT_BRAND_ID, product.getCategory())));
        binding.relatedProductsByBrandRecyclerView.setAdapter(relatedBySubCategoryAdapter);
        binding.seeAllRelatedProductsBySubcategory.setOnClickListener(view -> startActivity(new Intent(getContext(), ProductsListActivity.class).putExtra(KEY_PRODUCT_SUBCATEGORY_ID, product.getWeight())));
        binding.relatedProductsBySubcategoryRecyclerView.setAdapter(relatedByPromoAdapter);

        setHasOptionsMenu(true);
    }

    /**
     * Called by the picker dialog. It updates the icon and the in-memory product flag that
     * bindProductDetails reads to choose the icon.
     */
    @Override
    public void onSelectionChanged(final boolean isFavorite) {
        binding.productCard.favoriteImage.setImageResource(isFavorite ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite_unselected_24dp);
        if (product != null) {
            product.setTaxable(isFavorite);
        }
    }

}
