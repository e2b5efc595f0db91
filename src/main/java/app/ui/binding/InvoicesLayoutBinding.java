/*
 * Binds a LinearLayout root holding an invoice list container, plus a divider and a details
 * container that may be absent. Only the list container is required: bind throws if it is missing.
 * The other two are stored as found, possibly null.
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

@SuppressWarnings("all")
public final class InvoicesLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  // Optional views; may be null.
  @Nullable public final View divider;
  /**
   * The single required child; bind never builds an instance without it.
   */
  @NonNull public final FragmentContainerView invoicesList;
  @Nullable public final FragmentContainerView detailsContainer;

  private InvoicesLayoutBinding(@NonNull LinearLayout rootView, @Nullable View divider,
      @NonNull FragmentContainerView invoicesList,
      @Nullable FragmentContainerView detailsContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.invoicesList = invoicesList;
    this.detailsContainer = detailsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicesLayoutBinding bind(@NonNull View rootView) {
    View divider;
    FragmentContainerView invoicesList;
    FragmentContainerView detailsContainer;
    int id;
    missingId: {
      // No null check here: an absent divider is simply stored as null.
      divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // Only this lookup sets id, since it is the only one whose absence reaches the error path.
      id = R.id.fragment_invoices_list;
      invoicesList = ViewBindings.findChildViewById(rootView, R.id.fragment_invoices_list);
      if (invoicesList == null) {
        break missingId;
      }

      // Like the divider, a missing details container is allowed and left null, so callers must
      // check it before use.
      detailsContainer = ViewBindings.findChildViewById(rootView, R.id.invoice_details_container);

      return new InvoicesLayoutBinding((LinearLayout) rootView, divider, invoicesList,
          detailsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
