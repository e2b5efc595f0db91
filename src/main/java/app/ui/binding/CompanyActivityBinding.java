/*
 * Binds the activity_company layout: a DrawerLayout root plus an included app bar wrapped in a
 * CompanyToolbarBinding. Creation goes from inflate to bind to the private constructor, and bind
 * is the only place that checks that the required app_bar view exists.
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

public final class CompanyActivityBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final CompanyToolbarBinding appBar;

    private CompanyActivityBinding(@NonNull DrawerLayout rootView,
            @NonNull CompanyToolbarBinding appBar) {
        this.rootView = rootView;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompanyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompanyActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the attach flag forced to false and then calling addView keeps the
        // inflater's return value equal to the new root, whichever flag the caller passes.
        View root = inflater.inflate(R.layout.activity_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompanyActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            CompanyToolbarBinding binding_appBar = CompanyToolbarBinding.bind(appBar);

            return new CompanyActivityBinding((DrawerLayout) rootView, binding_appBar);
        }
        // Reached only through the break above, when app_bar is absent; the readable resource name
        // becomes part of the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
