package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose only view is its root, exposed both as getRoot and as the root field.
 */
public final class ProgressContainerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    private ProgressContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressContainerBinding bind(@NonNull View rootView) {
        // Explicit null check so a null view fails with a named NullPointerException instead of
        // inside the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same LinearLayout fills both fields.
        LinearLayout root = (LinearLayout) rootView;
        return new ProgressContainerBinding(root, root);
    }
}
