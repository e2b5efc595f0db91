/*
 * Connects the fragment_brand_promotional_list layout to a RecyclerView and a progress container
 * under a FrameLayout root. inflate builds the tree and passes it to bind. bind requires both
 * children and wraps the progress container in ProgressContainerBinding, so its inner views are
 * reached through that nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class BrandPromotionalListBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView brandPromotionalList;

  @NonNull
  public final ProgressContainerBinding progressContainer;

  private BrandPromotionalListBinding2(@NonNull FrameLayout rootView,
      @NonNull RecyclerView brandPromotionalList,
      @NonNull ProgressContainerBinding progressContainer) {
    this.rootView = rootView;
    this.brandPromotionalList = brandPromotionalList;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers pass a parent or null explicitly.
   * attachToParent true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static BrandPromotionalListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_brand_promotional_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandPromotionalListBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.brand_promotional_list_recyclerView;
      RecyclerView brandPromotionalList = ViewBindings.findChildViewById(rootView, id);
      if (brandPromotionalList == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // The progress container is kept as a nested binding rather than a bare View, so its own
      // fields come from ProgressContainerBinding.bind.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      // The FrameLayout cast fails with ClassCastException if the layout root is of another type.
      // It is reached only after both lookups succeed.
      return new BrandPromotionalListBinding2((FrameLayout) rootView, brandPromotionalList,
          binding_progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
