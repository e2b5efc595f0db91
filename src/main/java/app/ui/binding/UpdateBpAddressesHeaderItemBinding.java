/*
 * Binds the header row of the address list, a LinearLayout whose single required child is an
 * add-address image view. inflate creates the row and optionally adds it to a parent. bind accepts
 * an existing row and throws if the image view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpdateBpAddressesHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAddressImageView;

  private UpdateBpAddressesHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addAddressImageView) {
    this.rootView = rootView;
    this.addAddressImageView = addAddressImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBpAddressesHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the manual addView below throws when attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.update_bp_addresses_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateBpAddressesHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required view, so any missing-view failure of this binding names
      // add_bp_address_imageView.
      id = R.id.add_bp_address_imageView;
      ImageView addAddressImageView = ViewBindings.findChildViewById(rootView, id);
      if (addAddressImageView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and any other root type throws ClassCastException.
      return new UpdateBpAddressesHeaderItemBinding((LinearLayout) rootView, addAddressImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
