/*
 * Binds a screen layout whose root is a DrawerLayout and whose only required child is an included
 * app bar, which is handed on to BranchOfficesToolbarBinding. Both inflate overloads end in bind.
 * bind finds the child, builds the nested binding and wraps the root, so callers reach the root
 * through getRoot and the toolbar views through appBar.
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

public final class BranchOfficesListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BranchOfficesToolbarBinding appBar;

  private BranchOfficesListBinding(@NonNull DrawerLayout rootView,
      @NonNull BranchOfficesToolbarBinding appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BranchOfficesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container and the
    // caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BranchOfficesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so a true
    // attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_branch_offices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BranchOfficesListBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built only once its view has been found, so it never receives null.
      BranchOfficesToolbarBinding binding_appBar = BranchOfficesToolbarBinding.bind(appBar);

      // The cast requires the layout's top view to be a DrawerLayout; any other root type throws
      // ClassCastException here.
      return new BranchOfficesListBinding((DrawerLayout) rootView, binding_appBar);
    }
    // id still holds the id whose lookup failed, so the message ends in that name, for example
    // id/app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
