/*
 * Creates and holds the views of one back-order product row. inflate builds the
 * back_order_product_details_item layout and passes its root to bind. bind looks up five required
 * child views by id and stores them, with the LinearLayout root, in final public fields that
 * callers read instead of searching the tree themselves. If any of the five is absent, bind throws
 * a NullPointerException naming the first missing id, so a partly filled binding is never
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.widget.WrapContentViewPager;

public final class BackOrderProductDetailsItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView backOrderParentOrderTextView;

    @NonNull
    public final TextView backOrderQtyTextView;

    @NonNull
    public final TextView qtyRequestedTextView;

    @NonNull
    public final TextView similarProductsTextView;

    /**
     * findChildViewById is generic, so the view found under similar_products_viewPager is cast to
     * WrapContentViewPager on assignment; a view of another type there fails with a
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final WrapContentViewPager similarProductsViewPager;

    /**
     * Private, so bind is the only way to get an instance, and every instance has all five child
     * fields filled.
     */
    private BackOrderProductDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView backOrderParentOrderTextView, @NonNull TextView backOrderQtyTextView, @NonNull TextView qtyRequestedTextView, @NonNull TextView similarProductsTextView, @NonNull WrapContentViewPager similarProductsViewPager) {
        this.rootView = rootView;
        this.backOrderParentOrderTextView = backOrderParentOrderTextView;
        this.backOrderQtyTextView = backOrderQtyTextView;
        this.qtyRequestedTextView = qtyRequestedTextView;
        this.similarProductsTextView = similarProductsTextView;
        this.similarProductsViewPager = similarProductsViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackOrderProductDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so it returns the layout's own
        // root rather than parent; parent is still passed so the root gets layout params suited to
        // that container.
        View root = inflater.inflate(R.layout.back_order_product_details_item, parent, false);
        // When attachToParent is true, parent must not be null; the root is added as the parent's
        // last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackOrderProductDetailsItemBinding bind(@NonNull View rootView) {
        // When the block is left, id holds the first missing view's id.
        int id;
        // Every failed lookup falls out of this labeled block to the single throw below, so the
        // error is built in one place.
        missingId: {
            id = R.id.back_order_parent_order_textView;
            TextView backOrderParentOrderTextView = ViewBindings.findChildViewById(rootView, id);
            if (backOrderParentOrderTextView != null) {
                id = R.id.back_order_qty_textView;
                TextView backOrderQtyTextView = ViewBindings.findChildViewById(rootView, id);
                if (backOrderQtyTextView != null) {
                    id = R.id.qty_requested_textView;
                    TextView qtyRequestedTextView = ViewBindings.findChildViewById(rootView, id);
                    if (qtyRequestedTextView != null) {
                        id = R.id.similar_products_textView;
                        TextView similarProductsTextView = ViewBindings.findChildViewById(rootView, id);
                        if (similarProductsTextView != null) {
                            id = R.id.similar_products_viewPager;
                            WrapContentViewPager similarProductsViewPager = ViewBindings.findChildViewById(rootView, id);
                            if (similarProductsViewPager != null) {
                                // The root itself must be a LinearLayout; otherwise this cast
                                // throws a ClassCastException even after all five children were
                                // found.
                                return new BackOrderProductDetailsItemBinding((LinearLayout) rootView, backOrderParentOrderTextView, backOrderQtyTextView, qtyRequestedTextView, similarProductsTextView, similarProductsViewPager);
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            break missingId;
        }
        // For example, if back_order_parent_order_textView is found but back_order_qty_textView is
        // not, id still holds R.id.back_order_qty_textView, and the message ends with that full
        // resource name, ending in id/back_order_qty_textView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
