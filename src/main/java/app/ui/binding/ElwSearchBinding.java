/*
 * Binds a CoordinatorLayout-rooted view holding a floating action button and a text view, and
 * exposes the root a second time as rootLayout. Only bind is offered, so it is applied to a view
 * already in a hierarchy, as QuoteCartBinding and QuoteCartsListBinding do for their empty_layout
 * child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ElwSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton searchFab;

  @NonNull
  public final TextView searchTextView;

  /**
   * This is the same object as rootView, made reachable as a public field.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  private ElwSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton searchFab, @NonNull TextView searchTextView,
      @NonNull CoordinatorLayout rootLayout) {
    this.rootView = rootView;
    this.searchFab = searchFab;
    this.searchTextView = searchTextView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElwSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elw_search_fab;
      FloatingActionButton searchFab = ViewBindings.findChildViewById(rootView, id);
      if (searchFab == null) {
        break missingId;
      }

      id = R.id.elw_textView;
      TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is this view. A root that is not a
      // CoordinatorLayout fails here with ClassCastException before the constructor runs.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      return new ElwSearchBinding((CoordinatorLayout) rootView, searchFab, searchTextView,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
