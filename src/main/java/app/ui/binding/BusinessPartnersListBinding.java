/*
 * Binds the fragment_business_partners_list layout. It holds a ListView and two included
 * sub-layouts, each wrapped in its own nested binding, under a FrameLayout root. bind first checks
 * list, then empty_layout, then progress_container. It binds each included layout as soon as its
 * root view is found, and throws a NullPointerException naming the first id it cannot find.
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

public final class BusinessPartnersListBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ListView businessPartnersList;

    /**
     * Unlike the list, emptyLayout and progressContainer hold nested binding objects for included
     * layouts; callers reach their inner views through these objects, for example
     * progressContainer.progressBar.
     */
    @NonNull
    public final ElwSearchBinding emptyLayout;

    @NonNull
    public final ProgressContainerBinding progressContainer;

    private BusinessPartnersListBinding(@NonNull FrameLayout rootView, @NonNull ListView businessPartnersList, @NonNull ElwSearchBinding emptyLayout, @NonNull ProgressContainerBinding progressContainer) {
        this.rootView = rootView;
        this.businessPartnersList = businessPartnersList;
        this.emptyLayout = emptyLayout;
        this.progressContainer = progressContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessPartnersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so the returned view is the layout's root; attaching, if asked for,
        // is done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_business_partners_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessPartnersListBinding bind(@NonNull View rootView) {
        // When the block is left, id holds the first missing view's id.
        int id;
        missingId: {
            id = R.id.business_partners_list;
            ListView businessPartnersList = ViewBindings.findChildViewById(rootView, id);
            if (businessPartnersList != null) {
                id = R.id.empty_layout;
                View emptyLayout = ViewBindings.findChildViewById(rootView, id);
                if (emptyLayout != null) {
                    // The nested binding is built before progress_container is looked up, so any
                    // exception thrown inside it leaves this method before the later ids are
                    // checked.
                    ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);
                    id = R.id.progress_container;
                    View progressContainer = ViewBindings.findChildViewById(rootView, id);
                    if (progressContainer != null) {
                        // ProgressContainerBinding.bind throws its own NullPointerException naming
                        // progress_bar if that bar is missing, and casts the found view to
                        // LinearLayout.
                        ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);
                        // The root must be a FrameLayout for this cast to succeed.
                        return new BusinessPartnersListBinding((FrameLayout) rootView, businessPartnersList, binding_emptyLayout, binding_progressContainer);
                    }
                }
            }
            break missingId;
        }
        // For example, with business_partners_list present and empty_layout absent, id is
        // R.id.empty_layout, and that resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
