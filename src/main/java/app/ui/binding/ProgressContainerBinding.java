package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Binding for progress_container: its root, exposed both as getRoot and as the root field, and the
 * progress bar inside it.
 */
public final class ProgressContainerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ProgressBar progressBar;

    /** The root again, under the name the company form uses for its overlay. */
    @NonNull
    public final LinearLayout progressContainer;

    private ProgressContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.root = root;
        this.progressBar = progressBar;
        this.progressContainer = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressContainerBinding bind(@NonNull View rootView) {
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.progress_bar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same LinearLayout fills both root fields.
        LinearLayout root = (LinearLayout) rootView;
        return new ProgressContainerBinding(root, root, progressBar);
    }
}
