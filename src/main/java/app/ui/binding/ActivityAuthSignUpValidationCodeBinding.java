/*
 * Binds the validation-code sign-up activity layout, whose DrawerLayout root holds one
 * FragmentContainerView. Both inflate overloads produce the root view and pass it to bind. bind
 * looks up the fragment container by id and either returns a binding holding both references or
 * throws a NullPointerException naming the id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ActivityAuthSignUpValidationCodeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentAuthSignUpValidationCode;

  /**
   * Private, so instances come only from bind, which has already confirmed the container exists.
   */
  private ActivityAuthSignUpValidationCodeBinding(@NonNull DrawerLayout rootView,
      @NonNull FragmentContainerView fragmentAuthSignUpValidationCode) {
    this.rootView = rootView;
    this.fragmentAuthSignUpValidationCode = fragmentAuthSignUpValidationCode;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthSignUpValidationCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthSignUpValidationCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_sign_up_validation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthSignUpValidationCodeBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each search so that, after a break, it still holds the lookup that
    // failed.
    missingId: {
      id = R.id.fragment_auth_sign_up_validation_code;
      FragmentContainerView fragmentAuthSignUpValidationCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAuthSignUpValidationCode == null) {
        break missingId;
      }

      return new ActivityAuthSignUpValidationCodeBinding((DrawerLayout) rootView,
          fragmentAuthSignUpValidationCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
