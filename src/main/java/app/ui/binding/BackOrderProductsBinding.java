/*
 * Keeps typed references to a list, an empty-state section and a progress section, so callers
 * avoid repeated id lookups. inflate builds the view tree and hands its root to bind. bind finds
 * each child in a fixed order, wraps the two sections in their own binding objects, and throws
 * naming the first id it cannot find.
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

@SuppressWarnings("all")
public final class BackOrderProductsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ListView list;

  @NonNull public final ElwSearchBinding emptyLayout;

  @NonNull public final ProgressContainerBinding progressContainer;

  private BackOrderProductsBinding(@NonNull FrameLayout rootView, @NonNull ListView list,
      @NonNull ElwSearchBinding emptyLayout,
      @NonNull ProgressContainerBinding progressContainer) {
    this.rootView = rootView;
    this.list = list;
    this.emptyLayout = emptyLayout;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackOrderProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but the inflater does not
    // attach. Attaching by hand below means bind always receives this layout's own root rather
    // than the parent. With attachToParent set, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_back_order_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackOrderProductsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found; only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.back_order_products_list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      return new BackOrderProductsBinding((FrameLayout) rootView, list, binding_emptyLayout,
          binding_progressContainer);
    }
    // getResourceName turns the numeric id into a "package:id/name" string, so a missing
    // empty_layout yields a message ending in "id/empty_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
