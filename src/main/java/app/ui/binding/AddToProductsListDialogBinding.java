/*
 * Wraps the add-to-products-list dialog layout and exposes its text view, main layout, list view
 * and progress container as typed fields. Both inflate methods end in bind, so every instance is
 * built the same way. bind looks up each required child in a fixed order and stops at the first
 * one it cannot find. It then throws with that view's resource name; otherwise it builds a holder
 * whose fields cannot be reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddToProductsListDialogBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; its type is FrameLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView createProductsListTextView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ListView productsListsListView;

  /**
   * Holds a binding for the included progress container instead of the raw View, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final ProgressContainerBinding progressContainer;

  private AddToProductsListDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView createProductsListTextView, @NonNull LinearLayout mainLayout,
      @NonNull ListView productsListsListView,
      @NonNull ProgressContainerBinding progressContainer) {
    this.rootView = rootView;
    this.createProductsListTextView = createProductsListTextView;
    this.mainLayout = mainLayout;
    this.productsListsListView = productsListsListView;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToProductsListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes from XML are not turned into layout params,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToProductsListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params here, and the
    // addView below does the attaching; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_add_to_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToProductsListDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before it searches, so breaking out of this block leaves id
    // set to the first view that was not found.
    missingId: {
      id = R.id.create_products_list_textView;
      TextView createProductsListTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createProductsListTextView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.products_lists_listView;
      ListView productsListsListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (productsListsListView == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // Binding the included view's children is left to ProgressContainerBinding.bind, so this
      // method only checks that the include itself is present.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      return new AddToProductsListDialogBinding((FrameLayout) rootView, createProductsListTextView,
          mainLayout, productsListsListView, binding_progressContainer);
    }
    // For example, if only main_layout is absent, the break comes right after its lookup and the
    // message carries the full resource name of main_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
