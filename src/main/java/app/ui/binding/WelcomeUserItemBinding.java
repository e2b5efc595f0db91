/*
 * Binds the main_page_welcome_user_item layout, a LinearLayout root with one
 * welcome_user_textView, either by inflating it or from an existing root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class WelcomeUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView welcomeUserTextView;

  private WelcomeUserItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView welcomeUserTextView) {
    this.rootView = rootView;
    this.welcomeUserTextView = welcomeUserTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_page_welcome_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeUserItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the throw below is reached only when this lookup fails, so its
    // message always names welcome_user_textView.
    missingId: {
      id = R.id.welcome_user_textView;
      TextView welcomeUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeUserTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new WelcomeUserItemBinding((LinearLayout) rootView, welcomeUserTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
