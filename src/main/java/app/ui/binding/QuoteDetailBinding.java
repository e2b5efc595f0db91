/*
 * Binds a detail screen rooted at a CoordinatorLayout that holds a fragment container, a toolbar
 * and a title text view. There is no inflate method, so callers must pass an already-inflated root
 * to bind. bind looks up the three children in a fixed order and throws with the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class QuoteDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The container view itself; this binding holds no reference to whatever fragment it hosts.
   */
  @NonNull
  public final FragmentContainerView fragmentQuoteDetail;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found by its own id, toolbar_title_textView, and not by any reference held on the toolbar.
   */
  @NonNull
  public final TextView toolbarTitle;

  private QuoteDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentQuoteDetail, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.fragmentQuoteDetail = fragmentQuoteDetail;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must supply the inflated view; a root that is not a CoordinatorLayout passes the
   * lookups and then fails at the cast below.
   */
  @NonNull
  public static QuoteDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragment_quote_detail;
      FragmentContainerView fragmentQuoteDetail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuoteDetail == null) {
        break missingId;
      }

      // Looked up after the fragment container, so a layout missing both reports
      // fragment_quote_detail.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null, so each field of the binding is set.
      return new QuoteDetailBinding((CoordinatorLayout) rootView, fragmentQuoteDetail, toolbar,
          toolbarTitle);
    }
    // If only the title is missing, id is toolbar_title_textView and the message ends in that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
