/*
 * Wraps the root of the page_four layout without looking up any children. inflate builds the tree
 * from the resource, optionally adds it to parent, and passes it to bind. bind rejects null and
 * casts the root to LinearLayout. getRoot then returns that same LinearLayout, the only view this
 * binding holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Binding for a layout with no id-bearing children, so it only wraps the root.
 */
public final class PageFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PageFourBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_four, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it. Attaching
    // happens before bind, so the root is added even if the cast later fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFourBinding bind(@NonNull View rootView) {
    // Explicit check because this bind does no lookups that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or the cast throws.
    return new PageFourBinding((LinearLayout) rootView);
  }
}
