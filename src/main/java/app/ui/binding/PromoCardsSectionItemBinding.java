/*
 * Binds the main_page_promo_cards_section_item layout: a LinearLayout with a section title, a
 * ViewPager of promo cards and a see-all text view. inflate builds the view and passes it to bind.
 * bind resolves the three children in the order title, pager, see-all, and raises an exception
 * naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class PromoCardsSectionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView promoCardsSectionTitle;

    /**
     * This is the androidx ViewPager, not ViewPager2, so it is driven by a PagerAdapter rather
     * than a RecyclerView adapter.
     */
    @NonNull
    public final ViewPager promoCardsViewPager;

    /**
     * The see_all_button ID is also bound by SeeAllButtonItemBinding for another layout. Each
     * binding searches only under its own root, so the two do not interfere.
     */
    @NonNull
    public final TextView seeAllButton;

    private PromoCardsSectionItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView promoCardsSectionTitle, @NonNull ViewPager promoCardsViewPager,
            @NonNull TextView seeAllButton) {
        this.rootView = rootView;
        this.promoCardsSectionTitle = promoCardsSectionTitle;
        this.promoCardsViewPager = promoCardsViewPager;
        this.seeAllButton = seeAllButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoCardsSectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name differs from the class name. bind itself checks only IDs, so it accepts
        // any tree that has these three children under a LinearLayout root.
        View root = inflater.inflate(R.layout.main_page_promo_cards_section_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromoCardsSectionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.promo_cards_section_title;
            TextView promoCardsSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (promoCardsSectionTitle == null) {
                break missingId;
            }

            id = R.id.promo_cards_viewPager;
            ViewPager promoCardsViewPager = ViewBindings.findChildViewById(rootView, id);
            if (promoCardsViewPager == null) {
                break missingId;
            }

            id = R.id.see_all_button;
            TextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
            if (seeAllButton == null) {
                break missingId;
            }

            return new PromoCardsSectionItemBinding((LinearLayout) rootView,
                    promoCardsSectionTitle, promoCardsViewPager, seeAllButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
