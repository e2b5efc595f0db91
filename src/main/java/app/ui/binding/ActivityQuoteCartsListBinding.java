/*
 * Binds the activity_quote_carts_list layout, whose root is a DrawerLayout, to typed fields.
 * Inflation and binding follow the same path as the quote cart activity binding. Here app_bar is
 * an included toolbar, wrapped in SearchToolbarBinding, and it is the one required child.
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

public final class ActivityQuoteCartsListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final SearchToolbarBinding appBar;

  private ActivityQuoteCartsListBinding(@NonNull DrawerLayout rootView,
      @NonNull SearchToolbarBinding appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuoteCartsListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuoteCartsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens on the next lines, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_quote_carts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuoteCartsListBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs here, so a failure report always names app_bar.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding class, so its children are reached
      // through appBar.
      SearchToolbarBinding binding_appBar = SearchToolbarBinding.bind(appBar);

      // bind works only on a root that is a DrawerLayout; any other root type throws
      // ClassCastException here.
      return new ActivityQuoteCartsListBinding((DrawerLayout) rootView, binding_appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
