/*
 * Binds an existing view tree for a product filter screen with a CoordinatorLayout root. The tree
 * holds a content area wrapped in FragmentRecommendedProductsBinding, a filter bar with a text
 * field and an icon, a sort button, and a toolbar with a title and a subtitle. The class offers no
 * inflate, so callers obtain the tree elsewhere and pass its root to bind. bind checks the eight
 * children one by one in a fixed order and stops at the first absent one. Only a fully resolved
 * tree reaches the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ProductsFilterActivityBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Nested binding for the content view, created before the remaining lookups run.
     */
    @NonNull
    public final FragmentRecommendedProductsBinding content;

    @NonNull
    public final LinearLayout filterBarLinearLayout;

    @NonNull
    public final EditText filterEditText;

    @NonNull
    public final ImageView filterImageView;

    @NonNull
    public final ImageView sortListButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarSubtitleTextView;

    @NonNull
    public final TextView toolbarTitleTextView;

    private ProductsFilterActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FragmentRecommendedProductsBinding content,
            @NonNull LinearLayout filterBarLinearLayout, @NonNull EditText filterEditText,
            @NonNull ImageView filterImageView, @NonNull ImageView sortListButton,
            @NonNull Toolbar toolbar, @NonNull TextView toolbarSubtitleTextView,
            @NonNull TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.content = content;
        this.filterBarLinearLayout = filterBarLinearLayout;
        this.filterEditText = filterEditText;
        this.filterImageView = filterImageView;
        this.sortListButton = sortListButton;
        this.toolbar = toolbar;
        this.toolbarSubtitleTextView = toolbarSubtitleTextView;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be the CoordinatorLayout root, since the cast in the return
     * throws ClassCastException otherwise, and every listed ID must resolve below it.
     */
    @NonNull
    public static ProductsFilterActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // The nested binding is built as soon as content is found. If a later view such as
            // toolbar is missing, that work is done and then discarded when the exception is
            // thrown.
            FragmentRecommendedProductsBinding binding_content = FragmentRecommendedProductsBinding.bind(content);

            id = R.id.filter_bar_linear_layout;
            LinearLayout filterBarLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterBarLinearLayout == null) {
                break missingId;
            }

            id = R.id.filter_editText;
            EditText filterEditText = ViewBindings.findChildViewById(rootView, id);
            if (filterEditText == null) {
                break missingId;
            }

            id = R.id.filter_imageView;
            ImageView filterImageView = ViewBindings.findChildViewById(rootView, id);
            if (filterImageView == null) {
                break missingId;
            }

            id = R.id.sort_list_button;
            ImageView sortListButton = ViewBindings.findChildViewById(rootView, id);
            if (sortListButton == null) {
                break missingId;
            }

            // toolbar, toolbar_subtitle_textView and toolbar_title_textView are each looked up
            // from rootView, not from the toolbar, so they are found anywhere below the root.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_subtitle_textView;
            TextView toolbarSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSubtitleTextView == null) {
                break missingId;
            }

            id = R.id.toolbar_title_textView;
            TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleTextView == null) {
                break missingId;
            }

            return new ProductsFilterActivityBinding((CoordinatorLayout) rootView,
                    binding_content, filterBarLinearLayout, filterEditText, filterImageView,
                    sortListButton, toolbar, toolbarSubtitleTextView, toolbarTitleTextView);
        }
        // id still holds the last ID assigned before the break. For example, after seven
        // successful lookups it holds toolbar_title_textView, which the message then names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
