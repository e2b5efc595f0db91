/*
 * Wraps an already inflated brand-promotional-list layout with a CoordinatorLayout root, giving
 * typed access to its fragment container, toolbar and toolbar title. No inflate method is present,
 * so the tree must come from elsewhere and be passed to bind, which requires all three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class FragmentBrandPromotionalListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentBrandPromotionalList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitleTextView;

    private FragmentBrandPromotionalListBinding(@NonNull CoordinatorLayout rootView,
                                                @NonNull FragmentContainerView fragmentBrandPromotionalList, @NonNull Toolbar toolbar,
                                                @NonNull TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.fragmentBrandPromotionalList = fragmentBrandPromotionalList;
        this.toolbar = toolbar;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrandPromotionalListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so on a break the error path knows which view was
        // missing.
        missingId: {
            id = R.id.fragment_brand_promotional_list;
            FragmentContainerView fragmentBrandPromotionalList = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fragmentBrandPromotionalList == null) {
                break missingId;
            }

            // Lookup order decides the message: with both the container and the toolbar absent,
            // only the container is reported.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The title view is searched under rootView rather than under the toolbar.
            id = R.id.toolbar_title_textView;
            TextView toolbarTitleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a CoordinatorLayout.
            return new FragmentBrandPromotionalListBinding((CoordinatorLayout) rootView,
                    fragmentBrandPromotionalList, toolbar, toolbarTitleTextView);
        }
        // For example, a layout lacking toolbar_title_textView reaches here with id set to that
        // resource and throws with its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
