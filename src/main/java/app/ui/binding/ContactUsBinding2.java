/*
 * Gives typed access to an already inflated contact-us screen. bind is the only way to build an
 * instance, and it looks up a floating action button, a fragment container, a toolbar and a title
 * text view under a CoordinatorLayout root. No inflate method is offered, so the caller must
 * already hold the inflated root view before calling bind.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ContactUsBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FragmentContainerView contactUsFragment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Constructor parameters carry the lookup names. fragmentContactUs lands in contactUsFragment
   * and toolbarTitleTextView lands in toolbarTitle, so field names differ from the ids they came
   * from.
   */
  private ContactUsBinding2(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull FragmentContainerView fragmentContactUs, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.fab = fab;
    this.contactUsFragment = fragmentContactUs;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception below reports.
    int id;
    // Checks run in the order fab, fragment_contact_us, toolbar, toolbar_title_textView. The first
    // one absent is the one named in the exception, even if later ones are also missing.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fragment_contact_us;
      FragmentContainerView fragmentContactUs = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContactUs == null) {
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

      // The cast to CoordinatorLayout happens only after all four lookups succeed. A wrong root
      // type therefore shows up as ClassCastException only when every child is present.
      return new ContactUsBinding2((CoordinatorLayout) rootView, fab, fragmentContactUs, toolbar,
          toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
