/*
 * Wraps the view tree of the activity_business_partner_details layout, whose DrawerLayout root
 * holds one included section at R.id.app_bar. That section is exposed as a nested
 * BusinessPartnerDetailsBinding2 rather than as a raw view. Both inflate overloads end in bind.
 * bind finds app_bar, hands it to the nested binding and builds the instance; if app_bar is
 * missing, it throws a NullPointerException that names the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class BusinessPartnerDetailsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Built by BusinessPartnerDetailsBinding2.bind on the found app_bar view, so callers reach that
   * section's children through this object.
   */
  @NonNull
  public final BusinessPartnerDetailsBinding2 appBar;

  private BusinessPartnerDetailsBinding(@NonNull DrawerLayout rootView,
      @NonNull BusinessPartnerDetailsBinding2 appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessPartnerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root is not given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessPartnerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches manually afterwards, so bind sees the same tree
    // either way; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_business_partner_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessPartnerDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      BusinessPartnerDetailsBinding2 binding_appBar = BusinessPartnerDetailsBinding2.bind(appBar);

      return new BusinessPartnerDetailsBinding((DrawerLayout) rootView, binding_appBar);
    }
    // The resource name is looked up only on failure, in the full package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
