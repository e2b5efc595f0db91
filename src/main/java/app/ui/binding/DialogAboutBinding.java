package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Binding for dialog_about, the about dialog: the app's name, its version and the copyright line.
 */
public final class DialogAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView copyrightText;

  private DialogAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView appNameText,
      @NonNull TextView versionText, @NonNull TextView copyrightText) {
    this.rootView = rootView;
    this.appNameText = appNameText;
    this.versionText = versionText;
    this.copyrightText = copyrightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no parent layout params, so the caller must
    // place it.
    View root = inflater.inflate(R.layout.dialog_about, null, false);
    // The three text views are read straight from the new root in constructor order, and the root
    // is cast to LinearLayout.
    return new DialogAboutBinding((LinearLayout) root,
        ViewBindings.findChildViewById(root, R.id.app_name_text),
        ViewBindings.findChildViewById(root, R.id.version_text),
        ViewBindings.findChildViewById(root, R.id.copyright_text));
  }
}
