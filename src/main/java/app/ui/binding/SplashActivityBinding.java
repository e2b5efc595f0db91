/*
 * Binds the splash screen layout: a DrawerLayout root with a parent layout, a progress area
 * showing a percentage and a sync duration, and an error area with retry and exit buttons. Either
 * inflate overload passes the unattached root to bind. bind resolves seven children in order and
 * throws a NullPointerException naming the first one missing. The progress container here is a
 * plain LinearLayout found by id progressContainer, not a nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class SplashActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to DrawerLayout.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final LinearLayout errorLoadingDataLinearLayout;

    @NonNull
    public final Button exitAppButton;

    @NonNull
    public final LinearLayout parentLayout;

    /**
     * A plain LinearLayout bound from the camel-case id progressContainer, which is a different id
     * from the progress_container used by the dialog and fragment bindings.
     */
    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final TextView progressPercentage;

    @NonNull
    public final Button reTryButton;

    @NonNull
    public final TextView syncDuration;

    private SplashActivityBinding(@NonNull DrawerLayout rootView,
            @NonNull LinearLayout errorLoadingDataLinearLayout, @NonNull Button exitAppButton,
            @NonNull LinearLayout parentLayout, @NonNull LinearLayout progressContainer,
            @NonNull TextView progressPercentage, @NonNull Button reTryButton,
            @NonNull TextView syncDuration) {
        this.rootView = rootView;
        this.errorLoadingDataLinearLayout = errorLoadingDataLinearLayout;
        this.exitAppButton = exitAppButton;
        this.parentLayout = parentLayout;
        this.progressContainer = progressContainer;
        this.progressPercentage = progressPercentage;
        this.reTryButton = reTryButton;
        this.syncDuration = syncDuration;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attached by hand below so that bind always receives the DrawerLayout root. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashActivityBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // The error layout is looked up first, so when several views are missing it is the one
        // reported.
        missingId: {
            id = R.id.error_loading_data_linearLayout;
            LinearLayout errorLoadingDataLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLoadingDataLinearLayout == null) {
                break missingId;
            }

            id = R.id.exit_app_button;
            Button exitAppButton = ViewBindings.findChildViewById(rootView, id);
            if (exitAppButton == null) {
                break missingId;
            }

            id = R.id.parent_layout;
            LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.progressContainer;
            LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.progress_percentage;
            TextView progressPercentage = ViewBindings.findChildViewById(rootView, id);
            if (progressPercentage == null) {
                break missingId;
            }

            // The id reTry_button, with its mixed case, must match the layout exactly.
            id = R.id.reTry_button;
            Button reTryButton = ViewBindings.findChildViewById(rootView, id);
            if (reTryButton == null) {
                break missingId;
            }

            id = R.id.sync_duration;
            TextView syncDuration = ViewBindings.findChildViewById(rootView, id);
            if (syncDuration == null) {
                break missingId;
            }

            // All seven lookups passed, so no field of the result is null.
            return new SplashActivityBinding((DrawerLayout) rootView,
                    errorLoadingDataLinearLayout, exitAppButton, parentLayout, progressContainer,
                    progressPercentage, reTryButton, syncDuration);
        }
        // Only a break reaches here. id still holds the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
