/*
 * Gives typed access to a view tree rooted at a CoordinatorLayout that holds a fragment container,
 * a toolbar and its title text. bind is the only way to build an instance: it checks the three
 * children in order, throws naming the first one absent, and then casts the root.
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

@SuppressWarnings("all")
public final class CompanyToolbarBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final FragmentContainerView fragmentCompany;

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView titleTextView;

  private CompanyToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentCompany, @NonNull Toolbar toolbar,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.fragmentCompany = fragmentCompany;
    this.toolbar = toolbar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block; id is set before each lookup so the error path
    // below reports exactly the view that was not found.
    missingId: {
      id = R.id.fragment_company;
      FragmentContainerView fragmentCompany = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCompany == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, even when all
      // three children were found.
      return new CompanyToolbarBinding((CoordinatorLayout) rootView, fragmentCompany, toolbar,
          titleTextView);
    }
    // With no toolbar present, for example, the message names the toolbar id in
    // "package:id/toolbar" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
