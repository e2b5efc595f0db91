/*
 * Binds one row of the order list, built from the orders_list_item layout under a FrameLayout
 * root, with text views for partner name, dates and order numbers, a delivery status image and a
 * tracking block of container, date, icon, title and divider line. inflate ends in bind, which
 * searches for ten required views in a fixed order and throws a NullPointerException naming the
 * first absent one, so a row binding is never built with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class OrderListItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView businessPartnerNameTv;

    @NonNull
    public final ImageView deliveryStatus;

    @NonNull
    public final TextView orderDateTv;

    @NonNull
    public final TextView orderNumberTv;

    @NonNull
    public final LinearLayout orderTrackingContainer;

    @NonNull
    public final TextView orderTrackingDateTextView;

    /**
     * Typed as a plain View, so any view class at that id is accepted.
     */
    @NonNull
    public final View orderTrackingDividerLine;

    @NonNull
    public final ImageView orderTrackingIconImageView;

    @NonNull
    public final TextView orderTrackingTitleTextView;

    @NonNull
    public final TextView parentSalesOrderNumberTv;

    private OrderListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView businessPartnerNameTv,
                                 @NonNull ImageView deliveryStatus, @NonNull TextView orderDateTv,
                                 @NonNull TextView orderNumberTv, @NonNull LinearLayout orderTrackingContainer,
                                 @NonNull TextView orderTrackingDateTextView, @NonNull View orderTrackingDividerLine,
                                 @NonNull ImageView orderTrackingIconImageView, @NonNull TextView orderTrackingTitleTextView,
                                 @NonNull TextView parentSalesOrderNumberTv) {
        this.rootView = rootView;
        this.businessPartnerNameTv = businessPartnerNameTv;
        this.deliveryStatus = deliveryStatus;
        this.orderDateTv = orderDateTv;
        this.orderNumberTv = orderNumberTv;
        this.orderTrackingContainer = orderTrackingContainer;
        this.orderTrackingDateTextView = orderTrackingDateTextView;
        this.orderTrackingDividerLine = orderTrackingDividerLine;
        this.orderTrackingIconImageView = orderTrackingIconImageView;
        this.orderTrackingTitleTextView = orderTrackingTitleTextView;
        this.parentSalesOrderNumberTv = parentSalesOrderNumberTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates orders_list_item; attachToRoot false returns the row's own FrameLayout root
        // rather than parent, while parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.orders_list_item, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, because addView is invoked on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each required lookup follows the same pattern: record the id, search under rootView,
            // break out on null.
            id = R.id.business_partner_name_tv;
            TextView businessPartnerNameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (businessPartnerNameTv == null) {
                break missingId;
            }

            // The delivery status is an ImageView; the cast fails with ClassCastException if the
            // layout puts another type at this id.
            id = R.id.delivery_status;
            ImageView deliveryStatus = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (deliveryStatus == null) {
                break missingId;
            }

            id = R.id.order_date_tv;
            TextView orderDateTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderDateTv == null) {
                break missingId;
            }

            id = R.id.order_number_tv;
            TextView orderNumberTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderNumberTv == null) {
                break missingId;
            }

            // The tracking views are checked container first, then date, divider, icon and title,
            // so the container is reported ahead of the other tracking views.
            id = R.id.order_tracking_container;
            LinearLayout orderTrackingContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderTrackingContainer == null) {
                break missingId;
            }

            id = R.id.order_tracking_date_textView;
            TextView orderTrackingDateTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderTrackingDateTextView == null) {
                break missingId;
            }

            id = R.id.order_tracking_divider_line;
            // No cast is applied here, so this lookup can fail only by returning null.
            View orderTrackingDividerLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderTrackingDividerLine == null) {
                break missingId;
            }

            id = R.id.order_tracking_icon_imageView;
            ImageView orderTrackingIconImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderTrackingIconImageView == null) {
                break missingId;
            }

            id = R.id.order_tracking_title_textView;
            TextView orderTrackingTitleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderTrackingTitleTextView == null) {
                break missingId;
            }

            // Checked last of all; a layout lacking only this view still runs all nine earlier
            // searches before failing.
            id = R.id.parent_sales_order_number_tv;
            TextView parentSalesOrderNumberTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (parentSalesOrderNumberTv == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which matches the lookup order.
            return new OrderListItemBinding((FrameLayout) rootView, businessPartnerNameTv, deliveryStatus,
                    orderDateTv, orderNumberTv, orderTrackingContainer, orderTrackingDateTextView,
                    orderTrackingDividerLine, orderTrackingIconImageView, orderTrackingTitleTextView,
                    parentSalesOrderNumberTv);
        }
        // Example: if order_date_tv is missing, the first two lookups succeed, id becomes
        // order_date_tv, the break lands here and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
