/*
 * Base RecyclerView holder for product cards built on a view binding. Subclasses supply the image
 * view, and bindProduct hands an open picker dialog's callback to this holder when that dialog
 * shows the same product. The dialog's selection changes then reach this card's image through
 * onSelectionChanged.
 */
package app.ecommerce.viewholder;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorix.smartsales.ecommerce.ProductDialogFragment;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.adapter.ProductListAdapter;

import app.model.Product;

public abstract class BaseProductViewHolder<T extends androidx.viewbinding.ViewBinding> extends RecyclerView.ViewHolder implements ProductDialogFragment.PickerCallback {
    protected final T binding;

    public BaseProductViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    protected abstract ImageView getImageView();

    public void bindProduct(Product product, @NonNull ProductListAdapter productsListBaseAdapter,
                            @Nullable ProductDialogFragment productPickerDialog,
                            @NonNull ProductCardItemCallback callback) {
        // Objects.equals accepts a null product on either side. The callback is only reassigned
        // when the dialog exists and shows this exact product, so other rows never take over the
        // dialog.
        if (productPickerDialog != null &&
                java.util.Objects.equals(product, productPickerDialog.getProduct())) {
            productPickerDialog.setCallback(this);
        }
    }

    /**
     * Runs once the picker dialog holds this holder as its callback, and swaps the card image
     * between the two favourite drawables.
     */
    @Override
    public void onSelectionChanged(boolean selected) {
        // drawable resource ids for the selected and the unselected state
        getImageView().setImageResource(selected ?
                R.drawable.ic_favorite_selected : R.drawable.ic_favorite_unselected_24dp);
    }
}
