/*
 * Binds a layout whose root is a DrawerLayout, holding an app bar section wrapped in
 * ProductDetailBinding and a NavigationView. The one-argument inflate delegates to the
 * three-argument one with no parent, and both end in bind. bind checks the app bar and the
 * navigation view in that order and throws naming whichever is missing first.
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

import com.google.android.material.navigation.NavigationView;
import com.jalnorix.smartsales.ecommerce.febeca.R;

@SuppressWarnings("all")
public final class ProductDetailActivityBinding implements ViewBinding {
  @NonNull private final DrawerLayout rootView;

  @NonNull public final ProductDetailBinding appBar;

  /**
   * Same object as the root; it is exposed under this field as well as through getRoot.
   */
  @NonNull public final DrawerLayout drawerLayout;

  @NonNull public final NavigationView navigationView;

  private ProductDetailActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull ProductDetailBinding appBar, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so that bind always receives this layout's root; with
    // attachToParent set, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ProductDetailBinding binding_appBar = ProductDetailBinding.bind(appBar);

      // The drawer is the root view itself, not a child, so there is no lookup and no null check;
      // the cast throws ClassCastException if the root is some other type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // rootView is cast once for the root field and already appears as drawerLayout, so both
      // fields refer to one view.
      return new ProductDetailActivityBinding((DrawerLayout) rootView, binding_appBar, drawerLayout,
          navigationView);
    }
    // A layout lacking nav_view, for example, gets past the app bar check and then produces a
    // message ending in "id/nav_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
