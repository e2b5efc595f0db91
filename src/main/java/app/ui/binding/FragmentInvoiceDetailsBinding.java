/*
 * Binds the fragment_invoice_details layout, rooted in a FrameLayout, to a RecyclerView for
 * invoice lines and to two included layouts, each wrapped in its own nested binding. inflate
 * builds the tree and passes it to bind. bind looks up empty_layout, invoice_lines_recyclerView
 * and progress_container in that order and calls the private constructor only when all three are
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInvoiceDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ElwSearchBinding emptyLayout;

  @NonNull
  public final RecyclerView invoiceLinesRecyclerView;

  @NonNull
  public final ProgressContainerBinding progressContainer;

  private FragmentInvoiceDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ElwSearchBinding emptyLayout, @NonNull RecyclerView invoiceLinesRecyclerView,
      @NonNull ProgressContainerBinding progressContainer) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.invoiceLinesRecyclerView = invoiceLinesRecyclerView;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invoice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws when the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // empty_layout is bound as soon as it is found, so a failure inside ElwSearchBinding.bind is
      // raised before the RecyclerView and progress container are looked up.
      ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

      id = R.id.invoice_lines_recyclerView;
      RecyclerView invoiceLinesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (invoiceLinesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      return new FragmentInvoiceDetailsBinding((FrameLayout) rootView, binding_emptyLayout,
          invoiceLinesRecyclerView, binding_progressContainer);
    }
    // Reached only by a break. id then holds the first missing of the three IDs, turned here into
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
