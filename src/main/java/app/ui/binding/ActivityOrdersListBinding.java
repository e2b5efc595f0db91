/*
 * Wraps the orders list activity layout, a DrawerLayout root, and exposes its included app bar
 * through a nested ProductsFilterBinding. Both inflate overloads end in bind, which looks up the
 * one required child by ID. bind then either builds the binding or throws a NullPointerException
 * naming the absent resource. The short inflate forwards to the three-argument form with no
 * parent.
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

/**
 * Binding for the orders list activity. Its only child is an included app bar bound as a
 * ProductsFilterBinding.
 */
public final class ActivityOrdersListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ProductsFilterBinding appBar;

  private ActivityOrdersListBinding(@NonNull DrawerLayout rootView, @NonNull ProductsFilterBinding appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the returned root is detached and must be set as the content view
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; the addView below does it only when asked.
    View root = inflater.inflate(R.layout.activity_orders_list, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when the app bar is absent the root is already in parent by
    // the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break straight to the throw below, skipping the
    // return; the constructor is reached only when every lookup succeeded.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Delegates to the include's own binding, which throws for its own missing children before
      // this binding is built.
      ProductsFilterBinding appBar_ = ProductsFilterBinding.bind(appBar);

      // The root must be a DrawerLayout or this cast fails.
      return new ActivityOrdersListBinding((DrawerLayout) rootView, appBar_);
    }
    // id still holds R.id.app_bar here, the only lookup, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
