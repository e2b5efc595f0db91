/*
 * Wraps an already inflated SQL console screen rooted at a CoordinatorLayout, exposing its
 * fragment container, toolbar and both toolbar text views. Only bind exists, so callers supply the
 * root. bind checks the four views in order and throws on the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SqlConsoleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up under the id fragment_sql_console, which differs from the field name.
   */
  @NonNull
  public final FragmentContainerView sqlConsoleFragment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSubtitleTextView;

  @NonNull
  public final TextView toolbarTitleTextView;

  private SqlConsoleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView sqlConsoleFragment, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarSubtitleTextView, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.sqlConsoleFragment = sqlConsoleFragment;
    this.toolbar = toolbar;
    this.toolbarSubtitleTextView = toolbarSubtitleTextView;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SqlConsoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If every view is missing, the first break happens here, so the message names
      // fragment_sql_console and nothing later is searched.
      id = R.id.fragment_sql_console;
      FragmentContainerView sqlConsoleFragment = ViewBindings.findChildViewById(rootView, id);
      if (sqlConsoleFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle_textView;
      TextView toolbarSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout root; any other root type throws ClassCastException
      // after all four lookups succeed.
      return new SqlConsoleBinding((CoordinatorLayout) rootView, sqlConsoleFragment, toolbar,
          toolbarSubtitleTextView, toolbarTitleTextView);
    }
    // id still holds the value from the failed lookup, which is turned back into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
