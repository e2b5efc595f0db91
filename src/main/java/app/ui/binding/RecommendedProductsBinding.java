/*
 * Binds the recommended products activity layout, whose root is a DrawerLayout containing an
 * included app bar. inflate reads the layout and passes the root to bind. bind finds the app bar,
 * turns it into a ProductsFilterActivityBinding, and throws with the resource name of app_bar if
 * the include is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendedProductsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the included app bar as its own binding, so its children are reached through this field
   * rather than from the root.
   */
  @NonNull
  public final ProductsFilterActivityBinding appBar;

  private RecommendedProductsBinding(@NonNull DrawerLayout rootView,
      @NonNull ProductsFilterActivityBinding appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_recommended_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // Kept as a plain View because reading the included layout is left to
      // ProductsFilterActivityBinding.bind.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // This method only checks that the include exists; what is inside it is handled by the
      // nested bind call.
      ProductsFilterActivityBinding binding_appBar = ProductsFilterActivityBinding.bind(appBar);

      // rootView is cast to DrawerLayout without a check, so bind expects this layout's root.
      return new RecommendedProductsBinding((DrawerLayout) rootView, binding_appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
