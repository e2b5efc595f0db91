/*
 * Binds a details screen laid out in a CoordinatorLayout. bind looks up a fragment container, a
 * toolbar and the toolbar's title text among the root's descendants and keeps them as public
 * fields for callers. The lookups run in a fixed order, and the first one that finds nothing stops
 * binding with an exception naming that view's resource id, so a built instance holds only
 * non-null references.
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

public final class BusinessPartnerDetailsBinding2 implements ViewBinding {
  /**
   * Root view passed to bind and returned by getRoot. bind casts it, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentBusinessPartnerDetails;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  private BusinessPartnerDetailsBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentBusinessPartnerDetails, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.fragmentBusinessPartnerDetails = fragmentBusinessPartnerDetails;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessPartnerDetailsBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id it tried,
    // and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.fragment_business_partner_details;
      FragmentContainerView fragmentBusinessPartnerDetails = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBusinessPartnerDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      return new BusinessPartnerDetailsBinding2((CoordinatorLayout) rootView,
          fragmentBusinessPartnerDetails, toolbar, toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
