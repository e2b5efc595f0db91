/*
 * Binds a list screen rooted at a FrameLayout that holds a list view, an inner main FrameLayout
 * and two included layouts, one for the empty state and one for progress. inflate builds the view
 * under an optional parent and calls bind. bind looks up the four children in a fixed order. Each
 * included layout is bound through its own binding class as soon as its view is found. The first
 * missing child stops binding with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class OrdersListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding for the included view rather than a plain View.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  /**
   * A child FrameLayout found by id, separate from the root FrameLayout returned by getRoot.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ListView ordersList;

  @NonNull
  public final ProgressContainerBinding progressContainer;

  private OrdersListBinding(@NonNull FrameLayout rootView, @NonNull EmptyLayoutBinding emptyLayout,
      @NonNull FrameLayout mainLayout, @NonNull ListView ordersList,
      @NonNull ProgressContainerBinding progressContainer) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.mainLayout = mainLayout;
    this.ordersList = ordersList;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_orders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so its own checks run before
      // main_layout, orders_list and progress_container are looked for.
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.main_layout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.orders_list;
      // Lookup order is empty_layout, main_layout, orders_list, progress_container. If orders_list
      // and progress_container are both absent, the message names orders_list.
      ListView ordersList = ViewBindings.findChildViewById(rootView, id);
      if (ordersList == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // Built only after progress_container has been found, so the nested bind never gets null.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new OrdersListBinding((FrameLayout) rootView, binding_emptyLayout, mainLayout,
          ordersList, binding_progressContainer);
    }
    // id holds the id whose lookup failed; with only progress_container missing, the three earlier
    // lookups pass and the message ends in id/progress_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
