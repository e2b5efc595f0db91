/*
 * Binds the fragment_zoom_image layout, rooted in a LinearLayout, to a barCode_image ImageView and
 * a barCode_text TextView. inflate builds the tree and hands it to bind, which finds both views in
 * that order and only then calls the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZoomImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barCodeImage;

  @NonNull
  public final TextView barCodeText;

  private ZoomImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView barCodeImage,
      @NonNull TextView barCodeText) {
    this.rootView = rootView;
    this.barCodeImage = barCodeImage;
    this.barCodeText = barCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. parent only lends layout parameters, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zoom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // If both views are missing, the break comes at barCode_image and barCode_text is never
    // searched, so the message names only the first.
    missingId: {
      id = R.id.barCode_image;
      ImageView barCodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (barCodeImage == null) {
        break missingId;
      }

      id = R.id.barCode_text;
      TextView barCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (barCodeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ZoomImageBinding((LinearLayout) rootView, barCodeImage, barCodeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
