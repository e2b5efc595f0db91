/*
 * Gives typed access to one order tracking row under a LinearLayout root: a check image, an icon,
 * title, date and details text, and an inner LinearLayout. inflate builds order_tracking_item and
 * passes the root to bind. bind looks up six child ids in a fixed order. It either returns a
 * filled instance or throws a NullPointerException naming the first absent id.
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

public final class OrderTrackingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  /**
   * Found among the root's children by id, so it is a separate LinearLayout from rootView even
   * though both share a type.
   */
  @NonNull
  public final LinearLayout containerLinearLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView detailsTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  private OrderTrackingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkImageView, @NonNull LinearLayout containerLinearLayout,
      @NonNull TextView dateTextView, @NonNull TextView detailsTextView,
      @NonNull ImageView iconImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.containerLinearLayout = containerLinearLayout;
    this.dateTextView = dateTextView;
    this.detailsTextView = detailsTextView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTrackingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params from parent.
    // Attaching, if asked for, follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.order_tracking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTrackingItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first missing view.
    int id;
    // Checks run check image, container, date, details, icon, then title. With date and title both
    // absent, the error names date_textView.
    missingId: {
      // Each lookup searches only the root's children, so a root that is not a ViewGroup fails
      // here on the first id.
      id = R.id.check_imageView;
      ImageView checkImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.container_linearLayout;
      LinearLayout containerLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLinearLayout == null) {
        break missingId;
      }

      id = R.id.date_textView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.details_textView;
      TextView detailsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.icon_imageView;
      ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six lookups
      // have passed.
      return new OrderTrackingItemBinding((LinearLayout) rootView, checkImageView,
          containerLinearLayout, dateTextView, detailsTextView, iconImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
