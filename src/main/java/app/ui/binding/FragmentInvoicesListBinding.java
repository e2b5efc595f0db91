/*
 * Binds the invoices list fragment layout: a FrameLayout root containing an included empty-state
 * layout, a ListView, an inner FrameLayout and an included progress container. inflate creates the
 * root and calls bind. bind finds each child in order, wraps the two includes in their own
 * bindings, and returns everything together or throws naming the missing id.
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

public final class FragmentInvoicesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the include found under empty_layout, not the raw view.
   */
  @NonNull
  public final ElwSearchBinding emptyLayout;

  @NonNull
  public final ListView invoicesList;

  /**
   * Found among the root's descendants, so it is a separate view from the root even though both
   * are FrameLayouts.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ProgressContainerBinding progressContainer;

  private FragmentInvoicesListBinding(@NonNull FrameLayout rootView,
      @NonNull ElwSearchBinding emptyLayout, @NonNull ListView invoicesList,
      @NonNull FrameLayout mainLayout, @NonNull ProgressContainerBinding progressContainer) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.invoicesList = invoicesList;
    this.mainLayout = mainLayout;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invoices_list, parent, false);
    if (attachToParent) {
      // Adding afterwards needs a non-null parent. Passing false to inflate still lets that parent
      // shape the root's layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // This nested bind runs right after the include is found, even if a later lookup fails and
      // the method throws.
      ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

      id = R.id.invoices_list;
      ListView invoicesList = ViewBindings.findChildViewById(rootView, id);
      if (invoicesList == null) {
        break missingId;
      }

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
      // The progress include is wrapped last, so it is bound only after the list and the inner
      // layout have been found.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentInvoicesListBinding((FrameLayout) rootView, binding_emptyLayout,
          invoicesList, mainLayout, binding_progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
