/*
 * Binds the fragment_quote_carts_list layout: a FrameLayout root with a main FrameLayout, a
 * ListView of quote carts, and two nested bindings built from the empty_layout and
 * progress_container children. It uses the same two child IDs and nested binding types as
 * QuoteCartBinding, so both screens expose their empty and progress views the same way. bind
 * throws naming the first missing view, and inflate inflates and then binds.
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

public final class QuoteCartsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ElwSearchBinding emptyLayout;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ProgressContainerBinding progressContainer;

  @NonNull
  public final ListView quoteCartsList;

  private QuoteCartsListBinding(@NonNull FrameLayout rootView,
      @NonNull ElwSearchBinding emptyLayout, @NonNull FrameLayout mainLayout,
      @NonNull ProgressContainerBinding progressContainer, @NonNull ListView quoteCartsList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.mainLayout = mainLayout;
    this.progressContainer = progressContainer;
    this.quoteCartsList = quoteCartsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteCartsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_quote_carts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteCartsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, so a fault inside empty_layout
      // surfaces before main_layout is checked.
      ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

      id = R.id.main_layout;
      // main_layout must be a FrameLayout here, unlike the LinearLayout expected under the same ID
      // in QuoteCartBinding. A different type raises ClassCastException at this assignment.
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      id = R.id.quote_carts_list;
      ListView quoteCartsList = ViewBindings.findChildViewById(rootView, id);
      if (quoteCartsList == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is cast to FrameLayout, so any other
      // root type throws here.
      return new QuoteCartsListBinding((FrameLayout) rootView, binding_emptyLayout, mainLayout,
          binding_progressContainer, quoteCartsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
