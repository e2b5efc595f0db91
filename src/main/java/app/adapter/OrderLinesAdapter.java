/*
 * Lists the lines of an order with product name, reference code, image, requested quantity and up
 * to five money rows. Display flags are read from AppSettings once, in the constructor, and are
 * passed with each line to OrderLineViewHolder.bind, which shows or hides each row. The line list
 * starts empty and is replaced as a whole through setOrderLines. A tap on a row reports the line's
 * id to the OrderLineSelectionListener.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.AppSettings;
import app.device.AppUtils;
import app.model.Charge;
import app.ui.binding.OrderLineItemBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.ArrayList;
import java.util.List;

public final class OrderLinesAdapter extends RecyclerView.Adapter<OrderLinesAdapter.OrderLineViewHolder> {
    private final OrderLineSelectionListener callback;
    /**
     * Starts as an empty list, so getItemCount is 0 before setOrderLines; after that it is the
     * caller's list object itself.
     */
    private List<Charge> orderLines;

    public interface OrderLineSelectionListener {
        void onOrderLineClick(final int productId);
    }

    private final boolean showPrices;
    private final boolean showTaxes;
    private final boolean showTotals;
    private final boolean showSubtotals;
    private final boolean showQuantities;
    private final boolean showDiscounts;

    public OrderLinesAdapter(@NonNull final OrderLineSelectionListener callback) {
        this.callback = callback;
        this.orderLines = new ArrayList<>();

        // The flags are a snapshot taken here, so changing AppSettings later has no effect on this
        // adapter; a new adapter must be built to pick up new values.
        showPrices = AppSettings.isShowPrices();
        showTaxes = AppSettings.isShowTaxes();
        showTotals = AppSettings.isShowTotals();
        showSubtotals = AppSettings.isShowSubtotals();
        // These two fields read isShowSubtotal and isShowTotal, and in bind they drive the
        // subtotal and line-total rows.
        showQuantities = AppSettings.isShowSubtotal();
        showDiscounts = AppSettings.isShowTotal();
    }

    @Override
    public OrderLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final OrderLineItemBinding binding = OrderLineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OrderLineViewHolder(binding);
    }

    public void bindItem(@NonNull final OrderLineViewHolder viewHolder, final int position) {
        // The flags bind by position: showPrices becomes the master switch showPricing, and the
        // next five fields feed, in order, the unit-price, tax, total, subtotal and line-total
        // rows of the holder.
        viewHolder.bind(orderLines.get(position), callback, showPrices, showTaxes, showTotals, showSubtotals, showQuantities, showDiscounts);
    }

    public void setOrderLines(@NonNull final List<Charge> data) {
        // Keeps the given list by reference and rebinds every row without diffing, so even a
        // one-line change redraws the whole list.
        this.orderLines = data;
        notifyDataSetChanged();
    }

    public List<Charge> getOrderLines() {
        // Returns the live list; changing it directly leaves the view stale until a notify call.
        return orderLines;
    }

    @Override
    public int getItemCount() {
        return orderLines.size();
    }

    @Override
    public long getItemId(int position) {
        return orderLines.get(position).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderLineViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public static final class OrderLineViewHolder extends RecyclerView.ViewHolder {
        private final OrderLineItemBinding binding;

        public OrderLineViewHolder(@NonNull final OrderLineItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(@NonNull final Charge orderLine, @NonNull final OrderLineSelectionListener callback, final boolean showPricing, final boolean showPrice,
                         final boolean showTax, final boolean showTotal, final boolean showSubtotal, final boolean showLineTotal) {
            // A line without an item still gets a row, named with the no-info string and with the
            // reference code hidden.
            if (orderLine.getItem() != null) {
                binding.productNameTextView.setText(orderLine.getItem().getName());
                // The code row shows only when the reference is neither null nor empty, since
                // TextUtils.isEmpty covers both cases.
                if (!TextUtils.isEmpty(orderLine.getItem().getReference())) {
                    String text = binding.productInternalCodeTextView.getContext().getString(R.string.product_internal_code_html, orderLine.getItem().getFormattedReference());
                    binding.productInternalCodeTextView.setText(AppUtils.fromHtml(text));
                    binding.productInternalCodeTextView.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the row explicitly matters because holders are recycled; a row that
                    // last showed a code would otherwise keep showing it.
                    binding.productInternalCodeTextView.setVisibility(View.GONE);
                }
            } else {
                binding.productNameTextView.setText(R.string.no_info_available);
                binding.productInternalCodeTextView.setVisibility(View.GONE);
            }

            AppUtils.loadProductImage(orderLine.getId(), binding.productImageView);

            // The requested quantity is shown whatever the pricing flags say.
            String text = binding.qtyRequestedTextView.getContext().getString(
                    R.string.qty_requested_label_detail_html,
                    orderLine.getQuantity()
            );
            binding.qtyRequestedTextView.setText(AppUtils.fromHtml(text));

            // When the master switch is off, all five money rows are hidden at once, whatever the
            // individual flags say; when it is on, each row is set visible or gone by its own
            // flag.
            if (showPricing) {
                if (showPrice) {
                    text = binding.productPriceTextView.getContext().getString(R.string.order_product_price_html, orderLine.formatUnitPrice());
                    binding.productPriceTextView.setText(AppUtils.fromHtml(text));
                    binding.productPriceTextView.setVisibility(View.VISIBLE);
                } else {
                    binding.productPriceTextView.setVisibility(View.GONE);
                }

                if (showTax) {
                    text = binding.productTaxPercentageTextView.getContext().getString(
                            R.string.product_tax_percentage_detail,
                            orderLine.formatMarkup()
                    );
                    binding.productTaxPercentageTextView.setText(AppUtils.fromHtml(text));
                    binding.productTaxPercentageTextView.setVisibility(View.VISIBLE);
                } else {
                    binding.productTaxPercentageTextView.setVisibility(View.GONE);
                }

                if (showTotal) {
                    text = binding.productTotalPriceTextView.getContext().getString(
                            R.string.order_product_total_price_detail_html,
                            orderLine.formatTotal()
                    );
                    binding.productTotalPriceTextView.setText(AppUtils.fromHtml(text));
                    binding.productTotalPriceTextView.setVisibility(View.VISIBLE);
                } else {
                    binding.productTotalPriceTextView.setVisibility(View.GONE);
                }

                if (showSubtotal) {
                    text = binding.subTotalLineAmountTextView.getContext().getString(R.string.order_sub_total_line_amount_html, orderLine.formatGross());
                    binding.subTotalLineAmountTextView.setText(AppUtils.fromHtml(text));
                    binding.subTotalLineAmountTextView.setVisibility(View.VISIBLE);
                } else {
                    binding.subTotalLineAmountTextView.setVisibility(View.GONE);
                }

                if (showLineTotal) {
                    text = binding.totalLineAmountTextView.getContext().getString(R.string.order_total_line_amount_html, orderLine.formatFee());
                    binding.totalLineAmountTextView.setText(AppUtils.fromHtml(text));
                    binding.totalLineAmountTextView.setVisibility(View.VISIBLE);
                } else {
                    binding.totalLineAmountTextView.setVisibility(View.GONE);
                }

            } else {
                // Every money row is set to GONE here, so a recycled holder that showed prices
                // earlier shows none now.
                binding.productPriceTextView.setVisibility(View.GONE);
                binding.productTaxPercentageTextView.setVisibility(View.GONE);
                binding.productTotalPriceTextView.setVisibility(View.GONE);
                binding.subTotalLineAmountTextView.setVisibility(View.GONE);
                binding.totalLineAmountTextView.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind and captures the line bound now, so a tap
            // always reports the id of the row currently shown.
            binding.contentLayout.setOnClickListener((v) -> notifyOrderLineClick(callback, orderLine, v));
        }

        private static void notifyOrderLineClick(@NonNull final OrderLineSelectionListener callback, @NonNull final Charge orderLine, View view) {
            callback.onOrderLineClick(orderLine.getId());
        }
    }
}
