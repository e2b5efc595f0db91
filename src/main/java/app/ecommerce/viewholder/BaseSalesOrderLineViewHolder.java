/*
 * Base holder for sales order line rows. It keeps the binding it was built from as a generic
 * ViewBinding, and subclasses cast getBinding() to their own binding type inside
 * bindSalesOrderLine.
 */
package app.ecommerce.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SalesOrderLinesAdapter;

import app.model.PlaceholderRecord;

public abstract class BaseSalesOrderLineViewHolder extends RecyclerView.ViewHolder {
    private final androidx.viewbinding.ViewBinding binding;

    public BaseSalesOrderLineViewHolder(androidx.viewbinding.ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * The show flags arrive on every bind call. Because holders are reused, an implementation has
     * to set each optional view's visibility on every call.
     */
    public abstract void bindSalesOrderLine(PlaceholderRecord salesOrderLine,
                              SalesOrderLinesAdapter.SalesOrderLineListener callback,
                              String promoText,
                              boolean showDetail,
                              boolean showPrice,
                              boolean showTax,
                              boolean showTotalLine,
                              boolean showSubTotal,
                              boolean showTotal
    );

    protected final androidx.viewbinding.ViewBinding getBinding() {
        return binding;
    }
}
