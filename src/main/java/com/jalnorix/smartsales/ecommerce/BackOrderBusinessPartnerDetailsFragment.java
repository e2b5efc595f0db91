/*
 * Shows the back-ordered product lines of one business partner and lets each line be added to the
 * cart, opened as an order or removed. onCreate takes the partner id from saved state, from
 * fragment arguments or from the host activity's intent extras. onViewCreated then loads the
 * partner and its lines on SmartApplication.executor and posts the view updates to mainHandler.
 * The adapter calls back into this fragment through the two listener interfaces it implements, and
 * each removal is written through BackOrderQueries before the row leaves the list. The pager
 * positions and a copy of the items are saved, so a recreated fragment rebuilds the list without a
 * new query.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.adapter.BackOrderProductsAdapter;
import app.ui.binding.FragmentBackOrderBusinessPartnerDetailsBinding;
import app.device.AddToCartLauncher;
import app.model.BusinessPartner;
import app.model.Invoice;
import app.model.Product;
import app.repository.BackOrderQueries;
import app.repository.BusinessPartnerRepository;
import app.repository.OrderRepository2;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class BackOrderBusinessPartnerDetailsFragment extends Fragment
                                                           implements AddProductDialog.ItemRemovalListener,
                                                                      BackOrderProductsAdapter.BackOrderListener {

    public static final class Companion {
        private Companion() {}
    }

    /**
     * Implemented by a host activity that must react when the last back-order row is removed;
     * removeItem calls it instead of emptying the list itself.
     */
    public interface BackOrderEmptyListener {
        void onListEmpty();
    }

    public static final Companion Companion = new Companion();

    /**
     * Set by the background load and read later by onAddToCart; it stays null until that load
     * finishes, or when no partner matches the id.
     */
    private BusinessPartner businessPartner;
    private FragmentBackOrderBusinessPartnerDetailsBinding binding;

    /**
     * These two are filled only from saved state and are null on a first creation, so the adapter
     * then gets a fresh query result and null pager positions.
     */
    private List productDetails;
    private BackOrderProductsAdapter adapter;
    private Map pagerPositions;
    /**
     * This stays zero when no source supplies the id, because each early return in onCreate leaves
     * the field's default.
     */
    private int businessPartnerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            businessPartnerId = savedInstanceState.getInt("STATE_BUSINESS_PARTNER_ID");
            pagerPositions = (Map) savedInstanceState.getSerializable("STATE_ADAPTER_PAGER_POSITIONS");
            productDetails = savedInstanceState.getParcelableArrayList("STATE_BACK_ORDER_PRODUCT_DETAILS");
        } else {
            Bundle bundle;
            // Fragment arguments take precedence over the activity intent, so the id can come from
            // either place.
            if (getArguments() != null) {
                bundle = requireArguments();
            } else {
                Activity activity = getActivity();
                if (activity == null) return;
                Intent intent = activity.getIntent();
                if (intent == null) return;
                bundle = intent.getExtras();
                if (bundle == null) return;
            }
            businessPartnerId = bundle.getInt("KEY_BUSINESS_PARTNER_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBackOrderBusinessPartnerDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The shared empty layout is reused with a partner-specific message and without its search
        // button.
        binding.emptyLayout.searchTextView.setText(R.string.empty_business_partners_list);
        binding.emptyLayout.searchFab.setVisibility(View.GONE);
        binding.backOrderBusinessPartnerLinesRecyclerView.setHasFixedSize(true);

        // Loading runs off the main thread and the views are only touched in the posted block;
        // with no partner for the id, the empty message is shown instead.
        SmartApplication.executor.execute(() -> {
            businessPartner = BusinessPartnerRepository.loadBusinessPartner(businessPartnerId);
            if (businessPartner == null) {
                SmartApplication.mainHandler.post(() -> setEmptyState(true));
                return;
            }
            // Restored details are reused; otherwise they are queried for the partner
            adapter = new BackOrderProductsAdapter(this, this,
                    Objects.requireNonNull(businessPartner),
                    productDetails != null ? productDetails : BackOrderQueries.findProductsByPartner(businessPartnerId),
                    pagerPositions);
            SmartApplication.mainHandler.post(() -> {
                if (businessPartner != null) {
                    binding.businessPartnerNameTextView.setText(businessPartner.getName());
                }
                binding.backOrderBusinessPartnerLinesRecyclerView.setAdapter(adapter);
                setEmptyState(adapter.getItemCount() == 0);
            });
        });
    }

    /**
     * Switches between the list and the empty message, and hides the progress bar in both cases,
     * so any call also ends the loading display.
     */
    private void setEmptyState(boolean isEmpty) {
        if(isEmpty) {
            binding.emptyLayout.rootLayout.setVisibility(View.VISIBLE);
            binding.mainLayout.setVisibility(View.GONE);
        } else {
            binding.mainLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.rootLayout.setVisibility(View.GONE);
        }
        binding.progressContainer.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAddToCart(Product product, int stockQuantity) {
        // The second argument is the row's adapter position, whose item supplies the back-ordered
        // quantity.
        AddToCartLauncher.showAddToCartDialog(this, businessPartner, product, null, stockQuantity, adapter.getItem(stockQuantity).getSerial());
    }

    @Override
    public void onDetailsClick(int pageId) {
        // The page id is looked up as an order id; a missing order gives a toast, otherwise the
        // invoice goes to OrderDetailActivity as the KEY_ORDER extra.
        Invoice invoice = OrderRepository2.findOrderById(pageId);
        if (invoice == null) {
            Toast.makeText(getContext(), R.string.no_order_details, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(requireContext(), OrderDetailActivity.class).putExtra("KEY_ORDER", invoice));
        }
    }

    @Override
    public void removeItem(int position) {
        SmartApplication.executor.execute(() -> {
            // The row is marked in storage off the main thread, and the adapter changes only after
            // the work is posted back to the main thread.
            BackOrderQueries.markUpdated(adapter.getItemId(position));
            SmartApplication.mainHandler.post(() -> {
                // With more than one row, removing one leaves at least one, so the list stays
                // visible. At a count of 1 the row is not removed here; onListEmpty is called if
                // the activity implements the listener, and otherwise nothing changes.
                if (adapter.getItemCount() > 1) {
                    adapter.removeItem(position);
                    setEmptyState(adapter.getItemCount() == 0);
                } else if (getActivity() instanceof BackOrderEmptyListener) {
                    // The last item is gone, let the host activity react
                    ((BackOrderEmptyListener) getActivity()).onListEmpty();
                }
            });
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The id is always saved, so a recreated fragment can reload even if the first load never
        // finished.
        outState.putInt("STATE_BUSINESS_PARTNER_ID", businessPartnerId);
        // The adapter is set only when the background load completes; before that no list state is saved.
        if (adapter != null) {
            outState.putSerializable("STATE_ADAPTER_PAGER_POSITIONS", adapter.getPageStates());
            outState.putParcelableArrayList("STATE_BACK_ORDER_PRODUCT_DETAILS", adapter.copyItems());
        }
        super.onSaveInstanceState(outState);
    }
}
