/*
 * Binds the main fragment layout: a FrameLayout root holding a RecyclerView of categories and a
 * progress container wrapped in its own ProgressContainerBinding. inflate takes a parent and
 * passes the unattached root to bind. bind requires both children and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class MainFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView mainCategoriesList;

    /**
     * A nested binding, so the progress container's own views are reached through it rather than
     * as fields of this class.
     */
    @NonNull
    public final ProgressContainerBinding progressContainer;

    private MainFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView mainCategoriesList,
            @NonNull ProgressContainerBinding progressContainer) {
        this.rootView = rootView;
        this.mainCategoriesList = mainCategoriesList;
        this.progressContainer = progressContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand so that bind gets the FrameLayout root, not the parent. A
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            id = R.id.main_categories_list;
            RecyclerView mainCategoriesList = ViewBindings.findChildViewById(rootView, id);
            if (mainCategoriesList == null) {
                break missingId;
            }

            id = R.id.progress_container;
            View progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }
            // Wrapped only after the null check, so a missing progress_container is reported here
            // by id. Missing views inside it are reported by ProgressContainerBinding.bind.
            ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

            return new MainFragmentBinding((FrameLayout) rootView, mainCategoriesList,
                    binding_progressContainer);
        }
        // Reached only through a break. It names whichever of the two ids was last set.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
