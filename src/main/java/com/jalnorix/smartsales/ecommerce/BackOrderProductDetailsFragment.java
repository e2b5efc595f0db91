/*
 * Shows one back-ordered product: its name, code, image and availability, the requested and
 * back-order totals, a list of business partners waiting for it, and a list of similar products.
 * The product id comes from saved state, fragment arguments or the host activity's intent extras.
 * onViewCreated wires the views and runs initData on SmartApplication.executor, which loads the
 * product, the summary and both adapters; bindData then fills the views on
 * SmartApplication.mainHandler. productId and similarProductId are the shared state: a
 * similarProductId of 0 means the original product is displayed, otherwise the similar one is.
 * Partner rows lead to the add-to-cart dialog or order details, and removing the last row asks the
 * activity to navigate back.
 */
package com.jalnorix.smartsales.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BackOrderAdapter;
import app.adapter.SimilarProductsAdapter;
import app.catalog.AppSettings;
import app.device.AddToCartLauncher;
import app.device.AppUtils;
import app.model.Shipment;
import app.model.Invoice;
import app.model.Product;
import app.model.StockLevel;
import app.repository.BackOrderQueries;
import app.repository.OrderRepository2;
import app.repository.ProductRepository;
import app.repository.SimilarProducts;
import app.ui.binding.FragmentBackOrderProductDetailsBinding;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves as listener for both adapters and for item removal, so every row action comes back into
 * this fragment.
 */
public final class BackOrderProductDetailsFragment extends Fragment implements AddProductDialog.ItemRemovalListener,
        BackOrderAdapter.BackOrderListener, SimilarProductsAdapter.ProductListListener {

    public static final Companion Companion = new Companion();
    /**
     * Set in onCreateView; every access checks it for null and throws through
     * Intrinsics.throwUninitializedPropertyAccessException rather than failing later.
     */
    private FragmentBackOrderProductDetailsBinding binding;
    /**
     * The displayed product, written on the executor thread by initData and selectSimilarProduct
     * and read on the main thread by bindProductInfo. Null leads bindData to show the empty
     * layout.
     */
    private Product product;
    /**
     * Created in initData off the main thread, so it stays null until that load runs; the
     * callbacks that assert it non-null depend on this.
     */
    private BackOrderAdapter businessPartnersAdapter;
    private SimilarProductsAdapter productSimilarAdapter;
    /**
     * Id of the original back-ordered product. Bundle.getInt returns 0 when the key is absent, so
     * a missing argument leaves it 0.
     */
    private int productId;
    /**
     * 0 means no similar product is selected and lookups fall back to productId.
     */
    private int similarProductId;
    /**
     * Summary for productId only, never for the similar product; null skips the two total labels
     * in bindData.
     */
    private StockLevel backOrderSummary;

    /**
     * Selecciona un producto similar (o el original cuando el id es 0)
     * y avisa al adapter de similares del producto seleccionado.
     */
    private void selectSimilarProduct(int newSimilarId) {
        // Stored before the background task starts, so the task and the later UI code read the new
        // id.
        similarProductId = newSimilarId;
        // Recarga el producto en segundo plano
        SmartApplication.executor.execute(() -> {
            ProductRepository r = new ProductRepository();
            // Example: productId 42 with similarProductId 0 loads 42; with similarProductId 57 it
            // loads 57.
            product = r.getProductById(similarProductId == 0 ? productId : similarProductId);
            SmartApplication.mainHandler.post(() -> {
                // The load can finish after the fragment is detached; the UI update is skipped
                // then, but the product field has already been replaced.
                if (!isAdded()) {
                    return;
                }
                // Vuelve a mostrar la información del producto seleccionado
                bindProductInfo();
                // Avisa al adapter del producto seleccionado
                Intrinsics.checkNotNull(productSimilarAdapter);
                productSimilarAdapter.setSelectedId(similarProductId);
                Toast.makeText(getContext(), getString(com.jalnorix.smartsales.ecommerce.febeca.R.string.product_selected), Toast.LENGTH_SHORT).show();
            });
        });
    }

    /**
     * Implemented by the hosting activity; updateBusinessPartners calls it when the last partner
     * row is removed.
     */
    public interface BackNavigationListener {
        void navigateBack();
    }

    /**
     * Opens the details of the product the similar-products adapter passes in, regardless of which
     * product is currently selected here.
     */
    @Override
    public void onProductDetails(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        startActivity(new Intent(requireContext(), ProductDetailActivity.class)
                .putExtra("KEY_PRODUCT_ID", product.getId()));
    }

    /**
     * Saved state takes precedence so a selected similar product survives recreation; on a fresh
     * start only the product id is read and the similar id stays 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            productId = savedInstanceState.getInt("STATE_PRODUCT_ID");
            similarProductId = savedInstanceState.getInt("STATE_PRODUCT_SIMILAR_ID");
        } else {
            // Order of sources: fragment arguments first, then the activity intent's extras when
            // activity, intent and extras all exist, otherwise null, which leaves productId at 0.
            Bundle arguments = getArguments() != null ? requireArguments() : (getActivity() == null || requireActivity().getIntent() == null ||
                    requireActivity().getIntent().getExtras() == null ? null : requireActivity().getIntent().getExtras());
            if (arguments != null) {
                productId = arguments.getInt("KEY_PRODUCT_ID");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        binding = FragmentBackOrderProductDetailsBinding.inflate(layoutInflater, viewGroup, false);
        FragmentBackOrderProductDetailsBinding binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        FrameLayout root = binding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDetailsClick(int position) {
        // The back order's order id is the lookup key. A null result only shows a message
        // and opens nothing.
        Invoice order = OrderRepository2.findOrderById(position);
        if (order == null) {
            Toast.makeText(getContext(), com.jalnorix.smartsales.ecommerce.febeca.R.string.no_order_details, Toast.LENGTH_SHORT).show();
            return;
        }
        // The whole Invoice is passed under KEY_ORDER, so the detail screen does not need to query
        // it again.
        startActivity(new Intent(requireContext(), OrderDetailActivity.class)
                .putExtra("KEY_ORDER", order));
    }

    /**
     * The database write in removeBusinessPartner must not run on the main thread, so it is handed
     * to the executor; the adapter change is posted back afterwards.
     */
    @Override
    public void removeItem(int position) {
        SmartApplication.executor.execute(() -> removeBusinessPartner(this, position));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        outState.putInt("STATE_PRODUCT_ID", productId);
        outState.putInt("STATE_PRODUCT_SIMILAR_ID", similarProductId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        super.onViewCreated(rootView, savedInstanceState);
        FragmentBackOrderProductDetailsBinding binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        // The empty layout is prepared here but only shown when setEmptyState receives true.
        binding2.emptyLayout.messageText.setText(com.jalnorix.smartsales.ecommerce.febeca.R.string.no_product_details);
        FragmentBackOrderProductDetailsBinding binding3 = binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.emptyLayout.actionButton.setVisibility(View.GONE);
        FragmentBackOrderProductDetailsBinding binding4 = binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        // Opens the details of whichever product is currently displayed, original or similar.
        binding4.productContainer.setOnClickListener(v -> openProductDetail(this, v));
        FragmentBackOrderProductDetailsBinding binding5 = binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        // Restores the original product by selecting id 0.
        binding5.backToOriginalProductButton.setOnClickListener(v -> resetSimilarProduct(this, v));
        FragmentBackOrderProductDetailsBinding binding6 = binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        final RecyclerView businessPartnersRecyclerView = binding6.backOrderBusinessPartnersRecyclerView;
        Intrinsics.checkNotNullExpressionValue(businessPartnersRecyclerView, "backOrderBusinessPartnersRecyclerView");
        // Both lists get their layout managers now; their adapters are attached later in bindData
        // once the data has loaded.
        businessPartnersRecyclerView.setHasFixedSize(true);
        businessPartnersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FragmentBackOrderProductDetailsBinding binding7 = binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding7 = null;
        }
        final RecyclerView productSimilarRecyclerView = binding7.backOrderProductSimilarRecyclerView;
        Intrinsics.checkNotNullExpressionValue(productSimilarRecyclerView, "backOrderProductSimilarRecyclerView");
        productSimilarRecyclerView.setHasFixedSize(true);
        productSimilarRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FragmentBackOrderProductDetailsBinding binding8 = binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding8 = null;
        }
        // The bottom navigation decides which of the two lists is visible; switchListView's return
        // value tells it whether to accept the selection.
        binding8.bottomNavigationView.setOnItemSelectedListener(item -> onNavigationItemSelected(this, item));
        // The RecyclerViews are captured as finals so bindData can attach adapters to them after
        // the load.
        SmartApplication.executor.execute(
                () -> initData(this, businessPartnersRecyclerView, productSimilarRecyclerView));
    }

    @Override
    public void onQuantityClick(int position, Shipment backOrderBusinessPartnerDetails) {
        Intrinsics.checkNotNullParameter(backOrderBusinessPartnerDetails, "backOrderBusinessPartnerDetails");
        // The repository is scoped to the partner's price list, so the product is read in that
        // partner's context before it is added to the cart.
        ProductRepository productRepository = new ProductRepository(
                backOrderBusinessPartnerDetails.getPartner().getPriceListId());
        // Uses the displayed product, so a selected similar product is what goes into the cart.
        Product selectedProduct = productRepository
                .getProductById(similarProductId == 0 ? productId : similarProductId);
        // If the product is not found under this price list, the tap does nothing.
        if (selectedProduct != null) {
            // The row position and the shipment number are passed along with the partner and
            // product.
            AddToCartLauncher.showAddToCartDialog(this, backOrderBusinessPartnerDetails.getPartner(), selectedProduct, null,
                    position, backOrderBusinessPartnerDetails.getNumber());
        }
    }

    @Override
    public void onProductSelected(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        // Selecting a similar product reloads the display and marks it selected in the list.
        selectSimilarProduct(product.getId());
    }

    private static final void openProductDetail(BackOrderProductDetailsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent i = new Intent(this$0.getContext(), (Class<?>) ProductDetailActivity.class);
        // Example: productId 42, similarProductId 0 sends 42; similarProductId 57 sends 57.
        i.putExtra("KEY_PRODUCT_ID",
                this$0.similarProductId == 0 ? this$0.productId : this$0.similarProductId);
        this$0.startActivity(i);
    }

    private static final void resetSimilarProduct(BackOrderProductDetailsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Id 0 makes selectSimilarProduct load productId again and hides the back-to-original
        // button.
        this$0.selectSimilarProduct(0);
    }

    private static final boolean onNavigationItemSelected(BackOrderProductDetailsFragment this$0, MenuItem item) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "item");
        // An unknown menu id returns false, so the navigation view leaves its selection unchanged.
        return this$0.switchListView(item.getItemId());
    }

    /**
     * Runs on the executor and does all the database reads for the screen, so nothing here may
     * touch views.
     */
    private static final void initData(final BackOrderProductDetailsFragment this$0,
                                       final RecyclerView recyclerView, final RecyclerView recyclerView2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(recyclerView, "$businessPartnersRecyclerView");
        Intrinsics.checkNotNullParameter(recyclerView2, "$productSimilarRecyclerView");
        ProductRepository productRepository = new ProductRepository();
        this$0.product = productRepository
                .getProductById(this$0.similarProductId == 0 ? this$0.productId : this$0.similarProductId);
        // Both the summary and the partner list use the original productId, so selecting a similar
        // product never changes them.
        this$0.backOrderSummary = BackOrderQueries.findProductById(this$0.productId);
        this$0.businessPartnersAdapter = new BackOrderAdapter(
                BackOrderQueries.findPartnersByProduct(this$0.productId), this$0);
        // Similar products are always looked up for the original productId, so the list stays the
        // same while a similar item is shown; similarProductId lets the adapter mark the current
        // selection.
        this$0.productSimilarAdapter = new SimilarProductsAdapter(this$0,
                SimilarProducts.getSimilarProducts(this$0.productId, null), this$0.similarProductId);
        SmartApplication.mainHandler.post(() -> {
            // The view can be destroyed before the load finishes; without both checks bindData
            // would write to a dead binding.
            if (this$0.isAdded() && this$0.getView() != null) {
                bindData(this$0, recyclerView, recyclerView2);
            }
        });
    }

    /**
     * Main-thread half of the load: fills the labels, attaches adapters, applies the current tab
     * and decides between content and empty layout.
     */
    private static final void bindData(final BackOrderProductDetailsFragment this$0,
                                       final RecyclerView recyclerView, final RecyclerView recyclerView2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(recyclerView, "$businessPartnersRecyclerView");
        Intrinsics.checkNotNullParameter(recyclerView2, "$productSimilarRecyclerView");
        FragmentBackOrderProductDetailsBinding binding3 = null;
        if (this$0.backOrderSummary != null) {
            FragmentBackOrderProductDetailsBinding binding2 = this$0.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            // The summary's on-hand text goes into the requested-quantity label and its reserved
            // text into the back-order label, both rendered as HTML.
            binding2.totalQtyRequestedTextView.setText(AppUtils.fromHtml(this$0.getString(com.jalnorix.smartsales.ecommerce.febeca.R.string.total_qty_requested_label_detail_html, this$0.backOrderSummary.getOnHandText())));
            FragmentBackOrderProductDetailsBinding binding4 = this$0.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding4 = null;
            }
            binding4.totalBackOrderQtyTextView.setText(AppUtils.fromHtml(this$0.getString(com.jalnorix.smartsales.ecommerce.febeca.R.string.total_back_order_qty, this$0.backOrderSummary.getReservedText())));
        }
        this$0.bindProductInfo();
        recyclerView.setAdapter(this$0.businessPartnersAdapter);
        recyclerView2.setAdapter(this$0.productSimilarAdapter);
        SimilarProductsAdapter productListAdapter2 = this$0.productSimilarAdapter;
        Intrinsics.checkNotNull(productListAdapter2);
        // The empty-list message is hidden and the list shown only when there are similar
        // products; with none, the layout's own visibility is left as it is.
        if (productListAdapter2.getItemCount() > 0) {
            FragmentBackOrderProductDetailsBinding binding5 = this$0.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding5 = null;
            }
            binding5.emptyBackOrderProductSimilarListTextView.setVisibility(View.GONE);
            FragmentBackOrderProductDetailsBinding binding6 = this$0.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding6 = null;
            }
            binding6.backOrderProductSimilarRecyclerView.setVisibility(View.VISIBLE);
        }
        FragmentBackOrderProductDetailsBinding binding7 = this$0.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding3 = binding7;
        }
        // Applies the tab already selected in the bottom navigation, so the visible list matches
        // it on the first bind and after recreation.
        this$0.switchListView(binding3.bottomNavigationView.getSelectedItemId());
        // A null product switches to the empty layout; either branch also hides the progress bar.
        this$0.setEmptyState(Objects.isNull(this$0.product));
    }

    /**
     * Runs on the executor because markUpdated writes to the database.
     */
    private static final void removeBusinessPartner(BackOrderProductDetailsFragment this$0, int position) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BackOrderAdapter backOrderAdapter = this$0.businessPartnersAdapter;
        Intrinsics.checkNotNull(backOrderAdapter);
        // The row is marked in the database before it is removed from the adapter. removeItem
        // runs later, on the main thread.
        BackOrderQueries.markUpdated(backOrderAdapter.getItemId(position));
        // The adapter is only touched on the main thread, after the database update has been made.
        SmartApplication.mainHandler.post(() -> updateBusinessPartners(this$0, position));
    }

    private static final void updateBusinessPartners(BackOrderProductDetailsFragment this$0, int position) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BackOrderAdapter backOrderAdapter = this$0.businessPartnersAdapter;
        Intrinsics.checkNotNull(backOrderAdapter);
        // Example: with 3 rows the row at position is removed; with 1 row the row stays and, if
        // the activity implements BackNavigationListener, the screen is closed instead of showing
        // an empty list.
        if (backOrderAdapter.getItemCount() > 1) {
            BackOrderAdapter backOrderAdapter2 = this$0.businessPartnersAdapter;
            Intrinsics.checkNotNull(backOrderAdapter2);
            backOrderAdapter2.removeItem(position);
        } else if (this$0.getActivity() instanceof BackNavigationListener) {
            Object fragmentParent = this$0.getActivity();
            Intrinsics.checkNotNull(fragmentParent);
            BackNavigationListener fragmentParentListener = (BackNavigationListener) fragmentParent;
            fragmentParentListener.navigateBack();
        }
    }

    /**
     * Content and empty layouts are always set opposite to each other, and the progress bar is
     * hidden in both cases, so this ends the loading state.
     */
    private void setEmptyState(boolean empty) {
        FragmentBackOrderProductDetailsBinding binding2 = null;
        if (!empty) {
            FragmentBackOrderProductDetailsBinding binding3 = binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            binding3.mainLayout.setVisibility(View.VISIBLE);
            FragmentBackOrderProductDetailsBinding binding4 = binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding4 = null;
            }
            binding4.emptyLayout.container.setVisibility(View.GONE);
        } else {
            FragmentBackOrderProductDetailsBinding binding5 = binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding5 = null;
            }
            binding5.emptyLayout.container.setVisibility(View.VISIBLE);
            FragmentBackOrderProductDetailsBinding binding6 = binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding6 = null;
            }
            binding6.mainLayout.setVisibility(View.GONE);
        }
        FragmentBackOrderProductDetailsBinding binding7 = binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding7;
        }
        binding2.progressContainer.progressBar.setVisibility(View.GONE);
    }

    private final boolean switchListView(int optionSelected) {
        // 0 is View.VISIBLE and 8 is View.GONE: the orders tab shows the partner list and hides
        // the similar container, the similar tab does the reverse.
        if (optionSelected == com.jalnorix.smartsales.ecommerce.febeca.R.id.navigation_orders_list) {
            FragmentBackOrderProductDetailsBinding binding2 = binding;
            FragmentBackOrderProductDetailsBinding binding3 = null;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            RecyclerView recyclerView = binding2.backOrderBusinessPartnersRecyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "backOrderBusinessPartnersRecyclerView");
            setViewVisibility(recyclerView, 0);
            FragmentBackOrderProductDetailsBinding binding4 = binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding3 = binding4;
            }
            FrameLayout frameLayout = binding3.backOrderProductSimilarListContainer;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "backOrderProductSimilarListContainer");
            setViewVisibility(frameLayout, 8);
            return true;
        } else if (optionSelected != com.jalnorix.smartsales.ecommerce.febeca.R.id.navigation_products_similar_list) {
            return false;
        } else {
            FragmentBackOrderProductDetailsBinding binding3 = null;
            FragmentBackOrderProductDetailsBinding binding5 = binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding5 = null;
            }
            RecyclerView recyclerView2 = binding5.backOrderBusinessPartnersRecyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "backOrderBusinessPartnersRecyclerView");
            setViewVisibility(recyclerView2, 8);
            FragmentBackOrderProductDetailsBinding binding6 = binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding3 = binding6;
            }
            FrameLayout frameLayout2 = binding3.backOrderProductSimilarListContainer;
            Intrinsics.checkNotNullExpressionValue(frameLayout2, "backOrderProductSimilarListContainer");
            setViewVisibility(frameLayout2, 0);
            return true;
        }
    }

    private void setViewVisibility(View view, int newState) {
        // Only writes when the value differs, avoiding a needless visibility change.
        if (view.getVisibility() != newState) {
            view.setVisibility(newState);
        }
    }

    private final void bindProductInfo() {
        // With a null product nothing is updated and the previous values stay on screen.
        if (Objects.nonNull(product)) {
            FragmentBackOrderProductDetailsBinding binding2 = binding;
            FragmentBackOrderProductDetailsBinding binding3 = null;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            binding2.productNameTextView.setText(product.getName());
            FragmentBackOrderProductDetailsBinding binding4 = binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding4 = null;
            }
            binding4.productInternalCode.setText(AppUtils.fromHtml(getString(com.jalnorix.smartsales.ecommerce.febeca.R.string.product_internal_code_html, product.getFormattedReference())));
            int id = product.getId();
            FragmentBackOrderProductDetailsBinding binding5 = binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding5 = null;
            }
            ImageView imageView = binding5.productImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "productImage");
            // The image is looked up by the product id, so a similar product shows its own image.
            AppUtils.loadProductImage(id, imageView);
            // When the setting is off the availability text is hidden instead of filled.
            if (AppSettings.showAvailability()) {
                FragmentBackOrderProductDetailsBinding binding6 = binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding6 = null;
                }
                binding6.productAvailability.setText(AppUtils.fromHtml(getString(com.jalnorix.smartsales.ecommerce.febeca.R.string.availability_abrev,
                        product.getStockQuantity(), product.getCommercialPackage().getText())));
            } else {
                FragmentBackOrderProductDetailsBinding binding7 = binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding7 = null;
                }
                binding7.productAvailability.setVisibility(View.GONE);
            }
            FragmentBackOrderProductDetailsBinding binding8 = binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding3 = binding8;
            }
            // Mostrar/Ocultar el botón "Volver al producto original"
            binding3.backToOriginalProductButton.setVisibility(
                    similarProductId == 0 || productId == similarProductId ? View.GONE : View.VISIBLE);
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
