/*
 * Lists tickets as compact product rows: name, image loaded by product level, optional
 * availability, internal code, requested quantity and back-order quantity. A tap anywhere on a row
 * reports the product level to the ItemClickListener. The list passed to the constructor is kept
 * as given, while setItems stores a copy and redraws every row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.AppSettings;
import app.device.AppUtils;
import app.model.Ticket;
import app.ui.binding.ProductMinInfoBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.List;


public final class ProductsAdapter extends RecyclerView.Adapter {
    private final ItemClickListener callback;
    /**
     * Not final, because setItems replaces it. It must be non-null whenever the RecyclerView asks
     * for a count.
     */
    private List items;


    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        private final ProductMinInfoBinding binding;

        public ProductViewHolder(ProductMinInfoBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public final void bind(Ticket backOrderProductDetails, ItemClickListener callback) {
            binding.productName.setText(backOrderProductDetails.getProduct().getName());
            AppUtils.loadProductImage(backOrderProductDetails.getProduct().getLevel(), binding.productImage);


            // The setting is checked on every bind. When it is off, the line is hidden.
            if (AppSettings.isAvailabilityVisible()) {
                TextView productAvailability = binding.productAvailability;
                // The availability text uses the stock quantity and the commercial package
                // name as format arguments.
                String availability = productAvailability.getContext().getString(R.string.availability_abrev, backOrderProductDetails.getProduct().getStockQuantity(), backOrderProductDetails.getProduct().getCommercialPackage().getText());
                productAvailability.setText(AppUtils.fromHtml(availability));
            } else {
                binding.productAvailability.setVisibility(View.GONE);
            }

            TextView textInternalCode = binding.productInternalCode;
            String internalCode = textInternalCode.getContext().getString(R.string.product_internal_code_html, backOrderProductDetails.getProduct().getFormattedReference());
            textInternalCode.setText(AppUtils.fromHtml(internalCode));

            TextView textView4 = binding.qtyRequestedTextView;
            // The requested units fill the first label. The ticket's serial is shown as the
            // back-order quantity below.
            String string2 = textView4.getContext().getString(R.string.qty_requested_label_detail_html, backOrderProductDetails.getUnits());
            textView4.setText(AppUtils.fromHtml(string2));

            TextView textView5 = binding.backOrderQtyTextView;
            String string3 = textView5.getContext().getString(R.string.back_order_qty, backOrderProductDetails.getSerial());
            textView5.setText(AppUtils.fromHtml(string3));

            // The click passes the product level, not the ticket id or the row position.
            binding.containerLayout.setOnClickListener(view ->
                callback.onOrderLineClick(backOrderProductDetails.getProduct().getLevel())
            );
        }
    }

    /**
     * Receives the product level of the tapped row.
     */
    public interface ItemClickListener {
        void onOrderLineClick(int id);
    }

    /**
     * Stores the caller's list without copying it, so changes the caller makes later show up after
     * the next redraw.
     */
    public ProductsAdapter(ItemClickListener mCallback, List mFilteredSortedDataList) {
        super();

        this.callback = mCallback;
        this.items = mFilteredSortedDataList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductMinInfoBinding inflate = ProductMinInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductViewHolder(inflate);
    }

    /**
     * The data passes through toList before it is stored, and the whole list is then redrawn.
     */
    public final void setItems(List data) {
        // Because a copy is stored, later changes to data do not reach the adapter until setItems
        // is called again.
        this.items = kotlin.collections.CollectionsKt.toList(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every element is expected to be a Ticket. Its id is used as the row id.
        return ((Ticket) this.items.get(position)).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.items.get(position);
        ((ProductViewHolder) holder).bind((Ticket) item, this.callback);
    }
}
