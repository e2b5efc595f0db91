/*
 * Binds main_page_see_all_button_item, a LinearLayout holding a single see-all text view. inflate
 * builds the view and calls bind, which checks that see_all_button exists and then wraps both
 * views. A missing button raises an exception carrying the ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class SeeAllButtonItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView seeAllButton;

    /**
     * Private, so instances come only from bind, after the lookup has shown the button is
     * non-null.
     */
    private SeeAllButtonItemBinding(@NonNull LinearLayout rootView, @NonNull TextView seeAllButton) {
        this.rootView = rootView;
        this.seeAllButton = seeAllButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeeAllButtonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation followed by an optional addView; passing attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.main_page_see_all_button_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeeAllButtonItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.see_all_button;
            TextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
            if (seeAllButton == null) {
                break missingId;
            }

            // rootView is cast rather than checked, so a root that is not a LinearLayout throws
            // ClassCastException here.
            return new SeeAllButtonItemBinding((LinearLayout) rootView, seeAllButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
