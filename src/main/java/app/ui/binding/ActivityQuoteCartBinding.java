/*
 * Binds the activity_quote_cart layout, whose root is a DrawerLayout, to typed fields. Both
 * inflate overloads build the view tree and pass it to bind. bind finds the app_bar child, wraps
 * it in QuoteCartLayoutBinding and returns the instance. If app_bar is missing, bind throws a
 * NullPointerException naming that id.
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

public final class ActivityQuoteCartBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final QuoteCartLayoutBinding appBar;

  private ActivityQuoteCartBinding(@NonNull DrawerLayout rootView,
      @NonNull QuoteCartLayoutBinding appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuoteCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuoteCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs. When attachToParent
    // is true, the root is added by hand, so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_quote_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuoteCartBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block jumps to the throw below. Because id is set before each
    // lookup, it then names the view that was not found.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      QuoteCartLayoutBinding binding_appBar = QuoteCartLayoutBinding.bind(appBar);

      // The cast throws ClassCastException if the view passed in is not a DrawerLayout.
      return new ActivityQuoteCartBinding((DrawerLayout) rootView, binding_appBar);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
