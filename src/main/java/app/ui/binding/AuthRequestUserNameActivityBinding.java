/*
 * Binds the user-name request activity layout, whose root is a DrawerLayout, to a holder that
 * exposes its single fragment container. inflate reads the layout and hands the root to bind. bind
 * finds the container by ID and throws with that ID's resource name if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AuthRequestUserNameActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentAuthRequestUserName;

  private AuthRequestUserNameActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull FragmentContainerView fragmentAuthRequestUserName) {
    this.rootView = rootView;
    this.fragmentAuthRequestUserName = fragmentAuthRequestUserName;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthRequestUserNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root are not applied as layout params, and the
    // returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthRequestUserNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth_request_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthRequestUserNameActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_auth_request_user_name;
      // A view with this ID but of another type makes the cast throw ClassCastException; a missing
      // view gives null and takes the break below.
      FragmentContainerView fragmentAuthRequestUserName = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentAuthRequestUserName == null) {
        break missingId;
      }

      // rootView is cast to DrawerLayout without a check, so bind expects the root of this layout,
      // not just any view that contains the container.
      return new AuthRequestUserNameActivityBinding((DrawerLayout) rootView,
          fragmentAuthRequestUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
