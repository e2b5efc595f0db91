/*
 * Shows a dialog where the user enters quantity, unit price and tax percentage for one product,
 * then either adds a new sales order line to the quote cart or updates an existing one. Once the
 * view exists, session data is loaded on SmartApplication.executor, and bindProduct fills the
 * views on the main thread, wires the buttons and calls updateTaxSpinner to choose between a
 * partner spinner and an existing line. Add and update share one progress dialog. Both parse the
 * fields in saveLine on the background thread, store the line through OrderRepositoryKt, and post
 * a result method that closes the progress dialog and then either dismisses the dialog or shows
 * the error. The constructor arguments survive recreation through onSaveInstanceState and
 * onCreate.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import com.jalnorix.smartsales.ecommerce.febeca.R;
import app.ui.binding.DialogAddToQuoteCartUserPriceBinding;
import app.device.AppUtils;
import app.model.BusinessPartner;
import app.model.DetailedRecord;
import app.model.PlaceholderRecord;
import app.model.Product;
import app.order.SalesOrderLineHelper;
import app.repository.BusinessPartnerRepository;
import app.repository.OrderRepositoryKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hosts the form as a DialogFragment; instances come from Factory.create or from the framework's
 * no-argument constructor, and every view access goes through binding after onCreateView.
 */
public final class ProductLineFragment extends DialogFragment {
    /**
     * Companion-style holder; callers use ProductLineFragment.Factory.create(...) to build a
     * dialog with its arguments.
     */
    public static final Factory Factory = new Factory(null);

    /**
     * Set in onCreateView; each access checks for null and throws the uninitialized-property
     * exception, so no method that touches views may run before the view is inflated.
     */
    private DialogAddToQuoteCartUserPriceBinding binding;

    /**
     * Product being priced; required, and checked non-null in the full constructor, in
     * Factory.create and on restore in onCreate.
     */
    private Product product;

    /**
     * When non-null, the partner chooser row is hidden and the dialog edits salesOrderLine
     * directly; when null, updateTaxSpinner offers the user's own partners instead.
     */
    private DetailedRecord businessPartner;

    /**
     * Line being edited; applyTaxId replaces it when another partner is picked, and it is null
     * when the product has no line yet for that partner, which is when the add button is shown.
     */
    private PlaceholderRecord salesOrderLine;

    /**
     * Which input gets focus when the view is bound; the click handlers set it and
     * onSaveInstanceState saves it, so a recreated dialog refocuses the same field.
     */
    private int focus;

    /**
     * Shared by the add and update flows; a new one is created when none is showing, and the
     * result methods set it back to null after cancelling it.
     */
    private ProgressDialog progressDialog;

    /**
     * Read from AppSettings in each onCreate; bindProduct uses it to decide whether the stock line
     * is shown.
     */
    private boolean showAvailability;

    /**
     * Partners listed in the spinner, in adapter order, so a spinner position is also an index
     * into this list; only updateTaxSpinner fills it.
     */
    private List taxIds;

    /**
     * Position of the edited line in the caller's list, passed back unchanged to
     * OnLineUpdatedListener.onLineUpdated.
     */
    private int itemPosition;

    /**
     * Starts UpdateBusinessPartnerActivity; any result it returns reloads the partner spinner.
     */
    private final ActivityResultLauncher resultLauncher;

    /**
     * Used by the framework when it recreates the dialog; the fields are then restored in
     * onCreate from the saved state.
     */
    public ProductLineFragment() {
        super();
        // The launcher has to be registered while the fragment is being constructed, before it
        // reaches the created state, which is why both constructors register it instead of
        // onCreate.
        ActivityResultLauncher launcher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> onResultReceived(this, (ActivityResult) result));

        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.resultLauncher = launcher;
    }

    /**
     * Used by Factory.create; stores the arguments that onSaveInstanceState later writes out.
     * salesPartner and placeholderRecord may be null.
     */
    public ProductLineFragment(Product product, DetailedRecord salesPartner, PlaceholderRecord placeholderRecord, int itemPosition, int focus) {
        super();
        Intrinsics.checkNotNullParameter(product, "mProduct");
        this.product = product;
        this.businessPartner = salesPartner;
        this.salesOrderLine = placeholderRecord;
        this.itemPosition = itemPosition;
        this.focus = focus;
        ActivityResultLauncher launcher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> onResultReceived(this, (ActivityResult) result));

        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.resultLauncher = launcher;
    }

    /**
     * Static accessor that lets the anonymous spinner listener in updateTaxSpinner read the
     * private list.
     */
    public static final List getTaxIds(final ProductLineFragment productLineFragment) {
        return productLineFragment.taxIds;
    }

    /**
     * Lets the same listener switch the form to the chosen partner's line through the private
     * applyTaxId.
     */
    public static final void selectTaxId(final ProductLineFragment productLineFragment, BusinessPartner businessPartner) {
        productLineFragment.applyTaxId(businessPartner);
    }

    /**
     * Parses the three inputs and writes them into placeholderRecord. Each failure is thrown as an
     * Exception whose message is a localized string, which the background callers copy into their
     * error StringBuilder and show as a toast.
     */
    private final void saveLine(PlaceholderRecord placeholderRecord) throws Exception {
        DialogAddToQuoteCartUserPriceBinding viewBinding = null;

        int intValue;
        try {
            DialogAddToQuoteCartUserPriceBinding viewBinding2 = this.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding2 = null;
            }

            // Empty or non-numeric text parses to 0 here and is then rejected the same way as zero
            // or negative values: "" -> 0 -> invalid_qty_requested, "-2" -> rejected, "3" ->
            // accepted.
            intValue = Integer.parseInt(viewBinding2.qtyRequestedEditText.getText().toString());
        } catch (NumberFormatException numberFormatException) {
            intValue = 0;
        }

        if (intValue <= 0) {
            throw new Exception(getString(R.string.invalid_qty_requested));
        } else {
            float priceWithTax;
            try {
                DialogAddToQuoteCartUserPriceBinding viewBinding3 = binding;
                if (viewBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding3 = null;
                }

                // Unlike the quantity, a bad price is rejected straight away; any value
                // Float.parseFloat accepts passes, including 0 or a negative number, e.g. "12.5"
                // -> 12.5f.
                priceWithTax = Float.parseFloat(viewBinding3.productPriceEditText.getText().toString());
            } catch (NumberFormatException numberFormatException2) {
                throw new Exception(getString(R.string.invalid_product_price));
            }

            float taxPercentage;
            try {
                DialogAddToQuoteCartUserPriceBinding viewBinding4 = this.binding;
                if (viewBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    viewBinding = viewBinding4;
                }

                // The tax field text is read as a percentage, e.g. "16" -> 16.0f; unparsable or
                // empty text throws invalid_product_tax_percentage.
                taxPercentage = Float.parseFloat(viewBinding.productTaxEditText.getText().toString());
            } catch (NumberFormatException numberFormatException3) {
                throw new Exception(getString(R.string.invalid_product_tax_percentage));
            }

            // A null line throws here, after all three fields were validated, so input errors are
            // reported before this check.
            Intrinsics.checkNotNull(placeholderRecord);
            // Quantity, price and tax are handed to fillSalesOrderLineWithPrice together with the
            // product; nothing is stored here, because the callers persist the line afterwards.
            SalesOrderLineHelper.fillSalesOrderLineWithPrice(intValue, this.product, priceWithTax, taxPercentage, placeholderRecord);
        }
    }

    /**
     * Decides which mode the form is in. With no businessPartner it offers the user's registered
     * partners and lets the selection pick the line; with one it hides the chooser and shows
     * salesOrderLine. It runs from bindProduct and again after UpdateBusinessPartnerActivity
     * returns, and each call rebuilds the adapter and the visibilities from scratch.
     */
    private final void updateTaxSpinner() {
        DetailedRecord userBusinessPartner = this.businessPartner;
        DialogAddToQuoteCartUserPriceBinding viewBinding = null;

        View hiddenView = null;
        if (userBusinessPartner == null) {
            // Reloaded on each call so that a partner just registered appears; a null result
            // throws at the check below instead of being treated as empty.
            this.taxIds = BusinessPartnerRepository.getUserBusinessPartners();
            Intrinsics.checkNotNull(this.taxIds);
            int index;
            if (!this.taxIds.isEmpty()) {
                ArrayList<String> items = new ArrayList();
                List list = this.taxIds;
                Intrinsics.checkNotNull(list);
                Iterator iterator = list.iterator();
                index = 0;
                // Defaults to the first entry when the cached selected partner is not in the list;
                // if several entries are equal, the last match wins. Example: list [A, B, C] with
                // B cached gives selectedIndex 1.
                int selectedIndex = 0;

                while (iterator.hasNext()) {
                    int nextIndex = index + 1;
                    BusinessPartner partner = (BusinessPartner) iterator.next();
                    if (Intrinsics.areEqual(partner, CatalogCache.getSelectedUserBusinessPartner())) {
                        selectedIndex = index;
                    }

                    // Each entry reads as the partner name, a dash, then the tax_id_details string
                    // formatted with the partner's tax id.
                    String s = partner.getName() + " - " + getString(
                            R.string.tax_id_details, new Object[]{partner.getTaxId()});
                    items.add(s);
                    index = nextIndex;
                }

                // 0x1090008 is android.R.layout.simple_spinner_item
                ArrayAdapter<String> adapter = new ArrayAdapter(requireContext(), 0x1090008, items);
                // The open dropdown uses the platform dropdown row layout, while the closed
                // spinner uses the layout given above.
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                DialogAddToQuoteCartUserPriceBinding viewBinding1 = this.binding;
                if (viewBinding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding1 = null;
                }

                viewBinding1.businessPartnersSpinner.setAdapter(adapter);
                DialogAddToQuoteCartUserPriceBinding viewBinding2 = this.binding;
                if (viewBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding2 = null;
                }

                // Restores the previously chosen partner before the listener below is attached.
                viewBinding2.businessPartnersSpinner.setSelection(selectedIndex);
                DialogAddToQuoteCartUserPriceBinding viewBinding3 = this.binding;
                if (viewBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding3 = null;
                }

                // On each selection, the chosen partner becomes the cache's current user partner,
                // and applyTaxId loads that partner's existing line, if any, into the fields. A
                // null view argument throws at the null check.
                viewBinding3.businessPartnersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView parent, View selectedView, int position, long id) {
                        Intrinsics.checkNotNullParameter(selectedView, "view");
                        List list1 = ProductLineFragment.getTaxIds(ProductLineFragment.this);
                        Intrinsics.checkNotNull(list1);
                        CatalogCache.setCurrentUserBusinessPartner((BusinessPartner) list1.get(position));
                        ProductLineFragment fragment = ProductLineFragment.this;
                        List list2 = ProductLineFragment.getTaxIds(fragment);
                        Intrinsics.checkNotNull(list2);
                        ProductLineFragment.selectTaxId(fragment, (BusinessPartner) list2.get(position));
                    }

                    public void onNothingSelected(AdapterView parent) {
                    }
                });

                DialogAddToQuoteCartUserPriceBinding viewBinding4 = binding;
                if (viewBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding4 = null;
                }

                // With at least one partner, the spinner, its container and the divider are shown,
                // and the register button is the view hidden at the end.
                viewBinding4.businessPartnersSpinner.setVisibility(View.VISIBLE);
                viewBinding4 = binding;
                if (viewBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding4 = null;
                }

                viewBinding4.businessPartnersSpinnerContainer.setVisibility(View.VISIBLE);
                viewBinding4 = binding;
                if (viewBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding4 = null;
                }

                viewBinding4.divider.setVisibility(View.VISIBLE);
                DialogAddToQuoteCartUserPriceBinding viewBinding5 = binding;
                if (viewBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding5 = null;
                }

                hiddenView = viewBinding5.registerUserBusinessPartnerButton;
            } else {
                // With no partners, the cached current partner is cleared, the chooser is hidden
                // and the register button is shown so the user can create a partner; the divider
                // is the view hidden at the end.
                CatalogCache.clearCurrentUserBusinessPartner();
                DialogAddToQuoteCartUserPriceBinding viewBinding6 = binding;
                if (viewBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding6 = null;
                }

                viewBinding6.businessPartnersSpinnerContainer.setVisibility(View.GONE);
                viewBinding6 = binding;
                if (viewBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding6 = null;
                }

                viewBinding6.businessPartnersSpinner.setVisibility(View.GONE);
                viewBinding6 = binding;
                if (viewBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding6 = null;
                }

                viewBinding6.registerUserBusinessPartnerButton.setVisibility(View.VISIBLE);
                DialogAddToQuoteCartUserPriceBinding viewBinding7 = binding;
                if (viewBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding7 = null;
                }

                hiddenView = viewBinding7.divider;
            }

            // One hide for whichever view the branch above chose.
            hiddenView.setVisibility(View.GONE);
        } else {
            DialogAddToQuoteCartUserPriceBinding viewBinding8 = binding;
            if (viewBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                viewBinding = viewBinding8;
            }
            // A partner was supplied, so the chooser row is hidden and the supplied line is shown;
            // populateFields throws if salesOrderLine is null.
            viewBinding.businessPartnersTableRow.setVisibility(View.GONE);
            populateFields(this.salesOrderLine);
        }
    }

    /**
     * Looks up this product's line for the given partner and switches the form to update mode when
     * a line is found, or to add mode when none is. Called from the spinner listener on the main
     * thread.
     */
    private final void applyTaxId(BusinessPartner businessPartner) {
        DialogAddToQuoteCartUserPriceBinding viewBinding;
        DialogAddToQuoteCartUserPriceBinding viewBinding1;
        // The result replaces salesOrderLine, so a later update or saved state refers to the
        // partner chosen last.
        this.salesOrderLine = OrderRepositoryKt.getSalesOrderLine(product.getId(), businessPartner);
        if (this.salesOrderLine != null) {
            populateFields(this.salesOrderLine);
        } else {
            viewBinding1 = null;

            viewBinding = binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }

            TextView priceView = viewBinding.productPriceEditText;
            // In add mode the price and quantity start blank, so saveLine rejects them until the
            // user types values.
            priceView.setText(null);

            viewBinding = binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }

            // The tax field is pre-filled with the value CatalogCache.getPrice returns for the
            // product's piece count, converted with String.valueOf.
            viewBinding.productTaxEditText.setText(String.valueOf(CatalogCache.getPrice(this.product.getPieceCount()).getValue()));
            viewBinding = binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }

            viewBinding.qtyRequestedEditText.setText(null);
            viewBinding = binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }

            // Only one of the two action buttons is visible at a time; populateFields does the
            // reverse.
            viewBinding.updateQuoteCart.setVisibility(View.GONE);
            viewBinding1 = binding;
            if (viewBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding1 = null;
            }

            viewBinding1.addToQuoteCartButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the unit price, markup and quantity from the line into the three inputs and switches
     * to update mode; a null line throws at the null check. Values are shown through
     * String.valueOf, so a quantity of 4 appears as "4".
     */
    private final void populateFields(PlaceholderRecord order) {
        DialogAddToQuoteCartUserPriceBinding viewBinding = null;

        DialogAddToQuoteCartUserPriceBinding viewBinding1 = binding;
        if (viewBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding1 = null;
        }

        Intrinsics.checkNotNull(order);
        viewBinding1.productPriceEditText.setText(String.valueOf(order.getUnitPrice()));
        viewBinding1 = binding;
        if (viewBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding1 = null;
        }

        viewBinding1.productTaxEditText.setText(String.valueOf(order.getMarkup()));
        viewBinding1 = binding;
        if (viewBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding1 = null;
        }

        viewBinding1.qtyRequestedEditText.setText(String.valueOf(order.getQuantity()));
        viewBinding1 = binding;
        if (viewBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding1 = null;
        }

        viewBinding1.addToQuoteCartButton.setVisibility(View.GONE);
        viewBinding1 = binding;
        if (viewBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewBinding = viewBinding1;
        }
        viewBinding.updateQuoteCart.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the add flow: hides the keyboard, shows the progress dialog, then stores a new line
     * on the executor. The StringBuilder stays empty on success and carries the error message
     * otherwise.
     */
    private final void addToCart() {
        DialogAddToQuoteCartUserPriceBinding viewBinding = null;
        AppUtils.hideKeyboard(getActivity());
        // A new progress dialog is made only when none is showing, so repeated taps do not stack
        // dialogs; it is indeterminate and not cancelable, so it stays until the result method
        // closes it.
        if (progressDialog != null) {
            Dialog dialog = progressDialog;
            Intrinsics.checkNotNull(dialog);
            if (!dialog.isShowing()) {
                progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.wait_please), true, false);
            }
        } else {
            progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.wait_please), true, false);
        }

        viewBinding = binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        // Read before the task is queued, so the task uses the selection that was current at the
        // moment of the tap.
        final int selectedItemPosition = viewBinding.businessPartnersSpinner.getSelectedItemPosition();
        final StringBuilder builder = new StringBuilder();
        // The work moves to SmartApplication.executor; addToCartInBackground sends the outcome
        // back through SmartApplication.mainHandler.
        SmartApplication.executor.execute(() -> addToCartInBackground(this, selectedItemPosition, builder));
    }

    /**
     * Runs on the executor. Builds a fresh line tied to the partner at the spinner position, fills
     * it through saveLine and stores it with addSalesOrderLine. Any Exception, including parse
     * errors, ends up as text in stringBuilder, and the result is posted to the main thread
     * whether the work succeeded or threw.
     */
    private static final void addToCartInBackground(ProductLineFragment productLineFragment, int position, StringBuilder stringBuilder) {
        Intrinsics.checkNotNullParameter(productLineFragment, "this$0");
        Intrinsics.checkNotNullParameter(stringBuilder, "$errorMessage");
        try {
            // A new, empty line; it is stored only if saveLine succeeds.
            PlaceholderRecord order = new PlaceholderRecord();
            List list = productLineFragment.taxIds;
            Intrinsics.checkNotNull(list);
            // The spinner position is used as an index into taxIds. This relies on taxIds having
            // been filled, which only happens when no businessPartner was passed in. A partner
            // the user registered (DetailedRecord) goes into batch (USER_BUSINESS_PARTNER_ID), as
            // in OrderRepository2; a catalog partner into code (BUSINESS_PARTNER_ID).
            BusinessPartner partner = (BusinessPartner) list.get(position);
            if (partner instanceof DetailedRecord) {
                order.setBatch(partner.getId());
            } else {
                order.setCode(partner.getId());
            }
            // Field validation runs after the partner id is set; if it throws, addSalesOrderLine
            // is never reached.
            productLineFragment.saveLine(order);
            Context context = productLineFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            OrderRepositoryKt.addSalesOrderLine(context, order);
        } catch (Exception exception) {
            exception.printStackTrace();
            stringBuilder.append(exception.getMessage());
        }

        SmartApplication.mainHandler.post(() -> showAddToCartResult(productLineFragment, stringBuilder));
    }

    /**
     * Main-thread completion of the add flow; an empty stringBuilder means success.
     */
    private static final void showAddToCartResult(final ProductLineFragment productLineFragment, StringBuilder stringBuilder) {
        Intrinsics.checkNotNullParameter(productLineFragment, "this$0");
        Intrinsics.checkNotNullParameter(stringBuilder, "$errorMessage");
        try {
            // The progress dialog is cancelled and forgotten only if it is showing; the next
            // action then creates a new one.
            if (productLineFragment.progressDialog != null) {
                Dialog dialog = productLineFragment.progressDialog;
                Intrinsics.checkNotNull(dialog);
                if (dialog.isShowing()) {
                    dialog = productLineFragment.progressDialog;
                    Intrinsics.checkNotNull(dialog);
                    dialog.cancel();
                    productLineFragment.progressDialog = null;
                }
            }

            // On success it shows a toast and closes the dialog. On failure it shows the error
            // text in a toast and brings the keyboard back, leaving the form open for correction.
            if (TextUtils.isEmpty(stringBuilder)) {
                Toast.makeText(productLineFragment.getContext(), R.string.product_moved_to_quote_cart, Toast.LENGTH_SHORT).show();
                productLineFragment.dismiss();
            } else {
                Toast.makeText(productLineFragment.getContext(), stringBuilder, Toast.LENGTH_SHORT).show();
                AppUtils.showKeyboard(productLineFragment.getActivity());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Starts the update flow for the existing salesOrderLine, with the same progress-dialog
     * handling as addToCart; no spinner position is read because the existing line is edited.
     */
    private final void updateQuote() {
        AppUtils.hideKeyboard(getActivity());
        if (progressDialog != null) {
            Dialog dialog = progressDialog;
            Intrinsics.checkNotNull(dialog);
            if (!dialog.isShowing()) {
                progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.wait_please), true, false);
            }
        } else {
            progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.wait_please), true, false);
        }

        final StringBuilder builder = new StringBuilder();
        final ProductLineFragment productLineFragment = this;
        SmartApplication.executor.execute(() -> updateQuoteInBackground(productLineFragment, builder));
    }

    /**
     * Runs on the executor. saveLine receives the same object held in salesOrderLine, and that
     * object is then passed to updateSalesOrderLine. A null line throws in saveLine and becomes
     * the error text.
     */
    private static final void updateQuoteInBackground(ProductLineFragment productLineFragment, StringBuilder stringBuilder) {
        Intrinsics.checkNotNullParameter(productLineFragment, "this$0");
        Intrinsics.checkNotNullParameter(stringBuilder, "$errorMessage");
        try {
            PlaceholderRecord order = productLineFragment.salesOrderLine;
            productLineFragment.saveLine(order);
            Context context = productLineFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            PlaceholderRecord line = productLineFragment.salesOrderLine;
            Intrinsics.checkNotNull(line);
            OrderRepositoryKt.updateSalesOrderLine(context, line);
        } catch (Exception exception) {
            exception.printStackTrace();
            stringBuilder.append(exception.getMessage());
        }

        SmartApplication.mainHandler.post(() -> showUpdateQuoteResult(productLineFragment, stringBuilder));
    }

    /**
     * Main-thread completion of the update flow. On success, a parent fragment implementing
     * ProductQuantityDialog.OnLineUpdatedListener receives itemPosition and the line in place of
     * the success toast, and the dialog is dismissed either way. On failure the error is shown in
     * a toast and the keyboard is reopened.
     */
    private static final void showUpdateQuoteResult(ProductLineFragment productLineFragment, StringBuilder errorMessage) {
        Intrinsics.checkNotNullParameter(productLineFragment, "this$0");
        Intrinsics.checkNotNullParameter(errorMessage, "$errorMessage");
        try {
            if (productLineFragment.progressDialog != null) {
                var dialog = productLineFragment.progressDialog;
                Intrinsics.checkNotNull(dialog);
                if (dialog.isShowing()) {
                    dialog = productLineFragment.progressDialog;
                    Intrinsics.checkNotNull(dialog);
                    dialog.cancel();
                    productLineFragment.progressDialog = null;
                }
            }

            if (TextUtils.isEmpty(errorMessage)) {
                if ((productLineFragment.getParentFragment() instanceof ProductQuantityDialog.OnLineUpdatedListener)) {
                    var caller = productLineFragment.getParentFragment();
                    Intrinsics.checkNotNull(caller);
                    ((ProductQuantityDialog.OnLineUpdatedListener) caller).onLineUpdated(productLineFragment.itemPosition, productLineFragment.salesOrderLine);
                } else {
                    Toast.makeText(productLineFragment.getContext(), R.string.quote_updated_successfully, Toast.LENGTH_SHORT).show();
                }

                productLineFragment.dismiss();
            } else {
                Toast.makeText(productLineFragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                AppUtils.showKeyboard(productLineFragment.getActivity());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs on the executor from onViewCreated. It initializes the catalog session, reads the
     * current partner, then posts bindProduct so that all view work happens on the main thread.
     */
    private static final void loadProductDetails(ProductLineFragment productLineFragment) {
        Intrinsics.checkNotNullParameter(productLineFragment, "this$0");
        CatalogCache.initializeSession();
        BusinessPartner businessPartner = CatalogCache.getCurrentBusinessPartner();
        SmartApplication.mainHandler.post(() -> bindProduct(businessPartner, productLineFragment));
    }

    /**
     * Fills and wires the whole form once the data is ready, then reveals it; until the last two
     * steps the progress container stays visible in place of the main layout. It reads binding, so
     * it must run after onCreateView.
     */
    private static final void bindProduct(BusinessPartner businessPartner, ProductLineFragment productLineFragment) {
        Intrinsics.checkNotNullParameter(productLineFragment, "this$0");
        DialogAddToQuoteCartUserPriceBinding viewBinding = null;

        // The partner name row is shown only for a non-null partner and a salesman id above 1; an
        // id of 1 or 0 leaves the row hidden.
        if (businessPartner != null && CatalogCache.getSalesmanId() > 1) {
            DialogAddToQuoteCartUserPriceBinding viewBinding1 = productLineFragment.binding;
            if (viewBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding1 = null;
            }

            viewBinding1.businessPartnerName.setText(businessPartner.getName());
            viewBinding1 = productLineFragment.binding;
            if (viewBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding1 = null;
            }

            viewBinding1.businessPartnerNameContainer.setVisibility(View.VISIBLE);
            viewBinding1 = productLineFragment.binding;
            if (viewBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding1 = null;
            }

            viewBinding1.divider.setVisibility(View.VISIBLE);
        }

        DialogAddToQuoteCartUserPriceBinding viewBinding2 = productLineFragment.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding2 = null;
        }

        viewBinding2.productNameTextView.setText(productLineFragment.product.getName());
        CharSequence text;
        // The package label is shown only when its text is non-empty and its priority is positive.
        // The formatted string is HTML and is converted by AppUtils.fromHtml; otherwise the view
        // is hidden.
        if (!TextUtils.isEmpty(productLineFragment.product.getCommercialPackage().getText()) && productLineFragment.product.getCommercialPackage().getPriority() > 0) {
            viewBinding2 = productLineFragment.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding2 = null;
            }

            TextView commercialPackageView = viewBinding2.productCommercialPackage;
            String labelFormatted = productLineFragment.getString(
                    R.string.commercial_package_label_detail_html,
                    new Object[]{
                            productLineFragment.product.getCommercialPackage().getText(),
                            Integer.valueOf(productLineFragment.product.getCommercialPackage().getPriority())
                    }
            );

            Intrinsics.checkNotNullExpressionValue(labelFormatted, "getString(...)");
            text = AppUtils.fromHtml(labelFormatted);
            commercialPackageView.setText(text);
        } else {
            viewBinding2 = productLineFragment.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding2 = null;
            }

            viewBinding2.productCommercialPackage.setVisibility(View.GONE);
        }

        // The stock line, formatted with the stock quantity and the package text, is shown only
        // when showAvailability is on.
        if (productLineFragment.showAvailability) {
            viewBinding2 = productLineFragment.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding2 = null;
            }

            TextView availabilityView = viewBinding2.productAvailabilityEditQtyRequestedTv;
            String stockLabelFormatted = productLineFragment.getString(
                    R.string.availability,
                    new Object[]{
                            productLineFragment.product.getStockQuantity(),
                            productLineFragment.product.getCommercialPackage().getText()
                    }
            );
            Intrinsics.checkNotNullExpressionValue(stockLabelFormatted, "getString(...)");
            text = AppUtils.fromHtml(stockLabelFormatted);
            availabilityView.setText(text);
        } else {
            viewBinding2 = productLineFragment.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding2 = null;
            }

            viewBinding2.productAvailabilityEditQtyRequestedTv.setVisibility(View.GONE);
        }

        viewBinding2 = productLineFragment.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding2 = null;
        }

        // Each listener is a static method that takes the fragment explicitly.
        viewBinding2.cancelButton.setOnClickListener((view) -> onCancelClick(productLineFragment, view));
        viewBinding2 = productLineFragment.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding2 = null;
        }

        // Tapping an input only records it in focus, so a recreated dialog can put focus back on
        // that input.
        viewBinding2.productPriceEditText.setOnClickListener((view) -> onPriceClick(productLineFragment, view));
        viewBinding2 = productLineFragment.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding2 = null;
        }

        viewBinding2.productTaxEditText.setOnClickListener((view) -> onTaxClick(productLineFragment, view));
        viewBinding2 = productLineFragment.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding2 = null;
        }

        viewBinding2.qtyRequestedEditText.setOnClickListener((view) -> onQuantityClick(productLineFragment, view));
        viewBinding2 = productLineFragment.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding2 = null;
        }

        viewBinding2.registerUserBusinessPartnerButton.setOnClickListener((view) -> onAddBusinessPartnerClick(productLineFragment, view));
        viewBinding2 = productLineFragment.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding2 = null;
        }

        viewBinding2.addToQuoteCartButton.setOnClickListener((view) -> onAddToCartClick(productLineFragment, view));
        viewBinding2 = productLineFragment.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding2 = null;
        }

        viewBinding2.updateQuoteCart.setOnClickListener((view) -> onUpdateQuoteClick(productLineFragment, view));
        // 1 = price, 2 = tax percentage, 3 = quantity
        int focusedField = productLineFragment.focus;
        // Focus values other than 1, 2 or 3, such as the default 0, leave focus where the layout
        // puts it.
        if (focusedField != 1) {
            if (focusedField != 2) {
                if (focusedField == 3) {
                    viewBinding2 = productLineFragment.binding;
                    if (viewBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding2 = null;
                    }

                    viewBinding2.qtyRequestedEditText.requestFocus();
                }
            } else {
                viewBinding2 = productLineFragment.binding;
                if (viewBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding2 = null;
                }

                viewBinding2.productTaxEditText.requestFocus();
            }
        } else {
            viewBinding2 = productLineFragment.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding2 = null;
            }

            viewBinding2.productPriceEditText.requestFocus();
        }

        // Called after the buttons are wired and before the form is revealed; it may overwrite the
        // fields and toggle the add and update buttons.
        productLineFragment.updateTaxSpinner();
        viewBinding2 = productLineFragment.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding2 = null;
        }

        // Shows the form, then hides the progress overlay.
        viewBinding2.mainLayout.setVisibility(View.VISIBLE);
        viewBinding2 = productLineFragment.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewBinding = viewBinding2;
        }
        viewBinding.progressContainer.getRoot().setVisibility(View.GONE);
    }

    private static final void onCancelClick(ProductLineFragment productLineFragment, View view) {
        Intrinsics.checkNotNullParameter(productLineFragment, "this$0");
        // Closes without saving; onDismiss then reopens the keyboard.
        productLineFragment.dismiss();
    }

    private static final void onPriceClick(ProductLineFragment productLineFragment, View view) {
        Intrinsics.checkNotNullParameter(productLineFragment, "this$0");
        productLineFragment.focus = 1;
    }

    private static final void onTaxClick(ProductLineFragment productLineFragment, View view) {
        Intrinsics.checkNotNullParameter(productLineFragment, "this$0");
        productLineFragment.focus = 2;
    }

    private static final void onQuantityClick(ProductLineFragment productLineFragment, View view) {
        Intrinsics.checkNotNullParameter(productLineFragment, "this$0");
        productLineFragment.focus = 3;
    }

    private static final void onAddBusinessPartnerClick(ProductLineFragment productLineFragment, View view) {
        Intrinsics.checkNotNullParameter(productLineFragment, "this$0");
        // Opens partner registration; the result returns through resultLauncher to
        // onResultReceived.
        productLineFragment.resultLauncher.launch(new Intent(productLineFragment.getContext(), UpdateBusinessPartnerActivity.class));
    }

    private static final void onAddToCartClick(ProductLineFragment productLineFragment, View view) {
        Intrinsics.checkNotNullParameter(productLineFragment, "this$0");
        // The click entry points only delegate to addToCart and updateQuote on the main thread.
        productLineFragment.addToCart();
    }

    private static final void onUpdateQuoteClick(ProductLineFragment productLineFragment, View view) {
        Intrinsics.checkNotNullParameter(productLineFragment, "this$0");
        productLineFragment.updateQuote();
    }

    private static final void onResultReceived(ProductLineFragment fragment, ActivityResult result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Ignores the result code and data and rebuilds the spinner, so a partner added in the
        // launched activity is listed.
        fragment.updateTaxSpinner();
    }


    @Override
    public void onCreate(Bundle bundle) {
        // Restores the constructor arguments when the framework recreates the dialog through the
        // no-argument constructor. A product missing from the bundle throws, a missing line or
        // partner leaves its field null, and missing ints read as 0.
        super.onCreate(bundle);
        if(bundle != null) {
            Product restoredProduct = (Product)bundle.getParcelable("STATE_PRODUCT");
            Intrinsics.checkNotNull(restoredProduct);
            this.product = restoredProduct;

            DetailedRecord restoredPartner = (DetailedRecord)bundle.getParcelable("STATE_USER_BUSINESS_PARTNER");
            this.businessPartner = restoredPartner;

            this.salesOrderLine = bundle.getParcelable("STATE_SALES_ORDER_LINE");
            this.itemPosition = bundle.getInt("STATE_ITEM_POSITION");
            this.focus = bundle.getInt("STATE_FOCUS");
        }

        // Read on each creation, so a changed setting applies the next time the dialog is created.
        this.showAvailability = AppSettings.isShowAvailability();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent; the returned root becomes the dialog content.
        this.binding = DialogAddToQuoteCartUserPriceBinding.inflate(inflater);
        DialogAddToQuoteCartUserPriceBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        View root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the keys that onCreate reads back. The partner is written even when null and the
        // line only when non-null, which restores as null in both cases.
        Intrinsics.checkNotNullParameter(outState, "outState");
        outState.putParcelable("STATE_USER_BUSINESS_PARTNER", businessPartner);
        outState.putParcelable("STATE_PRODUCT", product);

        PlaceholderRecord placeholder = this.salesOrderLine;
        if (placeholder != null) {
            outState.putParcelable("STATE_SALES_ORDER_LINE", placeholder);
        }

        outState.putInt("STATE_ITEM_POSITION", this.itemPosition);
        outState.putInt("STATE_FOCUS", this.focus);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Loading starts only once the view exists, because bindProduct, posted from the
        // background task, reads binding.
        super.onViewCreated(view, savedInstanceState);
        ProductLineFragment fragment = this;
        SmartApplication.executor.execute(() -> loadProductDetails(fragment));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requests a window feature on the newly created dialog; requestFeature must be called
        // before the dialog's content is set, so it is done here instead of after the view is
        // created.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "onCreateDialog(...)");
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.requestFeature(1);
        }

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Brings the keyboard back before the normal dismissal, whichever way the dialog is
        // closed.
        AppUtils.showKeyboard(getActivity());
        super.onDismiss(dialog);
    }

    /**
     * Companion-style builder; its public constructor takes a marker argument and ignores it,
     * which is how the static Factory field above is created with null.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The product must be non-null; the other arguments may be null or 0 and go unchanged to
         * the full constructor.
         */
        public final ProductLineFragment create(Product product, DetailedRecord businessPartner, PlaceholderRecord line, int itemPosition, int focus) {
            Intrinsics.checkNotNullParameter(product, "product");
            return new ProductLineFragment(product, businessPartner, line, itemPosition, focus);
        }

    }

}
