/*
 * Binds activity_user_products_lists: a DrawerLayout root with an included app bar whose views are
 * exposed through BusinessPartnerListBinding. The flow goes from inflate to bind to the private
 * constructor. bind's only check is that the app_bar view is present before it hands that view to
 * the nested bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class UserProductsListsActivityBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * The type of the included layout's binding; appBar's fields come from
     * BusinessPartnerListBinding, not from this class.
     */
    @NonNull
    public final BusinessPartnerListBinding appBar;

    private UserProductsListsActivityBinding(@NonNull DrawerLayout rootView,
            @NonNull BusinessPartnerListBinding appBar) {
        this.rootView = rootView;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProductsListsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root's layout_ attributes are not applied and
        // nothing adds getRoot to a container here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProductsListsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_products_lists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProductsListsActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            BusinessPartnerListBinding binding_appBar = BusinessPartnerListBinding.bind(appBar);

            // The cast to DrawerLayout fails with ClassCastException for any other root type.
            return new UserProductsListsActivityBinding((DrawerLayout) rootView, binding_appBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
