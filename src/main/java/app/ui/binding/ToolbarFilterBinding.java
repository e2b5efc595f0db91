/*
 * Binds a CoordinatorLayout view tree to a toolbar with a title, a filter field, a filter icon and
 * a sort button. It also binds a content area wrapped in InvoicesLayoutBinding. Only bind is
 * provided, so callers supply an already inflated tree. bind resolves content first, then the
 * toolbar widgets in order, and throws a NullPointerException naming the first missing id.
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

public final class ToolbarFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is a nested binding for the included content layout. The views inside it are reached
   * through this object, not through rootView.
   */
  @NonNull
  public final InvoicesLayoutBinding content;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final ImageView filterImageView;

  /**
   * The sort control is typed as an ImageView, not a Button, so its click handling is set on the
   * image itself.
   */
  @NonNull
  public final ImageView sortListButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  private ToolbarFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull InvoicesLayoutBinding content, @NonNull EditText filterEditText,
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
   * The root must be a CoordinatorLayout and must contain all six required children. Otherwise
   * bind throws ClassCastException or NullPointerException.
   */
  @NonNull
  public static ToolbarFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is resolved before the toolbar widgets. If it is missing, no toolbar lookup runs
      // and the message names content.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The included layout's root is handed to InvoicesLayoutBinding. This only happens after the
      // null check, so it never receives null.
      InvoicesLayoutBinding binding_content = InvoicesLayoutBinding.bind(content);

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

      // The toolbar is located by id like any other descendant. The filter and title views are
      // found from the root and not from this toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // This is reached only after all six checks pass, so every field in the instance is
      // non-null.
      return new ToolbarFilterBinding((CoordinatorLayout) rootView, binding_content, filterEditText,
          filterImageView, sortListButton, toolbar, toolbarTitleTextView);
    }
    // id holds the last id assigned before the break, so the message names exactly the view that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
