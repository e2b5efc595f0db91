/*
 * Shows the lines of the current order in a RecyclerView and drives deleting, undoing, editing
 * quantities, clearing the cart and checking out. An OrderViewModel held in the activity's store
 * owns the order. onViewCreated subscribes to its streams (loading, empty state, parent quote,
 * paged lines) and its events (error message, removed line, restored line). Each stream routes to
 * a private method that updates the binding and the adapter, and then refreshTotals rebuilds the
 * footer from the adapter's current lines. Checkout validates the lines and creates the order on a
 * background executor, then posts the outcome to the main handler, which either shows the error or
 * finishes the activity. The adapter is created in onCreate and the binding in onCreateView, so
 * every view-updating method needs both to exist.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.snackbar.Snackbar;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.adapter.OrderLineAdapter;
import app.viewmodel.OrderViewModel;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.ui.binding.FragmentShoppingCartBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.util.SingleLiveEvent;
import app.model.BusinessPartner;
import app.model.Charge;
import app.model.Product;
import app.model.SalesRecord;
import app.order.OrderLineFiller;
import app.order.OrderLineTotals;
import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.device.AddToCartLauncher;
import app.device.AppUtils;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.List;

public final class ShoppingCartFragment extends Fragment implements OrderLineAdapter.OrderLineListener, AddProductDialog.OrderLineUpdateListener {
    /**
     * Registered in the constructor because the Activity Result API only accepts registrations
     * made before the fragment is created. Every result, whatever its code or data, simply reloads
     * the cart.
     */
    private final ActivityResultLauncher resultLauncher;
    /**
     * Created in onCreate with this fragment as its listener. Every read checks for null and
     * throws an uninitialized-property exception instead of returning null.
     */
    private OrderLineAdapter mShoppingCartAdapter;
    /**
     * Non-null only while checkout is in progress. It is set back to null once cancelled, so
     * showProgressDialog can tell whether a new one is needed.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned in onCreateView. Each access re-reads the field and throws if it is still unset, so
     * view code must not run before the view exists.
     */
    private FragmentShoppingCartBinding binding;
    /**
     * Resolved on the first getViewModel call, not at construction, because building the view
     * model needs the hosting activity.
     */
    private final Lazy viewModel$delegate;

    public ShoppingCartFragment() {
        ActivityResultLauncher launcher = registerForActivityResult(new StartActivityForResult(),
                result -> handleActivityResult(this, (ActivityResult) result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.resultLauncher = launcher;
        // The view model is kept in the activity's ViewModelStore, so fragments of the same
        // activity get the same OrderViewModel. Its creation extras come from the activity's
        // defaults, because no initializer is passed, and its factory comes from OrderViewModel's
        // companion.
        Function0 factoryProducer = DefaultViewModelFactoryHolder.INSTANCE;
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OrderViewModel.class),
                new ActivityViewModelStoreSupplier(this), new ViewModelCreationExtrasSupplier(null, this),
                factoryProducer == null ? new ViewModelFactorySupplier(this) : factoryProducer);
    }

    /**
     * Entry point for the launcher callback. It forwards the result without looking at it.
     */
    public static void handleActivityResult(ShoppingCartFragment fragment, ActivityResult result) {
        onActivityResultReceived(fragment, result);
    }

    /**
     * Ignores the result code and data. Returning from product detail or search therefore always
     * refreshes the view model, and the refreshed lines arrive back through the paged-lines
     * observer.
     */
    private static final void onActivityResultReceived(ShoppingCartFragment fragment, ActivityResult result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
        fragment.reloadCart();
    }

    /**
     * These static bridges let the observer classes declared inside onViewCreated, and the swipe
     * callback, reach the fragment's private members.
     */
    public static final void access$showEmptyView(ShoppingCartFragment fragment, boolean showEmpty) {
        fragment.showEmptyView(showEmpty);
    }

    public static final void access$showProgress(ShoppingCartFragment fragment, boolean progressVisible) {
        fragment.showProgress(progressVisible);
    }

    public static final void access$showToast(ShoppingCartFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static final OrderLineAdapter access$getShoppingCartAdapter(ShoppingCartFragment fragment) {
        return fragment.mShoppingCartAdapter;
    }

    public static final void access$showRemovedSnackbar(ShoppingCartFragment fragment, OrderViewModel.OrderLineResult event) {
        fragment.showRemovedSnackbar(event);
    }

    public static final void access$handleItemUpdate(ShoppingCartFragment fragment, OrderViewModel.OrderLineResult event) {
        fragment.handleItemUpdate(event);
    }

    public static final void access$showParentQuote(ShoppingCartFragment fragment, SalesRecord quote) {
        fragment.showParentQuote(quote);
    }

    public static final void access$showOrderLines(ShoppingCartFragment fragment, List orderLines) {
        fragment.showOrderLines(orderLines);
    }

    /**
     * Switches between the empty layout and the main layout. It also always hides the progress
     * bar, so an empty-state update ends any loading display.
     */
    private final void showEmptyView(boolean showEmpty) {
        FragmentShoppingCartBinding viewBinding;
        if (showEmpty) {
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.emptyLayout.rootLayout.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.mainLayout.setVisibility(View.GONE);
        } else {
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.mainLayout.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.emptyLayout.rootLayout.setVisibility(View.GONE);
        }
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        viewBinding.progressContainer.progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows either the progress bar or the main layout and hides the other. The empty layout is
     * left as it is.
     */
    private final void showProgress(boolean progressVisible) {
        FragmentShoppingCartBinding viewBinding;
        View hiddenView;
        if (progressVisible) {
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.progressContainer.progressBar.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            hiddenView = viewBinding.mainLayout;
        } else {
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.mainLayout.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            hiddenView = viewBinding.progressContainer.progressBar;
        }
        // One call hides whichever view the branch picked: the main layout while loading, the
        // progress bar otherwise.
        hiddenView.setVisibility(View.GONE);
    }

    /**
     * Only the positive button starts submitOrder. Cancel closes the dialog and changes nothing.
     */
    private final void confirmCheckout() {
        ShoppingCartFragment fragment = this;
        new AlertDialog.Builder(requireActivity()).setMessage(R.string.proceed_to_checkout_question)
                .setPositiveButton(R.string.proceed_to_checkout, (dialogInterface, which) -> onCheckoutConfirmed(fragment, dialogInterface, which))
                .setNegativeButton(R.string.cancel, null).show();
    }

    private static final void onCheckoutConfirmed(ShoppingCartFragment fragment, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.submitOrder();
    }

    /**
     * The first call creates or fetches the view model through the lazy delegate, so the fragment
     * must be attached to an activity at that moment.
     */
    private final OrderViewModel getViewModel() {
        return (OrderViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * True only when the view model's page field is zero. It decides whether the clear-cart menu
     * item stays and whether a finished checkout opens the orders list.
     */
    private final boolean isCartEmpty() {
        return getViewModel().page == 0;
    }

    private static final void onEmptySearchClicked(ShoppingCartFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openSearch();
    }

    private static final void onCheckoutClicked(ShoppingCartFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.confirmCheckout();
    }

    /**
     * Rebinds the row at the given position. After a swipe this brings the row back into place
     * when the user declines the deletion.
     */
    private static final void onDeleteCanceled(ShoppingCartFragment fragment, int position, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RecyclerView.Adapter adapter = fragment.mShoppingCartAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
            adapter = null;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Only asks the view model to remove the line. The adapter changes later, when the view model
     * emits a removedLine event that showRemovedSnackbar handles.
     */
    private static final void onDeleteConfirmed(ShoppingCartFragment fragment, int position, Charge orderLine, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(orderLine, "$orderLine");
        fragment.getViewModel().removeLine(position, orderLine);
    }

    private static final void onClearCartConfirmed(ShoppingCartFragment fragment, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().clearCart();
    }

    /**
     * Makes the order's partner the current partner in CatalogCache before opening the product, so
     * the detail screen works under that partner.
     */
    private static final void onInitSessionConfirmed(BusinessPartner businessPartner, ShoppingCartFragment fragment, Charge orderLine, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(orderLine, "$orderLine");
        CatalogCache.setCurrentBusinessPartner(businessPartner);
        fragment.openProductDetail(orderLine);
    }

    /**
     * Opens the product without changing the current partner in CatalogCache.
     */
    private static final void onContinueConfirmed(ShoppingCartFragment fragment, Charge orderLine, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(orderLine, "$orderLine");
        fragment.openProductDetail(orderLine);
    }

    /**
     * Passes the line's id as the product id. Whatever comes back through the launcher triggers
     * reloadCart.
     */
    private final void openProductDetail(Charge orderLine) {
        this.resultLauncher.launch(new Intent(requireContext(), ProductDetailActivity.class).putExtra("KEY_PRODUCT_ID", orderLine.getId()));
    }

    private final void openSearch() {
        this.resultLauncher.launch(new Intent(getActivity(), SearchActivity.class));
    }

    /**
     * The partner name and footer appear only when the order has a partner and either partner mode
     * is on or the salesman id is above 1. For example, with salesman id 1 and partner mode off,
     * the name stays as it was. Nothing here hides the name again once it has been shown.
     */
    private final void refreshTotals() {
        BusinessPartner businessPartner = getViewModel().getOrder();
        FragmentShoppingCartBinding viewBinding;
        OrderLineAdapter adapter;
        if (businessPartner != null && (AppSettings.usesBusinessPartners() || CatalogCache.getSalesmanId() > 1)) {
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            TextView nameView = viewBinding.businessPartnerName;
            BusinessPartner currentPartner = getViewModel().getOrder();
            Intrinsics.checkNotNull(currentPartner);
            nameView.setText(currentPartner.getName());
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.businessPartnerName.setVisibility(View.VISIBLE);
            showFooter();
        }
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        TextView textView = viewBinding.totalLines;
        adapter = this.mShoppingCartAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
            adapter = null;
        }
        // The line count is the adapter's item count, formatted into an HTML string and rendered
        // by AppUtils.fromHtml.
        String linesText = getString(R.string.order_lines_number, adapter.getItemCount());
        Intrinsics.checkNotNullExpressionValue(linesText, "getString(...)");
        textView.setText(AppUtils.fromHtml(linesText));
        // With prices enabled, the subtotal, taxes and total are each recomputed by
        // OrderLineTotals from the adapter's current lines. The total is also prefixed with the
        // symbol of the current currency id.
        if (AppSettings.showsPrices()) {
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            TextView textView2 = viewBinding.subTotalAmount;
            OrderLineTotals orderLineTotals = OrderLineTotals.INSTANCE;
            adapter = this.mShoppingCartAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
                adapter = null;
            }
            String subTotalText = getString(R.string.order_sub_total_amount_html, orderLineTotals.getSubtotalText(adapter.getOrderLines()));
            Intrinsics.checkNotNullExpressionValue(subTotalText, "getString(...)");
            textView2.setText(AppUtils.fromHtml(subTotalText));
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.subTotalAmount.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            TextView textView3 = viewBinding.taxesAmount;
            adapter = this.mShoppingCartAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
                adapter = null;
            }
            String taxText = getString(R.string.order_tax_amount_html, orderLineTotals.getTaxText(adapter.getOrderLines()));
            Intrinsics.checkNotNullExpressionValue(taxText, "getString(...)");
            textView3.setText(AppUtils.fromHtml(taxText));
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.taxesAmount.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            TextView textView4 = viewBinding.totalAmount;
            Object currencySymbol = CatalogCache.getCurrencySymbol(CatalogCache.getCurrencyId());
            adapter = this.mShoppingCartAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
                adapter = null;
            }
            String totalText = getString(R.string.order_total_amount_html, currencySymbol, orderLineTotals.getTotalText(adapter.getOrderLines()));
            Intrinsics.checkNotNullExpressionValue(totalText, "getString(...)");
            textView4.setText(AppUtils.fromHtml(totalText));
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.totalAmount.setVisibility(View.VISIBLE);
        } else {
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.subTotalAmount.setVisibility(View.GONE);
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.taxesAmount.setVisibility(View.GONE);
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.totalAmount.setVisibility(View.GONE);
        }
    }

    private final void reloadCart() {
        // Only asks the view model to reload. The screen updates when its observed streams emit.
        getViewModel().refresh();
    }

    /**
     * Both the partner-name path and the parent-quote path call this to reveal the header
     * container and divider. Nothing in this class hides them again.
     */
    private final void showFooter() {
        FragmentShoppingCartBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        viewBinding.shoppingCartHeaderContainer.setVisibility(View.VISIBLE);
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        viewBinding.divider.setVisibility(View.VISIBLE);
    }

    /**
     * A null quote leaves the quote number view unchanged. It does not clear or hide it.
     */
    private final void showParentQuote(SalesRecord quote) {
        if (quote != null) {
            FragmentShoppingCartBinding viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            TextView quoteView = viewBinding.parentSalesOrderNumber;
            String quoteText = getString(R.string.parent_quote_number, quote.formatDocumentId());
            Intrinsics.checkNotNullExpressionValue(quoteText, "getString(...)");
            quoteView.setText(AppUtils.fromHtml(quoteText));
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.parentSalesOrderNumber.setVisibility(View.VISIBLE);
            showFooter();
        }
    }

    /**
     * Replaces the adapter's lines and then recomputes the footer, so the totals always match the
     * list just shown.
     */
    private final void showOrderLines(List orderLines) {
        OrderLineAdapter adapter = this.mShoppingCartAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
            adapter = null;
        }
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        adapter.setOrderLines(context, orderLines);
        refreshTotals();
    }

    /**
     * The progress dialog, which also locks the screen orientation, is shown first on the main
     * thread. Validation and order creation then run on the shared executor, off the main thread.
     */
    private final void submitOrder() {
        showProgressDialog();
        ShoppingCartFragment fragment = this;
        SmartApplication.executor.execute(() -> closeOrderInBackground(fragment));
    }

    /**
     * Validates the lines in index order and stops at the first failure. For example, with three
     * lines where index 1 fails, the list scrolls to index 1, index 2 is never checked, no order
     * is created, and the failure's message is reported through finishWithMessage.
     */
    private static final void closeOrderInBackground(ShoppingCartFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            OrderLineAdapter adapter = fragment.mShoppingCartAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
                adapter = null;
            }
            // The count is read once before the loop, so lines added or removed during validation
            // are not reflected in the loop bound.
            int lineCount = adapter.getItemCount();
            for (int position = 0; position < lineCount; position++) {
                try {
                    // The fragment must stay attached while this runs. If it is not,
                    // requireContext throws, and that exception is handled like a validation
                    // failure.
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    adapter = fragment.mShoppingCartAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
                        adapter = null;
                    }
                    OrderLineFiller.validateOrderLine(context, adapter.getLine(position));
                } catch (Exception e) {
                    // Bring the rejected line into view before reporting the error
                    FragmentShoppingCartBinding viewBinding = fragment.binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding = null;
                    }
                    final RecyclerView itemsList = viewBinding.shoppingCartItemsList;
                    final int rejectedPosition = position;
                    // Scrolling touches views, so it is posted to the main handler. The exception
                    // is then rethrown so the outer catch reports it.
                    SmartApplication.mainHandler.post(() -> itemsList.smoothScrollToPosition(rejectedPosition));
                    throw e;
                }
            }
            OrderLineTotals orderLineTotals = OrderLineTotals.INSTANCE;
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // The view model's page value is passed to createOrder, and the last argument is true
            // only when that page is above zero.
            int page = fragment.getViewModel().page;
            BusinessPartner businessPartner = fragment.getViewModel().getOrder();
            // An order without a business partner makes this check throw. The outer catch turns
            // that into an error message instead of creating an order.
            Intrinsics.checkNotNull(businessPartner);
            adapter = fragment.mShoppingCartAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
                adapter = null;
            }
            orderLineTotals.createOrder(context, page, businessPartner, 0, adapter.getOrderLines(), fragment.getViewModel().page > 0);
            // A null message tells onOrderClosed that checkout succeeded.
            fragment.finishWithMessage(null);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.finishWithMessage(e.getMessage());
        }
    }

    /**
     * Called from the background thread. The outcome is posted to the main handler because
     * dialogs, activity starts and finish must run there.
     */
    private final void finishWithMessage(String message) {
        ShoppingCartFragment fragment = this;
        SmartApplication.mainHandler.post(() -> onOrderClosed(message, fragment));
    }

    /**
     * With a message, this shows a non-cancelable error dialog, dismisses the progress dialog and
     * stays on the screen, and the orientation is unlocked only when the user accepts. Without a
     * message, it may open the orders list, dismisses the progress dialog and finishes the hosting
     * activity. Any exception, for example from a fragment that is no longer attached, is printed
     * and dropped.
     */
    private static final void onOrderClosed(String message, ShoppingCartFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            if (message != null) {
                new AlertDialog.Builder(fragment.requireContext()).setMessage(message)
                        .setPositiveButton(R.string.accept, (dialogInterface, which) -> onErrorAccepted(fragment, dialogInterface, which))
                        .setCancelable(false).show();
                Dialog dialog = fragment.progressDialog;
                if (dialog != null) {
                    Intrinsics.checkNotNull(dialog);
                    if (dialog.isShowing()) {
                        Dialog dialog2 = fragment.progressDialog;
                        Intrinsics.checkNotNull(dialog2);
                        dialog2.cancel();
                        fragment.progressDialog = null;
                    }
                }
                return;
            }
            // The orders list opens only when the view model's page is zero.
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of it forward instead of
            // stacking a new one.
            if (fragment.isCartEmpty()) {
                fragment.startActivity(new Intent(fragment.getActivity(), OrdersListActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            }
            Dialog dialog3 = fragment.progressDialog;
            if (dialog3 != null) {
                Intrinsics.checkNotNull(dialog3);
                if (dialog3.isShowing()) {
                    Dialog dialog4 = fragment.progressDialog;
                    Intrinsics.checkNotNull(dialog4);
                    dialog4.cancel();
                    fragment.progressDialog = null;
                }
            }
            fragment.requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the orientation lock taken in showProgressDialog, once the user has read the error.
     */
    private static final void onErrorAccepted(ShoppingCartFragment fragment, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AppUtils.unlockScreenOrientation(fragment.getActivity());
    }

    /**
     * Does nothing when the fragment is detached. The orientation is locked so that a rotation
     * cannot recreate the activity mid-checkout. A second dialog is never stacked over one that is
     * already showing. The dialog is indeterminate and cannot be cancelled by the user.
     */
    private final void showProgressDialog() {
        if (getActivity() != null) {
            AppUtils.lockScreenOrientation(getActivity());
            Dialog dialog = this.progressDialog;
            if (dialog == null || !dialog.isShowing()) {
                this.progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.closing_order_wait_please), true, false);
            }
        }
    }

    /**
     * A non-empty error means the removal failed: the row is rebound, so a swiped row slides back,
     * and the error is shown as a toast. Otherwise the line is removed from the adapter, the empty
     * state and totals are updated, and a long snackbar offers an undo.
     */
    private final void showRemovedSnackbar(OrderViewModel.OrderLineResult event) {
        CharSequence message = event.error;
        if (message != null && message.length() != 0) {
            OrderLineAdapter adapter = this.mShoppingCartAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
                adapter = null;
            }
            adapter.notifyItemChanged(event.index);
            showToast(event.error);
        } else {
            OrderLineAdapter adapter = this.mShoppingCartAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
                adapter = null;
            }
            adapter.removeLine(event.index);
            adapter = this.mShoppingCartAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
                adapter = null;
            }
            showEmptyView(adapter.getItemCount() == 0);
            refreshTotals();
            adapter = this.mShoppingCartAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
                adapter = null;
            }
            FragmentShoppingCartBinding viewBinding;
            ViewGroup anchor;
            String anchorName;
            // The snackbar needs a visible anchor. When the last line has just gone, showEmptyView
            // has hidden the main layout, so the empty layout is used instead.
            if (adapter.getItemCount() > 0) {
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding = null;
                }
                anchor = viewBinding.mainLayout;
                anchorName = "mainLayout";
            } else {
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding = null;
                }
                anchor = viewBinding.emptyLayout.rootLayout;
                anchorName = "rootLayout";
            }
            Intrinsics.checkNotNullExpressionValue(anchor, anchorName);
            ShoppingCartFragment fragment = this;
            // A duration of 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(anchor, R.string.product_removed, 0)
                    .setAction(R.string.undo, view -> onUndoClicked(fragment, event, view)).show();
        }
    }

    /**
     * Hands back the index and line carried by the removal event. The re-inserted line arrives
     * through the restoredLine event and handleItemUpdate.
     */
    private static final void onUndoClicked(ShoppingCartFragment fragment, OrderViewModel.OrderLineResult event, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(event, "$event");
        fragment.getViewModel().restoreLine(event.index, event.orderLine);
    }

    private final void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView and onViewCreated run, so the observers and the RecyclerView
        // can use it. This fragment is passed as its listener.
        this.mShoppingCartAdapter = new OrderLineAdapter(this);
    }

    /**
     * The clear-cart item is kept only when isCartEmpty reports true. The search item is removed
     * whenever the view model disables search.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        menuInflater.inflate(R.menu.menu_shopping_cart_fragment, menu);
        if (!isCartEmpty()) {
            menu.removeItem(R.id.clear_shopping_cart);
        }
        if (!getViewModel().isSearchEnabled()) {
            menu.removeItem(R.id.search);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The root is not attached to the container here; the fragment manager attaches the
        // returned view itself.
        FragmentShoppingCartBinding viewBinding = FragmentShoppingCartBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
        this.binding = viewBinding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        View root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Clearing the cart needs a confirmation first. Search opens directly. Any other item goes
        // to the default handling.
        if (item.getItemId() == R.id.clear_shopping_cart) {
            ShoppingCartFragment fragment = this;
            new AlertDialog.Builder(requireContext()).setMessage(R.string.clear_shopping_cart_notifications)
                    .setPositiveButton(R.string.delete, (dialogInterface, which) -> onClearCartConfirmed(fragment, dialogInterface, which))
                    .setNegativeButton(R.string.cancel, null).show();
            return true;
        }
        if (item.getItemId() == R.id.search) {
            openSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        super.onViewCreated(rootView, savedInstanceState);
        // Every subscription uses the view's lifecycle owner, so LiveData drops these observers
        // when the view is destroyed and a recreated view does not receive duplicates.
        LiveData loading = getViewModel().getLoading();
        LifecycleOwner loadingOwner = getViewLifecycleOwner();
        // Each local observer class casts the emitted value and forwards it through a static
        // bridge to the matching private method. It is wrapped in FunctionObserver before being
        // passed to observe.
        final class ProgressObserver extends Lambda implements Function1 {
            public final void handle(boolean progressVisible) {
                ShoppingCartFragment.access$showProgress(ShoppingCartFragment.this, progressVisible);
            }

            @Override
            public Object invoke(Object obj) {
                // The cast value is unboxed into a boolean, so a null emitted on this stream would
                // throw a NullPointerException.
                handle((Boolean) obj);
                return Unit.INSTANCE;
            }

            ProgressObserver() {
                super(1);
            }
        }
        ProgressObserver progressObserver = new ProgressObserver();
        loading.observe(loadingOwner, new FunctionObserver(progressObserver));
        LiveData empty = getViewModel().getEmptyState();
        LifecycleOwner emptyOwner = getViewLifecycleOwner();
        final class EmptyObserver extends Lambda implements Function1 {
            public final void handle(boolean showEmpty) {
                ShoppingCartFragment.access$showEmptyView(ShoppingCartFragment.this, showEmpty);
            }

            @Override
            public Object invoke(Object obj) {
                handle((Boolean) obj);
                return Unit.INSTANCE;
            }

            EmptyObserver() {
                super(1);
            }
        }
        EmptyObserver emptyObserver = new EmptyObserver();
        empty.observe(emptyOwner, new FunctionObserver(emptyObserver));
        LiveData parentQuote = getViewModel().getParentQuote();
        LifecycleOwner parentQuoteOwner = getViewLifecycleOwner();
        final class ParentQuoteObserver extends Lambda implements Function1 {
            public final void handle(SalesRecord salesRecord) {
                ShoppingCartFragment.access$showParentQuote(ShoppingCartFragment.this, salesRecord);
            }

            @Override
            public Object invoke(Object obj) {
                handle((SalesRecord) obj);
                return Unit.INSTANCE;
            }

            ParentQuoteObserver() {
                super(1);
            }
        }
        ParentQuoteObserver parentQuoteObserver = new ParentQuoteObserver();
        parentQuote.observe(parentQuoteOwner, new FunctionObserver(parentQuoteObserver));
        LiveData orderLines = getViewModel().getPagedLines();
        LifecycleOwner orderLinesOwner = getViewLifecycleOwner();
        final class OrderLinesObserver extends Lambda implements Function1 {
            public final void handle(List lines) {
                // A null list is rejected here before it can reach the adapter.
                Intrinsics.checkNotNullParameter(lines, "orderLines");
                ShoppingCartFragment.access$showOrderLines(ShoppingCartFragment.this, lines);
            }

            @Override
            public Object invoke(Object obj) {
                handle((List) obj);
                return Unit.INSTANCE;
            }

            OrderLinesObserver() {
                super(1);
            }
        }
        OrderLinesObserver orderLinesObserver = new OrderLinesObserver();
        orderLines.observe(orderLinesOwner, new FunctionObserver(orderLinesObserver));
        // Error messages from the view model are shown as short toasts. A null message is rejected
        // by the check in handle.
        SingleLiveEvent messageEvent = getViewModel().getErrorMessage();
        LifecycleOwner messageOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(messageOwner, "getViewLifecycleOwner(...)");
        final class MessageObserver extends Lambda implements Function1 {
            public final void handle(String data) {
                Intrinsics.checkNotNullParameter(data, "data");
                ShoppingCartFragment.access$showToast(ShoppingCartFragment.this, data);
            }

            @Override
            public Object invoke(Object obj) {
                handle((String) obj);
                return Unit.INSTANCE;
            }

            MessageObserver() {
                super(1);
            }
        }
        MessageObserver messageObserver = new MessageObserver();
        messageEvent.observe(messageOwner, new FunctionObserver(messageObserver));
        // Removal outcomes go to showRemovedSnackbar, which either rolls back the swipe or removes
        // the line and offers an undo.
        SingleLiveEvent removedLine = getViewModel().getRemovedLine();
        LifecycleOwner removedLineOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(removedLineOwner, "getViewLifecycleOwner(...)");
        final class RemoveObserver extends Lambda implements Function1 {
            public final void handle(OrderViewModel.OrderLineResult event) {
                Intrinsics.checkNotNullParameter(event, "event");
                ShoppingCartFragment.access$showRemovedSnackbar(ShoppingCartFragment.this, event);
            }

            @Override
            public Object invoke(Object obj) {
                handle((OrderViewModel.OrderLineResult) obj);
                return Unit.INSTANCE;
            }

            RemoveObserver() {
                super(1);
            }
        }
        RemoveObserver removeObserver = new RemoveObserver();
        removedLine.observe(removedLineOwner, new FunctionObserver(removeObserver));
        // Restore outcomes go to handleItemUpdate, which puts the line back at its former index.
        SingleLiveEvent restoredLine = getViewModel().getRestoredLine();
        LifecycleOwner restoredLineOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(restoredLineOwner, "getViewLifecycleOwner(...)");
        final class UpdateObserver extends Lambda implements Function1 {
            public final void handle(OrderViewModel.OrderLineResult event) {
                Intrinsics.checkNotNullParameter(event, "event");
                ShoppingCartFragment.access$handleItemUpdate(ShoppingCartFragment.this, event);
            }

            @Override
            public Object invoke(Object obj) {
                handle((OrderViewModel.OrderLineResult) obj);
                return Unit.INSTANCE;
            }

            UpdateObserver() {
                super(1);
            }
        }
        UpdateObserver updateObserver = new UpdateObserver();
        restoredLine.observe(restoredLineOwner, new FunctionObserver(updateObserver));
        FragmentShoppingCartBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        // The empty layout's floating button opens the same search screen as the search menu item.
        viewBinding.emptyLayout.searchTextView.setText(R.string.empty_shopping_cart);
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        ShoppingCartFragment fragment = this;
        viewBinding.emptyLayout.searchFab.setOnClickListener(view -> onEmptySearchClicked(fragment, view));
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        // Checkout first asks for confirmation through confirmCheckout.
        viewBinding.proceedToCheckoutButton.setOnClickListener(view -> onCheckoutClicked(fragment, view));
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        viewBinding.shoppingCartItemsList.setHasFixedSize(true);
        // Swiping a line in either direction asks to delete it
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, 12) {
            // Drag flags are 0, so rows can only be swiped, never dragged. A swipe does not delete
            // anything itself; it opens the same confirmation as a tap on the line.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                // A position of -1 is RecyclerView.NO_POSITION, meaning the holder no longer maps
                // to a line, so the swipe is ignored.
                if (viewHolder.getBindingAdapterPosition() == -1) {
                    return;
                }
                ShoppingCartFragment cartFragment = ShoppingCartFragment.this;
                OrderLineAdapter adapter = ShoppingCartFragment.access$getShoppingCartAdapter(cartFragment);
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
                    adapter = null;
                }
                cartFragment.onLineClick(adapter.getLine(viewHolder.getBindingAdapterPosition()), viewHolder.getBindingAdapterPosition());
            }

            @Override
            public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                    int actionState, boolean isCurrentlyActive) {
                Intrinsics.checkNotNullParameter(canvas, "c");
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                // State 1 is ItemTouchHelper.ACTION_STATE_SWIPE. Only then are the coloured
                // background and the delete icon drawn, and only then is the default drawing that
                // moves the row applied.
                if (actionState == 1) {
                    View itemView = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                    Paint paint = new Paint();
                    Resources resources = ShoppingCartFragment.this.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                    paint.setColor(AppUtils.getColor(resources, R.color.on_swipe_bg_color));
                    Bitmap bitmap = BitmapFactory.decodeResource(ShoppingCartFragment.this.getResources(), R.drawable.ic_delete_white_24dp);
                    float iconLeft;
                    // The background fills the strip the swipe has uncovered, and the icon sits
                    // 16dp inside that edge. For example, with the right edge at 1080 and dX of
                    // -300, the strip runs from 780 to 1080 and the icon's left edge is 1080 minus
                    // the 16dp margin minus the icon width.
                    if (dX > 0.0F) {
                        canvas.drawRect(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom(), paint);
                        float left = itemView.getLeft();
                        Resources marginResources = ShoppingCartFragment.this.getResources();
                        Intrinsics.checkNotNullExpressionValue(marginResources, "getResources(...)");
                        iconLeft = left + AppUtils.dpToPx(16, marginResources);
                    } else {
                        canvas.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), paint);
                        float right = itemView.getRight();
                        Resources marginResources = ShoppingCartFragment.this.getResources();
                        Intrinsics.checkNotNullExpressionValue(marginResources, "getResources(...)");
                        iconLeft = right - AppUtils.dpToPx(16, marginResources) - bitmap.getWidth();
                    }
                    // Centres the icon vertically. For example, with a row from 200 to 344 and a
                    // 48-pixel icon, the icon's top is 200 + (144 - 48) / 2 = 248.
                    canvas.drawBitmap(bitmap, iconLeft,
                            itemView.getTop() + ((float) itemView.getBottom() - itemView.getTop() - bitmap.getHeight()) / 2, paint);
                    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                Intrinsics.checkNotNullParameter(target, "target");
                // Returning false refuses every move, so lines can never be reordered.
                return false;
            }
        });
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        // The swipe helper is attached before the adapter is set. Both must be in place before the
        // first lines arrive.
        touchHelper.attachToRecyclerView(viewBinding.shoppingCartItemsList);
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        RecyclerView recyclerView = viewBinding.shoppingCartItemsList;
        OrderLineAdapter adapter = this.mShoppingCartAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
            adapter = null;
        }
        recyclerView.setAdapter(adapter);
        // Requests the options menu, so onCreateOptionsMenu runs and prunes its items against the
        // current state.
        setHasOptionsMenu(true);
    }

    /**
     * Despite its name, this opens the line's product. If the order has no partner, or its partner
     * is already the current one, the product opens at once. Otherwise the user is asked whether
     * to start a session with the order's partner. The question names the partner, its internal
     * code or its commercial name, depending on which setting is active, checked in that order.
     */
    @Override
    public void onDeleteLine(Charge orderLine) {
        String message;
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        BusinessPartner businessPartner = getViewModel().getOrder();
        if (businessPartner == null || Intrinsics.areEqual(businessPartner, CatalogCache.getCurrentBusinessPartner())) {
            openProductDetail(orderLine);
            return;
        }
        if (AppSettings.usesBusinessPartners()) {
            message = getString(R.string.init_session_business_partner_question, businessPartner.getName());
        } else if (AppSettings.usesBranchOfficeCode()) {
            message = getString(R.string.init_session_branch_office_code_question, businessPartner.getInternalCode());
        } else {
            message = getString(R.string.init_session_branch_office_question, businessPartner.getCommercialName());
        }
        Intrinsics.checkNotNull(message);
        ShoppingCartFragment fragment = this;
        // Both buttons open the product detail. Only the positive one switches the current partner
        // first.
        new AlertDialog.Builder(requireContext()).setMessage(message)
                .setPositiveButton(R.string.init_session_business_partner,
                        (dialogInterface, which) -> onInitSessionConfirmed(businessPartner, fragment, orderLine, dialogInterface, which))
                .setNegativeButton(R.string.to_continue,
                        (dialogInterface, which) -> onContinueConfirmed(fragment, orderLine, dialogInterface, which))
                .show();
    }

    /**
     * Used for both taps and swipes. The prompt names the line's product, or a fallback text when
     * the line has no product. Cancelling rebinds the row so a swiped row returns to its place.
     */
    @Override
    public void onLineClick(Charge orderLine, int lineIndex) {
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        String productName;
        if (orderLine.getItem() != null) {
            Product product = orderLine.getItem();
            Intrinsics.checkNotNull(product);
            productName = product.getName();
        } else {
            productName = getString(R.string.no_info_available);
            Intrinsics.checkNotNullExpressionValue(productName, "getString(...)");
        }
        ShoppingCartFragment fragment = this;
        builder.setMessage(getString(R.string.delete_from_shopping_cart_question, productName))
                .setPositiveButton(R.string.delete,
                        (dialogInterface, which) -> onDeleteConfirmed(fragment, lineIndex, orderLine, dialogInterface, which))
                .setNegativeButton(R.string.cancel, (dialogInterface, which) -> onDeleteCanceled(fragment, lineIndex, dialogInterface, which))
                .show();
    }

    @Override
    public void onQuantityClick(Charge orderLine, int lineIndex) {
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        // This fragment is passed as the dialog's host together with the order's partner, the
        // product, the line and its index. updateOrderLine is the fragment's
        // OrderLineUpdateListener callback.
        AddToCartLauncher.showAddToCartDialog(this, getViewModel().getOrder(), orderLine.getItem(), orderLine, lineIndex);
    }

    @Override
    public void updateOrderLine(int lineIndex, Charge orderLine) {
        Intrinsics.checkNotNullParameter(orderLine, "orderLine");
        // The line's tax-exempt state is recomputed for the configured line-totals mode before the
        // line replaces the one at that index. The totals read afterwards then include it.
        OrderLineTotals.updateTaxExempt(orderLine, AppSettings.getLineTotalsMode());
        OrderLineAdapter adapter = this.mShoppingCartAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
            adapter = null;
        }
        adapter.updateLine(lineIndex, orderLine);
        refreshTotals();
    }

    /**
     * A non-empty error only shows a toast and leaves the list untouched. Otherwise the line goes
     * back in at its original index. Because of that, showEmptyView hides the empty layout again
     * when it was the only line, and the totals are rebuilt.
     */
    private final void handleItemUpdate(OrderViewModel.OrderLineResult event) {
        CharSequence message = event.error;
        if (message != null && message.length() != 0) {
            showToast(event.error);
        } else {
            OrderLineAdapter adapter = this.mShoppingCartAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
                adapter = null;
            }
            adapter.addLine(event.index, event.orderLine);
            adapter = this.mShoppingCartAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShoppingCartAdapter");
                adapter = null;
            }
            showEmptyView(adapter.getItemCount() == 0);
            refreshTotals();
        }
    }
}
