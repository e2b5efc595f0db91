/*
 * Binds an already inflated quote-cart layout whose CoordinatorLayout root holds a fragment
 * container, a toolbar and a toolbar title. There is no inflate method, so callers must pass an
 * existing root view to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class QuoteCartLayoutBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Only the container view is bound here; any fragment placed in it is not reachable through
     * this binding.
     */
    @NonNull
    public final FragmentContainerView fragmentQuoteCart;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitleTextView;

    private QuoteCartLayoutBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FragmentContainerView fragmentQuoteCart, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.fragmentQuoteCart = fragmentQuoteCart;
        this.toolbar = toolbar;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuoteCartLayoutBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // Checked in the order fragment container, toolbar, title. A break leaves id at the view
        // that failed.
        missingId: {
            id = R.id.fragment_quote_cart;
            FragmentContainerView fragmentQuoteCart = ViewBindings.findChildViewById(rootView, id);
            if (fragmentQuoteCart == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title_textView;
            TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleTextView == null) {
                break missingId;
            }

            // The cast requires the given view to be the CoordinatorLayout root itself rather than
            // a child of it.
            return new QuoteCartLayoutBinding((CoordinatorLayout) rootView, fragmentQuoteCart,
                    toolbar, toolbarTitleTextView);
        }
        // Reached only by a break. The numeric id is resolved to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
