/*
 * Binds a CoordinatorLayout-rooted view holding a Toolbar, its title text view and a
 * FragmentContainerView for the shopping cart fragment. Only bind is offered, so it works on an
 * already inflated root. Lookups run in a fixed order, and the first missing view's resource name
 * goes into the thrown exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ShoppingCartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView shoppingCartFragment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  private ShoppingCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView shoppingCartFragment, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.shoppingCartFragment = shoppingCartFragment;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fragment container is checked first, so it is the one named when it and the toolbar
      // are both missing.
      id = R.id.fragment_shopping_cart;
      FragmentContainerView shoppingCartFragment = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      // toolbar_title_textView is searched for from the root, not from inside toolbar, so it is
      // found whichever container below the root holds it.
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws.
      return new ShoppingCartBinding((CoordinatorLayout) rootView, shoppingCartFragment, toolbar,
          toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
