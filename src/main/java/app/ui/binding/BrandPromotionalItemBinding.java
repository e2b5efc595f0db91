/*
 * Binds a promotional brand item layout whose FrameLayout root holds an image, a text and an inner
 * LinearLayout. inflate creates the root under an optional parent and hands it to bind. bind
 * resolves the children in a fixed order and either returns a binding or throws naming the first
 * missing id. The root is exposed twice, through getRoot and through mainContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class BrandPromotionalItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView brandPromotionalImageView;

  @NonNull
  public final TextView brandPromotionalTextView;

  /**
   * This is the same object as the root view (see bind).
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final LinearLayout mainLayout;

  private BrandPromotionalItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView brandPromotionalImageView, @NonNull TextView brandPromotionalTextView,
      @NonNull FrameLayout mainContainer, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.brandPromotionalImageView = brandPromotionalImageView;
    this.brandPromotionalTextView = brandPromotionalTextView;
    this.mainContainer = mainContainer;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandPromotionalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but a non-null parent applies the parent's layout params
    // to the root before it is optionally added.
    View root = inflater.inflate(R.layout.brand_promotional_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandPromotionalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brand_promotional_imageView;
      ImageView brandPromotionalImageView = ViewBindings.findChildViewById(rootView, id);
      if (brandPromotionalImageView == null) {
        break missingId;
      }

      id = R.id.brand_promotional_textView;
      TextView brandPromotionalTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandPromotionalTextView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the main container is the root
      // itself and is taken by cast. A root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      return new BrandPromotionalItemBinding((FrameLayout) rootView, brandPromotionalImageView,
          brandPromotionalTextView, mainContainer, mainLayout);
    }
    // Reached only by a break. getResourceName turns the failed id into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
