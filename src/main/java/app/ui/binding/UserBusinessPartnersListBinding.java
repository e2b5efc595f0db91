/*
 * Binds the fragment_user_business_partners_list layout: a ListView, a floating action button and
 * two included sub-layouts, shown as nested bindings, under a FrameLayout root. inflate builds the
 * layout unattached and passes the root to bind. bind checks empty_layout, fab, progress_container
 * and the list in that order, binding each included layout as soon as it is found. The first
 * missing id ends the search and is named in a NullPointerException.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class UserBusinessPartnersListBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Nested bindings for the included layouts; their inner views are reached through these
     * objects, not searched directly from the root.
     */
    @NonNull
    public final ElwSearchBinding emptyLayout;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ProgressContainerBinding progressContainer;

    @NonNull
    public final ListView userBusinessPartnersList;

    private UserBusinessPartnersListBinding(@NonNull FrameLayout rootView, @NonNull ElwSearchBinding emptyLayout, @NonNull FloatingActionButton fab, @NonNull ProgressContainerBinding progressContainer, @NonNull ListView userBusinessPartnersList) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.fab = fab;
        this.progressContainer = progressContainer;
        this.userBusinessPartnersList = userBusinessPartnersList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserBusinessPartnersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so root is the layout's own root view; the manual addView
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_business_partners_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserBusinessPartnersListBinding bind(@NonNull View rootView) {
        // When the block is left, id holds the first missing view's id.
        int id;
        missingId: {
            // Here the list is checked last, unlike BusinessPartnersListBinding where it comes
            // first, so the same missing views can produce a different reported id.
            id = R.id.empty_layout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout != null) {
                // Bound before fab is looked up; an exception from this nested bind exits the
                // method with no id check for the later views.
                ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);
                id = R.id.fab;
                FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
                if (fab != null) {
                    id = R.id.progress_container;
                    View progressContainer = ViewBindings.findChildViewById(rootView, id);
                    if (progressContainer != null) {
                        // Fails with its own NullPointerException naming progress_bar when that
                        // view is absent, before user_business_partners_list is searched.
                        ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);
                        id = R.id.user_business_partners_list;
                        ListView userBusinessPartnersList = ViewBindings.findChildViewById(rootView, id);
                        if (userBusinessPartnersList != null) {
                            // The root must be a FrameLayout, and fab must be a Material
                            // FloatingActionButton for its lookup to assign.
                            return new UserBusinessPartnersListBinding((FrameLayout) rootView, binding_emptyLayout, fab, binding_progressContainer, userBusinessPartnersList);
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if only user_business_partners_list is missing, the three earlier lookups
        // and both nested binds succeed, id holds R.id.user_business_partners_list, and that name
        // is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
