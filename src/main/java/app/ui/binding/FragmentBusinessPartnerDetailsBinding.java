/*
 * Binds a LinearLayout-rooted business-partner-details layout in which a ViewPager2 must be
 * present while two FrameLayout containers and a divider are optional and end up as null fields
 * when not found. Only bind exists, so callers supply the inflated tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class FragmentBusinessPartnerDetailsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Null when the inflated tree has no business_partner_details_container.
     */
    @Nullable
    public final FrameLayout businessPartnerDetailsContainer;

    @Nullable
    public final View divider;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Null when product_details_container is absent from the inflated tree.
     */
    @Nullable
    public final FrameLayout productDetailsContainer;

    private FragmentBusinessPartnerDetailsBinding(@NonNull LinearLayout rootView,
                                                  @Nullable FrameLayout businessPartnerDetailsContainer, @Nullable View divider,
                                                  @NonNull ViewPager2 pager, @Nullable FrameLayout productDetailsContainer) {
        this.rootView = rootView;
        this.businessPartnerDetailsContainer = businessPartnerDetailsContainer;
        this.divider = divider;
        this.pager = pager;
        this.productDetailsContainer = productDetailsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBusinessPartnerDetailsBinding bind(@NonNull View rootView) {
        // Only the pager is required; the other views may be absent.
        int id;
        missingId: {
            // The optional lookups pass their ids directly without touching id, so they can never
            // be the cause of the exception below.
            FrameLayout businessPartnerDetailsContainer =
                    (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.business_partner_details_container);

            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.divider);

            // id is assigned only here, making pager the single view that can trigger the error
            // path.
            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Looked up after the pager but, being optional, a null result is simply stored.
            FrameLayout productDetailsContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.product_details_container);

            return new FragmentBusinessPartnerDetailsBinding((LinearLayout) rootView,
                    businessPartnerDetailsContainer, divider, pager, productDetailsContainer);
        }
        // Always reports the pager id, since no other lookup sets id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
