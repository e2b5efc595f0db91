/*
 * Gives typed access to a back-order details screen for one business partner, all under a
 * FrameLayout root. It holds a name TextView, a RecyclerView of lines and a main LinearLayout. It
 * also holds two nested sections, empty_layout and progress_container, each wrapped by its own
 * binding class. inflate builds fragment_back_order_business_partner_details and passes the root
 * to bind. bind finds the five children in a fixed order and binds each nested section as soon as
 * its view is found. It throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBackOrderBusinessPartnerDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView backOrderBusinessPartnerLinesRecyclerView;

  @NonNull
  public final TextView businessPartnerNameTextView;

  /**
   * Wraps the empty_layout child, whose inner views are reached through ElwSearchBinding rather
   * than through this class.
   */
  @NonNull
  public final ElwSearchBinding emptyLayout;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Wraps the progress_container child through ProgressContainerBinding.
   */
  @NonNull
  public final ProgressContainerBinding progressContainer;

  private FragmentBackOrderBusinessPartnerDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView backOrderBusinessPartnerLinesRecyclerView,
      @NonNull TextView businessPartnerNameTextView, @NonNull ElwSearchBinding emptyLayout,
      @NonNull LinearLayout mainLayout, @NonNull ProgressContainerBinding progressContainer) {
    this.rootView = rootView;
    this.backOrderBusinessPartnerLinesRecyclerView = backOrderBusinessPartnerLinesRecyclerView;
    this.businessPartnerNameTextView = businessPartnerNameTextView;
    this.emptyLayout = emptyLayout;
    this.mainLayout = mainLayout;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackOrderBusinessPartnerDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_back_order_business_partner_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackOrderBusinessPartnerDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_order_business_partner_lines_recyclerView;
      RecyclerView backOrderBusinessPartnerLinesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (backOrderBusinessPartnerLinesRecyclerView == null) {
        break missingId;
      }

      id = R.id.business_partner_name_textView;
      TextView businessPartnerNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (businessPartnerNameTextView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Kept as a plain View because only the nested binding needs its type. The nested bind runs
      // before main_layout and progress_container are looked up, so anything it throws escapes
      // before those ids are checked.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      ElwSearchBinding binding_emptyLayout = ElwSearchBinding.bind(emptyLayout);

      id = R.id.main_layout;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_container;
      // Same pattern as the empty layout: find the plain view, then wrap it with its own binding.
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      ProgressContainerBinding binding_progressContainer = ProgressContainerBinding.bind(progressContainer);

      // A root that is not a FrameLayout throws ClassCastException here, after every lookup has
      // passed.
      return new FragmentBackOrderBusinessPartnerDetailsBinding((FrameLayout) rootView,
          backOrderBusinessPartnerLinesRecyclerView, businessPartnerNameTextView,
          binding_emptyLayout, mainLayout, binding_progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
