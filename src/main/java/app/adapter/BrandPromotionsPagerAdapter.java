/*
 * Pages through brand offer cards, one BrandPromoCardFragment per Offer, with the page width
 * chosen from the screen's shape.
 */
package app.adapter;

import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.model.Offer;

import java.util.List;

import product.ui.BrandPromoCardFragment;

public final class BrandPromotionsPagerAdapter extends FragmentStatePagerAdapter {
    private final DisplayMetrics metrics;
    private final List<Offer> promotionalCards;

    public BrandPromotionsPagerAdapter(@NonNull final FragmentManager fragmentManager, @NonNull final DisplayMetrics mDisplayMetrics,
                                       @NonNull final List<Offer> mBrandPromotionalCards) {
        // With this behavior only the visible page's fragment reaches the resumed state, and
        // off-screen pages stop at started; FragmentStatePagerAdapter saves and destroys fragments
        // that leave the kept range.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.metrics = mDisplayMetrics;
        this.promotionalCards = mBrandPromotionalCards;
    }

    @Override
    public int getCount() {
        return promotionalCards.size();
    }

    // Narrower pages in portrait, two pages side by side in landscape.
    @Override
    public float getPageWidth(int position) {
        // The width is a fraction of the pager: on a 1080x2340 display the width is less than the
        // height, so each page takes 0.90 and a tenth of the next card shows; in landscape two
        // 0.45 pages fill 0.90.
        return (metrics.widthPixels < metrics.heightPixels ? 0.90f : 0.45f);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return BrandPromoCardFragment.companion.newInstance(promotionalCards.get(position));
    }
}
