/*
 * Binds the main_page_banners_section_item layout: a LinearLayout root holding a ViewPager and a
 * TabLayout found under tabDots. inflate creates the tree detached, attaches it only on request
 * and passes the root to bind. bind returns the holder or throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class MainPageBannersSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager bannersViewPager;

  /**
   * Looked up with R.id.tabDots, which unlike banners_viewPager has no underscore form, so the
   * layout must use that exact spelling.
   */
  @NonNull
  public final TabLayout tabDots;

  private MainPageBannersSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager bannersViewPager, @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.bannersViewPager = bannersViewPager;
    this.tabDots = tabDots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageBannersSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root for bind's cast; with attachToParent true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.main_page_banners_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageBannersSectionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.banners_viewPager;
      ViewPager bannersViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannersViewPager == null) {
        break missingId;
      }

      // Reached only after banners_viewPager was found, so a layout missing both views reports
      // banners_viewPager.
      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new MainPageBannersSectionItemBinding((LinearLayout) rootView, bannersViewPager,
          tabDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
