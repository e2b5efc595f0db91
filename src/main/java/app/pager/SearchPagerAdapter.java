/*
 * Drives a four-tab search ViewPager2 with product results, categories, subcategories and brands,
 * in the order of TITLE_IDS, building a new fragment each time the pager requests a page.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalnorix.smartsales.ecommerce.SubCategoriesListFragment;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.brands.BrandsFragment;
import app.brands.ProductSearchFragment;
import app.brands.SearchResultsFragment;

public final class SearchPagerAdapter extends FragmentStateAdapter {
    public static final Companion Companion = new Companion();
    /**
     * Title resource ids by position; four entries, the same count getItemCount returns.
     */
    public static final int[] TITLE_IDS = new int[]{R.string.search_by_product,
            R.string.search_by_category, R.string.search_by_subcategory, R.string.search_by_brand};


    public SearchPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        // Fixed at 4 rather than taken from TITLE_IDS.length, so adding or removing a tab means
        // changing both this value and the array together.
        return 4;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Each position shows the page its TITLE_IDS entry names: 0 the product search, 1 the
        // categories and 2 the subcategories. Position 3 and any other fall through to brands.
        switch (position) {
            case 0:
                fragment = new SearchResultsFragment();
                break;
            case 1:
                fragment = new ProductSearchFragment();
                break;
            case 2:
                fragment = new SubCategoriesListFragment();
                break;
            default:
                fragment = new BrandsFragment();
        }


        return fragment;
    }

    /**
     * Has no members; its private constructor means the static Companion field is the only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
