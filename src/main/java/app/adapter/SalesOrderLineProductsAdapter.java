/*
 * Lists quote lines (PlaceholderRecord) with product name, reference code, image, up to five money
 * rows and the requested quantity. The constructor decides whether pricing is shown at all, and
 * the other flags come from AppSettings at construction. Each bind passes the line and all flags
 * to SalesOrderLineProductViewHolder.bind. The list is replaced as a whole through setProducts,
 * and a tap on a row hands the whole record to the ProductItemClickListener.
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
import app.model.PlaceholderRecord;
import app.ui.binding.QuoteLineItemBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.ArrayList;
import java.util.List;

public final class SalesOrderLineProductsAdapter extends RecyclerView.Adapter<SalesOrderLineProductsAdapter.SalesOrderLineProductViewHolder> {
    private final ProductItemClickListener callback;
    /**
     * The master pricing switch is given by the caller rather than read from AppSettings, so one
     * screen can hide all prices whatever the settings say.
     */
    private final boolean showPrices;
    /**
     * Empty until setProducts runs, so the count starts at 0; after that it is the caller's list
     * itself.
     */
    private List<PlaceholderRecord> products;

    private final boolean showTaxes;
    private final boolean showTotals;
    private final boolean showSubtotals;
    private final boolean showQuantities;
    private final boolean showDiscounts;

    public interface ProductItemClickListener {
        void onProductClick(final PlaceholderRecord salesOrderLine);
    }

    public SalesOrderLineProductsAdapter(@NonNull final ProductItemClickListener mCallback, final boolean showPrices) {
        this.callback = mCallback;
        this.showPrices = showPrices;
        this.products = new ArrayList<>();

        // A snapshot of AppSettings; later changes to the settings are not seen by this adapter.
        this.showTaxes = AppSettings.isShowTaxes();
        this.showTotals = AppSettings.isShowTotals();
        this.showSubtotals = AppSettings.isShowSubtotals();
        // These read isShowSubtotal and isShowTotal, and in bind they drive the subtotal and
        // line-total rows.
        this.showQuantities = AppSettings.isShowSubtotal();
        this.showDiscounts = AppSettings.isShowTotal();
    }

    public List<PlaceholderRecord> getProducts() {
        // Returns the live list; edits made through it need a notify call to reach the view.
        return products;
    }

    @Override
    public SalesOrderLineProductViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final QuoteLineItemBinding binding = QuoteLineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SalesOrderLineProductViewHolder(binding);
    }

    public void bindItem(@NonNull final SalesOrderLineProductViewHolder viewHolder, final int position) {
        // The flags go by position: showPrices becomes showPricing, then showTaxes, showTotals,
        // showSubtotals, showQuantities and showDiscounts fill the unit-price, tax, total,
        // subtotal and line-total slots in that order.
        viewHolder.bind(products.get(position), callback, showPrices, showTaxes, showTotals, showSubtotals, showQuantities, showDiscounts);
    }

    public void setProducts(@NonNull final List<PlaceholderRecord> data) {
        this.products = data;
        // Stores the caller's list by reference and rebinds every row without diffing.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        // The record id serves as the row id, which RecyclerView uses only when stable ids are
        // enabled.
        return products.get(position).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull SalesOrderLineProductViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public static final class SalesOrderLineProductViewHolder extends RecyclerView.ViewHolder {
        private final QuoteLineItemBinding binding;

        public SalesOrderLineProductViewHolder(@NonNull final QuoteLineItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(@NonNull final PlaceholderRecord salesOrderLine, @NonNull final ProductItemClickListener callback,
                         final boolean showPricing, final boolean showPrice, final boolean showTax, final boolean showTotal,
                         final boolean showSubtotal, final boolean showLineTotal) {

            // A record without an item still gets a row, named with the no-info string and with
            // the code hidden.
            if (salesOrderLine.getItem() != null) {
                binding.productName.setText(salesOrderLine.getItem().getName());
                if (!TextUtils.isEmpty(salesOrderLine.getItem().getReference())) {
                    String text = binding.productInternalCode.getContext().getString(R.string.product_internal_code_html, salesOrderLine.getItem().getFormattedReference());
                    binding.productInternalCode.setText(AppUtils.fromHtml(text));
                    binding.productInternalCode.setVisibility(View.VISIBLE);
                } else {
                    // The code row is hidden explicitly because a recycled holder may have shown a
                    // code for an earlier line.
                    binding.productInternalCode.setVisibility(View.GONE);
                }
            } else {
                binding.productName.setText(R.string.no_info_available);
                binding.productInternalCode.setVisibility(View.GONE);
            }

            // The image is looked up with the line record's own id.
            AppUtils.loadProductImage(salesOrderLine.getId(), binding.productImage);

            // When the master switch is off, all five money rows are hidden regardless of their
            // own flags; when it is on, each follows its flag.
            if (showPricing) {
                if (showPrice) {
                    String text = binding.productPrice.getContext().getString(R.string.quote_product_price_html, salesOrderLine.formatUnitPrice());
                    binding.productPrice.setText(AppUtils.fromHtml(text));
                    binding.productPrice.setVisibility(View.VISIBLE);
                } else {
                    binding.productPrice.setVisibility(View.GONE);
                }

                if (showTax) {
                    String text = binding.productTaxPercentage.getContext().getString(
                            R.string.product_tax_percentage_detail,
                            salesOrderLine.formatMarkup()
                    );
                    binding.productTaxPercentage.setText(AppUtils.fromHtml(text));
                    binding.productTaxPercentage.setVisibility(View.VISIBLE);
                } else {
                    binding.productTaxPercentage.setVisibility(View.GONE);
                }

                if (showTotal) {
                    String text = binding.productTotalPrice.getContext().getString(
                            R.string.quote_product_total_price_detail_html,
                            salesOrderLine.formatTotal()
                    );
                    binding.productTotalPrice.setText(AppUtils.fromHtml(text));
                    binding.productTotalPrice.setVisibility(View.VISIBLE);
                } else {
                    binding.productTotalPrice.setVisibility(View.GONE);
                }

                if (showSubtotal) {
                    String text = binding.subTotalLineAmount.getContext().getString(
                            R.string.quote_sub_total_line_amount_html,
                            salesOrderLine.formatGross()
                    );
                    binding.subTotalLineAmount.setText(AppUtils.fromHtml(text));
                    binding.subTotalLineAmount.setVisibility(View.VISIBLE);
                } else {
                    binding.subTotalLineAmount.setVisibility(View.GONE);
                }

                if (showLineTotal) {
                    String text = binding.totalLineAmount.getContext().getString(R.string.quote_total_line_amount_html, salesOrderLine.formatFee());
                    binding.totalLineAmount.setText(AppUtils.fromHtml(text));
                    binding.totalLineAmount.setVisibility(View.VISIBLE);
                } else {
                    binding.totalLineAmount.setVisibility(View.GONE);
                }

            } else {
                // Each money row is set to GONE so a recycled holder that showed prices before
                // shows none now.
                binding.productPrice.setVisibility(View.GONE);
                binding.productTaxPercentage.setVisibility(View.GONE);
                binding.productTotalPrice.setVisibility(View.GONE);
                binding.subTotalLineAmount.setVisibility(View.GONE);
                binding.totalLineAmount.setVisibility(View.GONE);
            }

            // Unlike the money rows, the requested quantity is set on every bind, after the
            // pricing block, whatever the flags say.
            String text = binding.qtyRequested.getContext().getString(
                    R.string.qty_requested_label_detail_html,
                    salesOrderLine.getQuantity()
            );
            binding.qtyRequested.setText(AppUtils.fromHtml(text));

            // The listener is replaced on each bind and captures the record shown now, so a tap
            // always hands over the current row's line.
            binding.lineLayout.setOnClickListener((v) -> notifyProductClick(callback, salesOrderLine, v));
        }

        private static void notifyProductClick(@NonNull final ProductItemClickListener callback, @NonNull final PlaceholderRecord salesOrderLine, View view) {
            callback.onProductClick(salesOrderLine);
        }
    }
}
