/*
 * Feeds a ViewPager2 two business-partner pages, registered partners first and new partners
 * second, building a new fragment for each request; pages talk back to their host through
 * ListFragmentHost, which adds list, empty-view, sort and reload calls to the base callback.
 */
package app.pager;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalnorix.smartsales.ecommerce.BaseListFragment;
import com.jalnorix.smartsales.ecommerce.BusinessPartnerListFragment;
import com.jalnorix.smartsales.ecommerce.UserBusinessPartnersFragment;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ListFragmentBase extends FragmentStateAdapter {
    public static final Companion Companion = new Companion();
    /**
     * String resource ids for the tab titles, indexed by page position; its length is the page
     * count.
     */
    public static final int[] TITLE_IDS = new int[]{R.string.registered_business_partners,
            R.string.new_business_partners};

    public ListFragmentBase(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return TITLE_IDS.length;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 yields the registered-partner list; any other value yields the new-partner
        // page.
        if (position == 0) {
            return new BusinessPartnerListFragment();
        }
        return new UserBusinessPartnersFragment();
    }

    /**
     * Host calls on top of BaseListFragment.Callback: the list view with its empty view, the sort
     * dialog of the page, and reloading its partners.
     */
    public interface ListFragmentHost extends BaseListFragment.Callback {
        ListView getListView();

        View getEmptyView();

        void showSortFilterDialog();

        void reloadBusinessPartners();
    }

    /**
     * Holds no members; the private constructor leaves the static Companion field as its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
