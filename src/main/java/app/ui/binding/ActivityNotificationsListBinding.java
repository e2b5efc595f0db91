/*
 * Holds the views of the notifications-list layout, whose root is a DrawerLayout containing a
 * nested app bar wrapped as a SettingsTabsBinding. Both inflate overloads end in bind, and bind
 * can also be called on a tree inflated elsewhere. bind looks up the single required child and
 * throws a NullPointerException naming that resource when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ActivityNotificationsListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final SettingsTabsBinding appBar;

    private ActivityNotificationsListBinding(@NonNull DrawerLayout rootView,
                                             @NonNull SettingsTabsBinding appBar) {
        this.rootView = rootView;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no layout parameters from a container
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout's own root rather than
        // the parent; attaching happens below.
        View root = inflater.inflate(R.layout.activity_notifications_list, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationsListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            SettingsTabsBinding binding_appBar = SettingsTabsBinding.bind(appBar);

            return new ActivityNotificationsListBinding((DrawerLayout) rootView, binding_appBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
