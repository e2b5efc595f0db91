/*
 * Feeds a fragment-state pager with one fragment per DetailedProducts entry, choosing a card or a
 * banner fragment by the entry's code and sizing pages by screen orientation.
 */
package app.adapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.model.DetailedProducts;
import product.ui.PromoBannerFragment;
import product.ui.PromoCardFragment;

/**
 * Adapter for promotional cards pager.
 */
public final class PromoCardsPagerAdapter extends FragmentStatePagerAdapter {
    private final List mPromos;
    private final DisplayMetrics mDisplayMetrics;

    public PromoCardsPagerAdapter(@Nullable FragmentManager fragmentManager, @NonNull DisplayMetrics mDisplayMetrics, @NonNull List mPromos) {
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter(mDisplayMetrics, "mDisplayMetrics");
        Intrinsics.checkNotNullParameter(mPromos, "mPromos");
        // Though marked @Nullable, a null fragmentManager ends in an exception by this check at
        // the latest.
        Intrinsics.checkNotNull(fragmentManager);
        this.mDisplayMetrics = mDisplayMetrics;
        this.mPromos = mPromos;
    }

    public int getCount() {
        return this.mPromos.size();
    }

    public float getPageWidth(int position) {
        // Portrait pages take 90% of the pager width and landscape pages 45%, so about two fit
        // side by side; a 1080x2340 screen gives 0.9.
        return mDisplayMetrics.widthPixels < mDisplayMetrics.heightPixels ? 0.9F : 0.45F;
    }

    @NonNull
    public Fragment getItem(int position) {
        DetailedProducts promo = (DetailedProducts)mPromos.get(position);
        // A null or empty code gives PromoCardFragment; any other code gives PromoBannerFragment.
        return TextUtils.isEmpty(promo.getCode()) ? PromoCardFragment.companion.newInstance(promo) : PromoBannerFragment.companion.newInstance(promo);
    }
}
