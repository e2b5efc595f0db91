/*
 * Binds search_result_list_item, a FrameLayout row with a title, a subtitle and an image view.
 * inflate creates the row unattached, optionally adds it to parent, and passes it to bind. bind
 * resolves the image, subtitle and title in that order, and it either returns a fully populated
 * binding or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class SearchResultListItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView goToSearchResultImg;

    @NonNull
    public final TextView subTitleTextView;

    @NonNull
    public final TextView titleTextView;

    private SearchResultListItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView goToSearchResultImg, @NonNull TextView subTitleTextView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.goToSearchResultImg = goToSearchResultImg;
        this.subTitleTextView = subTitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToParent false, the row receives layout parameters from parent
        // but stays detached, leaving the container to add it.
        View root = inflater.inflate(R.layout.search_result_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.go_to_search_result_img;
            ImageView goToSearchResultImg = ViewBindings.findChildViewById(rootView, id);
            if (goToSearchResultImg == null) {
                break missingId;
            }

            id = R.id.subTitle_textView;
            TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTextView == null) {
                break missingId;
            }

            // title_textView is the same ID name used by BusinessPartnerSectionTitleItemBinding.
            // Each lookup searches only under the given root, so the shared name causes no clash.
            id = R.id.title_textView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The constructor runs only after all three checks pass, which is what lets every
            // field carry @NonNull.
            return new SearchResultListItemBinding((FrameLayout) rootView, goToSearchResultImg,
                    subTitleTextView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
