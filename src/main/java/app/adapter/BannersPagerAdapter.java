package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.f0_2;
import androidx.fragment.app.m0_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.model.ItemStats;
import product.ui.BannerFragment;

/**
 * Adapter for banners pager.
 */
public final class BannersPagerAdapter extends m0_2 {
    private final List mBannerList;
    private final boolean mLoop;

    public BannersPagerAdapter(@NonNull f0_2 fm, @NonNull List mBannerList, boolean mLoop) {
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(mBannerList, "mBannerList");
        this.mBannerList = mBannerList;
        this.mLoop = mLoop;
    }

    public int c() {
        return this.mBannerList.size();
    }

    /**
     * Returns the same value for every position.
     */
    public float f(int position) {
        return 1.0F;
    }

    @NonNull
    public Fragment p(int position) {
        // Every list element must be an ItemStats, and a position outside the list throws. The
        // loop flag is passed unchanged to each fragment.
        return BannerFragment.factory.newInstance((ItemStats)this.mBannerList.get(position), mLoop);
    }
}
