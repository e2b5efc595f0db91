/*
 * Lists notification records in a RecyclerView, with a text filter. setItems stores the full set
 * in allItems, and filterItems derives visibleItems from it. setFilter reruns that step when the
 * query changes. insertItem and removeItem edit visibleItems only, so their changes are undone by
 * the next setItems or changed setFilter. Each row is bound together with its predecessor so the
 * view holder can decide whether to show a date header, and the record's type picks its image and
 * which NotificationClickListener method a tap calls.
 */
package app.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.device.AppUtils;
import app.model.Delivery;
import app.model.FormattedRecord;
import app.ui.binding.NotificationListItemBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Adapter for the notifications list.
 */
public final class NotificationsAdapter extends RecyclerView.Adapter {
    /**
     * Null or empty means no filtering. filterItems overwrites it with its lowercase form, so
     * after setFilter("Abc") the stored value is "abc", and a repeated setFilter("Abc") counts as
     * a change and filters again.
     */
    private String filterQuery;
    /**
     * Every record from the last setItems call; each filter pass starts from this list.
     */
    private final List allItems ;
    /**
     * Records currently shown; every adapter position refers to this list.
     */
    private final List visibleItems ;
    private final NotificationClickListener callback;

    /**
     * The initial query takes effect only once setItems runs, since both lists start empty.
     */
    public NotificationsAdapter(@NonNull NotificationClickListener mCallback, String filterQuery) {
        super();
        this.visibleItems  = new ArrayList();
        this.allItems  = new ArrayList();
        Intrinsics.checkNotNullParameter(mCallback, "mCallback");
        this.callback = mCallback;
        this.filterQuery = filterQuery;
    }

    /**
     * Returns a new list. With no query it is a copy of allItems; otherwise it holds the records
     * whose lowercased text contains the query or, failing that, whose lowercased formatDate does.
     * E.g. query "ord" keeps text "New Order", while a record whose text doesn't match and whose
     * date is null is dropped. The order of allItems is kept.
     */
    private List filterItems() {
        if (this.filterQuery != null && this.filterQuery.length() != 0) {
            this.filterQuery = this.filterQuery.toLowerCase(Locale.getDefault());
            List itemsCopy = new ArrayList();

            FormattedRecord notification;
            String date;
            for(Iterator iterator = this.allItems.iterator(); iterator.hasNext(); ) {
                notification = (FormattedRecord)iterator.next();
                String notificationLowerCase = notification.getText();
                notificationLowerCase = notificationLowerCase.toLowerCase(Locale.getDefault());
                // Both sides are already lowercase, so this case-sensitive contains acts as a
                // case-insensitive match.
                if ((!StringsKt.contains(notificationLowerCase, this.filterQuery, false) )) {
                    if (notification.formatDate() == null) {
                        continue;
                    }

                    String notificationDate = notification.formatDate();
                    Intrinsics.checkNotNull(notificationDate);
                    date = notificationDate.toLowerCase(Locale.getDefault());
                    if (!StringsKt.contains(date, this.filterQuery, false)) {
                        continue;
                    }
                }

                itemsCopy.add(notification);
            }

            return itemsCopy;
        } else {
            return new ArrayList(this.allItems);
        }
    }

    /**
     * Inserts into visibleItems only. When the new row takes position 0 and an old row follows,
     * that old row is rebound, because its header and divider depend on being first and on its
     * predecessor's date.
     */
    public void insertItem(int position, @NonNull FormattedRecord item) {

        Intrinsics.checkNotNullParameter(item, "item");
        this.visibleItems.add(position, item);
        this.notifyItemInserted(position);
        if (position == 0 && getItemCount() > 1) {
            this.notifyItemChanged(1);
        }

    }

    /**
     * Does nothing when the text equals the stored query; otherwise rebuilds visibleItems from
     * allItems and refreshes every row.
     */
    public void setFilter(@NonNull String filterText) {
        Intrinsics.checkNotNullParameter(filterText, "filterText");
        if (!Intrinsics.areEqual(filterText, this.filterQuery)) {
            this.filterQuery = filterText;
            List itemsCopy = this.filterItems();
            this.visibleItems.clear();
            this.visibleItems.addAll(itemsCopy);
            this.notifyDataSetChanged();
        }

    }

    public FormattedRecord getItem(int position) {
        return (FormattedRecord)this.visibleItems.get(position);
    }

    public void bindItem(NotificationViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The previous visible record is passed so the holder can compare dates; the first row
        // gets null.
        viewHolder.bind((FormattedRecord)this.visibleItems.get(position), position > 0 ? (FormattedRecord)this.visibleItems.get(position - 1) : null, this.callback);
    }

    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        NotificationListItemBinding binding = NotificationListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new NotificationViewHolder(binding);
    }

    /**
     * Removes from visibleItems only. After row 0 is removed, the new first row is rebound so it
     * gains the header and loses the divider.
     */
    public void removeItem(int index) {
        this.visibleItems.remove(index);
        this.notifyItemRemoved(index);
        if (index == 0 && getItemCount() > 0) {
            this.notifyItemChanged(0);
        }

    }

    /**
     * Replaces allItems, then applies the current query before publishing the result to
     * visibleItems.
     */
    public void setItems(@NonNull List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.allItems.clear();
        if (!((Collection)data).isEmpty()) {
            this.allItems.addAll(data);
        }

        List itemsCopy = this.filterItems();
        this.visibleItems.clear();
        this.visibleItems.addAll(itemsCopy);
        this.notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.visibleItems.size();
    }

    public long getItemId(int position) {
        return ((FormattedRecord)this.visibleItems.get(position)).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates NotificationViewHolder.
        this.bindItem((NotificationViewHolder) holder, position);
    }

    /** @noinspection ClassCanBeRecord*/
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final NotificationListItemBinding binding;

        public NotificationViewHolder(@NonNull NotificationListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Shows the date header, message, time and image of one record and sets the row's click
         * handling; previousNotification is null for the first row.
         */
        public final void bind(@NonNull FormattedRecord notificationHistory, FormattedRecord previousNotification, @NonNull NotificationClickListener callback) {

            Intrinsics.checkNotNullParameter(notificationHistory, "notificationHistory");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // Clearing the listener first means a recycled row is only clickable if a branch below
            // sets a new one.
            this.binding.container.setOnClickListener(null);
            // A header appears when getBindingAdapterPosition() is 0, or when the date differs from the previous item's.
            // The divider is hidden (8 is View.GONE) only when getBindingAdapterPosition() is 0.
            if (this.getBindingAdapterPosition() == 0 || previousNotification != null && !Intrinsics.areEqual(notificationHistory.formatDate(), previousNotification.formatDate())) {
                this.binding.dividerLine.setVisibility(this.getBindingAdapterPosition() == 0 ? 8 : 0);
                this.binding.notificationGroupCreatedDate.setText(notificationHistory.formatDate());
                this.binding.notificationGroupCreatedDate.setVisibility(View.VISIBLE);
            } else {
                this.binding.dividerLine.setVisibility(View.GONE);
                this.binding.notificationGroupCreatedDate.setVisibility(View.GONE);
            }
            // Falls back to the raw text if fromHtml throws.
            try {
                this.binding.notificationMessage.setText(AppUtils.fromHtml(notificationHistory.getText()));
            } catch (Exception var6) {
                this.binding.notificationMessage.setText(notificationHistory.getText());
            }

            this.binding.notificationCreateTime.setText(notificationHistory.formatTime());

            ImageView notificationImage;
            int colorPlaceholder;
            // A position value of 0 gets the placeholder image and no click, and execution then
            // reaches the colour-filter reset at the end.
            if (notificationHistory.getPosition() == 0) {
                notificationImage = this.binding.notificationImage;
                AppUtils appUtils = AppUtils.INSTANCE;
                Resources resources = this.binding.notificationImage.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                Drawable placeholder = appUtils.getPlaceholder(resources);
                notificationImage.setImageDrawable(placeholder);
            } else {
                // Type 1 loads a product image from the position value and opens it on tap. Type 2
                // handles payloads. Other types leave the image as it is, apart from the filter
                // reset.
                switch (notificationHistory.getType()) {
                    case 1:
                        colorPlaceholder = notificationHistory.getPosition();
                        notificationImage = this.binding.notificationImage;
                        Intrinsics.checkNotNullExpressionValue(notificationImage, "notificationImage");
                        AppUtils.loadProductImage(colorPlaceholder, notificationImage);
                        this.binding.container.setOnClickListener(view -> {
                            Intrinsics.checkNotNullParameter(callback, "$callback");
                            Intrinsics.checkNotNullParameter(notificationHistory, "$notificationHistory");
                            callback.onNotificationOpen(notificationHistory.getPosition());
                        });
                        break;
                    case 2:
                        ImageView notImage;
                        // A Delivery payload shows its carrier's summary image. The image is
                        // tinted with the carrier's weight, unit count and sequence as red, green,
                        // blue when none is negative, and with the default image colour otherwise.
                        // A tap reports the delivery id.
                        if (notificationHistory.getPayload() instanceof Delivery) {
                            var delivery = (Delivery)notificationHistory.getPayload();
                            AppUtils.INSTANCE.loadImage(delivery.getCarrier().getSummary(), this.binding.notificationImage);
                            int n;
                            if (delivery.getCarrier().getWeight() < 0 || delivery.getCarrier().getUnitCount() < 0 || delivery.getCarrier().getSequence() < 0) {
                                notImage = this.binding.notificationImage;
                                Resources resources = notImage.getResources();
                                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                                n = AppUtils.getColor(resources, R.color.imageDefaultColor);
                            } else {
                                notImage = this.binding.notificationImage;
                                n = Color.rgb(delivery.getCarrier().getWeight(), delivery.getCarrier().getUnitCount(), delivery.getCarrier().getSequence());
                            }

                            notImage.setColorFilter(n);
                            this.binding.container.setOnClickListener(view -> {
                                Intrinsics.checkNotNullParameter(callback, "$callback");
                                callback.onPayloadClick(delivery.getId());
                            });
                        } else {
                            // Any other payload gets the placeholder, and a tap calls
                            // onDefaultAction.
                            notImage = this.binding.notificationImage;
                            AppUtils appUtils = AppUtils.INSTANCE;
                            Resources resources = this.binding.notificationImage.getResources();
                            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                            Drawable placeholder = appUtils.getPlaceholder(resources);
                            notImage.setImageDrawable(placeholder);
                            this.binding.container.setOnClickListener(view -> {
                                Intrinsics.checkNotNullParameter(callback, "$callback");
                                callback.onDefaultAction();
                            });
                        }
                        // Type 2 returns here, so the colour filter is not cleared afterwards: the
                        // Delivery tint stays, and the other branch leaves any earlier filter in
                        // place.
                        return;
                    default:
                }
            }

            // Drops any tint left from an earlier binding of this recycled view.
            this.binding.notificationImage.setColorFilter(null);
        }
    }

    /**
     * Callbacks for row taps, receiving a delivery id, a record's position value, or nothing.
     */
    public interface NotificationClickListener {
        void onPayloadClick(int payloadId);

        void onNotificationOpen(int position);

        void onDefaultAction();
    }
}
