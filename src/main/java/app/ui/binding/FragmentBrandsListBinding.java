/*
 * Binds the fragment_brands_list layout: a LinearLayout root with a list, a filter bar holding a
 * text field and an image, a frame, and two included layouts. bind checks each required child in
 * turn and throws on the first missing id. It wraps the two included views in their own bindings,
 * EmptyLayoutBinding and ProgressContainerBinding. inflate creates the tree and delegates to bind,
 * so every public field is final and non-null once a binding exists.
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

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBrandsListBinding implements ViewBinding {
    public final ListView brandsList;

    /**
     * Nested binding built from the child with id empty_layout.
     */
    public final EmptyLayoutBinding emptyLayout;

    public final LinearLayout filterBarContainer;

    public final EditText filterEditText;

    public final ImageView filterImage;

    public final FrameLayout mainLayout;

    /**
     * Nested binding built from the child with id progress_container; it is bound only after every
     * other lookup has succeeded.
     */
    public final ProgressContainerBinding progressContainer;

    private final LinearLayout rootLayout;

    private FragmentBrandsListBinding(LinearLayout rootLayout, ListView brandsList, EmptyLayoutBinding emptyLayout, LinearLayout filterBarContainer, EditText filterEditText, ImageView filterImage, FrameLayout mainLayout, ProgressContainerBinding progressContainer) {
        this.rootLayout = rootLayout;
        this.brandsList = brandsList;
        this.emptyLayout = emptyLayout;
        this.filterBarContainer = filterBarContainer;
        this.filterEditText = filterEditText;
        this.filterImage = filterImage;
        this.mainLayout = mainLayout;
        this.progressContainer = progressContainer;
    }

    public static FragmentBrandsListBinding bind(View view) {
        // Declared up front because it is assigned inside the condition below.
        View emptyLayoutView;
        // id of the view currently looked up, reported when it is missing
        int id = R.id.brands_list;
        ListView brandsList = (ListView) ViewBindings.findChildViewById(view, R.id.brands_list);
        // id is reassigned inside the condition just before the second lookup, so a missing
        // empty_layout is reported under its own id rather than brands_list. The short-circuit &&
        // skips that lookup entirely when brandsList is null.
        if (brandsList != null && (emptyLayoutView = ViewBindings.findChildViewById(view, (id = R.id.empty_layout))) != null) {
            // The empty layout is bound before the remaining lookups, so it is built even when a
            // later required view is missing and the method then throws.
            EmptyLayoutBinding emptyLayout = EmptyLayoutBinding.bind(emptyLayoutView);
            id = R.id.filter_bar_container;
            LinearLayout filterBarContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.filter_bar_container);
            if (filterBarContainer != null) {
                id = R.id.filter_editText;
                EditText filterEditText = (EditText) ViewBindings.findChildViewById(view, R.id.filter_editText);
                if (filterEditText != null) {
                    id = R.id.filter_imageView;
                    ImageView filterImage = (ImageView) ViewBindings.findChildViewById(view, R.id.filter_imageView);
                    if (filterImage != null) {
                        id = R.id.main_layout;
                        FrameLayout mainLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.main_layout);
                        if (mainLayout != null) {
                            id = R.id.progress_container;
                            View progressContainerView = ViewBindings.findChildViewById(view, R.id.progress_container);
                            if (progressContainerView != null) {
                                // The root must be a LinearLayout; any other root type makes this
                                // cast throw ClassCastException.
                                return new FragmentBrandsListBinding((LinearLayout) view, brandsList, emptyLayout, filterBarContainer, filterEditText, filterImage, mainLayout, ProgressContainerBinding.bind(progressContainerView));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentBrandsListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_brands_list, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws; otherwise the
        // parent only supplies layout params.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
