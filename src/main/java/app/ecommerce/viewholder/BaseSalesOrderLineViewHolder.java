package app.ecommerce.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SalesOrderLinesAdapter;

import app.model.SalesOrderLine;

/**
 * Base for sales order line rows. Subclasses cast getBinding() to their concrete binding type, as
 * the compact row does with QuoteCartItemBinding.
 */
public abstract class BaseSalesOrderLineViewHolder extends RecyclerView.ViewHolder {
    private final d1.a_2 binding;

    public BaseSalesOrderLineViewHolder(d1.a_2 binding) {
        super(binding.a());
        this.binding = binding;
    }

    /**
     * Runs on every rebind of a recycled holder, so implementations must set each view's state,
     * including hiding it.
     */
    public abstract void bind(SalesOrderLine salesOrderLine,
                              SalesOrderLinesAdapter.SalesOrderLineListener callback,
                              String promoText,
                              boolean showDetail,
                              boolean showPrice,
                              boolean showTax,
                              boolean showTotalLine,
                              boolean showSubTotal,
                              boolean showTotal
    );

    protected final d1.a_2 getBinding() {
        return binding;
    }
}
