/*
 * Wraps the welcome_layout_order_tracking layout, which exposes no child views by id, so the
 * binding holds only its LinearLayout root. inflate builds the layout and hands it to bind, which
 * checks only that the root is non-null and a LinearLayout.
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

public final class WelcomeOrderTrackingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private WelcomeOrderTrackingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeOrderTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; when attachToParent is true, the root is added to parent
        // afterwards, which must then be non-null.
        View root = inflater.inflate(R.layout.welcome_layout_order_tracking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeOrderTrackingBinding bind(@NonNull View rootView) {
        // With no child lookup to fail, this null test is the only check made; a null root throws
        // a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than LinearLayout fails here with a ClassCastException.
        return new WelcomeOrderTrackingBinding((LinearLayout) rootView);
    }
}
