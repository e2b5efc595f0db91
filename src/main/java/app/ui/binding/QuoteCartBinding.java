/*
 * Binds the fragment_quote_cart layout: a FrameLayout root with the business partner name, a cart
 * items RecyclerView, subtotal, taxes, total and line-count text views, a valid-to EditText and a
 * checkout button. Two children, empty_layout and progress_container, are wrapped in the nested
 * bindings ElwSearchBinding and ProgressContainerBinding by calling their bind on the found view.
 * bind looks up the views in a fixed order and stops at the first missing one, throwing with that
 * view's resource name. inflate calls bind after inflating.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class QuoteCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView businessPartnerNameTextView;

  /**
   * Nested binding over the empty_layout child; its own fields reach the views inside that child.
   */
  @NonNull
  public final ElwSearchBinding emptyLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button checkoutButton;

  /**
   * Nested binding over the progress_container child, built by ProgressContainerBinding.bind.
   */
  @NonNull
  public final ProgressContainerBinding progressContainer;

  @NonNull
  public final RecyclerView cartItemsList;

  @NonNull
  public final TextView subTotalTextView;

  @NonNull
  public final TextView taxesTextView;

  @NonNull
  public final TextView totalTextView;

  @NonNull
  public final TextView totalLinesTextView;

  @NonNull
  public final EditText validToEditText;

  private QuoteCartBinding(@NonNull FrameLayout rootView,
      @NonNull TextView businessPartnerNameTextView, @NonNull ElwSearchBinding emptyLayout,
      @NonNull LinearLayout mainLayout, @NonNull Button checkoutButton,
      @NonNull ProgressContainerBinding progressContainer, @NonNull RecyclerView cartItemsList,
      @NonNull TextView subTotalTextView, @NonNull TextView taxesTextView,
      @NonNull TextView totalTextView, @NonNull TextView totalLinesTextView,
      @NonNull EditText validToEditText) {
    this.rootView = rootView;
    this.businessPartnerNameTextView = businessPartnerNameTextView;
    this.emptyLayout = emptyLayout;
    this.mainLayout = mainLayout;
    this.checkoutButton = checkoutButton;
    this.progressContainer = progressContainer;
    this.cartItemsList = cartItemsList;
    this.subTotalTextView = subTotalTextView;
    this.taxesTextView = taxesTextView;
    this.totalTextView = totalTextView;
    this.totalLinesTextView = totalLinesTextView;
    this.validToEditText = validToEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_quote_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.business_partner_name;
      TextView businessPartnerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerNameTextView == null) {
        break missingId;
      }

      // empty_layout is fetched as a plain View because it is handed to ElwSearchBinding.bind.
      // That method then requires a CoordinatorLayout root containing elw_search_fab and
      // elw_textView.
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // If the empty layout lacks either of its own children, ElwSearchBinding.bind throws its own
      // NullPointerException naming that child. This happens before any later view here is looked
      // up.
      ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.proceed_to_checkout_button;
      Button checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // Exceptions from ProgressContainerBinding.bind leave this method directly, and the
      // remaining lookups are never made.
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      id = R.id.quote_cart_items_list;
      RecyclerView cartItemsList = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsList == null) {
        break missingId;
      }

      // IDs are checked in this fixed order, so when several views are missing the error names
      // only the earliest. For example, if subTotalAmount_tv and totalAmount_tv are both absent,
      // only subTotalAmount_tv is reported.
      id = R.id.subTotalAmount_tv;
      TextView subTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTotalTextView == null) {
        break missingId;
      }

      id = R.id.taxesAmount_tv;
      TextView taxesTextView = ViewBindings.findChildViewById(rootView, id);
      if (taxesTextView == null) {
        break missingId;
      }

      id = R.id.totalAmount_tv;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      id = R.id.total_lines;
      TextView totalLinesTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalLinesTextView == null) {
        break missingId;
      }

      id = R.id.valid_to_editText;
      EditText validToEditText = ViewBindings.findChildViewById(rootView, id);
      if (validToEditText == null) {
        break missingId;
      }

      // The root must be a FrameLayout. All twelve fields are non-null at this point because every
      // lookup above has passed its null check.
      return new QuoteCartBinding((FrameLayout) rootView, businessPartnerNameTextView,
          binding_emptyLayout, mainLayout, checkoutButton, binding_progressContainer, cartItemsList,
          subTotalTextView, taxesTextView, totalTextView, totalLinesTextView, validToEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
