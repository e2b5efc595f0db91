/*
 * Lists back-order tickets in a RecyclerView, where each row also holds a ViewPager of
 * product-detail pages: the ticket's product level first, then any catalog images for that level.
 * All pagers host their fragments in the given fragment's child fragment manager. The page a row
 * last showed is kept in a map keyed by a string built during bind, and restored when the row is
 * bound again. The map can be seeded through the constructor and is exposed through getPageStates.
 */
package app.adapter;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.device.AppUtils;
import app.device.ViewIds;
import app.catalog.CatalogCache;
import app.model.BusinessPartner;
import app.model.Ticket;
import app.ui.binding.BackOrderProductDetailsItemBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import product.ui.ProductDetailFragment;

public final class BackOrderProductsAdapter extends RecyclerView.Adapter {
    private final BackOrderListener callback;
    private final BusinessPartner businessPartner;
    private final FragmentManager fragmentManager;
    private final boolean isLandscape;
    private final ArrayList items;
    /**
     * Keys are the strings built in bind. Values are Integer page positions. Entries are never
     * removed here, not even by removeItem.
     */
    private final HashMap pageStates;

    /**
     * Adds a click on the parent-order line, which reports the ticket's code, to the add-to-cart
     * callback used by the pages.
     */
    public interface BackOrderListener extends ProductDetailFragment.OnAddToCartListener {
        void onDetailsClick(int id);
    }

    /**
     * Writes each newly selected page into the shared map under the key it was created with.
     */
    private final class PagePositionListener extends ViewPager.SimpleOnPageChangeListener {
        private final String pageId;

        public PagePositionListener(String pageId) {
            super();

            this.pageId = pageId;
        }

        @Override
        public void onPageSelected(int position) {
            BackOrderProductsAdapter.this.getPageStates().put(this.pageId, Integer.valueOf(position));
        }
    }

    public final class BackOrderViewHolder extends RecyclerView.ViewHolder {
        private final BackOrderProductDetailsItemBinding binding;
        private PagePositionListener pageListener;

        public BackOrderViewHolder(BackOrderProductDetailsItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * The page list always starts with the product level, so the pager has at least one page
         * even when there are no similar products.
         */
        public final void bind(Ticket backOrderProductDetails, BackOrderListener callback, BusinessPartner businessPartner) {
            ArrayList list = new ArrayList();
            list.add(backOrderProductDetails.getProduct().getLevel());

            int similarsCount = CatalogCache.countProductImages(backOrderProductDetails.getProduct().getLevel());
            // With a count of 0 or below, the no-similars text is shown and the images are not
            // fetched.
            if (similarsCount > 0) {
                TextView textView = this.binding.similarProductsTextView;
                String string = textView.getContext().getString(R.string.products_similars_count,
                        String.valueOf(similarsCount));
                textView.setText(AppUtils.fromHtml(string));
                list.addAll(CatalogCache.getProductImages(backOrderProductDetails.getProduct().getLevel()));
            } else {
                TextView textView2 = this.binding.similarProductsTextView;
                textView2.setText(textView2.getContext().getString(R.string.no_back_order_similars_products));
            }

            // Every bind gives the pager a fresh view id, since pagers that share a fragment
            // manager need distinct ids to host their fragments. A page's add-to-cart hands on
            // this row's position, not the page's.
            if (this.pageListener != null) {
                this.binding.similarProductsViewPager.removeOnPageChangeListener(this.pageListener);
                this.pageListener = null;
            }
            this.binding.similarProductsViewPager.setId(ViewIds.newViewId());
            // isLandscape is passed as the narrow flag, so landscape rows show two half-width
            // pages side by side.
            this.binding.similarProductsViewPager.setAdapter(new BackOrderPagerAdapter(
                    BackOrderProductsAdapter.this.fragmentManager, list, businessPartner,
                    (product, page) -> callback.onAddToCart(product, getBindingAdapterPosition()), BackOrderProductsAdapter.this.isLandscape));

            try {
                // Restores the page last shown for this item
                String itemState = "" + this.getBindingAdapter() + this.getItemId();
                Integer pagePosition = (Integer) BackOrderProductsAdapter.this.getPageStates().get(itemState);
                if (pagePosition != null) {
                    // The jump is made without animation. It happens before the new listener is
                    // attached, so the restore is not written back into the map.
                    this.binding.similarProductsViewPager.setCurrentItem(pagePosition, false);
                }

                // A listener is added on every bind; the one from the previous bind is removed
                // first, so a recycled pager writes page changes only under the current row key.
                this.pageListener = new PagePositionListener(itemState);
                this.binding.similarProductsViewPager.addOnPageChangeListener(this.pageListener);
            } catch (Exception e) {
                // A failure here only skips restoring and tracking the page. The text fields below
                // are still filled.
                e.printStackTrace();
            }

            TextView textView3 = this.binding.backOrderParentOrderTextView;
            String string = textView3.getContext().getString(R.string.back_order_parent_order,
                    backOrderProductDetails.getFormattedCode());
            textView3.setText(AppUtils.fromHtml(string));
            // The click reports the ticket's code, not its id or position.
            this.binding.backOrderParentOrderTextView.setOnClickListener(view ->
                callback.onDetailsClick(backOrderProductDetails.getCode())
            );

            TextView textView4 = this.binding.qtyRequestedTextView;
            String string2 = textView4.getContext().getString(R.string.qty_requested_label_detail_html, backOrderProductDetails.getUnits());
            textView4.setText(AppUtils.fromHtml(string2));

            TextView textView5 = this.binding.backOrderQtyTextView;
            String string3 = textView5.getContext().getString(R.string.back_order_qty, backOrderProductDetails.getSerial());
            textView5.setText(AppUtils.fromHtml(string3));
        }
    }

    /**
     * data must be non-null because isEmpty is called on it. restoredPageStates may be null or
     * empty, in which case the map starts empty.
     */
    public BackOrderProductsAdapter(Fragment mFragment, BackOrderListener mCallback, BusinessPartner mBusinessPartner, List data, Map restoredPageStates) {
        super();

        this.callback = mCallback;
        this.businessPartner = mBusinessPartner;
        this.items = new ArrayList<>();
        this.pageStates = new HashMap<>();

        // One child manager is shared by every row's pager, which is why bind gives each pager a
        // new view id.
        FragmentManager childFragmentManager = mFragment.getChildFragmentManager();
        this.fragmentManager = childFragmentManager;

        if (restoredPageStates != null && !restoredPageStates.isEmpty()) {
            this.pageStates.putAll(restoredPageStates);
        }

        if (!data.isEmpty()) {
            this.items.addAll(data);
        }

        // Orientation is read once, so page widths stay as they were at construction until a new
        // adapter is made.
        this.isLandscape = mFragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns a new list holding the same tickets, so changes to it do not reach the adapter.
     */
    public final ArrayList copyItems() {
        return new ArrayList(this.items);
    }

    public final Ticket getItem(int position) {
        Object obj = this.items.get(position);
        return (Ticket) obj;
    }

    public final HashMap getPageStates() {
        return this.pageStates;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.items.get(position);
        ((BackOrderViewHolder) holder).bind((Ticket) item, this.callback, this.businessPartner);
    }

    @Override
    public BackOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BackOrderProductDetailsItemBinding inflate = BackOrderProductDetailsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BackOrderViewHolder(inflate);
    }

    /**
     * Rows after the removed one move up by one position. Their saved page entries are keyed by
     * item id, not position, so they are not shifted.
     */
    public final void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every element is expected to be a Ticket. Its id becomes the row's item id.
        return ((Ticket) this.items.get(position)).getId();
    }
}
