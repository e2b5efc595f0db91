/*
 * Shows a quote cart whose lines come from an order view model shared with the host activity, and
 * lets the user edit, delete and restore lines and check the quote out with a valid-to date. The
 * view model's live data drives the screen: line lists go into the adapter, and add or delete
 * results update the adapter in place, after which the totals are recomputed from the adapter's
 * own lines. Those adapter lines are also what checkout submits, on a background executor, before
 * the result is posted back to the main thread. Product detail and search are opened through one
 * result launcher, and any return from them reloads the cart.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SalesOrderLinesAdapter;
import app.ui.binding.QuoteCartBinding;
import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.model.DetailedRecord;
import app.model.PlaceholderRecord;
import order.AlternateSalesOrderTotals;
import app.order.SalesOrderTotals;
import app.device.AppUtils;
import app.device.ProductDialogLauncher;
import app.viewmodel.OrderDetailViewModel;

import com.google.android.material.snackbar.Snackbar;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public final class QuoteCartFragment extends Fragment implements SalesOrderLinesAdapter.SalesOrderLineListener, DatePickerFragment.DateSelectListener, ProductQuantityDialog.OnLineUpdatedListener {
    /**
     * Resolved on first getValue, so it must not be read before the fragment is attached, since
     * the providers call requireActivity.
     */
    private final kotlin.Lazy viewModel;

    /**
     * Registered in the constructor because result callers must be registered before the fragment
     * is created; the callback ignores the result code and always reloads.
     */
    private final ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Built in onCreate, before onViewCreated attaches it to the list, and outlives the view so
     * lines survive view recreation.
     */
    private SalesOrderLinesAdapter quoteCartAdapter;
    private QuoteCartBinding binding;
    /**
     * Read once in onCreate; it picks the alternate or standard totals object for display and for
     * order submission, and makes prices show even when price visibility is off.
     */
    private boolean useAlternatePricing;
    /**
     * Kept so a second checkout does not stack a new dialog and so showResult can cancel it.
     */
    private ProgressDialog progressDialog;

    public QuoteCartFragment() {
        // the view model is shared with the host activity
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OrderDetailViewModel.class),
                () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelCreationExtras(),
                () -> OrderDetailViewModel.Companion.getFactory());
        // The same launcher serves both product detail and search, so returning from either one
        // triggers reloadCart.
        resultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> reloadCart());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QuoteCartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDateChosen(String dateChosen) {
        // The chosen text is later parsed back with the MEDIUM date format in AppUtils.locale;
        // text in any other format reads as no date at checkout.
        this.binding.validToEditText.setText(dateChosen);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed while
        // the shared view model lives on with the activity.
        getViewModel().getOrderPresent().observe(getViewLifecycleOwner(), isOrderPresent -> setLoadingState((Boolean) isOrderPresent));
        getViewModel().getEmptyOrder().observe(getViewLifecycleOwner(), isEmptyOrder -> setEmptyState((Boolean) isEmptyOrder));
        getViewModel().getLines().observe(getViewLifecycleOwner(), salesOrderLines -> updateCartLines((List<PlaceholderRecord>) salesOrderLines));
        getViewModel().getCloseEvent().observe(getViewLifecycleOwner(), event -> showToast(String.valueOf(event)));
        // Add and delete results update the adapter in place instead of replacing the whole list,
        // which keeps the removal snackbar's undo index meaningful.
        getViewModel().getAddResult().observe(getViewLifecycleOwner(), event -> handleLineRestored((OrderDetailViewModel.LineResult) event));
        getViewModel().getDeleteResult().observe(getViewLifecycleOwner(), event -> handleLineRemoved((OrderDetailViewModel.LineResult) event));

        this.binding.emptyLayout.searchTextView.setText(R.string.empty_quote_cart);
        this.binding.emptyLayout.searchFab.setOnClickListener(v -> {
            openSearch();
        });
        this.binding.validToEditText.setOnClickListener(v -> {
            showDatePicker();
        });
        this.binding.checkoutButton.setOnClickListener(v -> {
            showCheckoutConfirmation();
        });
        this.binding.cartItemsList.setHasFixedSize(true);
        // swiping a line in either direction asks to delete it
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {
            private int getBackgroundColor() {
                return AppUtils.getColor(getResources(), R.color.golden_medium);
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // A holder can have no adapter position while an adapter update is pending, and
                // reading a line then would use an invalid index.
                if (viewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // A swipe leads to the same delete confirmation that the adapter's quantity
                // callback shows, so the row stays swiped out until the user answers.
                QuoteCartFragment.this.onLineQuantityChanged(viewHolder.getBindingAdapterPosition(), quoteCartAdapter.getLine(viewHolder.getBindingAdapterPosition()));
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Drawing and the super call happen only in the swipe state, the only action this
                // callback enables.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    View itemView = viewHolder.itemView;
                    Paint paint = new Paint();
                    paint.setColor(getBackgroundColor());
                    // The icon bitmap is decoded again on every draw frame while the row is
                    // swiped.
                    Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_white_24dp);
                    float deleteIconLeft;
                    float deleteIconTop;
                    if (dX > 0) {
                        // Right swipe: the colored band runs from the item's left edge to x equal
                        // to dX, and the icon sits 16 dp from the left edge.
                        c.drawRect(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom(), paint);
                        deleteIconLeft = itemView.getLeft() + AppUtils.dpToPx(16, getResources());
                        // Vertically centers the icon; for example top 100, bottom 196 and a 48 px
                        // icon give 100 + (96 - 48) / 2 = 124.
                        deleteIconTop = itemView.getTop() + ((float) itemView.getBottom() - itemView.getTop() - iconBitmap.getHeight()) / 2;
                        c.drawBitmap(iconBitmap, deleteIconLeft, deleteIconTop, paint);
                    } else {
                        // Left swipe: dX is negative, so with right edge 1080 and dX -200 the band
                        // covers x 880 to 1080.
                        c.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), paint);
                        // The icon width is subtracted so its right side ends 16 dp inside the
                        // item's right edge.
                        deleteIconLeft = itemView.getRight() - AppUtils.dpToPx(16, getResources()) -
                                iconBitmap.getWidth();
                        deleteIconTop = itemView.getTop() + ((float) itemView.getBottom() - itemView.getTop() - iconBitmap.getHeight()) / 2;
                        c.drawBitmap(iconBitmap, deleteIconLeft, deleteIconTop, paint);
                    }
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }
        }).attachToRecyclerView(this.binding.cartItemsList);
        this.binding.cartItemsList.setAdapter(this.quoteCartAdapter);
    }

    @Override
    public void onLinePriceChanged(int position, @NonNull PlaceholderRecord salesOrderLine) {
        // Unlike the discount and edit callbacks, this one passes the order as the second argument
        // with null as the third, and forwards the price-edition setting and the pricing mode.
        ProductDialogLauncher.openProductOrQuoteCart(this, getViewModel().getOrder(), null, salesOrderLine.getItem(), salesOrderLine, 0,
                AppSettings.isPriceEditionEnabled(), this.useAlternatePricing, position);
    }

    @Override
    public void onLineRemoved(@NonNull PlaceholderRecord salesOrderLine) {
        // The question is asked only when an order exists and differs from the cached current
        // business partner; otherwise the detail opens directly.
        if (getViewModel().getOrder() != null && !getViewModel().getOrder().equals(CatalogCache.getCurrentBusinessPartner())) {
            String message;
            // Session by business partner takes priority over branch office code; when neither is
            // set, the message names the commercial name.
            if (AppSettings.useBusinessPartnerSession()) {
                message = getString(R.string.init_session_business_partner_question, getViewModel().getOrder().getName());
            } else if (AppSettings.useBranchOfficeCode()) {
                message = getString(R.string.init_session_branch_office_code_question, getViewModel().getOrder().getInternalCode());
            } else {
                message = getString(R.string.init_session_branch_office_question, getViewModel().getOrder().getCommercialName());
            }
            new AlertDialog.Builder(requireContext())
                    .setMessage(message)
                    .setPositiveButton(R.string.init_session_business_partner, (dialog, which) -> {
                        // Only the positive button switches the cached business partner; both
                        // buttons go on to open the product detail.
                        CatalogCache.setCurrentBusinessPartner(getViewModel().getOrder());
                        openProductDetail(salesOrderLine);
                    })
                    .setNegativeButton(R.string.to_continue, (dialog, which) -> openProductDetail(salesOrderLine))
                    .show();
        } else {
            openProductDetail(salesOrderLine);
        }
    }

    @Override
    public void onLineUpdated(int position, @NonNull PlaceholderRecord salesOrderLine) {
        // The dialog's edited line is written straight into the adapter without the view model, so
        // totals are recomputed from adapter lines right after.
        quoteCartAdapter.replaceLine(position, salesOrderLine);
        refreshTotals();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.useAlternatePricing = AppSettings.useAlternatePricing();
        this.quoteCartAdapter = new SalesOrderLinesAdapter(this, useAlternatePricing);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_quote_cart_fragment, menu);
        // Checked only when the menu is created, so search appears only while the view model is in
        // editing mode.
        if (!getViewModel().getEditing()) {
            menu.removeItem(R.id.search);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.search) {
            openSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLineQuantityChanged(int position, @NonNull PlaceholderRecord salesOrderLine) {
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.delete_from_quote_cart_question, salesOrderLine.getItem() != null ? salesOrderLine.getItem().getName() : getString(R.string.no_info_available)))
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // The adapter is not changed here; removal happens when the view model posts
                    // its delete result to handleLineRemoved.
                    getViewModel().deleteLine(position, salesOrderLine);
                }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                    // redraws the swiped line back in place
                    quoteCartAdapter.notifyItemChanged(position);
                }).show();
    }

    @Override
    public void onLineDiscountChanged(int position, @NonNull PlaceholderRecord salesOrderLine) {
        // The int mode arguments are passed through unchanged to the launcher; discount uses 2 and
        // edit uses 1, with price edition off and alternate pricing forced on.
        ProductDialogLauncher.openProductOrQuoteCart(this, null, (DetailedRecord) getViewModel().getOrder(), salesOrderLine.getItem(), salesOrderLine, 2,
                false, true, position);
    }

    @Override
    public void onLineEdited(int position, @NonNull PlaceholderRecord salesOrderLine) {
        ProductDialogLauncher.openProductOrQuoteCart(this, null, (DetailedRecord) getViewModel().getOrder(), salesOrderLine.getItem(), salesOrderLine, 1,
                false, true, position);
    }

    /**
     * The partner name is set only when an order exists, but the view is made visible either way,
     * possibly with its previous text.
     */
    private void refreshTotals() {
        if (getViewModel().getOrder() != null) {
            this.binding.businessPartnerNameTextView.setText(getViewModel().getOrder().getName());
        }
        this.binding.businessPartnerNameTextView.setVisibility(View.VISIBLE);
        // When the adapter holds no lines, the line count and totals views keep whatever text they
        // last showed.
        if (quoteCartAdapter.getItemCount() > 0) {
            this.binding.totalLinesTextView.setText(AppUtils.fromHtml(getString(R.string.order_lines_number, quoteCartAdapter.getItemCount())));
            // Amounts are hidden only when prices are not visible and alternate pricing is off;
            // alternate pricing always shows them.
            if (!AppSettings.isPricesVisible() && !this.useAlternatePricing) {
                this.binding.subTotalTextView.setVisibility(View.GONE);
                this.binding.taxesTextView.setVisibility(View.GONE);
                this.binding.totalTextView.setVisibility(View.GONE);
            } else {
                this.binding.subTotalTextView.setText(AppUtils.fromHtml(getString(R.string.quote_sub_total_amount_html, getSubTotalText())));
                this.binding.subTotalTextView.setVisibility(View.VISIBLE);
                this.binding.taxesTextView.setText(AppUtils.fromHtml(getString(R.string.quote_tax_amount_html, getTaxText())));
                this.binding.taxesTextView.setVisibility(View.VISIBLE);
                this.binding.totalTextView.setText(AppUtils.fromHtml(getString(R.string.quote_total_amount_html, CatalogCache.getCurrencySymbol(CatalogCache.getCurrencyId()), getTotalText())));
                this.binding.totalTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    private OrderDetailViewModel getViewModel() {
        return (OrderDetailViewModel) viewModel.getValue();
    }

    /**
     * These three helpers read the adapter's current lines, so they reflect local edits that the
     * view model has not seen.
     */
    private String getSubTotalText() {
        return this.useAlternatePricing ?
                AlternateSalesOrderTotals.INSTANCE.getSubtotalText(quoteCartAdapter.getLines()) :
                SalesOrderTotals.INSTANCE.getSubtotalText(quoteCartAdapter.getLines());
    }

    private String getTaxText() {
        return this.useAlternatePricing ?
                AlternateSalesOrderTotals.INSTANCE.getTaxText(quoteCartAdapter.getLines()) :
                SalesOrderTotals.INSTANCE.getTaxText(quoteCartAdapter.getLines());
    }

    private String getTotalText() {
        return this.useAlternatePricing ?
                AlternateSalesOrderTotals.INSTANCE.getTotalText(quoteCartAdapter.getLines()) :
                SalesOrderTotals.INSTANCE.getTotalText(quoteCartAdapter.getLines());
    }

    private void undoLineRemoval(@NonNull final OrderDetailViewModel.LineResult event, View view) {
        // Asks the view model to re-add the removed line at its former index; the adapter is
        // updated later through handleLineRestored.
        getViewModel().addLine(event.index, event.line);
    }

    private void openProductDetail(@NonNull PlaceholderRecord salesOrderLine) {
        resultLauncher.launch(new Intent(requireContext(), ProductDetailActivity.class).putExtra("KEY_PRODUCT_ID", salesOrderLine.getId()));
    }

    private void openSearch() {
        resultLauncher.launch(new Intent(getActivity(), SearchActivity.class));
    }

    private void showProgressDialog() {
        // The orientation is locked on each call and unlocked only when the user accepts an error;
        // on success the activity finishes instead.
        AppUtils.lockScreenOrientation(requireActivity());
        // A new dialog is created only when none is showing, so repeated checkouts reuse the
        // visible one.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.closing_quote_wait_please), true, false);
        }
    }

    private void reloadCart() {
        getViewModel().reload();
    }

    private void handleLineRestored(@NonNull OrderDetailViewModel.LineResult event) {
        // A non-empty error message means the add failed, and the adapter is left untouched.
        if (event.errorMessage != null && !event.errorMessage.isEmpty()) {
            showToast(event.errorMessage);
        } else {
            quoteCartAdapter.addLine(event.index, event.line);
            // Recomputing the empty state brings the main layout back when a line is restored into
            // an empty cart.
            setEmptyState(quoteCartAdapter.getItemCount() == 0);
            refreshTotals();
        }
    }

    private void handleLineRemoved(@NonNull OrderDetailViewModel.LineResult event) {
        if (event.errorMessage != null && !event.errorMessage.isEmpty()) {
            // On failure the swiped row is redrawn in place, because it is still shown swiped out.
            quoteCartAdapter.notifyItemChanged(event.index);
            showToast(event.errorMessage);
        } else {
            quoteCartAdapter.removeLine(event.index);
            setEmptyState(quoteCartAdapter.getItemCount() == 0);
            refreshTotals();
            // Anchored to the main layout while lines remain, otherwise to the empty layout, since
            // setEmptyState has just hidden the main layout.
            Snackbar.make(quoteCartAdapter.getItemCount() > 0 ? this.binding.mainLayout : this.binding.emptyLayout.rootLayout, R.string.product_removed, Snackbar.LENGTH_LONG)
                    .setAction(R.string.undo, view -> {
                        undoLineRemoval(event, view);
                    }).show();
        }
    }

    private void showCheckoutConfirmation() {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.proceed_to_checkout_quotation_question)
                .setPositiveButton(R.string.proceed_to_checkout, (dialog, which) -> {
                    // Null is passed on as the valid-to date when the text is empty or does not
                    // parse in the MEDIUM format.
                    Date validToDate = null;
                    try {
                        validToDate = DateFormat.getDateInstance(DateFormat.MEDIUM,
                                AppUtils.locale).parse(this.binding.validToEditText.getText().toString());
                    } catch (ParseException parseException) {
                        //has a null date
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    checkoutWithDate(validToDate);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void showDatePicker() {
        // Same parse as at checkout, so the picker opens on the date currently in the field, or
        // with null when it cannot be read.
        Date validToDate = null;
        try {
            validToDate = DateFormat.getDateInstance(DateFormat.MEDIUM, AppUtils.locale).parse(this.binding.validToEditText.getText().toString());
        } catch (ParseException parseException) {
            //has a null date
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatePickerFragment validToPickerFragment = DatePickerFragment.factory.create(validToDate);
        validToPickerFragment.show(getChildFragmentManager(), DatePickerFragment.class.getSimpleName());
    }

    private void checkoutWithDate(Date validToDate) {
        showProgressDialog();
        // Submission runs off the main thread; every outcome ends in showResult, which moves back
        // to the main thread.
        SmartApplication.executor.execute(() -> {
            try {
                if (getViewModel().getOrder() == null) {
                    // A missing order is turned into an exception so it follows the same error
                    // path as a failed submission.
                    throw new Exception(getString(R.string.no_business_partner_available));
                } else if (this.useAlternatePricing) {
                    AlternateSalesOrderTotals alternateOrderCreator = AlternateSalesOrderTotals.instance;
                    // Both creators receive the adapter's lines, not the view model's, together
                    // with the parsed date and a 0 argument.
                    alternateOrderCreator.submitSalesOrder(requireContext(), getViewModel().getOrder(), validToDate,
                            0, quoteCartAdapter.getLines());
                } else {
                    SalesOrderTotals.INSTANCE.createOrder(requireContext(), getViewModel().getOrder(), validToDate,
                            0, quoteCartAdapter.getLines());
                }
                // A null message is the success signal for showResult.
                showResult(null); //no error, the submit transaction was successful
            } catch (Exception e) {
                e.printStackTrace();
                showResult(e.getMessage());
            }
        });
    }

    private void showResult(String error) {
        // Posted to the main handler because dialogs, activity starts and finish must run on the
        // UI thread.
        SmartApplication.mainHandler.post(() -> {
            // If the fragment has been detached by then, requireContext or requireActivity throws
            // and the exception is only printed.
            try {
                if (error != null) {
                    new AlertDialog.Builder(requireContext())
                            .setMessage(error)
                            .setPositiveButton(R.string.accept, (dialog, which) -> {
                                AppUtils.unlockScreenOrientation(requireActivity());
                            }).setCancelable(false).show();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog = null;
                    }
                } else {
                    // The new-task and single-top flags are set because the quotes list is started
                    // from a posted callback rather than directly from the screen.
                    startActivity(new Intent(requireContext(), QuotesListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog = null;
                    }
                    requireActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    private void updateCartLines(@NonNull List<PlaceholderRecord> orderLines) {
        // Replaces all adapter lines with the view model's list, then recomputes the totals from
        // them.
        quoteCartAdapter.setLines(requireContext(), orderLines);
        refreshTotals();
    }

    private void setEmptyState(boolean isEmptyState) {
        if (isEmptyState) {
            this.binding.emptyLayout.rootLayout.setVisibility(View.VISIBLE);
            this.binding.mainLayout.setVisibility(View.GONE);
        } else {
            this.binding.mainLayout.setVisibility(View.VISIBLE);
            this.binding.emptyLayout.rootLayout.setVisibility(View.GONE);
        }
        // The progress indicator is hidden in both cases, since an empty-state answer means
        // loading has finished.
        this.binding.progressContainer.getRoot().setVisibility(View.GONE);
    }

    private void setLoadingState(boolean isOrderPresent) {
        // A true value shows the progress container and hides the main layout; false does the
        // reverse and leaves the empty layout as it is.
        if (isOrderPresent) {
            this.binding.progressContainer.getRoot().setVisibility(View.VISIBLE);
            this.binding.mainLayout.setVisibility(View.GONE);
        } else {
            this.binding.mainLayout.setVisibility(View.VISIBLE);
            this.binding.progressContainer.getRoot().setVisibility(View.GONE);
        }
    }

    private void showToast(@NonNull String event) {
        Toast.makeText(requireContext(), event, Toast.LENGTH_SHORT).show();
    }

}
