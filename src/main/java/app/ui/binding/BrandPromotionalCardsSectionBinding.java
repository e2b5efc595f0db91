/*
 * Binds a section layout rooted at a LinearLayout that holds a ViewPager and a TextView for seeing
 * all items. inflate builds the view under an optional parent and passes it to bind. bind looks up
 * both children in a fixed order and throws with the id of the first one that is missing. Only the
 * three-argument inflate exists, so callers always choose a parent and whether to attach to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class BrandPromotionalCardsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager brandPromotionalCardsViewPager;

  @NonNull
  public final TextView seeAllButton;

  private BrandPromotionalCardsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager brandPromotionalCardsViewPager, @NonNull TextView seeAllButton) {
    this.rootView = rootView;
    this.brandPromotionalCardsViewPager = brandPromotionalCardsViewPager;
    this.seeAllButton = seeAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandPromotionalCardsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; if attachToParent is true the parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.main_page_brand_promotional_cards_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandPromotionalCardsSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The pager is checked before the button, so when both are absent the error names
      // brand_promotional_cards_viewPager.
      id = R.id.brand_promotional_cards_viewPager;
      ViewPager brandPromotionalCardsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (brandPromotionalCardsViewPager == null) {
        break missingId;
      }

      id = R.id.see_all_button;
      TextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null; the cast requires a LinearLayout at the
      // top of the layout.
      return new BrandPromotionalCardsSectionBinding((LinearLayout) rootView,
          brandPromotionalCardsViewPager, seeAllButton);
    }
    // getResourceName turns the int id back into its resource name, so a layout missing only the
    // button gives a message ending in id/see_all_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
