/*
 * Binds the views of one fragment layout. inflate inflates the layout and passes its root to bind,
 * which looks up each required child by id and wraps the empty and progress sub-layouts in their
 * own bindings. bind stops at the first id it cannot find and throws, so a binding exists only
 * when all five children are present. getRoot hands back the layout root as a FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Holds the views of fragment_user_products_list_detail, with emptyLayout and progressLayout
 * wrapped in their own bindings.
 */
public final class UserProductsListDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final ProgressContainerBinding progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton shareButton;

  private UserProductsListDetailBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyLayoutBinding emptyLayout, @NonNull CoordinatorLayout mainLayout,
      @NonNull ProgressContainerBinding progressLayout, @NonNull RecyclerView recyclerView,
      @NonNull FloatingActionButton shareButton) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.mainLayout = mainLayout;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProductsListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout params and the view
    // is added only when attachToParent is true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_user_products_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id. */
  @NonNull
  public static UserProductsListDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id it searched
    // for, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included layout's root goes to its own binding, which looks up that layout's children
      // in turn.
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.main_layout;
      CoordinatorLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressContainerBinding binding_progressLayout = ProgressContainerBinding.bind(progressLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_button;
      FloatingActionButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind expects the root view of this layout and not some
      // other view.
      return new UserProductsListDetailBinding((FrameLayout) rootView, binding_emptyLayout,
          mainLayout, binding_progressLayout, recyclerView, shareButton);
    }
    // This point is reached only through a break, and the message names the resource of the last
    // id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
