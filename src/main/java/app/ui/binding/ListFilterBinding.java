/*
 * Binds a coordinator layout screen with a toolbar and its title, a filter text field, a filter
 * icon, a sort button, and an included content area. The content area is bound through
 * ShoppingCartsBinding. bind looks up the content view first, binds it, then checks five more
 * required children and throws on the first one missing. There is only a bind entry point, so
 * callers must inflate the layout themselves.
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

public final class ListFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The content area is exposed as a nested binding rather than as a view, so its own children are
   * reached through this field.
   */
  @NonNull
  public final ShoppingCartsBinding content;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final ImageView sortListButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ListFilterBinding(@NonNull CoordinatorLayout rootView, @NonNull ShoppingCartsBinding content,
      @NonNull EditText filterEditText, @NonNull ImageView filterImageView,
      @NonNull ImageView sortListButton, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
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

  @NonNull
  public static ListFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // Found as a plain View, because its type is decided by ShoppingCartsBinding.bind on the
      // next step rather than by a cast here.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // ShoppingCartsBinding.bind runs before the filter and toolbar lookups. If it throws, that
      // exception propagates and the remaining children are never checked.
      ShoppingCartsBinding binding_content = ShoppingCartsBinding.bind(content);

      id = R.id.filter_editText;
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
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after every
      // child lookup has passed.
      return new ListFilterBinding((CoordinatorLayout) rootView, binding_content, filterEditText,
          filterImageView, sortListButton, toolbar, toolbarTitle);
    }
    // For example, if the content is present but the sort button is not, id holds
    // R.id.sort_list_button and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
