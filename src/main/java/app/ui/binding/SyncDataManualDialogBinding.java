/*
 * Binds the dialog_sync_data_manual layout: a LinearLayout root with a progress container, a
 * percentage TextView, a stop Button and a duration TextView. The single-argument inflate
 * delegates with no parent and no attachment. Both overloads then pass the detached tree to bind.
 * bind checks the four ids in order and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class SyncDataManualDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain LinearLayout here, not a nested binding, so its children are not reachable through
   * this object.
   */
  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressPercentage;

  /**
   * Typed as Button; a view of another class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final Button stopSyncDataManualButton;

  @NonNull
  public final TextView syncDuration;

  private SyncDataManualDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout progressContainer, @NonNull TextView progressPercentage,
      @NonNull Button stopSyncDataManualButton, @NonNull TextView syncDuration) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
    this.progressPercentage = progressPercentage;
    this.stopSyncDataManualButton = stopSyncDataManualButton;
    this.syncDuration = syncDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncDataManualDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits a dialog whose view is supplied without a container: nothing is attached, and no
    // parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncDataManualDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens next only when requested, and it then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_sync_data_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncDataManualDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run container, percentage, stop button, duration. For example, with the first two
      // found but the button missing, id is stop_sync_data_manual_button at the break, and
      // sync_duration is never checked.
      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_percentage;
      TextView progressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentage == null) {
        break missingId;
      }

      id = R.id.stop_sync_data_manual_button;
      Button stopSyncDataManualButton = ViewBindings.findChildViewById(rootView, id);
      if (stopSyncDataManualButton == null) {
        break missingId;
      }

      id = R.id.sync_duration;
      TextView syncDuration = ViewBindings.findChildViewById(rootView, id);
      if (syncDuration == null) {
        break missingId;
      }

      // All four views exist at this point; the root must be a LinearLayout, or the cast throws.
      return new SyncDataManualDialogBinding((LinearLayout) rootView, progressContainer,
          progressPercentage, stopSyncDataManualButton, syncDuration);
    }
    // Name resolution happens only on failure and uses the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
