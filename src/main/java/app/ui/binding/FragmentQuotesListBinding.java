/*
 * Binds the quotes list fragment, a FrameLayout holding an empty-state view, a progress container
 * and the list itself inside a main layout. The empty-state and progress views are wrapped in
 * their own nested bindings. bind resolves each container, hands it to the nested bind and carries
 * on, and any missing required id ends in an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentQuotesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the view found at empty_layout, and its child views are reached through this nested
   * object.
   */
  @NonNull
  public final ElwSearchBinding emptyStateBinding;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ProgressContainerBinding progressBinding;

  @NonNull
  public final ListView quotesListView;

  private FragmentQuotesListBinding(@NonNull FrameLayout rootView,
      @NonNull ElwSearchBinding emptyStateBinding, @NonNull FrameLayout mainLayout,
      @NonNull ProgressContainerBinding progressBinding, @NonNull ListView quotesListView) {
    this.rootView = rootView;
    this.emptyStateBinding = emptyStateBinding;
    this.mainLayout = mainLayout;
    this.progressBinding = progressBinding;
    this.quotesListView = quotesListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attaching is done by hand below and throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_quotes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // This runs before main_layout is even looked up, so an error inside the nested bind appears
      // ahead of any later missing view.
      ElwSearchBinding emptyStateBinding = ElwSearchBinding.bind(emptyLayout);

      id = R.id.main_layout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      ProgressContainerBinding progressBinding = ProgressContainerBinding.bind(progressContainer);

      // This view is checked last; if only the list view is absent, id holds R.id.quotes_list when
      // the block breaks.
      id = R.id.quotes_list;
      ListView quotesListView = ViewBindings.findChildViewById(rootView, id);
      if (quotesListView == null) {
        break missingId;
      }

      return new FragmentQuotesListBinding((FrameLayout) rootView, emptyStateBinding, mainLayout,
          progressBinding, quotesListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
