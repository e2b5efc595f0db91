/*
 * Binds a screen layout whose root is a DrawerLayout with one required included child, app_bar,
 * whose views are bound through SubCategoriesBinding. Both inflate overloads inflate the layout
 * and then call bind. bind finds the child, builds the nested binding and stores it together with
 * the root.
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

public final class SubCategoriesListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final SubCategoriesBinding appBar;

  private SubCategoriesListBinding(@NonNull DrawerLayout rootView,
      @NonNull SubCategoriesBinding appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubCategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only applies its layout params; the addView below does the
    // attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sub_categories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCategoriesListBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included layout's own lookups are left to the nested binding.
      SubCategoriesBinding binding_appBar = SubCategoriesBinding.bind(appBar);

      // The root must be a DrawerLayout or the cast throws ClassCastException.
      return new SubCategoriesListBinding((DrawerLayout) rootView, binding_appBar);
    }
    // When app_bar is absent, id still holds it and the message ends in id/app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
