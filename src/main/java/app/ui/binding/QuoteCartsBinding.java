/*
 * Binds a layout whose LinearLayout root must contain the quote carts list container and may also
 * contain a divider and a quote cart fragment container. bind is the only entry point. Absent
 * optional views become null fields rather than errors, so the same class fits layouts with or
 * without them.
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

public final class QuoteCartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the bound layout has no divider view, so callers must check before use.
   */
  @Nullable
  public final View divider;

  @Nullable
  public final FragmentContainerView quoteCartFragment;

  @NonNull
  public final FragmentContainerView quoteCartsListFragment;

  private QuoteCartsBinding(@NonNull LinearLayout rootView, @Nullable View divider,
      @Nullable FragmentContainerView quoteCartFragment,
      @NonNull FragmentContainerView quoteCartsListFragment) {
    this.rootView = rootView;
    this.divider = divider;
    this.quoteCartFragment = quoteCartFragment;
    this.quoteCartsListFragment = quoteCartsListFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteCartsBinding bind(@NonNull View rootView) {
    // The divider and the quote cart fragment are optional; only the list is required.
    int id;
    missingId: {
      // Looked up without setting id, so a miss leaves the field null and never triggers the
      // break.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      FragmentContainerView quoteCartFragment = ViewBindings.findChildViewById(rootView, R.id.fragment_quote_cart);

      id = R.id.fragment_quote_carts_list;
      FragmentContainerView quoteCartsListFragment = ViewBindings.findChildViewById(rootView, id);
      if (quoteCartsListFragment == null) {
        break missingId;
      }

      return new QuoteCartsBinding((LinearLayout) rootView, divider, quoteCartFragment,
          quoteCartsListFragment);
    }
    // id can only hold fragment_quote_carts_list here, since that is the sole lookup that breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
