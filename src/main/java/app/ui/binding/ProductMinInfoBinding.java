/*
 * Binds the back_order_product_details_item_min_info layout, a compact product summary with image,
 * name, internal code, availability and two quantity labels under a LinearLayout root. Unlike its
 * sibling bindings, containerLayout is the root view itself and not a child found by id, so the
 * same object fills both root slots. bind checks the remaining six child ids one by one. It throws
 * a NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ProductMinInfoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView backOrderQtyTextView;

    /**
     * Same object as rootView, so getRoot() == containerLayout always holds for an instance built
     * by bind.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView productAvailability;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView productInternalCode;

    @NonNull
    public final TextView productName;

    /**
     * The backOrderQtyTextView and qtyRequestedTextView fields use the same id names as those in
     * BackOrderProductDetailsItemBinding, but are looked up only within this binding's own root.
     */
    @NonNull
    public final TextView qtyRequestedTextView;

    private ProductMinInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView backOrderQtyTextView, @NonNull LinearLayout containerLayout, @NonNull TextView productAvailability, @NonNull ImageView productImage, @NonNull TextView productInternalCode, @NonNull TextView productName, @NonNull TextView qtyRequestedTextView) {
        this.rootView = rootView;
        this.backOrderQtyTextView = backOrderQtyTextView;
        this.containerLayout = containerLayout;
        this.productAvailability = productAvailability;
        this.productImage = productImage;
        this.productInternalCode = productInternalCode;
        this.productName = productName;
        this.qtyRequestedTextView = qtyRequestedTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductMinInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name does not match the class name; this is the resource that bind expects to
        // receive.
        View root = inflater.inflate(R.layout.back_order_product_details_item_min_info, parent, false);
        // parent must be non-null when attaching; the root is added after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductMinInfoBinding bind(@NonNull View rootView) {
        // When the block is left, id holds the first missing view's id.
        int id;
        missingId: {
            id = R.id.back_order_qty_textView;
            TextView backOrderQtyTextView = ViewBindings.findChildViewById(rootView, id);
            if (backOrderQtyTextView != null) {
                // The root is cast only after back_order_qty_textView is found; a root of another
                // type throws a ClassCastException here, before product_availability or any later
                // id is checked.
                LinearLayout containerLayout = (LinearLayout) rootView;
                id = R.id.product_availability;
                // The remaining lookups run in this order: availability, image, internal code,
                // name, requested quantity.
                TextView productAvailability = ViewBindings.findChildViewById(rootView, id);
                if (productAvailability != null) {
                    id = R.id.product_image;
                    ImageView productImage = ViewBindings.findChildViewById(rootView, id);
                    if (productImage != null) {
                        id = R.id.product_internal_code;
                        TextView productInternalCode = ViewBindings.findChildViewById(rootView, id);
                        if (productInternalCode != null) {
                            id = R.id.product_name;
                            TextView productName = ViewBindings.findChildViewById(rootView, id);
                            if (productName != null) {
                                id = R.id.qty_requested_textView;
                                TextView qtyRequestedTextView = ViewBindings.findChildViewById(rootView, id);
                                if (qtyRequestedTextView != null) {
                                    // containerLayout is passed twice, once as the root and once
                                    // as the field of the same name.
                                    return new ProductMinInfoBinding(containerLayout, backOrderQtyTextView, containerLayout, productAvailability, productImage, productInternalCode, productName, qtyRequestedTextView);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if product_image is missing, id holds R.id.product_image, and the thrown
        // message ends with its full resource name, which ends in id/product_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
