/*
 * Holds typed references to the three child views of a list row: a favorite image, a name text and
 * a selection check box. inflate builds the row and passes its root to bind, which returns a
 * binding only when all three views are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddToUserProductsListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final CheckBox selectedCheckBox;

  private AddToUserProductsListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView favoriteImage, @NonNull TextView name,
      @NonNull CheckBox selectedCheckBox) {
    this.rootView = rootView;
    this.favoriteImage = favoriteImage;
    this.name = name;
    this.selectedCheckBox = selectedCheckBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToUserProductsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the new row root rather than parent, while parent still
    // supplies layout parameters. A true attachToParent needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.add_to_user_products_lists_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToUserProductsListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reaches the throw below with the id of the first
    // view that was not found, in field order.
    missingId: {
      id = R.id.favorite_imageView;
      ImageView favoriteImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.products_list_name_tv;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.products_list_selected_checkBox;
      CheckBox selectedCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckBox == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails here with ClassCastException,
      // not with the missing-view exception.
      return new AddToUserProductsListItemBinding((FrameLayout) rootView, favoriteImage, name,
          selectedCheckBox);
    }
    // For example, with only the check box absent, the message ends in a resource name of the form
    // package:id/products_list_selected_checkBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
