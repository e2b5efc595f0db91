/*
 * Binds fragment_promos_list: a FrameLayout root holding a ListView of promos plus two included
 * sub-layouts. One is an empty-state view wrapped in ElwSearchBinding, the other a progress
 * container wrapped in ProgressContainerBinding. bind resolves the empty layout, then the progress
 * container, then the list, creating each nested binding right after its view is found. It throws
 * an exception naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class PromosListFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Named after its ID but typed by the binding class of the included layout, so its views are
     * reached through that binding's fields.
     */
    @NonNull
    public final ElwSearchBinding emptyLayout;

    @NonNull
    public final ProgressContainerBinding progressContainer;

    /**
     * A plain ListView, so its rows come from a ListAdapter, not a RecyclerView adapter.
     */
    @NonNull
    public final ListView promosList;

    private PromosListFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull ElwSearchBinding emptyLayout,
            @NonNull ProgressContainerBinding progressContainer,
            @NonNull ListView promosList) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.progressContainer = progressContainer;
        this.promosList = promosList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromosListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_promos_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromosListFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_layout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

            id = R.id.progress_container;
            // Searched from rootView, not from the empty layout, so the two included layouts are
            // found independently of each other.
            View progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }
            ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

            id = R.id.promos_list;
            ListView promosList = ViewBindings.findChildViewById(rootView, id);
            if (promosList == null) {
                break missingId;
            }

            // The argument order must match the constructor: empty layout, progress container,
            // list.
            return new PromosListFragmentBinding((FrameLayout) rootView, binding_emptyLayout,
                    binding_progressContainer, promosList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
