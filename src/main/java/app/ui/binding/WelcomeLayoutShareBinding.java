/*
 * Binds the welcome_layout_share layout, rooted in a FrameLayout, to its single
 * go_to_app_textView. inflate builds the tree and hands it to bind, which finds that text view and
 * then calls the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WelcomeLayoutShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView goToAppTextView;

  private WelcomeLayoutShareBinding(@NonNull FrameLayout rootView,
      @NonNull TextView goToAppTextView) {
    this.rootView = rootView;
    this.goToAppTextView = goToAppTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeLayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. parent only lends layout parameters, so attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.welcome_layout_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeLayoutShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.go_to_app_textView;
      TextView goToAppTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goToAppTextView == null) {
        break missingId;
      }

      return new WelcomeLayoutShareBinding((FrameLayout) rootView, goToAppTextView);
    }
    // Reached only when go_to_app_textView is absent; its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
