/*
 * Binds the activity_contact_us layout, rooted in a DrawerLayout, by finding its app_bar child and
 * wrapping it in a ContactUsBinding2 through that class's bind. The one-argument inflate delegates
 * with no parent and no attaching.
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

public final class ContactUsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ContactUsBinding2 appBarBinding;

  private ContactUsBinding(@NonNull DrawerLayout rootView,
      @NonNull ContactUsBinding2 appBarBinding) {
    this.rootView = rootView;
    this.appBarBinding = appBarBinding;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never added,
    // so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the app_bar view is checked here. Any exception from ContactUsBinding2.bind passes
      // straight out of this method rather than through the missingId path.
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ContactUsBinding2 binding_appBar = ContactUsBinding2.bind(appBar);

      // The cast assumes the layout's root is a DrawerLayout; any other root type raises
      // ClassCastException.
      return new ContactUsBinding((DrawerLayout) rootView, binding_appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
