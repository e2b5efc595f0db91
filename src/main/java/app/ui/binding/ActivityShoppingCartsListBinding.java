/*
 * Binds the shopping carts list activity layout: a DrawerLayout root with an included app bar that
 * gets its own ListFilterBinding. Inflation always ends in bind. bind finds the app bar child,
 * binds it, and either returns the combined binding or throws for the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ActivityShoppingCartsListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ListFilterBinding appBar;

  private ActivityShoppingCartsListBinding(@NonNull DrawerLayout rootView,
      @NonNull ListFilterBinding appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingCartsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingCartsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shopping_carts_list, parent, false);
    // parent must be non-null when attachToParent is true. Inflating with attach set to false and
    // adding the view afterwards still lets parent supply the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingCartsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The found view is passed to ListFilterBinding.bind, so appBar exposes that nested binding,
      // not the raw view.
      ListFilterBinding binding_appBar = ListFilterBinding.bind(appBar);

      return new ActivityShoppingCartsListBinding((DrawerLayout) rootView, binding_appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
