/*
 * Binds the order-detail layout, rooted in a DrawerLayout, and exposes its nested app bar as an
 * AppBarOrderDetailBinding. The one-argument inflate delegates to the three-argument form, which
 * inflates, optionally attaches, then calls bind; bind alone serves a tree that is already
 * inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ActivityOrderDetailBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final AppBarOrderDetailBinding appBar;

    private ActivityOrderDetailBinding(@NonNull DrawerLayout rootView,
                                       @NonNull AppBarOrderDetailBinding appBar) {
        this.rootView = rootView;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the shared error path with id still set
        // to the view that was not found.
        missingId: {
            id = R.id.app_bar;
            View appBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The found app bar view is handed to AppBarOrderDetailBinding.bind, which builds the
            // nested binding from it.
            AppBarOrderDetailBinding binding_appBar = AppBarOrderDetailBinding.bind(appBar);

            return new ActivityOrderDetailBinding((DrawerLayout) rootView, binding_appBar);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
