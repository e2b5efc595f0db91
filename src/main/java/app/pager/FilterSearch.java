/*
 * Supplies a ViewPager2 with two back-order pages, one listing by product and one by business
 * partner, creating a new fragment each time the pager asks for a page; the pages reach their host
 * through the listener interface declared here.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalnorix.smartsales.ecommerce.BackOrderBusinessPartnersFragment;
import com.jalnorix.smartsales.ecommerce.BackOrderProductsFragment;
import com.jalnorix.smartsales.ecommerce.BaseListFragment;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class FilterSearch extends FragmentStateAdapter {
    public static final Companion Companion = new Companion();
    /**
     * Tab title resource ids in page order; getItemCount takes its count from this array's length,
     * so adding a title adds a page.
     */
    public static final int[] TITLE_IDS = new int[]{R.string.back_order_by_product, R.string.back_order_by_business_partner};

    public FilterSearch(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return TITLE_IDS.length;
    }

    @Override
    public Fragment createFragment(int position) {
        // Only position 0 gives the product page; every other position, including any out of
        // range, gives the partner page.
        if (position == 0) {
            return new BackOrderProductsFragment();
        }
        return new BackOrderBusinessPartnersFragment();
    }

    /**
     * Adds the sort option, a reload and the sort dialog (shown in the given fragment manager) to
     * BaseListFragment.Callback.
     */
    public interface OnFilterChangedListener extends BaseListFragment.Callback {
        void setSortOption(int optionId);

        void refresh();

        void showSortDialog(FragmentManager fragmentManager);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
