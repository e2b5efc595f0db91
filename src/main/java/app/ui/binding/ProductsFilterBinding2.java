/*
 * Binds an already-inflated CoordinatorLayout tree with a toolbar, a title TextView, a filter
 * EditText, two ImageViews and a content subtree. The content subtree is wrapped as a nested
 * QuotesListBinding. There is no inflate method, so callers must supply a view created elsewhere.
 * bind checks six ids in order and stops at the first one missing, throwing a NullPointerException
 * that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ProductsFilterBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by QuotesListBinding.bind on the view at R.id.content, so the content area is reached
   * through that binding rather than as a raw view.
   */
  @NonNull
  public final QuotesListBinding content;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final ImageView filterImageView;

  /**
   * An ImageView, not a Button; bind's cast fails if the layout uses another class here.
   */
  @NonNull
  public final ImageView sortListButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ProductsFilterBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull QuotesListBinding content, @NonNull EditText filterEditText,
      @NonNull ImageView filterImageView, @NonNull ImageView sortListButton,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.content = content;
    this.filterEditText = filterEditText;
    this.filterImageView = filterImageView;
    this.sortListButton = sortListButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory; rootView must already be a complete tree with a CoordinatorLayout root.
   */
  @NonNull
  public static ProductsFilterBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Looked up first as a plain View and passed to the nested binding, whose own checks run
      // before filter_editText is looked up.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      QuotesListBinding binding_content = QuotesListBinding.bind(content);

      // For example, if content is bound but filter_editText is missing, id holds filter_editText
      // at the break, and the image, sort, toolbar and title views are never checked.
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

      // Typed as the androidx appcompat Toolbar; a framework toolbar under this id would fail the
      // cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all six lookups succeed.
      return new ProductsFilterBinding2((CoordinatorLayout) rootView, binding_content, filterEditText,
          filterImageView, sortListButton, toolbar, toolbarTitle);
    }
    // The resource name is built only when a lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
