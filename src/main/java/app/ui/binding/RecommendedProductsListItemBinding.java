/*
 * Binds the recommended_products_list_item layout: a FrameLayout root with three TextViews for a
 * business-partner name, a new-products count and a products count. inflate makes the tree
 * detached, optionally attaches it, then calls bind. bind looks up the three ids in order and
 * throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class RecommendedProductsListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView businessPartnerName;

  /**
   * Only a TextView reference; any count text is set by callers.
   */
  @NonNull
  public final TextView newProductsCount;

  @NonNull
  public final TextView productsCount;

  private RecommendedProductsListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView businessPartnerName, @NonNull TextView newProductsCount,
      @NonNull TextView productsCount) {
    this.rootView = rootView;
    this.businessPartnerName = businessPartnerName;
    this.newProductsCount = newProductsCount;
    this.productsCount = productsCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedProductsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.recommended_products_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedProductsListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is name, new count, count. For example, with the name found but
      // new_products_count_tv absent, id ends as that id, and products_count_tv is never checked.
      id = R.id.business_partner_name_tv;
      TextView businessPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerName == null) {
        break missingId;
      }

      id = R.id.new_products_count_tv;
      TextView newProductsCount = ViewBindings.findChildViewById(rootView, id);
      if (newProductsCount == null) {
        break missingId;
      }

      id = R.id.products_count_tv;
      TextView productsCount = ViewBindings.findChildViewById(rootView, id);
      if (productsCount == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; a root other than FrameLayout fails the cast.
      return new RecommendedProductsListItemBinding((FrameLayout) rootView, businessPartnerName,
          newProductsCount, productsCount);
    }
    // The last assigned id becomes its full resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
