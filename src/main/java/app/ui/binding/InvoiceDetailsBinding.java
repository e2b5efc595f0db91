/*
 * Binds a layout whose root is a CoordinatorLayout containing a fragment container, a toolbar and
 * a toolbar title. Construction goes through bind alone: callers pass an already inflated tree.
 * bind checks the three children in a fixed order and throws a NullPointerException naming the
 * first one missing. The binding exposes the three views as final fields, and getRoot returns the
 * coordinator.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvoiceDetailsBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;

    private final CoordinatorLayout rootLayout;

    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    private InvoiceDetailsBinding(CoordinatorLayout rootLayout, FragmentContainerView fragmentContainer, Toolbar toolbar, TextView toolbarTitle) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    public static InvoiceDetailsBinding bind(View view) {
        // id of the view currently looked up, reported when it is missing
        int id = R.id.fragment_invoice_details;
        // The lookup uses the local id, which still holds fragment_invoice_details here, so the
        // searched id and the reported id cannot drift apart.
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (fragmentContainer != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                id = R.id.toolbar_title_textView;
                TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.toolbar_title_textView);
                if (toolbarTitle != null) {
                    // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
                    return new InvoiceDetailsBinding((CoordinatorLayout) view, fragmentContainer, toolbar, toolbarTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
