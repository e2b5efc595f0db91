/*
 * Gives typed access to a CoordinatorLayout-rooted view tree containing a fragment container, a
 * toolbar and its title text. bind is the sole factory. Each of the three children must be
 * present, checked in that order, before the root is cast and the instance is built.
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
public final class ZoomImageBinding3 implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final FragmentContainerView fragmentZoomImage;

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView titleTextView;

  private ZoomImageBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentZoomImage, @NonNull Toolbar toolbar,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.fragmentZoomImage = fragmentZoomImage;
    this.toolbar = toolbar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomImageBinding3 bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it naming the view
    // that was missing.
    missingId: {
      id = R.id.fragment_zoom_image;
      FragmentContainerView fragmentZoomImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentZoomImage == null) {
        break missingId;
      }

      // CompanyToolbarBinding binds the same toolbar and toolbar_title_textView ids; only the
      // fragment container id differs between the two.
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

      // If the root is not a CoordinatorLayout, this cast throws ClassCastException rather than
      // the missing-view error.
      return new ZoomImageBinding3((CoordinatorLayout) rootView, fragmentZoomImage, toolbar,
          titleTextView);
    }
    // For a missing fragment_zoom_image, for example, no further lookups run and the message ends
    // in "id/fragment_zoom_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
