/*
 * Binds a screen layout whose root is a DrawerLayout with one required included child, app_bar,
 * whose views are bound through UpdateBusinessPartnerToolbarBinding. Both inflate overloads
 * inflate the layout and then call bind. bind looks up the child, builds the nested binding and
 * wraps the root, and it throws if the child is absent.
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

public final class UpdateBusinessPartnerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final UpdateBusinessPartnerToolbarBinding appBar;

  private UpdateBusinessPartnerBinding(@NonNull DrawerLayout rootView,
      @NonNull UpdateBusinessPartnerToolbarBinding appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBusinessPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller gets a detached root without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateBusinessPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent fails at
    // the addView below.
    View root = inflater.inflate(R.layout.activity_update_business_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateBusinessPartnerBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Built only after the child has been found, so the nested bind always receives a view.
      UpdateBusinessPartnerToolbarBinding binding_appBar = UpdateBusinessPartnerToolbarBinding.bind(appBar);

      // A root of any type other than DrawerLayout throws ClassCastException here.
      return new UpdateBusinessPartnerBinding((DrawerLayout) rootView, binding_appBar);
    }
    // id is app_bar, the only id looked up, so that is the name the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
