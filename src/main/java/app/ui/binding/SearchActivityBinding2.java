/*
 * Binds a search screen whose CoordinatorLayout root holds a toolbar with an app-name label, a
 * search text field with an image, and a fragment container. Only bind is offered, so the views
 * must already exist, for example as an inflated or set content view; nothing here inflates them.
 * bind checks five ids in order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class SearchActivityBinding2 implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentMain;

    /**
     * Filled from the view with id image_search_bar_layout, not an id matching this field's name,
     * so a search for image_search_bar finds nothing.
     */
    @NonNull
    public final ImageView imageSearchBar;

    @NonNull
    public final EditText searchProductEditText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarAppNameTextView;

    private SearchActivityBinding2(@NonNull CoordinatorLayout rootView, @NonNull FragmentContainerView fragmentMain, @NonNull ImageView imageSearchBar, @NonNull EditText searchProductEditText, @NonNull Toolbar toolbar, @NonNull TextView toolbarAppNameTextView) {
        this.rootView = rootView;
        this.fragmentMain = fragmentMain;
        this.imageSearchBar = imageSearchBar;
        this.searchProductEditText = searchProductEditText;
        this.toolbar = toolbar;
        this.toolbarAppNameTextView = toolbarAppNameTextView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Searches below rootView for each id. With several missing, only the first in the order
     * fragment_main, image, edit text, toolbar, title is named.
     */
    @NonNull
    public static SearchActivityBinding2 bind(@NonNull View rootView) {
        // When the block is left, id holds the first missing view's id.
        int id;
        missingId: {
            id = R.id.fragment_main;
            FragmentContainerView fragmentMain = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMain != null) {
                // The view under this id must be an ImageView; the generic lookup casts it on
                // assignment.
                id = R.id.image_search_bar_layout;
                ImageView imageSearchBar = ViewBindings.findChildViewById(rootView, id);
                if (imageSearchBar != null) {
                    id = R.id.search_product_editText;
                    EditText searchProductEditText = ViewBindings.findChildViewById(rootView, id);
                    if (searchProductEditText != null) {
                        id = R.id.toolbar;
                        // The androidx Toolbar type is required here; a framework Toolbar under
                        // this id fails the cast.
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = R.id.toolbar_app_name_textView;
                            TextView toolbarAppNameTextView = ViewBindings.findChildViewById(rootView, id);
                            if (toolbarAppNameTextView != null) {
                                // The root must be a CoordinatorLayout, otherwise this cast throws
                                // even though every child was found.
                                return new SearchActivityBinding2((CoordinatorLayout) rootView, fragmentMain, imageSearchBar, searchProductEditText, toolbar, toolbarAppNameTextView);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, a missing toolbar leaves id at R.id.toolbar, and its full resource name is
        // appended to the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
