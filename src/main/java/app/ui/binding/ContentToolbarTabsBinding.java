/*
 * Wraps a LinearLayout screen that combines a toolbar with a title, a filter bar with a text input
 * and two image views, a tab strip, and a content area bound as a nested
 * FragmentBusinessPartnerDetailsBinding. Only bind is provided, so the layout must already be
 * inflated. bind resolves the content area first, then the filter views, tabs and toolbar, and
 * throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentToolbarTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by handing the view with id content to the nested class's bind method.
   */
  @NonNull
  public final FragmentBusinessPartnerDetailsBinding contentBinding;

  @NonNull
  public final LinearLayout filterBarLayout;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final ImageView sortListButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  private ContentToolbarTabsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentBusinessPartnerDetailsBinding contentBinding,
      @NonNull LinearLayout filterBarLayout, @NonNull EditText filterEditText,
      @NonNull ImageView filterImageView, @NonNull ImageView sortListButton,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.filterBarLayout = filterBarLayout;
    this.filterEditText = filterEditText;
    this.filterImageView = filterImageView;
    this.sortListButton = sortListButton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentToolbarTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before any filter or toolbar lookup, so a failure inside it surfaces
      // before this method checks its remaining views.
      FragmentBusinessPartnerDetailsBinding contentBinding = FragmentBusinessPartnerDetailsBinding.bind(content);

      // The filter bar layout, its edit text and both image views are each required; a layout
      // without a filter bar cannot use this binding.
      id = R.id.filter_bar_linear_layout;
      LinearLayout filterBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterBarLayout == null) {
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

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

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

      // Every view passed here has been checked non-null, matching the NonNull annotations; the
      // root cast requires a LinearLayout root.
      return new ContentToolbarTabsBinding((LinearLayout) rootView, contentBinding,
          filterBarLayout, filterEditText, filterImageView, sortListButton, tabLayout, toolbar,
          toolbarTitleTextView);
    }
    // This line is reached only through a break, with id holding the last id assigned; if the
    // tab_layout lookup fails, for example, id stays at R.id.tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
