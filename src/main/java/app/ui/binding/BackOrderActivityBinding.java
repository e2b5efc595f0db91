/*
 * Binds the back-order activity layout, whose DrawerLayout root has one required child: the app
 * bar, exposed as a nested ContentToolbarTabsBinding. inflate creates the layout and passes its
 * root to bind. bind finds the app bar by id and lets the nested binding resolve the toolbar
 * views. If the app bar is missing, it throws a NullPointerException naming the id.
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

public final class BackOrderActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to DrawerLayout, so the layout root must be
     * one.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final ContentToolbarTabsBinding appBar;

    private BackOrderActivityBinding(@NonNull DrawerLayout rootView,
            @NonNull ContentToolbarTabsBinding appBar) {
        this.rootView = rootView;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand, so bind always gets the layout's own root rather
        // than the parent. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_back_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackOrderActivityBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // Views inside the app bar are resolved by ContentToolbarTabsBinding.bind, which
            // reports its own missing ids.
            ContentToolbarTabsBinding binding_appBar = ContentToolbarTabsBinding.bind(appBar);

            return new BackOrderActivityBinding((DrawerLayout) rootView, binding_appBar);
        }
        // Only reached when the app bar lookup fails. The id is turned into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
