/*
 * Binds a list screen that has a toolbar with title and subtitle, a filter bar with a text field
 * and an icon, and a nested content layout. bind finds each view among the root's descendants in a
 * fixed order and stops at the first missing one, throwing NullPointerException with that view's
 * resource name. When all views are found it casts the root to CoordinatorLayout and builds the
 * instance. The content view is handed on to UserProductsListsBinding.bind, so its inner views are
 * reached through contentLayout rather than through fields here.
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

public final class BusinessPartnerListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding of the included content layout, built from the view with id content rather than
   * holding that view directly.
   */
  @NonNull
  public final UserProductsListsBinding contentLayout;

  @NonNull
  public final LinearLayout filterBarLinearLayout;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSubtitleTextView;

  @NonNull
  public final TextView toolbarTitleTextView;

  private BusinessPartnerListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull UserProductsListsBinding contentLayout,
      @NonNull LinearLayout filterBarLinearLayout, @NonNull EditText filterEditText,
      @NonNull ImageView filterImageView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarSubtitleTextView, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.filterBarLinearLayout = filterBarLinearLayout;
    this.filterEditText = filterEditText;
    this.filterImageView = filterImageView;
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
  public static BusinessPartnerListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and falls through to the throw below. id keeps
    // the id of the lookup that failed, so the message names the first missing view in the order
    // checked here: a layout lacking both filter_editText and toolbar reports filter_editText.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind works on the content view before the
      // filter bar and toolbar are checked.
      UserProductsListsBinding contentLayout = UserProductsListsBinding.bind(content);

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

      return new BusinessPartnerListBinding((CoordinatorLayout) rootView, contentLayout,
          filterBarLinearLayout, filterEditText, filterImageView, toolbar, toolbarSubtitleTextView,
          toolbarTitleTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which gives a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
