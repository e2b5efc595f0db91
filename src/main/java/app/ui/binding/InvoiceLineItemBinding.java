/*
 * Binds one invoice line row: a LinearLayout root with a product image and text views for code,
 * name, unit price, tax percentage, totals and quantity. inflate needs a parent argument and hands
 * the unattached root to bind. bind resolves nine children by id in order and throws a
 * NullPointerException naming the first missing one. The container field is not looked up at all;
 * it is the root view itself, so container and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class InvoiceLineItemBinding implements ViewBinding {
    /**
     * Private reference to the root. The same object is also published as container.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same instance as the root. bind takes it by casting rootView rather than by an id lookup, so
     * it can never be reported missing.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView productInternalCode;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productPriceTextView;

    @NonNull
    public final TextView productTaxPercentageTextView;

    @NonNull
    public final TextView productTotalPriceTextView;

    @NonNull
    public final TextView qtyRequestedTextView;

    @NonNull
    public final TextView subTotalLineAmountTextView;

    @NonNull
    public final TextView totalLineAmountTextView;

    private InvoiceLineItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull ImageView productImage, @NonNull TextView productInternalCode,
            @NonNull TextView productName, @NonNull TextView productPriceTextView,
            @NonNull TextView productTaxPercentageTextView,
            @NonNull TextView productTotalPriceTextView, @NonNull TextView qtyRequestedTextView,
            @NonNull TextView subTotalLineAmountTextView, @NonNull TextView totalLineAmountTextView) {
        this.rootView = rootView;
        this.container = container;
        this.productImage = productImage;
        this.productInternalCode = productInternalCode;
        this.productName = productName;
        this.productPriceTextView = productPriceTextView;
        this.productTaxPercentageTextView = productTaxPercentageTextView;
        this.productTotalPriceTextView = productTotalPriceTextView;
        this.qtyRequestedTextView = qtyRequestedTextView;
        this.subTotalLineAmountTextView = subTotalLineAmountTextView;
        this.totalLineAmountTextView = totalLineAmountTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvoiceLineItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds to the parent only on request, so bind always sees the row
        // root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.invoice_line_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups happen in the order below and stop at the first null. For example, if product_image
     * and product_name are both absent, only product_image is reported.
     */
    @NonNull
    public static InvoiceLineItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with a
            // ClassCastException, not with the missing-view message.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.product_image;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.product_internal_code;
            TextView productInternalCode = ViewBindings.findChildViewById(rootView, id);
            if (productInternalCode == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.product_price_textView;
            TextView productPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (productPriceTextView == null) {
                break missingId;
            }

            id = R.id.product_tax_percentage_textView;
            TextView productTaxPercentageTextView = ViewBindings.findChildViewById(rootView, id);
            if (productTaxPercentageTextView == null) {
                break missingId;
            }

            id = R.id.product_total_price_textView;
            TextView productTotalPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (productTotalPriceTextView == null) {
                break missingId;
            }

            id = R.id.qty_requested_textView;
            TextView qtyRequestedTextView = ViewBindings.findChildViewById(rootView, id);
            if (qtyRequestedTextView == null) {
                break missingId;
            }

            id = R.id.sub_total_line_amount_textView;
            TextView subTotalLineAmountTextView = ViewBindings.findChildViewById(rootView, id);
            if (subTotalLineAmountTextView == null) {
                break missingId;
            }

            id = R.id.total_line_amount_textView;
            TextView totalLineAmountTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalLineAmountTextView == null) {
                break missingId;
            }

            // rootView is cast a second time for the private root field, which is therefore the
            // same object as container.
            return new InvoiceLineItemBinding((LinearLayout) rootView, container, productImage,
                    productInternalCode, productName, productPriceTextView,
                    productTaxPercentageTextView, productTotalPriceTextView, qtyRequestedTextView,
                    subTotalLineAmountTextView, totalLineAmountTextView);
        }
        // The id left over from the break is resolved to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
