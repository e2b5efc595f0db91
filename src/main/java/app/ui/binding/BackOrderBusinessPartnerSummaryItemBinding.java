/*
 * Binds the back_order_business_partner_summary_item layout, a FrameLayout holding three text
 * views. bind looks the views up one at a time and throws a NullPointerException naming the first
 * one that is absent. inflate creates the tree, optionally adds it to a parent and then calls
 * bind. Either path yields a binding whose three text fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BackOrderBusinessPartnerSummaryItemBinding implements ViewBinding {
    public final TextView businessPartnerName;

    public final TextView newProductsCount;

    public final TextView productsCount;

    private final FrameLayout rootLayout;

    private BackOrderBusinessPartnerSummaryItemBinding(FrameLayout rootLayout, TextView businessPartnerName, TextView newProductsCount, TextView productsCount) {
        this.rootLayout = rootLayout;
        this.businessPartnerName = businessPartnerName;
        this.newProductsCount = newProductsCount;
        this.productsCount = productsCount;
    }

    /**
     * Lookups are nested, so each later view is searched only after the earlier one was found, in
     * the same order as the id updates.
     */
    public static BackOrderBusinessPartnerSummaryItemBinding bind(View view) {
        // id of the view currently looked up, reported when it is missing
        int id = R.id.business_partner_name_tv;
        TextView businessPartnerName = (TextView) ViewBindings.findChildViewById(view, R.id.business_partner_name_tv);
        if (businessPartnerName != null) {
            id = R.id.new_products_count_tv;
            TextView newProductsCount = (TextView) ViewBindings.findChildViewById(view, R.id.new_products_count_tv);
            if (newProductsCount != null) {
                id = R.id.products_count_tv;
                TextView productsCount = (TextView) ViewBindings.findChildViewById(view, R.id.products_count_tv);
                if (productsCount != null) {
                    return new BackOrderBusinessPartnerSummaryItemBinding((FrameLayout) view, businessPartnerName, newProductsCount, productsCount);
                }
            }
        }
        // For example, if new_products_count_tv is missing, id already holds it, so the message
        // carries that resource name and products_count_tv is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BackOrderBusinessPartnerSummaryItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false lets the parent supply layout params without attaching the view. The
        // manual addView attaches it only when asked, and in that case viewGroup must be non-null
        // or addView throws.
        View view = layoutInflater.inflate(R.layout.back_order_business_partner_summary_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
