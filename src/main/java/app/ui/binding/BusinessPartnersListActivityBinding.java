/*
 * Binds the activity_business_partners_list layout, whose DrawerLayout root contains an included
 * app bar that has its own binding class. bind finds the app_bar view, hands it to
 * BusinessPartnerTabsBinding.bind and stores the nested binding, so callers reach the bar's views
 * through appBar.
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

public final class BusinessPartnersListActivityBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final BusinessPartnerTabsBinding appBar;

    private BusinessPartnersListActivityBinding(@NonNull DrawerLayout rootView,
            @NonNull BusinessPartnerTabsBinding appBar) {
        this.rootView = rootView;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessPartnersListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment; with a null parent the
        // inflater does not apply the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessPartnersListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_business_partners_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessPartnersListActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The nested bind runs only after app_bar is found. Any failure inside it propagates
            // from that call, not through the missing-ID path below.
            BusinessPartnerTabsBinding binding_appBar = BusinessPartnerTabsBinding.bind(appBar);

            return new BusinessPartnersListActivityBinding((DrawerLayout) rootView,
                    binding_appBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
