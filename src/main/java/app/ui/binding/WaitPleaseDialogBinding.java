/*
 * Binds the dialog_wait_please layout, whose LinearLayout root has no referenced children. The
 * binding therefore only hands back that root. inflate creates the view and calls bind, which
 * checks for null and casts.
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

public final class WaitPleaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WaitPleaseDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitPleaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wait_please, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitPleaseDialogBinding bind(@NonNull View rootView) {
    // There are no lookups here, and casting null would succeed and leave getRoot returning null,
    // so this check alone keeps the root non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new WaitPleaseDialogBinding((LinearLayout) rootView);
  }
}
