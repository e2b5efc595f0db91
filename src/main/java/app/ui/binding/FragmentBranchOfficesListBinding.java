/*
 * Binds the branch offices list fragment: a FrameLayout root holding a ListView and an included
 * progress layout wrapped in ProgressContainerBinding. inflate creates the view, adds it to parent
 * if asked, and hands it to bind. bind checks the list first and the progress include second. If
 * either view is absent, bind stops with a NullPointerException naming the first one not found.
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

/**
 * Binds the branch offices list with its progress overlay; both are required.
 */
@SuppressWarnings("all")
public final class FragmentBranchOfficesListBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ListView branchOfficesList;

  @NonNull public final ProgressContainerBinding progressContainer;

  private FragmentBranchOfficesListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView branchOfficesList,
      @NonNull ProgressContainerBinding progressContainer) {
    this.rootView = rootView;
    this.branchOfficesList = branchOfficesList;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBranchOfficesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own FrameLayout root.
    View root = inflater.inflate(R.layout.fragment_branch_offices_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attaching, otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBranchOfficesListBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by the return or by a break to the throw; for example, a present
    // list but no progress container leaves id at R.id.progress_container.
    missingId: {
      id = R.id.branch_offices_list;
      ListView branchOfficesList = ViewBindings.findChildViewById(rootView, id);
      if (branchOfficesList == null) {
        break missingId;
      }

      id = R.id.progress_container;
      // The progress container is an include; its found view is wrapped by its own binding next.
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // No try/catch surrounds this, so anything the nested bind throws leaves this method as is.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      // The cast comes last, so a root that is not a FrameLayout fails with ClassCastException
      // only after both children were found.
      return new FragmentBranchOfficesListBinding((FrameLayout) rootView, branchOfficesList,
          binding_progressContainer);
    }
    // id names the first view that was missing, given in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
