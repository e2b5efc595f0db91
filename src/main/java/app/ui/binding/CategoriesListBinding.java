/*
 * Binds the fragment_categories_list layout. The layout holds a category ListView, a filter bar
 * with a text field and an icon, a FrameLayout holding the list area, and two included sub-layouts
 * exposed as nested bindings, all under a LinearLayout root. bind checks the seven ids in a fixed
 * order, builds each nested binding as soon as its root is found, and throws a
 * NullPointerException for the first id it cannot find. inflate builds the layout and then
 * delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class CategoriesListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView categoriesList;

    @NonNull
    public final ElwSearchBinding emptyLayout;

    /**
     * filterBarContainer, filterEditText and filterImageView are separate lookups, so all three
     * must exist even though the field and image sit inside the bar.
     */
    @NonNull
    public final LinearLayout filterBarContainer;

    @NonNull
    public final EditText filterEditText;

    @NonNull
    public final ImageView filterImageView;

    /**
     * mainLayout is a FrameLayout child found by id; it is a different view from the LinearLayout
     * returned by getRoot.
     */
    @NonNull
    public final FrameLayout mainLayout;

    @NonNull
    public final ProgressContainerBinding progressContainer;

    private CategoriesListBinding(@NonNull LinearLayout rootView, @NonNull ListView categoriesList, @NonNull ElwSearchBinding emptyLayout, @NonNull LinearLayout filterBarContainer, @NonNull EditText filterEditText, @NonNull ImageView filterImageView, @NonNull FrameLayout mainLayout, @NonNull ProgressContainerBinding progressContainer) {
        this.rootView = rootView;
        this.categoriesList = categoriesList;
        this.emptyLayout = emptyLayout;
        this.filterBarContainer = filterBarContainer;
        this.filterEditText = filterEditText;
        this.filterImageView = filterImageView;
        this.mainLayout = mainLayout;
        this.progressContainer = progressContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoriesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the inflater returns the layout root itself, which bind then
        // searches.
        View root = inflater.inflate(R.layout.fragment_categories_list, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoriesListBinding bind(@NonNull View rootView) {
        // When the block is left, id holds the first missing view's id.
        int id;
        // Only the first missing id is reported. For example, if filter_editText and main_layout
        // are both absent, the chain stops at filter_editText, and id names that one.
        missingId: {
            id = R.id.categories_list;
            ListView categoriesList = ViewBindings.findChildViewById(rootView, id);
            if (categoriesList != null) {
                id = R.id.empty_layout;
                View emptyLayout = ViewBindings.findChildViewById(rootView, id);
                if (emptyLayout != null) {
                    // Bound right after empty_layout is found and before the filter bar is
                    // checked, so an exception from this nested bind leaves the method before any
                    // later id is checked.
                    ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);
                    id = R.id.filter_bar_container;
                    LinearLayout filterBarContainer = ViewBindings.findChildViewById(rootView, id);
                    if (filterBarContainer != null) {
                        id = R.id.filter_editText;
                        EditText filterEditText = ViewBindings.findChildViewById(rootView, id);
                        if (filterEditText != null) {
                            id = R.id.filter_imageView;
                            ImageView filterImageView = ViewBindings.findChildViewById(rootView, id);
                            if (filterImageView != null) {
                                id = R.id.main_layout;
                                // main_layout must be a FrameLayout and the filter views must
                                // match their declared types; the generic lookup casts on
                                // assignment.
                                FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
                                if (mainLayout != null) {
                                    id = R.id.progress_container;
                                    View progressContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (progressContainer != null) {
                                        // ProgressContainerBinding.bind needs a progress_bar
                                        // inside this container and a LinearLayout container, and
                                        // throws otherwise.
                                        ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);
                                        // Reached only when all seven lookups succeed; the root
                                        // must also be a LinearLayout.
                                        return new CategoriesListBinding((LinearLayout) rootView, categoriesList, binding_emptyLayout, filterBarContainer, filterEditText, filterImageView, mainLayout, binding_progressContainer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int id back into its full resource name, so the message names
        // the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
