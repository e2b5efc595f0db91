/*
 * Wraps an already inflated sub-categories screen rooted at a CoordinatorLayout, exposing its
 * fragment container, toolbar, title and subtitle views. There is no inflate method. bind takes
 * the root, requires the four views in a fixed order and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubCategoriesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under the id fragment_sub_categories_list, not an id matching the field name.
   */
  @NonNull
  public final FragmentContainerView subCategoriesFragment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSubtitleTextView;

  @NonNull
  public final TextView toolbarTitleTextView;

  private SubCategoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView subCategoriesFragment, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarSubtitleTextView, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.subCategoriesFragment = subCategoriesFragment;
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
  public static SubCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This container is checked first, so a layout lacking both it and the toolbar reports only
      // fragment_sub_categories_list.
      id = R.id.fragment_sub_categories_list;
      FragmentContainerView subCategoriesFragment = ViewBindings.findChildViewById(rootView, id);
      if (subCategoriesFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The subtitle is required too; a layout with a title but no subtitle text view fails at
      // this check with id set to toolbar_subtitle_textView.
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

      return new SubCategoriesBinding((CoordinatorLayout) rootView, subCategoriesFragment, toolbar,
          toolbarSubtitleTextView, toolbarTitleTextView);
    }
    // Only reached after a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
