/*
 * Gives typed access to a user-products-list-details layout rooted in a CoordinatorLayout: a
 * fragment container, a toolbar, and toolbar title and subtitle text views. There is no inflate
 * method; callers inflate the layout and then call bind, which demands all four views and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class FragmentUserProductsListDetailsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentUserProductsListDetails;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Required: the layout must supply both a subtitle and a title text view or bind fails.
     */
    @NonNull
    public final TextView toolbarSubtitleTextView;

    @NonNull
    public final TextView toolbarTitleTextView;

    private FragmentUserProductsListDetailsBinding(@NonNull CoordinatorLayout rootView,
                                                   @NonNull FragmentContainerView fragmentUserProductsListDetails, @NonNull Toolbar toolbar,
                                                   @NonNull TextView toolbarSubtitleTextView, @NonNull TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.fragmentUserProductsListDetails = fragmentUserProductsListDetails;
        this.toolbar = toolbar;
        this.toolbarSubtitleTextView = toolbarSubtitleTextView;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProductsListDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The fragment container is checked first, so it is reported in preference to any
            // other missing view.
            id = R.id.fragment_user_products_list_details;
            FragmentContainerView fragmentUserProductsListDetails = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fragmentUserProductsListDetails == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Subtitle is checked before title, so a layout missing both reports
            // toolbar_subtitle_textView.
            id = R.id.toolbar_subtitle_textView;
            TextView toolbarSubtitleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarSubtitleTextView == null) {
                break missingId;
            }

            // The title shares its resource name with the brand-promotional-list binding; the
            // lookup is scoped to this rootView, so views in other trees do not interfere.
            id = R.id.toolbar_title_textView;
            TextView toolbarTitleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleTextView == null) {
                break missingId;
            }

            // Reached only after all four lookups return views; the cast requires a
            // CoordinatorLayout root.
            return new FragmentUserProductsListDetailsBinding((CoordinatorLayout) rootView,
                    fragmentUserProductsListDetails, toolbar, toolbarSubtitleTextView, toolbarTitleTextView);
        }
        // Converts the failed id to its full resource name; a missing toolbar gives a message
        // ending in its id/toolbar entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
