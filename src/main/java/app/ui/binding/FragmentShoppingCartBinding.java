/*
 * Turns an inflated fragment_shopping_cart view tree into an object whose public fields point
 * straight at its thirteen required children. inflate builds the tree from the layout resource,
 * optionally adds it to parent, and hands the root to bind. bind looks up each child by id under
 * that root and passes the two included layouts to ElwSearchBinding and ProgressContainerBinding.
 * It calls the private constructor only once every lookup has succeeded. Any missing id ends in a
 * NullPointerException naming that resource, so a returned binding never carries a null field, and
 * getRoot gives back the same root bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Holds the views of the fragment_shopping_cart layout, each looked up once by id so callers read
 * fields instead of searching the tree.
 */
public final class FragmentShoppingCartBinding implements ViewBinding {
  /**
   * Typed as a plain View, so bind stores whatever kind of view the layout's root is without any
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView businessPartnerName;

  @NonNull
  public final View divider;

  /**
   * Holds the included layout's binding object, not its view, so callers reach the include's
   * children through ElwSearchBinding's own fields.
   */
  @NonNull
  public final ElwSearchBinding emptyLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView parentSalesOrderNumber;

  @NonNull
  public final Button proceedToCheckoutButton;

  /**
   * Like emptyLayout, this is the include's binding object, built by ProgressContainerBinding.bind
   * inside this class's bind.
   */
  @NonNull
  public final ProgressContainerBinding progressContainer;

  @NonNull
  public final LinearLayout shoppingCartHeaderContainer;

  @NonNull
  public final RecyclerView shoppingCartItemsList;

  @NonNull
  public final TextView subTotalAmount;

  @NonNull
  public final TextView taxesAmount;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalLines;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every
   * argument was found non-null.
   */
  private FragmentShoppingCartBinding(@NonNull View rootView, @NonNull TextView businessPartnerName,
      @NonNull View divider, @NonNull ElwSearchBinding emptyLayout,
      @NonNull LinearLayout mainLayout, @NonNull TextView parentSalesOrderNumber,
      @NonNull Button proceedToCheckoutButton, @NonNull ProgressContainerBinding progressContainer,
      @NonNull LinearLayout shoppingCartHeaderContainer,
      @NonNull RecyclerView shoppingCartItemsList, @NonNull TextView subTotalAmount,
      @NonNull TextView taxesAmount, @NonNull TextView totalAmount,
      @NonNull TextView totalLines) {
    this.rootView = rootView;
    this.businessPartnerName = businessPartnerName;
    this.divider = divider;
    this.emptyLayout = emptyLayout;
    this.mainLayout = mainLayout;
    this.parentSalesOrderNumber = parentSalesOrderNumber;
    this.proceedToCheckoutButton = proceedToCheckoutButton;
    this.progressContainer = progressContainer;
    this.shoppingCartHeaderContainer = shoppingCartHeaderContainer;
    this.shoppingCartItemsList = shoppingCartItemsList;
    this.subTotalAmount = subTotalAmount;
    this.taxesAmount = taxesAmount;
    this.totalAmount = totalAmount;
    this.totalLines = totalLines;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here because it goes to the inflater for layout params and may receive
   * addView.
   */
  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params; the root is
    // added by hand afterward so bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_shopping_cart, parent, false);
    // When attachToParent is false, adding the returned root to a hierarchy is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing view throws only after the root is already
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingCartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception below reports.
    int id;
    // Lookups run in field order; the first id found missing ends the block, so later views are
    // never searched.
    missingId: {
      // findChildViewById is generic, so this assignment casts its result. A view with this id but
      // of another type throws ClassCastException instead of taking the missing-view path.
      id = R.id.business_partner_name;
      TextView businessPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Included layouts are found as plain views and then bound by their own binding class, which
      // checks its own children.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // ElwSearchBinding.bind may throw for a view missing inside the included layout, before the
      // rest of this layout is checked.
      ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

      // Each step sets id before its lookup, so at any break, id holds exactly the id that just
      // failed.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.parent_sales_order_number_textView;
      TextView parentSalesOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (parentSalesOrderNumber == null) {
        break missingId;
      }

      id = R.id.proceed_to_checkout_button;
      Button proceedToCheckoutButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedToCheckoutButton == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // Same as the empty layout: the include's own binding runs before later ids here are looked
      // up.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      id = R.id.shopping_cart_header_container;
      LinearLayout shoppingCartHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartHeaderContainer == null) {
        break missingId;
      }

      // The list is only located here; attaching an adapter or layout manager is left to whoever
      // holds the binding.
      id = R.id.shoppingCart_items_list;
      RecyclerView shoppingCartItemsList = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartItemsList == null) {
        break missingId;
      }

      id = R.id.subTotalAmount_tv;
      TextView subTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (subTotalAmount == null) {
        break missingId;
      }

      id = R.id.taxesAmount_tv;
      TextView taxesAmount = ViewBindings.findChildViewById(rootView, id);
      if (taxesAmount == null) {
        break missingId;
      }

      id = R.id.totalAmount_tv;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_lines;
      TextView totalLines = ViewBindings.findChildViewById(rootView, id);
      if (totalLines == null) {
        break missingId;
      }

      // Reached only when every required view was found, so each @NonNull field holds a real view.
      return new FragmentShoppingCartBinding(rootView, businessPartnerName, divider, binding_emptyLayout,
          mainLayout, parentSalesOrderNumber, proceedToCheckoutButton, binding_progressContainer,
          shoppingCartHeaderContainer, shoppingCartItemsList, subTotalAmount, taxesAmount,
          totalAmount, totalLines);
    }
    // Only reached through a break, so id holds the first missing view's id, and its resource name
    // goes in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if business_partner_name and divider are found but empty_layout is not, id was last
    // set to R.id.empty_layout. The message then ends with that id's resource name, and no later
    // view was searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
