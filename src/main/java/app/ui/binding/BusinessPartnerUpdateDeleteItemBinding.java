/*
 * Holds typed references to the delete and update buttons of the
 * business_partner_update_delete_item layout, whose root is a LinearLayout. Callers either inflate
 * the layout, which then calls bind, or pass an existing root straight to bind. bind looks up both
 * buttons and throws if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class BusinessPartnerUpdateDeleteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button updateButton;

  private BusinessPartnerUpdateDeleteItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteButton, @NonNull Button updateButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessPartnerUpdateDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent still supplies its
    // layout params. Attaching is done by hand below and only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.business_partner_update_delete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessPartnerUpdateDeleteItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labeled block
    // therefore leaves id naming the first missing view.
    missingId: {
      id = R.id.delete_business_partner_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.update_business_partner_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new BusinessPartnerUpdateDeleteItemBinding((LinearLayout) rootView, deleteButton,
          updateButton);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout that has
    // the delete button but lacks the update button reports update_business_partner_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
