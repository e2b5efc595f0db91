/*
 * Binds the fragment_order_detail layout, rooted in a FrameLayout, into one holder of twenty-two
 * child references. They cover text views for the order header and totals, three RecyclerViews, a
 * ListView, several containers, a bottom navigation bar, and nested bindings for empty_layout and
 * progress_container. inflate creates the view tree detached, attaches it when asked and hands the
 * root to bind. bind walks the IDs in the order the fields are declared and stops at the first
 * absent one, throwing with its resource name. Only when all are found does it call the
 * constructor, so every field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class FragmentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backOrderProductDetailsListContainer;

  @NonNull
  public final RecyclerView backOrderProductDetailsRecyclerView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final TextView businessPartnerName;

  @NonNull
  public final TextView emptyBackOrderProductDetailsListTextView;

  @NonNull
  public final TextView emptyInvoicesListTextView;

  /**
   * Holds the EmptyLayoutBinding built from the view found at empty_layout; this class keeps no
   * separate field for that raw view.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final FrameLayout invoicesListContainer;

  /**
   * A ListView, unlike the three RecyclerView fields, so it is driven by a ListAdapter rather than
   * a RecyclerView.Adapter.
   */
  @NonNull
  public final ListView invoicesListListView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView orderDateTv;

  @NonNull
  public final LinearLayout orderDetailsContainer;

  /**
   * Typed as plain View, so bind accepts any view class at order_lines_container, and callers must
   * cast before using anything beyond View methods.
   */
  @NonNull
  public final View orderLinesContainer;

  @NonNull
  public final TextView orderLinesNumberTv;

  @NonNull
  public final RecyclerView orderLinesRecyclerView;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final TextView orderSubTotalTv;

  @NonNull
  public final TextView orderTaxTv;

  @NonNull
  public final TextView orderTotalTv;

  @NonNull
  public final RecyclerView orderTrackingRecyclerView;

  @NonNull
  public final TextView parentSalesOrderNumberTv;

  /**
   * Like emptyLayout, stores the binding built by ProgressContainerBinding.bind from the view at
   * progress_container.
   */
  @NonNull
  public final ProgressContainerBinding progressContainer;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it is
   * non-null.
   */
  private FragmentOrderDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backOrderProductDetailsListContainer,
      @NonNull RecyclerView backOrderProductDetailsRecyclerView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull TextView businessPartnerName,
      @NonNull TextView emptyBackOrderProductDetailsListTextView,
      @NonNull TextView emptyInvoicesListTextView, @NonNull EmptyLayoutBinding emptyLayout,
      @NonNull FrameLayout invoicesListContainer, @NonNull ListView invoicesListListView,
      @NonNull LinearLayout mainLayout, @NonNull TextView orderDateTv,
      @NonNull LinearLayout orderDetailsContainer, @NonNull View orderLinesContainer,
      @NonNull TextView orderLinesNumberTv, @NonNull RecyclerView orderLinesRecyclerView,
      @NonNull TextView orderNumberTv, @NonNull TextView orderSubTotalTv,
      @NonNull TextView orderTaxTv, @NonNull TextView orderTotalTv,
      @NonNull RecyclerView orderTrackingRecyclerView, @NonNull TextView parentSalesOrderNumberTv,
      @NonNull ProgressContainerBinding progressContainer) {
    // Only stores references; no view is modified or moved.
    this.rootView = rootView;
    this.backOrderProductDetailsListContainer = backOrderProductDetailsListContainer;
    this.backOrderProductDetailsRecyclerView = backOrderProductDetailsRecyclerView;
    this.bottomNavigationView = bottomNavigationView;
    this.businessPartnerName = businessPartnerName;
    this.emptyBackOrderProductDetailsListTextView = emptyBackOrderProductDetailsListTextView;
    this.emptyInvoicesListTextView = emptyInvoicesListTextView;
    this.emptyLayout = emptyLayout;
    this.invoicesListContainer = invoicesListContainer;
    this.invoicesListListView = invoicesListListView;
    this.mainLayout = mainLayout;
    this.orderDateTv = orderDateTv;
    this.orderDetailsContainer = orderDetailsContainer;
    this.orderLinesContainer = orderLinesContainer;
    this.orderLinesNumberTv = orderLinesNumberTv;
    this.orderLinesRecyclerView = orderLinesRecyclerView;
    this.orderNumberTv = orderNumberTv;
    this.orderSubTotalTv = orderSubTotalTv;
    this.orderTaxTv = orderTaxTv;
    this.orderTotalTv = orderTotalTv;
    this.orderTrackingRecyclerView = orderTrackingRecyclerView;
    this.parentSalesOrderNumberTv = parentSalesOrderNumberTv;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the FrameLayout root that bind expects, while a
    // given parent still sizes it. Attaching is then done by addView, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // Each step sets id before searching, so when a break fires, id still names the view that
      // was not found. For example, if bottom_navigation_view is absent, the two back-order
      // lookups have passed and id equals R.id.bottom_navigation_view, so the message names it.
      // The IDs after it are never searched.
      id = R.id.back_order_product_details_list_container;
      FrameLayout backOrderProductDetailsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (backOrderProductDetailsListContainer == null) {
        break missingId;
      }

      id = R.id.back_order_product_details_recyclerView;
      RecyclerView backOrderProductDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (backOrderProductDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.business_partner_name;
      TextView businessPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerName == null) {
        break missingId;
      }

      id = R.id.empty_back_order_product_details_list_textView;
      TextView emptyBackOrderProductDetailsListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackOrderProductDetailsListTextView == null) {
        break missingId;
      }

      id = R.id.empty_invoices_list_textView;
      TextView emptyInvoicesListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyInvoicesListTextView == null) {
        break missingId;
      }

      // empty_layout is first found as a plain View; the null check comes before
      // EmptyLayoutBinding.bind, so a missing include is reported by its ID here rather than
      // passed on as null.
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs before invoices_list_container is searched, so this nested binding is
      // built even if a later lookup fails and the whole call throws.
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.invoices_list_container;
      FrameLayout invoicesListContainer = ViewBindings.findChildViewById(rootView, id);
      if (invoicesListContainer == null) {
        break missingId;
      }

      id = R.id.invoices_list_listView;
      ListView invoicesListListView = ViewBindings.findChildViewById(rootView, id);
      if (invoicesListListView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.order_date_tv;
      TextView orderDateTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDateTv == null) {
        break missingId;
      }

      id = R.id.order_details_container;
      LinearLayout orderDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsContainer == null) {
        break missingId;
      }

      // There is no narrower type to cast to, so any view with this ID passes.
      id = R.id.order_lines_container;
      View orderLinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderLinesContainer == null) {
        break missingId;
      }

      id = R.id.order_lines_number_tv;
      TextView orderLinesNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (orderLinesNumberTv == null) {
        break missingId;
      }

      id = R.id.order_lines_recyclerView;
      RecyclerView orderLinesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderLinesRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_number_tv;
      TextView orderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTv == null) {
        break missingId;
      }

      id = R.id.order_sub_total_tv;
      TextView orderSubTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (orderSubTotalTv == null) {
        break missingId;
      }

      id = R.id.order_tax_tv;
      TextView orderTaxTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTaxTv == null) {
        break missingId;
      }

      id = R.id.order_total_tv;
      TextView orderTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalTv == null) {
        break missingId;
      }

      id = R.id.order_tracking_recyclerView;
      RecyclerView orderTrackingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingRecyclerView == null) {
        break missingId;
      }

      id = R.id.parent_sales_order_number_tv;
      TextView parentSalesOrderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (parentSalesOrderNumberTv == null) {
        break missingId;
      }

      id = R.id.progress_container;
      // Same pattern as empty_layout: look up, null-check, then build the nested
      // ProgressContainerBinding from the found view.
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      // The cast to FrameLayout throws ClassCastException if bind was given a root of another
      // class, and this happens only after all twenty-two lookups have succeeded.
      return new FragmentOrderDetailBinding((FrameLayout) rootView,
          backOrderProductDetailsListContainer, backOrderProductDetailsRecyclerView,
          bottomNavigationView, businessPartnerName, emptyBackOrderProductDetailsListTextView,
          emptyInvoicesListTextView, binding_emptyLayout, invoicesListContainer,
          invoicesListListView, mainLayout, orderDateTv, orderDetailsContainer, orderLinesContainer,
          orderLinesNumberTv, orderLinesRecyclerView, orderNumberTv, orderSubTotalTv, orderTaxTv,
          orderTotalTv, orderTrackingRecyclerView, parentSalesOrderNumberTv,
          binding_progressContainer);
    }
    // Reached only through a break; getResourceName converts id to its full package:type/name
    // string, and throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
