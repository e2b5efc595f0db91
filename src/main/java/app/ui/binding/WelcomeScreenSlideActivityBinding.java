/*
 * Binds activity_welcome_screen_slide, whose DrawerLayout root contains an included app bar
 * wrapped in OnboardingBinding. bind finds app_bar, builds the nested binding, and passes the root
 * twice to the constructor, once as rootView and once as drawerLayout. Both fields therefore
 * always refer to the same object.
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

public final class WelcomeScreenSlideActivityBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final OnboardingBinding appBar;

    /**
     * Not looked up by ID; it is the root view itself, kept as a public field alongside getRoot.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    private WelcomeScreenSlideActivityBinding(@NonNull DrawerLayout rootView,
            @NonNull OnboardingBinding appBar, @NonNull DrawerLayout drawerLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.drawerLayout = drawerLayout;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeScreenSlideActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root's layout_ attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeScreenSlideActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_welcome_screen_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeScreenSlideActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            OnboardingBinding binding_appBar = OnboardingBinding.bind(appBar);

            // The same cast appears twice; if the root is not a DrawerLayout, the first cast
            // throws ClassCastException.
            return new WelcomeScreenSlideActivityBinding((DrawerLayout) rootView, binding_appBar,
                    (DrawerLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
