/*
 * Wraps the wish-list welcome layout, whose LinearLayout root has no child views bound, so the
 * binding exposes only the root. inflate passes the new root to bind, which checks it for null and
 * casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class WelcomeWishListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private WelcomeWishListBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeWishListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root by hand, so bind receives the LinearLayout root. A
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.welcome_layout_wish_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeWishListBinding bind(@NonNull View rootView) {
        // With no child lookups there is no labeled block; this check alone guards the cast below.
        // A root that is not a LinearLayout still throws a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new WelcomeWishListBinding((LinearLayout) rootView);
    }
}
