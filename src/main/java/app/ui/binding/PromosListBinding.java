/*
 * Binds a promotions list layout with a CoordinatorLayout root, a toolbar with title and subtitle
 * texts, a filter bar with a text input and an icon, and a fragment container. Only bind is
 * offered, so the caller must already have an inflated root view. bind resolves the seven children
 * in order and either returns the binding or throws naming the first missing id.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class PromosListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout filterBarLinearLayout;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final FragmentContainerView fragmentPromosList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSubtitleTextView;

  @NonNull
  public final TextView toolbarTitleTextView;

  /**
   * Private, so the only path to an instance is bind after all seven lookups have succeeded.
   */
  private PromosListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout filterBarLinearLayout, @NonNull EditText filterEditText,
      @NonNull ImageView filterImageView, @NonNull FragmentContainerView fragmentPromosList,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarSubtitleTextView,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.filterBarLinearLayout = filterBarLinearLayout;
    this.filterEditText = filterEditText;
    this.filterImageView = filterImageView;
    this.fragmentPromosList = fragmentPromosList;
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
   * With no inflate overloads, this is the sole factory. rootView must be the CoordinatorLayout
   * root of the promotions layout, not a child of it.
   */
  @NonNull
  public static PromosListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in this order, so a layout missing both the filter bar and the toolbar
      // reports only the filter bar id.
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

      id = R.id.fragment_promos_list;
      FragmentContainerView fragmentPromosList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPromosList == null) {
        break missingId;
      }

      // The result is assigned to the androidx.appcompat Toolbar type. A toolbar of another class
      // under this id throws ClassCastException.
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

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, even when every
      // child exists.
      return new PromosListBinding((CoordinatorLayout) rootView, filterBarLinearLayout,
          filterEditText, filterImageView, fragmentPromosList, toolbar, toolbarSubtitleTextView,
          toolbarTitleTextView);
    }
    // The id holds the value from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
