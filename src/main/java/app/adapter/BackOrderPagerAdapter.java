/*
 * Supplies a horizontal pager with one product-detail fragment per list entry, building each
 * fragment from the entry's int value, the business partner and the add-to-cart callback.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.model.BusinessPartner;

import java.util.List;
import java.util.Objects;

import product.ui.ProductDetailFragment;

public final class BackOrderPagerAdapter extends FragmentStatePagerAdapter {
    private final List items;
    private final BusinessPartner businessPartner;
    private final ProductDetailFragment.OnAddToCartListener callback;
    private final boolean isNarrow;

    public BackOrderPagerAdapter(
            FragmentManager fragmentManager,
            List items,
            BusinessPartner businessPartner,
            ProductDetailFragment.OnAddToCartListener callback,
            boolean isNarrow) {
        // requireNonNull makes a null manager fail here with a NullPointerException instead of
        // later inside the pager.
        super(Objects.requireNonNull(fragmentManager), 1);

        this.items = items;
        this.businessPartner = businessPartner;
        this.callback = callback;
        this.isNarrow = isNarrow;
    }

    @Override
    public int getCount() {
        List list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public float getPageWidth(int position) {
        // Narrow mode fits two pages across the pager (2 × 0.475 = 0.95), while the other mode
        // shows one page with a sliver of the next.
        return this.isNarrow ? 0.475f : 0.95f;
    }

    @Override
    public Fragment getItem(int position) {
        ProductDetailFragment.Factory factory = ProductDetailFragment.FACTORY;
        List list = this.items;
        // Each element must be a Number. Its int value is passed along with the page position. A
        // null list gives a count of 0, so this is never reached then.
        return factory.newInstance(position, ((Number) list.get(position)).intValue(), this.businessPartner, this.callback);
    }
}
