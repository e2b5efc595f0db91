/*
 * Binds the fragment_update_business_partner layout, whose root must be a FrameLayout. inflate
 * creates the tree, optionally adds it to parent, and passes the root to bind. bind requires the
 * details RecyclerView and the progress include, and builds the include's own binding before
 * constructing this one. A missing view throws a NullPointerException naming its id.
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

/**
 * Binds the update-partner screen: a details RecyclerView plus the shared progress include.
 */
public final class FragmentUpdateBusinessPartnerBinding implements ViewBinding {

    /**
     * Typed as FrameLayout so getRoot returns it without a cast; bind performs the cast once.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView businessPartnerDetailsRecyclerView;

    @NonNull
    public final ProgressContainerBinding progressContainer;

    private FragmentUpdateBusinessPartnerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView businessPartnerDetailsRecyclerView, @NonNull ProgressContainerBinding progressContainer) {
        this.rootView = rootView;
        this.businessPartnerDetailsRecyclerView = businessPartnerDetailsRecyclerView;
        this.progressContainer = progressContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdateBusinessPartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_update_business_partner, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the RecyclerView first, then the progress include; id names whichever was missing.
     */
    @NonNull
    public static FragmentUpdateBusinessPartnerBinding bind(@NonNull View rootView) {
        // When the block is left, id holds the first missing view's id.
        int id;
        // Uses nested checks instead of a break per view: success returns from the innermost if,
        // and any null falls through to the single break below.
        missingId: {
            id = R.id.business_partner_details_recyclerView;
            RecyclerView businessPartnerDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (businessPartnerDetailsRecyclerView != null) {
                id = R.id.progress_container;
                View progressContainer = ViewBindings.findChildViewById(rootView, id);
                if (progressContainer != null) {
                    // Throws ClassCastException if the included root is not a LinearLayout.
                    ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);
                    // The cast to FrameLayout runs only after both children were found, so a root
                    // of another type fails here with ClassCastException.
                    return new FragmentUpdateBusinessPartnerBinding((FrameLayout) rootView, businessPartnerDetailsRecyclerView, binding_progressContainer);
                }
            }
            // Reached only when a lookup returned null. For example, if the RecyclerView was found
            // but the include was not, id still holds R.id.progress_container.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
