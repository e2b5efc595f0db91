/*
 * Wraps the activity_user_products_list_details layout, a DrawerLayout root with one included
 * section at R.id.app_bar. That section is exposed as a nested
 * FragmentUserProductsListDetailsBinding. Both inflate overloads feed bind. bind finds app_bar,
 * delegates to the nested binding and returns the pair, or throws a NullPointerException naming
 * app_bar if it is absent.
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

public final class UserProductsListDetailsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the nested binding built from the app_bar view, so its children are reached through this
   * object and not looked up again.
   */
  @NonNull
  public final FragmentUserProductsListDetailsBinding appBar;

  private UserProductsListDetailsBinding(@NonNull DrawerLayout rootView,
      @NonNull FragmentUserProductsListDetailsBinding appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProductsListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProductsListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added only when asked; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_user_products_list_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProductsListDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs before this binding exists, so any error it raises for the app bar's
      // inner views propagates from here.
      FragmentUserProductsListDetailsBinding binding_appBar = FragmentUserProductsListDetailsBinding.bind(appBar);

      return new UserProductsListDetailsBinding((DrawerLayout) rootView, binding_appBar);
    }
    // Reached only when app_bar was not found; the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
