/*
 * Binds one products-section row from main_page_products_section_item: a RecyclerView list, a
 * section-name TextView and a see-all TextView under a LinearLayout root. inflate builds the tree
 * detached, optionally adds it to the parent, and calls bind. bind looks up the three ids in
 * order, and the first one absent ends the block with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class MainPageProductsSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a RecyclerView; a view with this id of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView productSectionName;

  /**
   * Typed as a TextView, not a Button, so the layout is expected to use a text view for it.
   */
  @NonNull
  public final TextView seeAllButton;

  private MainPageProductsSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView productList, @NonNull TextView productSectionName,
      @NonNull TextView seeAllButton) {
    this.rootView = rootView;
    this.productList = productList;
    this.productSectionName = productSectionName;
    this.seeAllButton = seeAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageProductsSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; with attachToParent true, it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.main_page_products_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageProductsSectionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run list, section name, see-all. For example, with the list and name present but
      // see_all_button absent, id ends as see_all_button, and that name appears in the message.
      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_section_name;
      TextView productSectionName = ViewBindings.findChildViewById(rootView, id);
      if (productSectionName == null) {
        break missingId;
      }

      id = R.id.see_all_button;
      TextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      // All three lookups succeeded, so every field is set; a root that is not a LinearLayout
      // fails this cast.
      return new MainPageProductsSectionItemBinding((LinearLayout) rootView, productList,
          productSectionName, seeAllButton);
    }
    // Turns the last tried id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
