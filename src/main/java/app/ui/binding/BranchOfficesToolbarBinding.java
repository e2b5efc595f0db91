/*
 * Gives typed access to a CoordinatorLayout screen holding a Toolbar, its title TextView and a
 * fragment container for the branch offices list. Only bind is offered, so the caller must already
 * have the view tree and pass its root. bind looks up the three children in order and throws a
 * NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BranchOfficesToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentBranchOfficesList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  private BranchOfficesToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentBranchOfficesList, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.fragmentBranchOfficesList = fragmentBranchOfficesList;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BranchOfficesToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first missing view.
    int id;
    // Checks run fragment container, then toolbar, then title. With both toolbar and title
    // missing, the error names toolbar.
    missingId: {
      id = R.id.fragment_branch_offices_list;
      FragmentContainerView fragmentBranchOfficesList = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentBranchOfficesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after all lookups
      // have passed.
      return new BranchOfficesToolbarBinding((CoordinatorLayout) rootView,
          fragmentBranchOfficesList, toolbar, toolbarTitleTextView);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
