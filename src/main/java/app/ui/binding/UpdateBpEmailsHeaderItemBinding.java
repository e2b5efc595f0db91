/*
 * Binds a header row in a LinearLayout whose only tracked child is an add-email icon. inflate
 * loads update_bp_emails_header_item without attaching, optionally adds it to parent, then calls
 * bind. bind throws NullPointerException naming add_email_imageView if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class UpdateBpEmailsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addEmailImageView;

  private UpdateBpEmailsHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addEmailImageView) {
    this.rootView = rootView;
    this.addEmailImageView = addEmailImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBpEmailsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets it supply layout params. Attachment is done by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.update_bp_emails_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateBpEmailsHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_email_imageView;
      ImageView addEmailImageView = ViewBindings.findChildViewById(rootView, id);
      if (addEmailImageView == null) {
        break missingId;
      }

      // The cast assumes the header's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new UpdateBpEmailsHeaderItemBinding((LinearLayout) rootView, addEmailImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
