/*
 * Holds the invoices list screen, rooted at a DrawerLayout, and exposes its app bar as a nested
 * ToolbarFilterBinding. Both inflate overloads funnel into bind, which resolves the app bar child
 * and either wraps it or throws an exception naming the missing id.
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

public final class ActivityInvoicesListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ToolbarFilterBinding invoicesAppBarBinding;

  private ActivityInvoicesListBinding(@NonNull DrawerLayout rootView,
      @NonNull ToolbarFilterBinding invoicesAppBarBinding) {
    this.rootView = rootView;
    this.invoicesAppBarBinding = invoicesAppBarBinding;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoicesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block exits early on any missing view and leaves id set to the one that was
      // not found, so the exception below can name it.
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ToolbarFilterBinding invoicesAppBarBinding = ToolbarFilterBinding.bind(appBar);

      return new ActivityInvoicesListBinding((DrawerLayout) rootView, invoicesAppBarBinding);
    }
    // getResourceName turns the numeric id back into its resource name for the message; this line
    // runs only after a required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
