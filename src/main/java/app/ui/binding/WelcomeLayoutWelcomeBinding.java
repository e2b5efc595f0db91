/*
 * Binds a welcome layout whose LinearLayout root has no views bound by id, so the binding holds
 * only the root.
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

public final class WelcomeLayoutWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WelcomeLayoutWelcomeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeLayoutWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_layout_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeLayoutWelcomeBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here with a
    // NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen. Only the cast can fail, with ClassCastException, when the root is
    // not a LinearLayout.
    return new WelcomeLayoutWelcomeBinding((LinearLayout) rootView);
  }
}
