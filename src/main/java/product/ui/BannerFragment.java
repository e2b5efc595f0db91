/*
 * Shows one banner image and, on tap, opens either the product detail screen or a filtered product
 * list, chosen from the banner's ids. The factory writes the banner and the cache flag straight
 * into fields rather than an arguments bundle. Only the banner is carried across recreation:
 * onSaveInstanceState writes it under "STATE_BANNER" and onCreate reads it back under the same
 * key.
 */
package product.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

import app.model.ItemStats;

import com.jalnorix.smartsales.ecommerce.ProductDetailActivity;
import com.jalnorix.smartsales.ecommerce.ProductsListActivity;

import app.device.AppUtils;

public final class BannerFragment extends Fragment {

    // ================= CAMPOS =======================================

    private boolean cacheEnabled;

    /**
     * Set by the factory or restored in onCreate. onCreateView and the click handler read it
     * without a null check, so it must be set before the view is created.
     */
    private ItemStats banner;

    // ================= FÁBRICA ======================================

    public static final Factory FACTORY = new Factory();

    public static final class Factory {

        private Factory() {
        }

        /**
         * cacheEnabled is not saved, so it reads false once the system rebuilds the fragment; the
         * banner comes back from the saved state instead.
         */
        public BannerFragment newInstance(final ItemStats banner, final boolean cacheEnabled) {
            BannerFragment fragment = new BannerFragment();
            fragment.banner = banner;
            fragment.cacheEnabled = cacheEnabled;
            return fragment;
        }

    }

    // ================= MÉTODOS DE CICLO DE VIDA ====================

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            banner = savedInstanceState.getParcelable("STATE_BANNER");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code with no layout, and the banner's label is passed to loadImage
        // as the image source together with the cache flag.
        ImageView imageView = new ImageView(getContext());
        AppUtils.INSTANCE.loadImage(cacheEnabled, banner.getLabel(), imageView);
        imageView.setOnClickListener(this::onBannerClick);
        // FIT_CENTER with adjusted bounds keeps the picture's aspect ratio and lets the view's
        // height follow the image.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        return imageView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("STATE_BANNER", banner);
        super.onSaveInstanceState(outState);
    }

    // Opens the first linked target: product, brand, subcategory or category
    private void onBannerClick(@SuppressWarnings("unused") View v) {
        // The first positive id wins, in the order product, brand, subcategory, category. If none
        // is positive, the tap does nothing. Banners fills them as views, likes, shares and clicks.
        if (banner.getViews() > 0) {
            // Example: views 7 opens product 7 whatever the other ids hold, while views 0 and
            // likes 12 open the brand list for id 12.
            startActivity( new Intent(getContext(), ProductDetailActivity.class)
                    .putExtra("KEY_PRODUCT_ID", banner.getViews()) );
        } else if (banner.getLikes() > 0) {
            startActivity(new Intent(getContext(), ProductsListActivity.class).putExtra("KEY_PRODUCT_BRAND_ID", banner.getLikes()));
        } else if (banner.getShares() > 0) {
            startActivity(new Intent(getContext(), ProductsListActivity.class).putExtra("KEY_PRODUCT_SUBCATEGORY_ID", banner.getShares()));
        } else if (banner.getClicks() > 0) {
            startActivity(new Intent(getContext(), ProductsListActivity.class).putExtra("KEY_PRODUCT_CATEGORY_ID", banner.getClicks()));
        }
    }

}
