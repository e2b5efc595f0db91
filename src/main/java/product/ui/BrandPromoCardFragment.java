/*
 * Shows a promotional card for one Offer: the offer's subtitle as text, an image loaded from its
 * title string, an optional rounded, bordered background and text colour built from its integer
 * fields, and a tap on the card that opens ProductsListActivity with the offer's index. The Offer
 * is handed in by Companion.newInstance through the static setter and is written to the
 * saved-state Bundle so that onCreate can put it back after the fragment is re-created.
 * onCreateView inflates and stores the binding, and onViewCreated then fills it. onViewCreated
 * therefore depends on the lifecycle order: the offer must be set, or restored in onCreate, and
 * the binding inflated before it runs.
 */
package product.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.device.AppUtils;

import app.model.Offer;

import app.ui.binding.BrandPromotionalItemBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import com.jalnorix.smartsales.ecommerce.ProductsListActivity;

public final class BrandPromoCardFragment extends Fragment {

    /**
     * Holds newInstance, the factory callers use to create a card for a given offer.
     */
    public static final Companion companion = new Companion(null);

    /**
     * The offer on display. newInstance sets it for a new card, and onCreate restores it after
     * re-creation. onViewCreated and the click handler read it directly, so one of those paths
     * must have set it first.
     */
    private Offer brandPromo;
    /**
     * Set in onCreateView. Each later read checks it and throws
     * UninitializedPropertyAccessException if onCreateView has not run.
     */
    private BrandPromotionalItemBinding binding;

    public BrandPromoCardFragment() {
    }

    /**
     * Takes the fragment as a parameter rather than acting on this, so the nested factory can set
     * the private field.
     */
    public static final void setBrandPromo(BrandPromoCardFragment fragment, Offer brandPromo) {
        fragment.brandPromo = brandPromo;
    }

    /**
     * Target of the card's click listener. It passes the offer's index under KEY_PRODUCT_BRAND_ID,
     * and requireContext throws if the fragment is no longer attached.
     */
    private static final void onProductsClick(BrandPromoCardFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(new Intent(this$0.requireContext(), ProductsListActivity.class).putExtra("KEY_PRODUCT_BRAND_ID", this$0.brandPromo.getIndex()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means a first creation, so the offer set by newInstance is kept. Otherwise
        // it is replaced by the copy that onSaveInstanceState wrote under the same key.
        if (bundle != null) {
            this.brandPromo = (Offer) bundle.getParcelable("STATE_BRAND_PROMOTIONAL_CARD");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // false for attachToParent: the fragment manager adds the returned root to the container
        // itself.
        BrandPromotionalItemBinding brandPromotionalItemBinding = BrandPromotionalItemBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(brandPromotionalItemBinding, "inflate(...)");
        this.binding = brandPromotionalItemBinding;
        if (brandPromotionalItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            brandPromotionalItemBinding = null;
        }
        FrameLayout root = brandPromotionalItemBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        // Uses the key that onCreate reads back; a null offer is stored as null.
        bundle.putParcelable("STATE_BRAND_PROMOTIONAL_CARD", this.brandPromo);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "rootView");
        super.onViewCreated(view, bundle);
        BrandPromotionalItemBinding brandPromotionalItemBinding = this.binding;
        if (brandPromotionalItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            brandPromotionalItemBinding = null;
        }
        brandPromotionalItemBinding.brandPromotionalTextView.setText(this.brandPromo.getSubtitle());
        // The title string is passed to loadImage as the image source. checkNotNull throws
        // NullPointerException when it is null.
        String title = this.brandPromo.getTitle();
        Intrinsics.checkNotNull(title);
        AppUtils.INSTANCE.loadImage(title, brandPromotionalItemBinding.brandPromotionalImageView);
        // A custom background is drawn only when all three fields are non-negative; a negative
        // value in any of them leaves the layout's own background in place. Color.rgb packs them
        // as red, green and blue, so priority 255, start 128 and end 0 give the opaque colour
        // 0xFFFF8000.
        if (this.brandPromo.getPriority() >= 0 && this.brandPromo.getStart() >= 0 && this.brandPromo.getEnd() >= 0) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // 0 is GradientDrawable.RECTANGLE, which the corner radius below rounds.
            gradientDrawable.setShape(0);
            TypedValue typedValue = new TypedValue();
            // The dimension is read as a plain float in dp, with resolveRefs true so references
            // are followed. AppUtils.dpToPx then converts it to pixels for these Resources.
            getResources().getValue(com.jalnorix.smartsales.ecommerce.febeca.R.dimen.shape_radius_number, typedValue, true);
            float floatValue = typedValue.getFloat();
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            gradientDrawable.setCornerRadius(AppUtils.INSTANCE.dpToPx(floatValue, resources));
            gradientDrawable.setColor(Color.rgb(this.brandPromo.getPriority(), this.brandPromo.getStart(), this.brandPromo.getEnd()));
            // getValue overwrites the shared TypedValue, which is safe because the radius float
            // was already copied out.
            getResources().getValue(com.jalnorix.smartsales.ecommerce.febeca.R.dimen.shape_stroke_width_number, typedValue, true);
            float floatValue2 = typedValue.getFloat();
            Resources resources2 = getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
            int dpToPx = AppUtils.INSTANCE.dpToPx(floatValue2, resources2);
            Resources resources3 = getResources();
            Intrinsics.checkNotNullExpressionValue(resources3, "getResources(...)");
            // The border uses the converted width in the grey_medium colour.
            gradientDrawable.setStroke(dpToPx, AppUtils.getColor(resources3, com.jalnorix.smartsales.ecommerce.febeca.R.color.grey_medium));
            BrandPromotionalItemBinding brandPromotionalItemBinding2 = this.binding;
            if (brandPromotionalItemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                brandPromotionalItemBinding2 = null;
            }
            brandPromotionalItemBinding2.mainLayout.setBackground(gradientDrawable);
        }
        // The text colour follows the same non-negative rule using rating, discount and limit. For
        // example, 0, 0, 0 gives opaque black, while any negative value keeps the layout's text
        // colour.
        if (this.brandPromo.getRating() >= 0 && this.brandPromo.getDiscount() >= 0 && this.brandPromo.getLimit() >= 0) {
            BrandPromotionalItemBinding brandPromotionalItemBinding3 = this.binding;
            if (brandPromotionalItemBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                brandPromotionalItemBinding3 = null;
            }
            brandPromotionalItemBinding3.brandPromotionalTextView.setTextColor(Color.rgb(this.brandPromo.getRating(), this.brandPromo.getDiscount(), this.brandPromo.getLimit()));
        }
        BrandPromotionalItemBinding brandPromotionalItemBinding4 = this.binding;
        if (brandPromotionalItemBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            brandPromotionalItemBinding = brandPromotionalItemBinding4;
        }
        // The whole main layout is the tap target, not a separate button.
        brandPromotionalItemBinding.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BrandPromoCardFragment.onProductsClick(BrandPromoCardFragment.this, view);
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds the fragment with the no-argument constructor and sets the field directly. The
         * offer is not placed in the fragment arguments, so it survives re-creation only through
         * onSaveInstanceState.
         */
        public final BrandPromoCardFragment newInstance(Offer brandPromo) {
            BrandPromoCardFragment brandPromoCardFragment = new BrandPromoCardFragment();
            BrandPromoCardFragment.setBrandPromo(brandPromoCardFragment, brandPromo);
            return brandPromoCardFragment;
        }
    }
}
