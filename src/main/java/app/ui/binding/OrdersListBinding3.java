/*
 * Binds a LinearLayout root with a required orders list container and an optional divider and
 * order detail container. bind fails only when the list container is missing. The optional two are
 * kept as null when absent, so code using them must null-check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

@SuppressWarnings("all")
public final class OrdersListBinding3 implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  // Optional views; may be null.
  @Nullable public final View divider;

  /**
   * Required; bind throws if it cannot be found.
   */
  @NonNull public final FragmentContainerView ordersList;

  @Nullable public final FragmentContainerView orderDetailContainer;

  private OrdersListBinding3(@NonNull LinearLayout rootView, @Nullable View divider,
      @NonNull FragmentContainerView ordersList,
      @Nullable FragmentContainerView orderDetailContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.ordersList = ordersList;
    this.orderDetailContainer = orderDetailContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersListBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up without a check: a missing divider is not an error.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // id is assigned only for this lookup because it is the only one that can send control to
      // the error path.
      id = R.id.fragment_orders_list;
      FragmentContainerView ordersList = ViewBindings.findChildViewById(rootView, id);
      if (ordersList == null) {
        break missingId;
      }

      // A null here is kept as is; holders of the binding need to check it before use.
      FragmentContainerView orderDetailContainer =
          ViewBindings.findChildViewById(rootView, R.id.order_detail_container);

      return new OrdersListBinding3((LinearLayout) rootView, divider, ordersList,
          orderDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
