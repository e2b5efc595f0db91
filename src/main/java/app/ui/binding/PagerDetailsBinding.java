/*
 * Binds a pager layout in which only the ViewPager2 is required. The divider and both tab detail
 * containers are looked up and kept even when null. A missing pager stops bind with a
 * NullPointerException naming its id, and the root stays a plain View, so no cast can fail.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class PagerDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the bound layout has no view with id divider. Callers must check before use, as with
   * both tab containers.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final ViewPager2 pager;

  @Nullable
  public final FrameLayout tab1DetailsContainer;

  @Nullable
  public final FrameLayout tab2DetailsContainer;

  private PagerDetailsBinding(@NonNull View rootView, @Nullable View divider,
      @NonNull ViewPager2 pager, @Nullable FrameLayout tab1DetailsContainer,
      @Nullable FrameLayout tab2DetailsContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.pager = pager;
    this.tab1DetailsContainer = tab1DetailsContainer;
    this.tab2DetailsContainer = tab2DetailsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up without a null check and before id is assigned, so its absence never reaches the
      // error path.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      FrameLayout tab1DetailsContainer = ViewBindings.findChildViewById(rootView, R.id.tab1_details_container);
      FrameLayout tab2DetailsContainer = ViewBindings.findChildViewById(rootView, R.id.tab2_details_container);
      // Reached only once pager is non-null; the three optional views are passed through as found.
      return new PagerDetailsBinding(rootView, divider, pager, tab1DetailsContainer, tab2DetailsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
