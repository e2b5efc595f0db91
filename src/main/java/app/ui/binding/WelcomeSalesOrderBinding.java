/*
 * Binds the sales order welcome layout, whose LinearLayout root has no child views exposed as
 * fields. inflate reads the layout, optionally attaches it, and calls bind, which only checks the
 * root for null and wraps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;

public final class WelcomeSalesOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WelcomeSalesOrderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeSalesOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the branch below does, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.welcome_layout_sales_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSalesOrderBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case that throws here, and the message is the
    // parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new WelcomeSalesOrderBinding((LinearLayout) rootView);
  }
}
