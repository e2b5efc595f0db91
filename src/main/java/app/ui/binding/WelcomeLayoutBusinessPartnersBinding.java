/*
 * Binds welcome_layout_business_partners, a layout with no child fields, only its LinearLayout
 * root. inflate creates the view and hands it to bind, which checks for null and wraps the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class WelcomeLayoutBusinessPartnersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WelcomeLayoutBusinessPartnersBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeLayoutBusinessPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below when asked, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.welcome_layout_business_partners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeLayoutBusinessPartnersBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and does not stop a null argument at run time. This explicit
    // check gives a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new WelcomeLayoutBusinessPartnersBinding((LinearLayout) rootView);
  }
}
