/*
 * Binds the shopping_carts_list_item layout, a FrameLayout root holding a business partner name
 * text view and a text view for the cart's line count. inflate creates the root and hands it to
 * bind. bind checks both views in order and throws, naming the first one that is absent.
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

public final class ShoppingCartsListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView businessPartnerNameTextView;

  @NonNull
  public final TextView shoppingCartLinesNumberTextView;

  private ShoppingCartsListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView businessPartnerNameTextView,
      @NonNull TextView shoppingCartLinesNumberTextView) {
    this.rootView = rootView;
    this.businessPartnerNameTextView = businessPartnerNameTextView;
    this.shoppingCartLinesNumberTextView = shoppingCartLinesNumberTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the root is added to it only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.shopping_carts_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCartsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Its ID, business_partner_name_tv, differs from business_partner_name, which
      // QuoteCartBinding uses for its field of the same name.
      id = R.id.business_partner_name_tv;
      TextView businessPartnerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerNameTextView == null) {
        break missingId;
      }

      // Reached only when the name view exists, so a layout missing just the lines-count view is
      // reported under this ID.
      id = R.id.shopping_cart_lines_number_textView;
      TextView shoppingCartLinesNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartLinesNumberTextView == null) {
        break missingId;
      }

      // The cast assumes the item's root is a FrameLayout.
      return new ShoppingCartsListItemBinding((FrameLayout) rootView, businessPartnerNameTextView,
          shoppingCartLinesNumberTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
