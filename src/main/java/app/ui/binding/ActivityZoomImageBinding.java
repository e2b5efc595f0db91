/*
 * Exposes the zoom image activity's DrawerLayout root and its app bar. The app bar is reached
 * through a ZoomImageBinding3 built from the child found under R.id.app_bar. inflate creates the
 * tree and always hands it to bind, and bind can also be called on a view inflated elsewhere. If
 * there is no app bar, bind ends in a NullPointerException carrying the ID's resource name.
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

/**
 * Binding for activity_zoom_image: a DrawerLayout root whose app bar is bound through
 * ZoomImageBinding3.
 */
public final class ActivityZoomImageBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Public and final, set once in the constructor and read directly by callers.
   */
  @NonNull
  public final ZoomImageBinding3 appBarBinding;

  private ActivityZoomImageBinding(@NonNull DrawerLayout rootView,
      @NonNull ZoomImageBinding3 appBarBinding) {
    this.rootView = rootView;
    this.appBarBinding = appBarBinding;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form used for activity content; the view is neither attached nor given parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zoom_image, parent, false);
    // With attachToParent true, a null parent makes addView throw; with false, parent only shapes
    // the inflated root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoomImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // A missing view inside the app bar is reported by ZoomImageBinding3.bind, not here.
      ZoomImageBinding3 binding_appBar = ZoomImageBinding3.bind(appBar);

      // The cast requires the layout root to be a DrawerLayout.
      return new ActivityZoomImageBinding((DrawerLayout) rootView, binding_appBar);
    }
    // Reached only through the break above, with id still set to R.id.app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
