/*
 * Shows delivery-tracking steps in a RecyclerView. Each Delivery's carrier supplies the title, an
 * image source and several int triples that become RGB colors. A triple is used only when all
 * three values are 0 or above; otherwise a resource color is used. Delivered rows get a colored
 * title, a tinted icon, a check mark, optional address and date lines, and a rounded, framed and
 * raised card. Undelivered rows undo all of that, so a recycled holder never keeps a delivered
 * look.
 */
package app.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.device.AppUtils;
import app.model.Delivery;
import app.ui.binding.OrderTrackingItemBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.ArrayList;
import java.util.List;

public final class OrderTrackingAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so the count is 0 before setItems is called.
     */
    private List items = new ArrayList();

    public static final class TrackingViewHolder extends RecyclerView.ViewHolder {
        private final OrderTrackingItemBinding binding;

        public TrackingViewHolder(OrderTrackingItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public final void bind(Delivery orderTracking) {
            binding.titleTextView.setText(orderTracking.getCarrier().getTitle());

            // The carrier's summary is handed to the image loader as the source for the icon.
            AppUtils.INSTANCE.loadImage(orderTracking.getCarrier().getSummary(), binding.iconImageView);

            if (orderTracking.isDelivered()) {
                // Stock, min stock and max stock act as red, green and blue. For example, 200, 0,
                // 0 gives a red title, while a -1 in any of them falls back to black.
                binding.titleTextView.setTextColor(
                        (orderTracking.getCarrier().getStock() >= 0
                                && orderTracking.getCarrier().getMinStock() >= 0
                                && orderTracking.getCarrier().getMaxStock() >= 0)
                                ? Color.rgb(orderTracking.getCarrier().getStock(),
                                orderTracking.getCarrier().getMinStock(), orderTracking.getCarrier().getMaxStock())
                                : AppUtils.getColor(binding.titleTextView.getResources(), R.color.black));
                binding.checkImageView.setVisibility(View.VISIBLE);

                // Weight, unit count and sequence form the icon tint under the same rule. The
                // fallback is imageDefaultColor.
                binding.iconImageView.setColorFilter((orderTracking.getCarrier().getWeight() >= 0
                        && orderTracking.getCarrier().getUnitCount() >= 0
                        && orderTracking.getCarrier().getSequence() >= 0)
                        ? Color.rgb(orderTracking.getCarrier().getWeight(),
                        orderTracking.getCarrier().getUnitCount(), orderTracking.getCarrier().getSequence())
                        : AppUtils.getColor(binding.iconImageView.getResources(), R.color.imageDefaultColor));

                // TextUtils.isEmpty treats both null and "" as missing, and either one hides the
                // line.
                if (!TextUtils.isEmpty(orderTracking.getAddress())) {
                    binding.detailsTextView.setVisibility(View.VISIBLE);
                    binding.detailsTextView.setText(orderTracking.getAddress());
                } else {
                    binding.detailsTextView.setVisibility(View.GONE);
                }

                // Visibility depends on the start date being non-null, but the shown text comes
                // from formatShipDate.
                if (orderTracking.getStartDate() != null) {
                    binding.dateTextView.setVisibility(View.VISIBLE);
                    binding.dateTextView.setText(orderTracking.formatShipDate());
                } else {
                    binding.dateTextView.setVisibility(View.GONE);
                }

                Resources resources = binding.containerLinearLayout.getResources();
                GradientDrawable gradientDrawable = createStatusBackground(orderTracking, resources);
                binding.containerLinearLayout.setBackground(gradientDrawable);
                // The elevation is reset to 0 in the undelivered branch.
                binding.containerLinearLayout.setElevation(5.0F);
            } else {
                // Undelivered rows reset the title color, check mark, frame, icon tint and the two
                // lines that a delivered row may have set on this holder.
                binding.titleTextView.setTextColor(AppUtils.getColor(binding.titleTextView.getResources(), R.color.black));
                binding.checkImageView.setVisibility(View.GONE);
                binding.containerLinearLayout.setBackground(null);
                binding.containerLinearLayout.setElevation(0.0F);
                binding.iconImageView.setColorFilter(AppUtils.getColor(binding.iconImageView.getResources(), R.color.grey));
                binding.detailsTextView.setVisibility(View.GONE);
                binding.dateTextView.setVisibility(View.GONE);
            }
        }

        /**
         * Builds a new drawable on every bind. Its corners are 4 dp and its border is 1 dp. The
         * fill uses price, cost value and quantity, with white as the fallback. The border uses
         * discount, tax and total, with imageDefaultColor as the fallback. Each triple follows the
         * same all-three-nonnegative rule as the title color.
         */
        private GradientDrawable createStatusBackground(Delivery orderTracking, Resources resources) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(AppUtils.dpToPx(4, resources));

            gradientDrawable.setColor(
                    (orderTracking.getCarrier().getPrice() >= 0
                            && orderTracking.getCarrier().getCostValue() >= 0
                            && orderTracking.getCarrier().getQuantity() >= 0)
                            ? Color.rgb(orderTracking.getCarrier().getPrice(),
                            orderTracking.getCarrier().getCostValue(), orderTracking.getCarrier().getQuantity())
                            : AppUtils.getColor(resources, android.R.color.white));

            gradientDrawable.setStroke(AppUtils.dpToPx(1, resources), (orderTracking.getCarrier().getDiscount() >= 0
                    && orderTracking.getCarrier().getTax() >= 0
                    && orderTracking.getCarrier().getTotal() >= 0)
                    ? Color.rgb(orderTracking.getCarrier().getDiscount(),
                    orderTracking.getCarrier().getTax(), orderTracking.getCarrier().getTotal())
                    : AppUtils.getColor(resources, R.color.imageDefaultColor));

            return gradientDrawable;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TrackingViewHolder) holder).bind(((Delivery) items.get(position)));
    }

    @Override
    public TrackingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrackingViewHolder(OrderTrackingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row. A null list would make
     * getItemCount fail.
     */
    public final void setItems(List items) {
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every element is expected to be a Delivery, whose id becomes the row id.
        return ((Delivery) items.get(position)).getId();
    }
}
