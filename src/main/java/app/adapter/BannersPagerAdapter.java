/*
 * Feeds a fragment-state pager with one BannerFragment per list entry, handing the factory each
 * entry cast to ItemStats plus the loop flag shared by all pages.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.model.ItemStats;
import product.ui.BannerFragment;

/**
 * Adapter for banners pager.
 */
public final class BannersPagerAdapter extends FragmentStatePagerAdapter {
    private final List mBannerList;
    private final boolean mLoop;

    public BannersPagerAdapter(@NonNull FragmentManager fm, @NonNull List mBannerList, boolean mLoop) {
        // Behaviour value 1 makes FragmentStatePagerAdapter resume only the current page's
        // fragment, while the others stay at STARTED.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(mBannerList, "mBannerList");
        this.mBannerList = mBannerList;
        this.mLoop = mLoop;
    }

    public int getCount() {
        return this.mBannerList.size();
    }

    public float getPageWidth(int position) {
        return 1.0F;
    }

    @NonNull
    public Fragment getItem(int position) {
        // A list entry that is not an ItemStats fails here with a ClassCastException.
        return BannerFragment.FACTORY.newInstance((ItemStats)this.mBannerList.get(position), mLoop);
    }
}
