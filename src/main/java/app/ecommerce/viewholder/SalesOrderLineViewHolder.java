/*
 * Fills one quote-cart row from a PlaceholderRecord. It sets the item name, image, optional
 * internal code and promotion badge, then the unit price, markup, quantity and line total, each
 * already formatted by the record. Every value and visibility is set on each bind, so a recycled
 * row shows nothing left from its previous line. Taps on the delete icon, price, markup, quantity
 * and the whole row go to the SalesOrderLineListener with the line captured at bind time.
 */
package app.ecommerce.viewholder;

import android.text.TextUtils;
import android.view.View;

import app.adapter.SalesOrderLinesAdapter.SalesOrderLineListener;
import app.device.AppUtils;
import app.model.PlaceholderRecord;
import app.ui.binding.QuoteCartUserPriceItemBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Binds one sales order line into the quote-cart row layout that includes a user price. Each
 * tappable view passes this holder's getBindingAdapterPosition() value together with the line to the listener.
 */
public final class SalesOrderLineViewHolder extends BaseSalesOrderLineViewHolder {

    /**
     * The binding is kept by the base class and read back through getBinding() with a cast to
     * QuoteCartUserPriceItemBinding, so any other binding type would fail with a
     * ClassCastException on bind.
     */
    public SalesOrderLineViewHolder(QuoteCartUserPriceItemBinding binding) {
        super(binding);
    }

    /**
     * Each tappable view maps to a listener method as follows: the delete icon calls
     * onLineQuantityChanged, the price calls onLineDiscountChanged, the markup percentage calls
     * onLineEdited and the quantity calls onLinePriceChanged. The row container calls
     * onLineRemoved with the line only and no position. Positions are read when the click happens,
     * so they reflect moves since binding, and during a removal RecyclerView may report
     * NO_POSITION (-1).
     */
    @Override
    public void bindSalesOrderLine(final PlaceholderRecord salesOrderLine,
                                   final SalesOrderLineListener callback,
                                   String promoText,
                                   boolean readOnly,
                                   boolean taxCanBeChanged,
                                   boolean discountCanBeChanged,
                                   boolean roomTypeCanBeChanged,
                                   boolean quantityCanBeChanged,
                                   boolean canBeDeleted) {
        ((QuoteCartUserPriceItemBinding) getBinding()).productName.setText(salesOrderLine.getItem().getName());
        // Loads the image by the line's product id, not through getItem().
        AppUtils.loadProductImage(salesOrderLine.getId(), ((QuoteCartUserPriceItemBinding) getBinding()).productImage);
        // The product reference is its internal code.
        if (TextUtils.isEmpty(salesOrderLine.getItem().getReference())) {
            ((QuoteCartUserPriceItemBinding) getBinding()).productInternalCode.setVisibility(View.GONE);
        } else {
            ((QuoteCartUserPriceItemBinding) getBinding()).productInternalCode.setVisibility(View.VISIBLE);
            ((QuoteCartUserPriceItemBinding) getBinding()).productInternalCode.setText(
                    AppUtils.fromHtml(((QuoteCartUserPriceItemBinding) getBinding()).productInternalCode.getContext().getString(
                            R.string.product_internal_code_html, salesOrderLine.getItem().getReference())));
        }

        // A quantity limit of 0 means no promotion. Otherwise the caller-supplied promoText is
        // shown.
        if (salesOrderLine.getItem().getQuantityLimit() != 0) {
            ((QuoteCartUserPriceItemBinding) getBinding()).hasPromotion.setText(promoText);
            ((QuoteCartUserPriceItemBinding) getBinding()).hasPromotion.setVisibility(View.VISIBLE);
        } else {
            ((QuoteCartUserPriceItemBinding) getBinding()).hasPromotion.setVisibility(View.GONE);
        }

        ((QuoteCartUserPriceItemBinding) getBinding()).deleteItemButtonImg.setOnClickListener(view ->
                callback.onLineQuantityChanged(getBindingAdapterPosition(), salesOrderLine));
        ((QuoteCartUserPriceItemBinding) getBinding()).productPriceLabelTextView.setText(
                ((QuoteCartUserPriceItemBinding) getBinding()).productPriceLabelTextView.getContext().getString(R.string.price_label));
        ((QuoteCartUserPriceItemBinding) getBinding()).productPrice.setText(salesOrderLine.formatUnitPrice());
        ((QuoteCartUserPriceItemBinding) getBinding()).productPrice.setOnClickListener(view -> callback.onLineDiscountChanged(getBindingAdapterPosition(), salesOrderLine));
        ((QuoteCartUserPriceItemBinding) getBinding()).productTaxPercentage.setText(salesOrderLine.formatMarkup());
        ((QuoteCartUserPriceItemBinding) getBinding()).productTaxPercentage.setOnClickListener(view -> callback.onLineEdited(getBindingAdapterPosition(), salesOrderLine));
        ((QuoteCartUserPriceItemBinding) getBinding()).qtyOrdered.setText(String.valueOf(salesOrderLine.getQuantity()));
        ((QuoteCartUserPriceItemBinding) getBinding()).qtyOrdered.setOnClickListener(view -> callback.onLinePriceChanged(getBindingAdapterPosition(), salesOrderLine));
        ((QuoteCartUserPriceItemBinding) getBinding()).totalLineAmount.setText(salesOrderLine.formatFee());
        ((QuoteCartUserPriceItemBinding) getBinding()).container.setOnClickListener(view -> callback.onLineRemoved(salesOrderLine));
    }
}
