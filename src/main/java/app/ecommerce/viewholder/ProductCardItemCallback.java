/*
 * Interface through which product card holders report user actions. onProductSelectionChanged also
 * passes a PickerCallback, such as BaseProductViewHolder, so the receiver can push selection state
 * back to that card.
 */
package app.ecommerce.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import app.model.Product;

import com.jalnorix.smartsales.ecommerce.ProductDialogFragment;

public interface ProductCardItemCallback {
    void onProductClick(@NonNull Product product);
    void onQuantityChange(@NonNull Product product, boolean increase, boolean negativePromo, int qty);
    void onProductSelectionChanged(@NonNull ProductDialogFragment.PickerCallback callback, @NonNull Product product);
    void onProductOptionsClick(View view, @NonNull Product product);
    void onProductRemove(@NonNull Product product);
}
