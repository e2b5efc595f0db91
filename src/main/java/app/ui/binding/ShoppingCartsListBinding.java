/*
 * Connects the fragment_shopping_carts_list layout to a ListView, an inner FrameLayout and two
 * included layouts. The include at empty_layout is bound with ElwSearchBinding, and the one at
 * progress_container with ProgressContainerBinding. inflate creates the tree, and bind requires
 * all four children and wraps each include in its nested binding before returning an instance
 * whose fields point into that one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ShoppingCartsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ElwSearchBinding emptyLayout;

  /**
   * Found by the main_layout id, unlike rootView, which is the view passed to bind.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ProgressContainerBinding progressContainer;

  @NonNull
  public final ListView shoppingCartsList;

  private ShoppingCartsListBinding(@NonNull FrameLayout rootView,
      @NonNull ElwSearchBinding emptyLayout, @NonNull FrameLayout mainLayout,
      @NonNull ProgressContainerBinding progressContainer, @NonNull ListView shoppingCartsList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.mainLayout = mainLayout;
    this.progressContainer = progressContainer;
    this.shoppingCartsList = shoppingCartsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartsListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params. When attachToParent is true, addView is then called on that
    // parent.
    View root = inflater.inflate(R.layout.fragment_shopping_carts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCartsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The include's root view is wrapped, so its inner views are reached through emptyLayout
      // rather than by id here.
      ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

      id = R.id.main_layout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // Same wrapping for the progress include. It happens right after its own null check, before
      // shopping_carts_list is looked up.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      id = R.id.shopping_carts_list;
      ListView shoppingCartsList = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartsList == null) {
        break missingId;
      }

      return new ShoppingCartsListBinding((FrameLayout) rootView, binding_emptyLayout, mainLayout,
          binding_progressContainer, shoppingCartsList);
    }
    // Reports the first id not found, in the order empty_layout, main_layout, progress_container,
    // shopping_carts_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
