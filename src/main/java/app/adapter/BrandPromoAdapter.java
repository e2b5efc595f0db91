/*
 * Shows a list of Offer cards in a RecyclerView. The constructor copies the given offers and sets
 * one card height from the screen size. onCreateViewHolder inflates a BrandPromotionalItemBinding,
 * and bindItem hands each Offer, the shared listener and that height to BrandCardViewHolder.bind.
 * Binding reads priority/start/end as red, green, blue for the card background and
 * rating/discount/limit the same way for the text colour. Taps reach BrandCardListener only for
 * offers whose index is positive.
 */
package app.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.device.AppUtils;
import app.model.Offer;
import app.ui.binding.BrandPromotionalItemBinding;

import kotlin.jvm.internal.Intrinsics;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.ArrayList;
import java.util.List;

public final class BrandPromoAdapter extends RecyclerView.Adapter {
    /**
     * Own copy of the offers; the positions used by getItemId and bindItem index into it.
     */
    private final List cards;
    private LinearLayout.LayoutParams layoutParams;
    private final BrandCardListener callback;

    public BrandPromoAdapter(List data , @NonNull Resources resources, @NonNull BrandCardListener callback) {
        super();
        // Copying into a new list means later additions or removals on the caller's list are not
        // seen by the adapter.
        this.cards = new ArrayList();
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!data.isEmpty()) {
            this.cards.addAll(data);

        }

        this.callback = callback;
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Card height is a quarter of the screen height in portrait and a fifth of the width in
        // landscape, e.g. 1080x2340 gives 585 px and 2340x1080 gives 468 px; -1 is MATCH_PARENT
        // width. This one params object is shared by every card.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            this.layoutParams = new LinearLayout.LayoutParams(-1, displayMetrics.heightPixels / 4);
        } else {
            this.layoutParams = new LinearLayout.LayoutParams(-1, displayMetrics.widthPixels / 5);
        }

    }

    public int getItemCount() {
        return cards.size();
    }

    /**
     * The id comes from getId of each Offer.
     */
    public long getItemId(int i) {
        return ((Offer)cards.get(i)).getId();
    }

    public void bindItem(BrandCardViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        viewHolder.bind((Offer)cards.get(position), callback, layoutParams);
    }

    public BrandCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BrandPromotionalItemBinding binding = BrandPromotionalItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new BrandCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BrandCardViewHolder.
        this.bindItem((BrandCardViewHolder) holder, position);
    }

    /** @noinspection ClassCanBeRecord*/
    public static final class BrandCardViewHolder extends RecyclerView.ViewHolder {
        private final BrandPromotionalItemBinding binding;

        public BrandCardViewHolder(@NonNull BrandPromotionalItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Applies the shared height params first, then the optional colours, the text, the image
         * and the click handling.
         */
        public final void bind(Offer brandPromotionalCard, @NonNull BrandCardListener callback, @NonNull LinearLayout.LayoutParams layoutParams) {
            Intrinsics.checkNotNullParameter(brandPromotionalCard, "brandPromotionalCard");
            Intrinsics.checkNotNullParameter(callback, "callback");
            Intrinsics.checkNotNullParameter(layoutParams, "layoutParams");
            binding.mainContainer.setLayoutParams(layoutParams);

            // The background is only replaced when all three values are non-negative; a negative
            // value in any of them means no custom colour.
            if (brandPromotionalCard.getPriority() >= 0 && brandPromotionalCard.getStart() >= 0 && brandPromotionalCard.getEnd() >= 0 ) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                TypedValue typedValue = new TypedValue();
                Resources resources = binding.mainLayout.getResources();
                // The radius resource is read as a plain float in dp and converted to pixels;
                // typedValue is reused below for the stroke width.
                resources.getValue(R.dimen.shape_radius_number, typedValue, true);
                float dp = typedValue.getFloat();
                Intrinsics.checkNotNull(resources);
                gradientDrawable.setCornerRadius(AppUtils.INSTANCE.dpToPx(dp, resources));
                gradientDrawable.setColor(Color.rgb(brandPromotionalCard.getPriority(), brandPromotionalCard.getStart(), brandPromotionalCard.getEnd()));
                resources.getValue(R.dimen.shape_stroke_width_number, typedValue, true);
                gradientDrawable.setStroke(AppUtils.INSTANCE.dpToPx(typedValue.getFloat(), resources), AppUtils.getColor(resources, R.color.grey_medium));
                binding.mainLayout.setBackground(gradientDrawable);
            }
            if (brandPromotionalCard.getRating() >= 0 && brandPromotionalCard.getDiscount() >= 0 && brandPromotionalCard.getLimit() >= 0) {
                binding.brandPromotionalTextView.setTextColor(Color.rgb(brandPromotionalCard.getRating(), brandPromotionalCard.getDiscount(), brandPromotionalCard.getLimit()));
            }

            binding.brandPromotionalTextView.setText(brandPromotionalCard.getSubtitle());
            AppUtils.INSTANCE.loadImage(brandPromotionalCard.getTitle() , binding.brandPromotionalImageView);
            // Only offers with a positive index are clickable; clearing the listener otherwise
            // stops a recycled view from keeping an earlier offer's click.
            if (brandPromotionalCard.getIndex() > 0) {
                binding.mainLayout.setOnClickListener(view -> {
                    Intrinsics.checkNotNullParameter(callback, "$callback");
                    Intrinsics.checkNotNullParameter(brandPromotionalCard, "$brandPromotionalCard");
                    callback.onCardSelected(brandPromotionalCard);
                });
            } else {
                binding.mainLayout.setOnClickListener(null);
            }
        }
    }

    /**
     * Receives the Offer whose card was tapped.
     */
    public interface BrandCardListener {
        void onCardSelected(Offer card);
    }
}
