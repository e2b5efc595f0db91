/*
 * Fills one compact cart row from a PlaceholderRecord. It loads the image by record id, shows or
 * hides the promotion, the reference code and five amount fields, then wires click listeners that
 * report back through SalesOrderLineListener. Amount texts come from string resources rendered
 * with AppUtils.fromHtml. Every optional view is either given fresh text and made visible or set
 * to GONE, so a recycled row never keeps the previous line's content.
 */
package app.ecommerce.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.adapter.SalesOrderLinesAdapter;

import app.catalog.CatalogCache;

import app.device.AppUtils;

import app.model.PlaceholderRecord;

import app.ui.binding.QuoteCartItemBinding;

/**
 * Takes only QuoteCartItemBinding, which is what keeps the casts of getBinding() in
 * bindSalesOrderLine valid.
 */
public final class CompactSalesOrderLineViewHolder extends BaseSalesOrderLineViewHolder {

    public CompactSalesOrderLineViewHolder(QuoteCartItemBinding binding) {
        super(binding);
    }

    /**
     * After the fields, the quantity box is coloured with colorQtyOrderedError when isTaxExempt()
     * is true and golden_medium otherwise. Its text becomes the line quantity. Listeners are
     * replaced on each bind and capture this call's salesOrderLine. The delete button calls
     * onLineQuantityChanged, the quantity box calls onLinePriceChanged, and the whole row calls
     * onLineRemoved. The position is read at click time through getBindingAdapterPosition(), which
     * can be NO_POSITION if the row has just been removed.
     */
    @Override
    public void bindSalesOrderLine(PlaceholderRecord salesOrderLine, SalesOrderLinesAdapter.SalesOrderLineListener callback,
                          String promoText, boolean showDetail, boolean showPrice, boolean showTax,
                          boolean showTotalLine, boolean showSubTotal, boolean showTotal) {
        AppUtils.loadProductImage(salesOrderLine.getId(),
                ((QuoteCartItemBinding) getBinding()).productImage);
        // Any nonzero quantity limit, negative ones included, shows the caller's promoText; only
        // zero hides the promotion view.
        if (salesOrderLine.getItem().getQuantityLimit() != 0) {
            ((QuoteCartItemBinding) getBinding()).hasPromotion.setText(promoText);
            ((QuoteCartItemBinding) getBinding()).hasPromotion.setVisibility(View.VISIBLE);
        } else {
            ((QuoteCartItemBinding) getBinding()).hasPromotion.setVisibility(View.GONE);
        }
        ((QuoteCartItemBinding) getBinding()).productName.setText(salesOrderLine.getItem().getName());
        // TextUtils.isEmpty treats null and "" alike. The test is on getReference(), but the text
        // shown uses getFormattedReference().
        if (!TextUtils.isEmpty(salesOrderLine.getItem().getReference())) {
            ((QuoteCartItemBinding) getBinding()).productInternalCode.setText(AppUtils.fromHtml(
                    ((QuoteCartItemBinding) getBinding()).productInternalCode.getContext().getString(
                    R.string.product_internal_code_html, salesOrderLine.getItem().getFormattedReference())));
            ((QuoteCartItemBinding) getBinding()).productInternalCode.setVisibility(View.VISIBLE);
        } else {
            ((QuoteCartItemBinding) getBinding()).productInternalCode.setVisibility(View.GONE);
        }
        // With showDetail false, all five amount views are hidden whatever the other flags say;
        // the inner flags only matter when it is true.
        if (showDetail) {
            if (showPrice) {
                ((QuoteCartItemBinding) getBinding()).productPrice.setText(AppUtils.fromHtml(
                        ((QuoteCartItemBinding) getBinding()).productPrice.getContext().getString(
                                R.string.product_price_label,
                                salesOrderLine.formatUnitPrice())));
                ((QuoteCartItemBinding) getBinding()).productPrice.setVisibility(View.VISIBLE);
            } else {
                ((QuoteCartItemBinding) getBinding()).productPrice.setVisibility(View.GONE);
            }
            // The tax row's resource argument is the item's getDiscountedPriceText().
            if (showTax) {
                ((QuoteCartItemBinding) getBinding()).productTax.setText(AppUtils.fromHtml(
                        ((QuoteCartItemBinding) getBinding()).productTax.getContext().getString(R.string.product_tax,
                                salesOrderLine.getItem().getDiscountedPriceText())));
                ((QuoteCartItemBinding) getBinding()).productTax.setVisibility(View.VISIBLE);
            } else {
                ((QuoteCartItemBinding) getBinding()).productTax.setVisibility(View.GONE);
            }
            // The resource takes two arguments in this order: the name CatalogCache.getPartnerName
            // returns for the item's stock level count, then the plain final price text.
            if (showTotalLine) {
                ((QuoteCartItemBinding) getBinding()).productTotalPrice.setText(AppUtils.fromHtml(
                        ((QuoteCartItemBinding) getBinding()).productTotalPrice.getContext().getString(
                                R.string.product_total_price_detail_html,
                                CatalogCache.getPartnerName(salesOrderLine.getItem().getStockLevelCount()),
                                salesOrderLine.getItem().getFinalPriceTextPlain())));
                ((QuoteCartItemBinding) getBinding()).productTotalPrice.setVisibility(View.VISIBLE);
            } else {
                ((QuoteCartItemBinding) getBinding()).productTotalPrice.setVisibility(View.GONE);
            }
            // The subtotal comes from the line's formatGross().
            if (showSubTotal) {
                ((QuoteCartItemBinding) getBinding()).subTotalLineTextView.setText(AppUtils.fromHtml(
                        ((QuoteCartItemBinding) getBinding()).subTotalLineTextView.getContext().getString(
                                R.string.quote_sub_total_line_amount_html,
                                salesOrderLine.formatGross())));
                ((QuoteCartItemBinding) getBinding()).subTotalLineTextView.setVisibility(View.VISIBLE);
            } else {
                ((QuoteCartItemBinding) getBinding()).subTotalLineTextView.setVisibility(View.GONE);
            }
            // The total comes from the line's formatFee().
            if (showTotal) {
                ((QuoteCartItemBinding) getBinding()).totalLineTextView.setText(AppUtils.fromHtml(
                        ((QuoteCartItemBinding) getBinding()).totalLineTextView.getContext().getString(
                                R.string.quote_total_line_amount_html, salesOrderLine.formatFee())));
                ((QuoteCartItemBinding) getBinding()).totalLineTextView.setVisibility(View.VISIBLE);
            } else {
                ((QuoteCartItemBinding) getBinding()).totalLineTextView.setVisibility(View.GONE);
            }
        } else {
            ((QuoteCartItemBinding) getBinding()).productPrice.setVisibility(View.GONE);
            ((QuoteCartItemBinding) getBinding()).productTax.setVisibility(View.GONE);
            ((QuoteCartItemBinding) getBinding()).productTotalPrice.setVisibility(View.GONE);
            ((QuoteCartItemBinding) getBinding()).subTotalLineTextView.setVisibility(View.GONE);
            ((QuoteCartItemBinding) getBinding()).totalLineTextView.setVisibility(View.GONE);
        }
        ((QuoteCartItemBinding) getBinding()).deleteItemButtonImg.setOnClickListener(v ->
                callback.onLineQuantityChanged(getBindingAdapterPosition(), salesOrderLine));
        ((QuoteCartItemBinding) getBinding()).qtyOrdered.setBackgroundColor(
                ContextCompat.getColor(((QuoteCartItemBinding) getBinding()).qtyOrdered.getContext(),
                        salesOrderLine.isTaxExempt() ? R.color.colorQtyOrderedError : R.color.golden_medium));
        ((QuoteCartItemBinding) getBinding()).qtyOrdered.setText(String.valueOf(salesOrderLine.getQuantity()));
        ((QuoteCartItemBinding) getBinding()).qtyOrdered.setOnClickListener(v ->
                callback.onLinePriceChanged(getBindingAdapterPosition(), salesOrderLine));
        ((QuoteCartItemBinding) getBinding()).container.setOnClickListener(v ->
                callback.onLineRemoved(salesOrderLine));
    }
}
