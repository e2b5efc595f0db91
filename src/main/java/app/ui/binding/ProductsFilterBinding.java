/*
 * Binds the products filter layout, whose root is a CoordinatorLayout, exposing a nested content
 * binding, a filter edit text, two image views, a toolbar and its title. bind checks the children
 * one by one in a fixed order and throws on the first one missing. The included content view is
 * turned into an OrdersListBinding3 as soon as it is found. No inflate method is present, so the
 * view must be inflated elsewhere before bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductsFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The included content is held as its own binding rather than a View, so its children are
   * reached through this field.
   */
  @NonNull
  public final OrdersListBinding3 content;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final ImageView sortListButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  private ProductsFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull OrdersListBinding3 content, @NonNull EditText filterEditText,
      @NonNull ImageView filterImageView, @NonNull ImageView sortListButton,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.content = content;
    this.filterEditText = filterEditText;
    this.filterImageView = filterImageView;
    this.sortListButton = sortListButton;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be this layout's root; it is cast to CoordinatorLayout only after every lookup
   * succeeds.
   */
  @NonNull
  public static ProductsFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // Kept as a plain View because OrdersListBinding3.bind, not a cast here, decides how the
      // included layout is read.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any failure inside OrdersListBinding3.bind
      // happens before filter_editText and the later views are checked.
      OrdersListBinding3 binding_content = OrdersListBinding3.bind(content);

      id = R.id.filter_editText;
      // Cast to EditText; a view with this ID of another class throws ClassCastException instead
      // of reaching the null check.
      EditText filterEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.filter_imageView;
      ImageView filterImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.sort_list_button;
      ImageView sortListButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortListButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The same R.id.toolbar name is looked up in other layouts too; here it only has to resolve
      // to a view under this root.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      return new ProductsFilterBinding((CoordinatorLayout) rootView, binding_content, filterEditText,
          filterImageView, sortListButton, toolbar, toolbarTitleTextView);
    }
    // The reported name is that of the first failed lookup in the order above; for example, with
    // both sort_list_button and toolbar absent, only sort_list_button is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
