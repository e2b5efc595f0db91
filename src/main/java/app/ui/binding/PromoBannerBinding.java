/*
 * Binds the promo_banner layout, whose root must be a FrameLayout, to its image, name text and
 * view-products button. inflate creates the tree and may attach it to parent, then calls bind.
 * bind looks the three children up in order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException carrying the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Binding for promo_banner, a promotion shown as its image; all three child views are required.
 */
public final class PromoBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final Button viewProductsButton;

  private PromoBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView nameView,
      @NonNull Button viewProductsButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameView = nameView;
    this.viewProductsButton = viewProductsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_banner, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning to an ImageView local casts the generic lookup result, so a view with this id of
      // another type throws ClassCastException.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.view_products_button;
      Button viewProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewProductsButton == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after every lookup, so a wrong root type is reported only
      // once all three children are found.
      return new PromoBannerBinding((FrameLayout) rootView, imageView, nameView, viewProductsButton);
    }
    // Example: if image_view is found and name_view is not, the break leaves id at R.id.name_view,
    // so the button lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
