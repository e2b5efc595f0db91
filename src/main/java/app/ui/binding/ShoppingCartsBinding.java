/*
 * Binds a LinearLayout that always holds a carts-list fragment container and may also hold a
 * divider and a single-cart fragment container. Only fragment_shopping_carts_list is required. The
 * other two views are stored as null when absent, and bind throws a NullPointerException only when
 * the list container is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ShoppingCartsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * divider and shoppingCartFragment may be null, so callers must check them before use.
     */
    @Nullable
    public final View divider;

    @Nullable
    public final FragmentContainerView shoppingCartFragment;

    @NonNull
    public final FragmentContainerView shoppingCartsListFragment;

    private ShoppingCartsBinding(@NonNull LinearLayout rootView, @Nullable View divider, @Nullable FragmentContainerView shoppingCartFragment, @NonNull FragmentContainerView shoppingCartsListFragment) {
        this.rootView = rootView;
        this.divider = divider;
        this.shoppingCartFragment = shoppingCartFragment;
        this.shoppingCartsListFragment = shoppingCartsListFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingCartsBinding bind(@NonNull View rootView) {
        // When the block is left, id holds the missing view's id.
        int id;
        missingId: {
            // These optional lookups never set id, so a null result here is simply stored and
            // cannot trigger the throw.
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            FragmentContainerView shoppingCartFragment = ViewBindings.findChildViewById(rootView, R.id.fragment_shopping_cart);
            // id is set only for the one required view, so the error message below can name
            // nothing but fragment_shopping_carts_list.
            id = R.id.fragment_shopping_carts_list;
            FragmentContainerView shoppingCartsListFragment = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartsListFragment != null) {
                // The root must be a LinearLayout; the optional fields go in as found, null
                // included.
                return new ShoppingCartsBinding((LinearLayout) rootView, divider, shoppingCartFragment, shoppingCartsListFragment);
            }
            break missingId;
        }
        // Reached only when fragment_shopping_carts_list is absent; its full resource name is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
