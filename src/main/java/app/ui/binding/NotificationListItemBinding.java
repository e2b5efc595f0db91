/*
 * Binds one notification row: a container, a divider line, a message, an image, a create time, and
 * a group creation date. inflate creates the row and passes its root to bind. bind checks six
 * required children in order and returns a binding only when all are present. Otherwise it throws,
 * naming the first id it failed to find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id container_layout, so the field name and the layout id differ. Searching the
   * layout for container alone will not find it.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Kept as a plain View because only its presence matters to bind. No cast is applied, so any
   * view type with divider_line is accepted.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView notificationCreateTime;

  @NonNull
  public final TextView notificationGroupCreatedDate;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView notificationMessage;

  private NotificationListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View dividerLine,
      @NonNull TextView notificationCreateTime, @NonNull TextView notificationGroupCreatedDate,
      @NonNull ImageView notificationImage, @NonNull TextView notificationMessage) {
    this.rootView = rootView;
    this.container = container;
    this.dividerLine = dividerLine;
    this.notificationCreateTime = notificationCreateTime;
    this.notificationGroupCreatedDate = notificationGroupCreatedDate;
    this.notificationImage = notificationImage;
    this.notificationMessage = notificationMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row root, with parent used for layout parameters only.
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break always carries the id of the view that was just
    // found missing.
    missingId: {
      id = R.id.container_layout;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.notification_create_time;
      TextView notificationCreateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationCreateTime == null) {
        break missingId;
      }

      // The group date is a separate required view. A row that does not show it still needs it in
      // the layout, or bind throws.
      id = R.id.notification_group_created_date;
      TextView notificationGroupCreatedDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationGroupCreatedDate == null) {
        break missingId;
      }

      id = R.id.notification_image;
      ImageView notificationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_message;
      TextView notificationMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException when the row's root is some
      // other view type.
      return new NotificationListItemBinding((LinearLayout) rootView, container, dividerLine,
          notificationCreateTime, notificationGroupCreatedDate, notificationImage,
          notificationMessage);
    }
    // For example, with only the image absent, id is R.id.notification_image and the message ends
    // in id/notification_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
