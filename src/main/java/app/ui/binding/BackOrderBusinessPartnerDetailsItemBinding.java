/*
 * Maps the back_order_business_partner_details_item layout onto a fixed set of views. inflate
 * creates the row tree, and bind checks in a fixed order that a button and four text views exist
 * under a LinearLayout root. The returned instance holds those views plus the root, which is
 * exposed a second time as contentLayout, so callers fill and wire the row through fields instead
 * of repeated lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class BackOrderBusinessPartnerDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addToShoppingCartButton;

  @NonNull
  public final TextView backOrderParentOrder;

  @NonNull
  public final TextView backOrderQty;

  @NonNull
  public final TextView businessPartnerName;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView qtyRequested;

  private BackOrderBusinessPartnerDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button addToShoppingCartButton, @NonNull TextView backOrderParentOrder,
      @NonNull TextView backOrderQty, @NonNull TextView businessPartnerName,
      @NonNull LinearLayout contentLayout, @NonNull TextView qtyRequested) {
    this.rootView = rootView;
    this.addToShoppingCartButton = addToShoppingCartButton;
    this.backOrderParentOrder = backOrderParentOrder;
    this.backOrderQty = backOrderQty;
    this.businessPartnerName = businessPartnerName;
    this.contentLayout = contentLayout;
    this.qtyRequested = qtyRequested;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackOrderBusinessPartnerDetailsItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the row unattached, so a list container
    // can add it itself. addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.back_order_business_partner_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackOrderBusinessPartnerDetailsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception below reports.
    int id;
    // Lookups run in declaration order and stop at the first gap. If both back_order_qty_textView
    // and qty_requested_textView are absent, id still holds back_order_qty_textView at the break,
    // so that is the name reported.
    missingId: {
      id = R.id.add_to_shopping_cart_button;
      Button addToShoppingCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToShoppingCartButton == null) {
        break missingId;
      }

      id = R.id.back_order_parent_order_textView;
      TextView backOrderParentOrder = ViewBindings.findChildViewById(rootView, id);
      if (backOrderParentOrder == null) {
        break missingId;
      }

      id = R.id.back_order_qty_textView;
      TextView backOrderQty = ViewBindings.findChildViewById(rootView, id);
      if (backOrderQty == null) {
        break missingId;
      }

      id = R.id.business_partner_name_textView;
      TextView businessPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerName == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it has no break. A root that is not a
      // LinearLayout throws ClassCastException here, before qty_requested_textView is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.qty_requested_textView;
      TextView qtyRequested = ViewBindings.findChildViewById(rootView, id);
      if (qtyRequested == null) {
        break missingId;
      }

      return new BackOrderBusinessPartnerDetailsItemBinding((LinearLayout) rootView,
          addToShoppingCartButton, backOrderParentOrder, backOrderQty, businessPartnerName,
          contentLayout, qtyRequested);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
