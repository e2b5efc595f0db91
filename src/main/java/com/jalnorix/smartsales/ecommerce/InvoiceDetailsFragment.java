/*
 * Shows the lines of one invoice in a grid, driven by an ItemListViewModel that is shared through
 * the host activity's view model store. onCreate selects the invoice passed in the arguments and
 * builds the adapter. onViewCreated then observes the model's loading flag, line list and message
 * events and wires up the recycler view, so this order matters: the line observer needs the
 * adapter. Taps on lines, on the invoice and on the parent order open other activities, and any
 * result from the launcher reloads the selected invoice. Opening a product may first ask whether
 * to switch the current business partner in CatalogCache.
 */
package com.jalnorix.smartsales.ecommerce;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import app.adapter.InvoiceDetailsAdapter;
import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import app.ui.binding.FragmentInvoiceDetailsBinding;
import app.model.BusinessPartner;
import app.model.Invoice3;
import app.model.Line;
import app.repository.ProductRepository;
import app.viewmodel.ItemListViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class InvoiceDetailsFragment extends Fragment implements InvoiceDetailsAdapter.ItemCallback {

    /**
     * Lazily created view model, resolved on the first getViewModel call from the activity's
     * store, so it is shared with the activity and outlives this fragment's view.
     */
    private final Lazy viewModel$delegate;
    /**
     * View binding set in onCreateView; it is null before that, and getBinding throws then.
     */
    private FragmentInvoiceDetailsBinding binding;
    /**
     * Single launcher for the product and order detail screens; whatever result they return
     * triggers refreshData.
     */
    private final ActivityResultLauncher<Intent> activityLauncher;
    private InvoiceDetailsAdapter invoiceDetailsAdapter;

    private FragmentInvoiceDetailsBinding getBinding() {
        FragmentInvoiceDetailsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private ItemListViewModel getViewModel() {
        return (ItemListViewModel) viewModel$delegate.getValue();
    }

    /**
     * Ignores the result code and data, so returning from either launched screen, even by
     * cancelling, reloads the lines.
     */
    private static final void onActivityResultReceived(InvoiceDetailsFragment this$0, ActivityResult it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.refreshData();
    }

    /**
     * Shows the spinner and hides the list right away; the loading and line observers restore
     * visibility once the view model publishes new state.
     */
    private final void refreshData() {
        getBinding().progressContainer.progressBar.setVisibility(View.VISIBLE);
        getBinding().invoiceLinesRecyclerView.setVisibility(View.GONE);
        //Refresh invoice lines
        getViewModel().reloadSelected();
    }

    public InvoiceDetailsFragment() {
        // AndroidX only allows this registration before the fragment reaches the created state, so
        // it is done in the constructor.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResultReceived(this, result));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.activityLauncher = registerForActivityResult;

        // Uses the shared ItemListViewModel factory, and falls back to the host activity's default
        // factory only if that instance is null.
        Function0 factoryProducer = ItemListFactoryProvider.INSTANCE;
        if (factoryProducer == null) {
            factoryProducer = new DefaultFactoryProvider(this);
        }

        // The view model is kept in the activity's store with the activity's default creation
        // extras, so fragments of the same activity that ask for ItemListViewModel this way
        // receive the same instance.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ItemListViewModel.class),
                new ActivityViewModelStoreProvider(this),
                new DefaultCreationExtrasProvider((Function0) null, this),
                factoryProducer
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the view model's current selection is left as it is.
        Bundle arguments = getArguments();
        if (arguments != null) {
            getViewModel().selectItem((Invoice3) arguments.getParcelable("KEY_INVOICE"));
        }
        // The adapter gets this fragment as its callback, so taps on lines, the invoice and the
        // order land in the methods below.
        this.invoiceDetailsAdapter = new InvoiceDetailsAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is not attached to the container here; the fragment manager adds the returned
        // root itself.
        this.binding = FragmentInvoiceDetailsBinding.inflate(inflater, container, false);
        FrameLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        super.onViewCreated(rootView, savedInstanceState);

        // Observers use the view lifecycle owner, so they are removed when the view is destroyed
        // and added again with each new view.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1() {
            @Override
            public Object invoke(Object obj) {
                setLoading(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }

            public final void setLoading(boolean loading) {
                InvoiceDetailsFragment.this.setLoadingState(loading);
            }
        }));

        getViewModel().getItemList().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1() {
            @Override
            public Object invoke(Object obj) {
                setInvoiceLines((List) obj);
                return Unit.INSTANCE;
            }

            public final void setInvoiceLines(List data) {
                Intrinsics.checkNotNullParameter(data, "data");
                InvoiceDetailsAdapter invoiceDetailsAdapter = null;
                InvoiceDetailsFragment invoiceDetailsFragment = InvoiceDetailsFragment.this;
                // The adapter is set in onCreate, which runs before onViewCreated, so this check
                // only throws if that order is broken.
                if (invoiceDetailsFragment.invoiceDetailsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInvoiceDetailsAdapter");
                } else {
                    invoiceDetailsAdapter = invoiceDetailsFragment.invoiceDetailsAdapter;
                }
                invoiceDetailsAdapter.submitItems(data);

                // Choosing between the empty layout and the list also hides the spinner, so each
                // line update ends with one of the two visible.
                invoiceDetailsFragment.setEmptyState(data.isEmpty());
            }
        }));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Each message event from the view model becomes a short toast.
        getViewModel().getEvents().observe(viewLifecycleOwner, new FunctionObserver(new Function1() {
            @Override
            public Object invoke(Object obj) {
                setMessage((String) obj);
                return Unit.INSTANCE;
            }

            public final void setMessage(String data) {
                Intrinsics.checkNotNullParameter(data, "data");
                InvoiceDetailsFragment.this.showToast(data);
            }
        }));

        // Reuses the empty layout with this screen's text and without its search button.
        getBinding().emptyLayout.searchTextView.setText(R.string.empty_invoice_details);
        getBinding().emptyLayout.searchFab.setVisibility(View.GONE);

        getBinding().invoiceLinesRecyclerView.setHasFixedSize(true);

        // The column count comes from one integer resource when the host is InvoiceDetailsActivity
        // and from the split-screen resource under any other host, laid out as a vertical
        // staggered grid.
        getBinding().invoiceLinesRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(this.getResources().getInteger(getActivity() instanceof InvoiceDetailsActivity ? R.integer.number_of_cards_in_grid_layout : R.integer.number_of_cards_in_grid_layout_split_screen), StaggeredGridLayoutManager.VERTICAL));

        InvoiceDetailsAdapter adapter = invoiceDetailsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInvoiceDetailsAdapter");
            adapter = null;
        }
        getBinding().invoiceLinesRecyclerView.setAdapter(adapter);
    }

    /**
     * Afterwards exactly one of the empty layout and the list is visible, and the spinner is
     * hidden in both cases.
     */
    private final void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            getBinding().emptyLayout.rootLayout.setVisibility(View.VISIBLE);
            getBinding().invoiceLinesRecyclerView.setVisibility(View.GONE);
        } else {
            getBinding().invoiceLinesRecyclerView.setVisibility(View.VISIBLE);
            getBinding().emptyLayout.rootLayout.setVisibility(View.GONE);
        }
        getBinding().progressContainer.progressBar.setVisibility(View.GONE);
    }

    /**
     * Switches the spinner and the list in opposite directions; it leaves the empty layout
     * untouched, so that layout's visibility still comes from the last line update.
     */
    private final void setLoadingState(boolean loading) {
        getBinding().progressContainer.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        getBinding().invoiceLinesRecyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    private final void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProductClick(Line invoiceLine) {
        Intrinsics.checkNotNullParameter(invoiceLine, "invoiceLine");

        // Looks up the tapped line's id as a product; a line with no matching product only gets a
        // toast.
        ProductRepository productRepository = new ProductRepository();

        if (productRepository.getProductById(invoiceLine.getId()) != null) {
            // The selected invoice must be non-null here; its partner is compared with the one in
            // CatalogCache to decide whether to ask before opening the product.
            Object selectedInvoice = getViewModel().getSelectedItem().getValue();
            Intrinsics.checkNotNull(selectedInvoice);
            BusinessPartner businessPartner = ((Invoice3) selectedInvoice).getPartner();
            if (!Intrinsics.areEqual(businessPartner, CatalogCache.getCurrentBusinessPartner())) {
                String initSessionQuestion;
                // The question names the partner by its name, its internal code or its commercial
                // name, depending on which setting is on, with the business partner setting
                // checked first.
                if (AppSettings.requiresBusinessPartner()) {
                    initSessionQuestion = getString(R.string.init_session_business_partner_question, businessPartner.getName());
                } else if (AppSettings.requiresBranchOfficeCode()) {
                    initSessionQuestion = getString(R.string.init_session_branch_office_code_question, businessPartner.getInternalCode());
                } else {
                    initSessionQuestion = getString(R.string.init_session_branch_office_question, businessPartner.getCommercialName());
                }
                Intrinsics.checkNotNull(initSessionQuestion);

                // Either button opens the product; the positive one first makes the invoice's
                // partner current in CatalogCache.
                new AlertDialog.Builder(requireContext()).setMessage(initSessionQuestion).setPositiveButton(R.string.init_session_business_partner, (dialog, which) ->
                        onSetBusinessPartnerClick(businessPartner, this, invoiceLine, dialog, which)).setNegativeButton(R.string.to_continue, (dialog, which) ->
                        onContinueWithoutChangeClick(this, invoiceLine, dialog, which)).show();
            } else  { // Move to Product Detail
                openProductDetail(invoiceLine.getId());
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_product_details), Toast.LENGTH_SHORT).show();
        }
    }

    private static final void onSetBusinessPartnerClick(BusinessPartner $businessPartner, InvoiceDetailsFragment this$0, Line $invoiceLine, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter($businessPartner, "$businessPartner");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($invoiceLine, "$invoiceLine");

        // The partner is set before the launch, so it is already current when the product screen
        // starts.
        CatalogCache.setCurrentBusinessPartner($businessPartner);
        this$0.openProductDetail($invoiceLine.getId());
    }

    private static final void onContinueWithoutChangeClick(InvoiceDetailsFragment this$0, Line $invoiceLine, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($invoiceLine, "$invoiceLine");

        // Move to Product Detail
        this$0.openProductDetail($invoiceLine.getId());
    }

    private final void openProductDetail(int productId) {
        // Launched through the result launcher instead of startActivity, so coming back refreshes
        // this invoice's lines.
        this.activityLauncher.launch(new Intent(requireContext(), ProductDetailActivity.class).putExtra("KEY_PRODUCT_ID", productId));
    }

    @Override
    public void onInvoiceClick(Invoice3 invoice) {
        Intrinsics.checkNotNullParameter(invoice, "item");
        // The stored document for the invoice number decides between a toast and the image viewer;
        // a null or empty value means there is no image.
        if (TextUtils.isEmpty(CatalogCache.getInvoiceDocument(invoice.getInvoiceNumber()))) {
            Toast.makeText(requireContext(), R.string.no_image_available, Toast.LENGTH_SHORT).show();
        } else { // Open invoice image
            // The title passed along is formatted from the name of the catalog product at the
            // invoice's sequence and from the invoice number.
            startActivity(new Intent(requireContext(), ZoomImageActivity.class)
                    .putExtra("KEY_INVOICE_NUMBER", getString(R.string.invoice_type_name_and_number, CatalogCache.getProduct(invoice.getSequence()).getName(), invoice.getInvoiceNumber()))
                    .putExtra("KEY_IMAGE_INVOICE_FILE_NAME", CatalogCache.getInvoiceDocument(invoice.getInvoiceNumber())));
        }
    }

    @Override
    public void onParentOrderClick(int orderId) {
        // Also uses the result launcher, so coming back from the order reloads the invoice lines.
        this.activityLauncher.launch(new Intent(requireContext(), OrderDetailActivity.class).putExtra("KEY_ORDER_ID", orderId));
    }
}
