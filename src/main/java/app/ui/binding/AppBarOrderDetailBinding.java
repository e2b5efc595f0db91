/*
 * Binds an already inflated order detail app bar: a CoordinatorLayout holding a fragment
 * container, a toolbar and a title text view. bind looks up the three children in a fixed order
 * and stops at the first one absent, throwing a NullPointerException with that view's resource
 * name. Only when all three exist does it cast the root and build the binding. Inflating and
 * attaching are left to the caller.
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

/**
 * This binding has only bind, no inflate, so callers must supply a view already inflated from the
 * order detail app bar (app_bar_order_detail).
 */
public final class AppBarOrderDetailBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentOrderDetail;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitleTextView;

    private AppBarOrderDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FragmentContainerView fragmentOrderDetail, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.fragmentOrderDetail = fragmentOrderDetail;
        this.toolbar = toolbar;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarOrderDetailBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // Each failed lookup breaks out of this block to the throw below, with id left at the ID
        // that failed; for example, a present fragment container but no toolbar leaves id at
        // R.id.toolbar.
        missingId: {
            id = R.id.fragment_order_detail;
            // The lookup checks that a view with this ID exists; the fragment inside it may not be
            // attached yet at bind time.
            FragmentContainerView fragmentOrderDetail = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOrderDetail == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The title is looked up from the root rather than inside toolbar, so it may sit
            // anywhere under the root.
            id = R.id.toolbar_title_textView;
            TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleTextView == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout or this cast throws.
            return new AppBarOrderDetailBinding((CoordinatorLayout) rootView, fragmentOrderDetail,
                    toolbar, toolbarTitleTextView);
        }
        // getResourceName turns the numeric ID into its package-qualified resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
