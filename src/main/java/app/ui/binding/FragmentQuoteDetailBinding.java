/*
 * Binds the quote detail fragment layout: quote header text, totals, two lists, navigation, a
 * button, and two includes wrapped in ElwSearchBinding and ProgressContainerBinding. inflate hands
 * the tree to bind, which checks nineteen IDs in a fixed sequence. bind builds the binding only
 * when every one is found; otherwise it throws a NullPointerException with the first absent ID's
 * resource name. Each typed lookup here uses an explicit cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.fragment_quote_detail, including two nested bindings, emptyLayout
 * and progressLayout, for included layouts. The root must be a FrameLayout.
 */
public final class FragmentQuoteDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under R.id.bottom_navigation_view, a longer name than the field.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextView businessPartnerName;

  @NonNull
  public final Button createOrderButton;

  @NonNull
  public final TextView created;

  @NonNull
  public final LinearLayout createdOrdersContainer;

  /**
   * Holds the binding built from the empty_layout include, not the include's root view.
   */
  @NonNull
  public final ElwSearchBinding emptyLayout;

  /**
   * Filled from R.id.empty_quote_created_list, so the field name and the ID differ.
   */
  @NonNull
  public final TextView emptyQuoteList;

  @NonNull
  public final TextView linesNumber;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Filled from R.id.progress_container, not from an ID named progress_layout.
   */
  @NonNull
  public final ProgressContainerBinding progressLayout;

  @NonNull
  public final ListView quoteCreatedOrdersList;

  @NonNull
  public final LinearLayout quoteDetailsContainer;

  @NonNull
  public final View quoteLinesContainer;

  @NonNull
  public final RecyclerView quoteLinesRecyclerView;

  @NonNull
  public final TextView quoteNumber;

  @NonNull
  public final TextView subTotal;

  @NonNull
  public final TextView taxAmount;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView validTo;

  /**
   * Private; bind is the only caller and passes already checked views and the two nested bindings
   * in field order.
   */
  private FragmentQuoteDetailBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull TextView businessPartnerName,
      @NonNull Button createOrderButton, @NonNull TextView created,
      @NonNull LinearLayout createdOrdersContainer, @NonNull ElwSearchBinding emptyLayout,
      @NonNull TextView emptyQuoteList, @NonNull TextView linesNumber,
      @NonNull LinearLayout mainLayout, @NonNull ProgressContainerBinding progressLayout,
      @NonNull ListView quoteCreatedOrdersList, @NonNull LinearLayout quoteDetailsContainer,
      @NonNull View quoteLinesContainer, @NonNull RecyclerView quoteLinesRecyclerView,
      @NonNull TextView quoteNumber, @NonNull TextView subTotal, @NonNull TextView taxAmount,
      @NonNull TextView total, @NonNull TextView validTo) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.businessPartnerName = businessPartnerName;
    this.createOrderButton = createOrderButton;
    this.created = created;
    this.createdOrdersContainer = createdOrdersContainer;
    this.emptyLayout = emptyLayout;
    this.emptyQuoteList = emptyQuoteList;
    this.linesNumber = linesNumber;
    this.mainLayout = mainLayout;
    this.progressLayout = progressLayout;
    this.quoteCreatedOrdersList = quoteCreatedOrdersList;
    this.quoteDetailsContainer = quoteDetailsContainer;
    this.quoteLinesContainer = quoteLinesContainer;
    this.quoteLinesRecyclerView = quoteLinesRecyclerView;
    this.quoteNumber = quoteNumber;
    this.subTotal = subTotal;
    this.taxAmount = taxAmount;
    this.total = total;
    this.validTo = validTo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers always choose the parent and the attach flag
   * explicitly.
   */
  @NonNull
  public static FragmentQuoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true; a null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.fragment_quote_detail, parent, false);
    // addView runs before bind, so if bind throws, the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteDetailBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block because the statements after it must still see the failing
    // ID.
    int id;
    // Any break leaves the block for the throw; only a run that passes all nineteen checks reaches
    // the return.
    missingId: {
      id = R.id.bottom_navigation_view;
      // The explicit cast throws ClassCastException for a view of another class under this ID; a
      // null result passes the cast and is caught by the check below.
      BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.business_partner_name;
      TextView businessPartnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerName == null) {
        break missingId;
      }

      id = R.id.create_order_button;
      Button createOrderButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createOrderButton == null) {
        break missingId;
      }

      id = R.id.created;
      TextView created = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (created == null) {
        break missingId;
      }

      // This container and quoteCreatedOrdersList are checked separately, with several lookups
      // between them, and nothing checks that one holds the other.
      id = R.id.created_orders_container;
      LinearLayout createdOrdersContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (createdOrdersContainer == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Kept as a plain View until its presence is confirmed, because the included layout is bound
      // as a whole instead of cast to one type.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

      // Checked only after ElwSearchBinding.bind returned; if that call throws, this lookup and
      // the later ones never run.
      id = R.id.empty_quote_created_list;
      TextView emptyQuoteList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyQuoteList == null) {
        break missingId;
      }

      id = R.id.lines_number;
      TextView linesNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linesNumber == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_container;
      // Same two-step pattern as emptyLayout: check the include root for presence, then bind the
      // included layout.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressContainerBinding binding_progressLayout = ProgressContainerBinding.bind(progressLayout);

      // Every lookup from here on comes after the nested progress bind, so a failure inside that
      // include hides any later absent ID.
      id = R.id.quote_created_orders_list;
      ListView quoteCreatedOrdersList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (quoteCreatedOrdersList == null) {
        break missingId;
      }

      id = R.id.quote_details_container;
      LinearLayout quoteDetailsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (quoteDetailsContainer == null) {
        break missingId;
      }

      id = R.id.quote_lines_container;
      // Exposed only as View, so callers get no container-specific type and must cast themselves
      // if they need one.
      View quoteLinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (quoteLinesContainer == null) {
        break missingId;
      }

      // Looked up from the root, not from quoteLinesContainer, so nothing checks that the recycler
      // view lies inside it.
      id = R.id.quote_lines_recyclerView;
      RecyclerView quoteLinesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (quoteLinesRecyclerView == null) {
        break missingId;
      }

      id = R.id.quote_number;
      TextView quoteNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quoteNumber == null) {
        break missingId;
      }

      // The three amounts, sub_total, tax_amount and total, are separate required text views, and
      // the binding does no arithmetic on them.
      id = R.id.sub_total;
      TextView subTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTotal == null) {
        break missingId;
      }

      id = R.id.tax_amount;
      TextView taxAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taxAmount == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Last check; for example, if both valid_to and tax_amount are absent, the message names
      // tax_amount because it is looked up first.
      id = R.id.valid_to;
      TextView validTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (validTo == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a root that is not a FrameLayout fails with
      // ClassCastException only once every view was found.
      return new FragmentQuoteDetailBinding((FrameLayout) rootView, bottomNavigation, businessPartnerName,
          createOrderButton, created, createdOrdersContainer, binding_emptyLayout, emptyQuoteList,
          linesNumber, mainLayout, binding_progressLayout, quoteCreatedOrdersList,
          quoteDetailsContainer, quoteLinesContainer, quoteLinesRecyclerView, quoteNumber, subTotal,
          taxAmount, total, validTo);
    }
    // Only reached through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
