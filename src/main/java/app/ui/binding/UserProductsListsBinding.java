/*
 * Binds a LinearLayout holding a required fragment container for the user's product lists, plus an
 * optional divider and an optional FrameLayout for a detail pane. bind requires only
 * fragment_user_products_lists. The other two views are stored as null when absent, and their
 * lookups never change the id that is reported on failure.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class UserProductsListsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @Nullable
    public final View divider;

    @NonNull
    public final FragmentContainerView fragmentUserProductsLists;

    /**
     * Null when the layout has no user_products_lists_detail_container; callers must check before
     * placing content in it.
     */
    @Nullable
    public final FrameLayout userProductsListsDetailContainer;

    private UserProductsListsBinding(@NonNull LinearLayout rootView, @Nullable View divider, @NonNull FragmentContainerView fragmentUserProductsLists, @Nullable FrameLayout userProductsListsDetailContainer) {
        this.rootView = rootView;
        this.divider = divider;
        this.fragmentUserProductsLists = fragmentUserProductsLists;
        this.userProductsListsDetailContainer = userProductsListsDetailContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProductsListsBinding bind(@NonNull View rootView) {
        // When the block is left, id holds the missing view's id.
        int id;
        missingId: {
            // An optional lookup that leaves id unset, so a missing divider is stored as null
            // rather than reported.
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            id = R.id.fragment_user_products_lists;
            FragmentContainerView fragmentUserProductsLists = ViewBindings.findChildViewById(rootView, id);
            if (fragmentUserProductsLists != null) {
                // Searched only after the required container is found. A null result is passed
                // through unchanged, and the root must be a LinearLayout for the cast to succeed.
                FrameLayout userProductsListsDetailContainer = ViewBindings.findChildViewById(rootView, R.id.user_products_lists_detail_container);
                return new UserProductsListsBinding((LinearLayout) rootView, divider, fragmentUserProductsLists, userProductsListsDetailContainer);
            }
            break missingId;
        }
        // Reached only when fragment_user_products_lists is absent, so the message always names
        // that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
