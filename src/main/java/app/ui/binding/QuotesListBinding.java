/*
 * Binds a LinearLayout layout holding a quotes list fragment container and, when present, a
 * divider and a sales order detail container. bind requires only fragment_quotes_list and throws a
 * NullPointerException naming it if absent. The other two views are looked up and stored whatever
 * the result, so callers must check divider and salesOrderDetailContainer for null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuotesListBinding implements ViewBinding {
    /**
     * Null when the bound tree has no child with id divider.
     */
    public final View divider;

    public final FragmentContainerView quotesList;

    private final LinearLayout rootLayout;

    /**
     * Null when the bound tree has no sales_order_detail_container child.
     */
    public final FragmentContainerView salesOrderDetailContainer;

    private QuotesListBinding(LinearLayout rootLayout, View divider, FragmentContainerView quotesList, FragmentContainerView salesOrderDetailContainer) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.quotesList = quotesList;
        this.salesOrderDetailContainer = salesOrderDetailContainer;
    }

    public static QuotesListBinding bind(View view) {
        // divider and detail container are optional and may be null
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        // Fixed to the one required id, since only this view's absence makes bind fail.
        int id = R.id.fragment_quotes_list;
        FragmentContainerView quotesList = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragment_quotes_list);
        if (quotesList != null) {
            return new QuotesListBinding((LinearLayout) view, divider, quotesList, (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.sales_order_detail_container));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
