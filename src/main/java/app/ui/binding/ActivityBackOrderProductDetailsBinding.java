/*
 * Wraps the activity_back_order_product_details layout, whose root must be a DrawerLayout, and
 * holds its app_bar child as a nested BackOrderProductDetailsBinding. Both inflate overloads end
 * in bind. bind looks up the child and builds the nested binding, then either returns the wrapper
 * or throws, naming the missing ID.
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

public final class ActivityBackOrderProductDetailsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BackOrderProductDetailsBinding appBarBinding;

  private ActivityBackOrderProductDetailsBinding(@NonNull DrawerLayout rootView,
      @NonNull BackOrderProductDetailsBinding appBarBinding) {
    this.rootView = rootView;
    this.appBarBinding = appBarBinding;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackOrderProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackOrderProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // bind needs that root for its DrawerLayout cast; a given parent still supplies layout params.
    // Attaching is done by hand afterwards, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_back_order_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackOrderProductDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      BackOrderProductDetailsBinding binding_appBar = BackOrderProductDetailsBinding.bind(appBar);

      return new ActivityBackOrderProductDetailsBinding((DrawerLayout) rootView, binding_appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
