/*
 * Wraps the activity_sql_console layout, rooted in a DrawerLayout, and holds its app_bar child as
 * a nested SqlConsoleBinding. Inflation feeds into bind, which either returns the wrapper or
 * throws a NullPointerException carrying the resource name of the absent view.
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

public final class ActivitySqlConsoleBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final SqlConsoleBinding appBarBinding;

  private ActivitySqlConsoleBinding(@NonNull DrawerLayout rootView,
      @NonNull SqlConsoleBinding appBarBinding) {
    this.rootView = rootView;
    this.appBarBinding = appBarBinding;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySqlConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySqlConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts; with a
    // null parent and attachToParent true, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_sql_console, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySqlConsoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      SqlConsoleBinding binding_appBar = SqlConsoleBinding.bind(appBar);

      return new ActivitySqlConsoleBinding((DrawerLayout) rootView, binding_appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
