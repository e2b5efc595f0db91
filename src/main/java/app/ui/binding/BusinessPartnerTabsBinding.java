/*
 * Binds a tabbed screen rooted in a LinearLayout, made of a toolbar with title and subtitle, a
 * filter field and icon, a sort button, a TabLayout and a nested pager content layout. bind checks
 * each required view in turn and returns an instance whose fields are all non-null. Otherwise it
 * stops with a NullPointerException that names the first id it cannot find. The view with id
 * content is bound through PagerDetailsBinding.bind, so the ViewPager2 and the optional tab
 * containers are read through contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class BusinessPartnerTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the pager layout. Its pager is required, but its divider and tab containers
   * may be null.
   */
  @NonNull
  public final PagerDetailsBinding contentLayout;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final ImageView sortListButton;

  /**
   * Tab strip found by id tab_layout_business_partner; nothing in this class connects it to
   * contentLayout.pager.
   */
  @NonNull
  public final TabLayout tabLayoutBusinessPartner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSubtitleTextView;

  @NonNull
  public final TextView toolbarTitleTextView;

  private BusinessPartnerTabsBinding(@NonNull LinearLayout rootView,
      @NonNull PagerDetailsBinding contentLayout, @NonNull EditText filterEditText,
      @NonNull ImageView filterImageView, @NonNull ImageView sortListButton,
      @NonNull TabLayout tabLayoutBusinessPartner, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarSubtitleTextView, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.filterEditText = filterEditText;
    this.filterImageView = filterImageView;
    this.sortListButton = sortListButton;
    this.tabLayoutBusinessPartner = tabLayoutBusinessPartner;
    this.toolbar = toolbar;
    this.toolbarSubtitleTextView = toolbarSubtitleTextView;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessPartnerTabsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id left at the missing view's id. If only
    // sort_list_button is absent, the content, filter field and filter icon lookups pass, id is
    // set to sort_list_button, and the throw below reports that name.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      PagerDetailsBinding contentLayout = PagerDetailsBinding.bind(content);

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

      id = R.id.tab_layout_business_partner;
      TabLayout tabLayoutBusinessPartner = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutBusinessPartner == null) {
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

      // The cast to LinearLayout means bind accepts only a root of that type. Any other root fails
      // with ClassCastException even when every child was found.
      return new BusinessPartnerTabsBinding((LinearLayout) rootView, contentLayout, filterEditText,
          filterImageView, sortListButton, tabLayoutBusinessPartner, toolbar, toolbarSubtitleTextView,
          toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
