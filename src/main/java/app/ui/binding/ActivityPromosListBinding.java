/*
 * Wraps the activity_promos_list layout, whose root is a DrawerLayout containing one included app
 * bar. inflate builds the view tree and passes it to bind. bind finds the app_bar child and wraps
 * it in its own PromosListBinding, so callers reach the app bar's widgets through appBar and the
 * drawer through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPromosListBinding implements ViewBinding {
    /**
     * Nested binding built from the child found under app_bar, not from the drawer root.
     */
    public final PromosListBinding appBar;

    private final DrawerLayout rootDrawer;

    private ActivityPromosListBinding(DrawerLayout rootDrawer, PromosListBinding appBar) {
        this.rootDrawer = rootDrawer;
        this.appBar = appBar;
    }

    public static ActivityPromosListBinding bind(View view) {
        View appBarView = ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBarView != null) {
            // The cast throws ClassCastException if the given view is not a DrawerLayout.
            return new ActivityPromosListBinding((DrawerLayout) view, PromosListBinding.bind(appBarView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.app_bar)));
    }

    public static ActivityPromosListBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so the new tree gets no layout params from a container and stays
        // unattached.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPromosListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_promos_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public DrawerLayout getRoot() {
        return rootDrawer;
    }
}
