/*
 * Collects the views of the back-order business-partner list layout under a FrameLayout root: a
 * ListView plus two included layouts, the empty layout as an ElwSearchBinding and a progress
 * container as a ProgressContainerBinding. inflate builds the tree and passes it to bind, which
 * checks the three children in a fixed order and stops at the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class FragmentBackOrderBusinessPartnersListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ListView backOrderBusinessPartnersList;

    @NonNull
    public final ElwSearchBinding emptyLayout;

    @NonNull
    public final ProgressContainerBinding progressContainer;

    private FragmentBackOrderBusinessPartnersListBinding(@NonNull FrameLayout rootView,
                                                         @NonNull ListView backOrderBusinessPartnersList, @NonNull ElwSearchBinding emptyLayout,
                                                         @NonNull ProgressContainerBinding progressContainer) {
        this.rootView = rootView;
        this.backOrderBusinessPartnersList = backOrderBusinessPartnersList;
        this.emptyLayout = emptyLayout;
        this.progressContainer = progressContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBackOrderBusinessPartnersListBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only for layout parameters; attachToRoot stays false so the
        // result is this layout's root, which bind needs.
        View root = inflater.inflate(R.layout.fragment_back_order_business_partners_list, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBackOrderBusinessPartnersListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run list, empty layout, progress container; if the list and the empty layout
            // were both absent the message would name only the list.
            id = R.id.back_order_business_partners_list;
            ListView backOrderBusinessPartnersList = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backOrderBusinessPartnersList == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            View emptyLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // Only the included layout's root is found here; building its binding is left to
            // ElwSearchBinding.bind.
            ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

            id = R.id.progress_container;
            View progressContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }
            ProgressContainerBinding binding_progressContainer =
                    ProgressContainerBinding.bind(progressContainer);

            // Reached only when all three lookups succeeded; the root cast requires a FrameLayout.
            return new FragmentBackOrderBusinessPartnersListBinding((FrameLayout) rootView,
                    backOrderBusinessPartnersList, binding_emptyLayout, binding_progressContainer);
        }
        // id holds the lookup that failed, so the message names exactly that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
