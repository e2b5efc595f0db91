/*
 * Binds an existing view tree rooted in a CoordinatorLayout. The tree holds a toolbar with a
 * title, a filter EditText and ImageView, a sort button, and a child at content that is bound as a
 * nested QuoteCartsBinding. There are no inflate methods, so callers must already have the views
 * and pass the root to bind. bind checks the six IDs in order and throws on the first missing one.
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

public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by QuoteCartsBinding.bind from the view at R.id.content; this class does not keep the
   * raw view.
   */
  @NonNull
  public final QuoteCartsBinding contentBinding;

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

  private SearchToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull QuoteCartsBinding contentBinding, @NonNull EditText filterEditText,
      @NonNull ImageView filterImageView, @NonNull ImageView sortListButton,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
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

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Bound before the filter views are searched, so a later missing ID still throws after this
      // nested bind has already run.
      QuoteCartsBinding binding_content = QuoteCartsBinding.bind(content);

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

      id = R.id.toolbar;
      // The field is the androidx.appcompat Toolbar, so a different Toolbar class at this ID makes
      // the assignment from the generic lookup throw ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // All six views are present here; the cast throws ClassCastException if rootView is not a
      // CoordinatorLayout.
      return new SearchToolbarBinding((CoordinatorLayout) rootView, binding_content, filterEditText,
          filterImageView, sortListButton, toolbar, toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
