/*
 * Binds the fragment_business_partner_details layout, a FrameLayout holding a RecyclerView and an
 * included progress container. inflate creates the view and passes it to bind. bind checks both
 * children in order and wraps the progress container in ProgressContainerBinding. If either child
 * is missing, bind throws a NullPointerException naming it.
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

public final class FragmentBusinessPartnerDetailsBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the list view for the details. Its adapter and layout manager are set by whoever uses
   * this binding.
   */
  @NonNull
  public final RecyclerView businessPartnerDetailsRecyclerView;

  @NonNull
  public final ProgressContainerBinding progressContainer;

  /**
   * The constructor is private; only bind creates instances, after both children have been
   * resolved.
   */
  private FragmentBusinessPartnerDetailsBinding2(@NonNull FrameLayout rootView,
      @NonNull RecyclerView businessPartnerDetailsRecyclerView,
      @NonNull ProgressContainerBinding progressContainer) {
    this.rootView = rootView;
    this.businessPartnerDetailsRecyclerView = businessPartnerDetailsRecyclerView;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessPartnerDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here, so the parent only supplies layout params. Adding the root
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_business_partner_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessPartnerDetailsBinding2 bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is looked up first. If it is missing, the progress container is never
    // looked up, and the message names the RecyclerView.
    missingId: {
      id = R.id.business_partner_details_recyclerView;
      RecyclerView businessPartnerDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_container;
      // The progress container is fetched as a plain View because it is the root of an included
      // layout. The concrete types of its parts are resolved by ProgressContainerBinding.
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // This nested bind only runs after the null check above, so it always receives a non-null
      // view.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      // The root is cast to FrameLayout; a root of any other type throws ClassCastException.
      return new FragmentBusinessPartnerDetailsBinding2((FrameLayout) rootView,
          businessPartnerDetailsRecyclerView, binding_progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
