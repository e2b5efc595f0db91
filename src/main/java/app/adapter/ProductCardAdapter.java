/*
 * Product list adapter whose single layout for every row is picked by a MaskType rather than by
 * view type. Construction stores the mask, passes the filter text and sort mode to the parent
 * ProductListAdapter, takes the fragment as the item callback and picks up an already attached
 * ProductDialogFragment if there is one. Binding hands each holder the product from
 * getFilteredItemAt together with this adapter, that dialog fragment and the callback, and the
 * holder does the rest.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ecommerce.viewholder.BaseProductViewHolder;
import app.ecommerce.viewholder.ProductCard;
import app.ecommerce.viewholder.ProductCardItemCallback;
import app.ecommerce.viewholder.ProductCardViewHolder;
import app.ecommerce.viewholder.ProductGridViewHolder;
import app.ecommerce.viewholder.CompactProductCardViewHolder;

import app.ui.binding.ProductListItemLargeBinding;
import app.ui.binding.ProductsListItemMediumBinding;
import app.ui.binding.ProductsListItemSmallBinding;
import app.ui.binding.ProductsListItemSmallDynamicBinding;

import com.jalnorix.smartsales.ecommerce.ProductDialogFragment;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductCardAdapter extends ProductListAdapter {
    public enum MaskType {
        MASK_LARGE,
        MASK_MEDIUM,
        MASK_SMALL_DYNAMIC,
        MASK_SMALL
    }

    private final ProductCardItemCallback callback;
    private ProductDialogFragment filterFragment;
    /**
     * Read on each onCreateViewHolder call; every row created uses the same mask, whatever
     * viewType says.
     */
    private MaskType maskType;

    public ProductCardAdapter(Fragment fragment, MaskType productCardType, String filterText, int sortMode) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(productCardType, "productCardType");
        Intrinsics.checkNotNullParameter(filterText, "filterText");
        this.maskType = productCardType;
        setFilterTextValue(filterText);
        setSortMode(sortMode);
        // The fragment must implement ProductCardItemCallback, otherwise this cast throws
        // ClassCastException.
        this.callback = (ProductCardItemCallback) fragment;
        // Looks up an already attached ProductDialogFragment by its simple class name; when none is
        // attached, filterFragment stays null and view holders receive null.
        Fragment existingFragment = fragment.getParentFragmentManager().findFragmentByTag(ProductDialogFragment.class.getSimpleName());
        this.filterFragment = existingFragment instanceof ProductDialogFragment ? (ProductDialogFragment) existingFragment : null;
    }

    public /* synthetic */ ProductCardAdapter(Fragment fragment, MaskType maskType, String filterText, int sortMode, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit in defaultsMask replaces one argument: 2 gives MASK_SMALL, 4 gives an empty
        // filter text and 8 gives sort mode 0.
        this(fragment, (defaultsMask & 2) != 0 ? MaskType.MASK_SMALL : maskType, (defaultsMask & 4) != 0 ? "" : filterText, (defaultsMask & 8) != 0 ? 0 : sortMode);
    }

    public ProductCardAdapter(Fragment fragment, List data) {
        // 14 is 2 + 4 + 8, so the null mask and null filter text become MASK_SMALL and "" and the
        // sort mode becomes 0 before the main constructor's null checks run.
        this(fragment, null, null, 0, 14, null);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(data, "data");
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // constructor must run after attachment.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        setItems(context, data);
    }

    public void bindViewHolder(BaseProductViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        viewHolder.bindProduct(getFilteredItemAt(position), this, this.filterFragment, this.callback);
    }

    @Override
    public BaseProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (this.maskType == MaskType.MASK_MEDIUM) {
            ProductsListItemMediumBinding binding = ProductsListItemMediumBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new ProductGridViewHolder(binding);
        }
        if (this.maskType == MaskType.MASK_SMALL_DYNAMIC) {
            ProductsListItemSmallDynamicBinding binding = ProductsListItemSmallDynamicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new ProductCard(binding);
        }
        if (this.maskType == MaskType.MASK_LARGE) {
            ProductListItemLargeBinding binding = ProductListItemLargeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new ProductCardViewHolder(binding);
        }
        if (this.maskType == MaskType.MASK_SMALL) {
            ProductsListItemSmallBinding binding = ProductsListItemSmallBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new CompactProductCardViewHolder(binding);
        }
        // All four mask values return above, so this is reached only when setMaskType stored null.
        throw new IllegalArgumentException("The mask " + this.maskType + " it is undefined.");
    }

    public final void setMaskType(MaskType maskType) {
        // No notification is sent; only holders created after this call use the new layout.
        this.maskType = maskType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseProductViewHolder) holder, position);
    }
}
