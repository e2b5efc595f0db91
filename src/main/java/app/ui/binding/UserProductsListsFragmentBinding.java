/*
 * Binds the user products lists fragment layout, whose root is a FrameLayout, exposing an
 * empty-state include, a main FrameLayout, a progress include and a ListView. inflate reads the
 * layout and passes the root to bind. bind checks the four children in order, wrapping each
 * include in its own binding as soon as it is found. It throws with the resource name of the first
 * missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserProductsListsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The empty-state include is held as an ElwSearchBinding, so its children are reached through
   * that object.
   */
  @NonNull
  public final ElwSearchBinding emptyLayout;

  /**
   * Declared as FrameLayout here, while another layout's main_layout is read as LinearLayout; each
   * class casts according to its own layout.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ProgressContainerBinding progressContainer;

  @NonNull
  public final ListView userProductsLists;

  private UserProductsListsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ElwSearchBinding emptyLayout, @NonNull FrameLayout mainLayout,
      @NonNull ProgressContainerBinding progressContainer, @NonNull ListView userProductsLists) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.mainLayout = mainLayout;
    this.progressContainer = progressContainer;
    this.userProductsLists = userProductsLists;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProductsListsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the following branch attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_products_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProductsListsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Nested binding happens before main_layout is looked up, so any error inside
      // ElwSearchBinding.bind surfaces before the later children are checked.
      ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

      id = R.id.main_layout;
      FrameLayout mainLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // Only the presence of the include is checked here; its inner views are handled by
      // ProgressContainerBinding.bind.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      id = R.id.user_products_lists;
      // Checked last, so a missing list is reported only when both includes and main_layout were
      // found.
      ListView userProductsLists = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (userProductsLists == null) {
        break missingId;
      }

      return new UserProductsListsFragmentBinding((FrameLayout) rootView, binding_emptyLayout,
          mainLayout, binding_progressContainer, userProductsLists);
    }
    // For example, with both main_layout and user_products_lists absent, the break happens at
    // main_layout, and its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
