/*
 * Wraps the activity_auth_sign_up_user_password layout, rooted in a DrawerLayout, and exposes its
 * fragment_auth_sign_up_user_password FragmentContainerView. inflate builds the tree from that
 * layout and hands it to bind, which finds the container by ID and builds the instance through the
 * private constructor.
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

public final class ActivitySignUpUserPasswordBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FragmentContainerView signUpFragment;

  private ActivitySignUpUserPasswordBinding(@NonNull DrawerLayout rootView,
      @NonNull FragmentContainerView signUpFragment) {
    this.rootView = rootView;
    this.signUpFragment = signUpFragment;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpUserPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpUserPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_sign_up_user_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpUserPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.fragment_auth_sign_up_user_password;
      // A view with that ID but of another type makes the cast throw ClassCastException. A missing
      // view yields null and takes the break.
      FragmentContainerView signUpFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (signUpFragment == null) {
        break missingId;
      }

      return new ActivitySignUpUserPasswordBinding((DrawerLayout) rootView, signUpFragment);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
