/*
 * Shows one back-ordered shipment per row: the partner name, a parent-order line, the requested
 * packages and the back-ordered number. Each value is formatted from a string resource and passed
 * through AppUtils.fromHtml. The adapter keeps the caller's list by reference and hands each row's
 * Shipment, along with the shared listener, to BackOrderViewHolder.bind. A tap on the parent-order
 * text goes to onDetailsClick, and a tap on the add-to-cart button goes to onQuantityClick. Rows
 * are removed through removeItem, which keeps the list and the RecyclerView in step.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.device.AppUtils;
import app.model.Shipment;
import app.ui.binding.BackOrderBusinessPartnerDetailsItemBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.List;

public final class BackOrderAdapter extends RecyclerView.Adapter<BackOrderAdapter.BackOrderViewHolder> {
    /**
     * This is the same list object the caller passed in, not a copy, so removeItem also shrinks
     * the caller's list, and changes made outside show only after a matching notify call.
     */
    private final List<Shipment> backOrders;
    private final BackOrderAdapter.BackOrderListener listener;

    public interface BackOrderListener {
        void onDetailsClick(int position);

        void onQuantityClick(int position, @NonNull final Shipment backOrderBusinessPartnerDetails);
    }

    public BackOrderAdapter(@NonNull final List<Shipment> mDataList, @NonNull final BackOrderAdapter.BackOrderListener mCallback) {
        this.backOrders = mDataList;
        this.listener = mCallback;
    }

    @Override
    public BackOrderAdapter.BackOrderViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final BackOrderBusinessPartnerDetailsItemBinding binding = BackOrderBusinessPartnerDetailsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BackOrderViewHolder(binding);
    }

    public void bindItem(@NonNull final BackOrderAdapter.BackOrderViewHolder viewHolder, final int position) {
        // Reads the list at the position RecyclerView asks for; that position must be below
        // getItemCount, or List.get throws IndexOutOfBoundsException.
        viewHolder.bind(backOrders.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return backOrders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final BackOrderAdapter.BackOrderViewHolder viewHolder, final int position) {
        bindItem(viewHolder, position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the shipment's id as the row id; RecyclerView uses it only when stable ids are
        // turned on for this adapter.
        return this.backOrders.get(position).getId();
    }

    public void removeItem(final int position) {
        // The list must shrink before notifyItemRemoved so the count RecyclerView reads back
        // matches; rows after the position shift down by one, e.g. removing position 2 of 5 rows
        // moves the old row 3 to position 2.
        this.backOrders.remove(position);
        notifyItemRemoved(position);
    }

    public static final class BackOrderViewHolder extends RecyclerView.ViewHolder {
        private final BackOrderBusinessPartnerDetailsItemBinding binding;

        public BackOrderViewHolder(@NonNull final BackOrderBusinessPartnerDetailsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(@NonNull final Shipment backOrderBusinessPartnerDetails, @NonNull final BackOrderAdapter.BackOrderListener callback) {
            binding.businessPartnerName.setText(backOrderBusinessPartnerDetails.getPartner().getName());

            String text = binding.backOrderParentOrder.getContext().getString(R.string.back_order_parent_order, backOrderBusinessPartnerDetails.formatCount());
            binding.backOrderParentOrder.setText(AppUtils.fromHtml(text));
            // Every bind replaces both click listeners, so a recycled holder never reports the
            // shipment it showed before.
            binding.backOrderParentOrder.setOnClickListener((v) -> notifyPartnerClick(callback, backOrderBusinessPartnerDetails, v));

            text = binding.qtyRequested.getContext().getString(R.string.qty_requested_label_detail_html, backOrderBusinessPartnerDetails.getPackages());
            binding.qtyRequested.setText(AppUtils.fromHtml(text));

            text = binding.backOrderQty.getContext().getString(R.string.back_order_qty, backOrderBusinessPartnerDetails.getNumberText());
            binding.backOrderQty.setText(AppUtils.fromHtml(text));

            binding.addToShoppingCartButton.setOnClickListener((v) -> notifyParentOrderClick(callback, this, backOrderBusinessPartnerDetails, v));
        }

        private static void notifyPartnerClick(@NonNull final BackOrderAdapter.BackOrderListener callback, @NonNull final Shipment backOrderBusinessPartnerDetails, View view) {
            callback.onDetailsClick(backOrderBusinessPartnerDetails.getCount());
        }

        private static void notifyParentOrderClick(@NonNull final BackOrderAdapter.BackOrderListener callback, BackOrderViewHolder viewHolder, @NonNull final Shipment backOrderBusinessPartnerDetails, View view) {
            // The position is read at tap time, so it reflects removals made after binding; it is
            // RecyclerView.NO_POSITION (-1) if the holder is no longer bound to an adapter
            // position.
            callback.onQuantityClick(viewHolder.getBindingAdapterPosition(), backOrderBusinessPartnerDetails);
        }
    }
}
