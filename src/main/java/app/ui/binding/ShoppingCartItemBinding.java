/*
 * Binds shopping_cart_item, a LinearLayout row for one cart line. The row holds a product image,
 * name, internal code, price, tax, totals, a promotion label, an editable quantity field and a
 * delete image. bind takes the root itself as container without any lookup, then resolves the
 * eleven child views in a fixed order, breaking out at the first missing one so the exception
 * names that ID. Only when all eleven are found does it call the private constructor, whose
 * thirteen arguments must follow the order of its parameters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ShoppingCartItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the very object returned by getRoot; bind sets it from rootView rather than finding it
     * by ID.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView deleteItemButtonImg;

    @NonNull
    public final TextView hasPromotion;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView productInternalCode;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productPrice;

    @NonNull
    public final TextView productTax;

    @NonNull
    public final TextView productTotalPrice;

    /**
     * An EditText, so the quantity is editable text; this class does no parsing of it into a
     * number.
     */
    @NonNull
    public final EditText qtyOrdered;

    @NonNull
    public final TextView subTotalLineTextView;

    @NonNull
    public final TextView totalLineTextView;

    private ShoppingCartItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull ImageView deleteItemButtonImg,
            @NonNull TextView hasPromotion, @NonNull ImageView productImage,
            @NonNull TextView productInternalCode, @NonNull TextView productName,
            @NonNull TextView productPrice, @NonNull TextView productTax,
            @NonNull TextView productTotalPrice, @NonNull EditText qtyOrdered,
            @NonNull TextView subTotalLineTextView, @NonNull TextView totalLineTextView) {
        this.rootView = rootView;
        this.container = container;
        this.deleteItemButtonImg = deleteItemButtonImg;
        this.hasPromotion = hasPromotion;
        this.productImage = productImage;
        this.productInternalCode = productInternalCode;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productTax = productTax;
        this.productTotalPrice = productTotalPrice;
        this.qtyOrdered = qtyOrdered;
        this.subTotalLineTextView = subTotalLineTextView;
        this.totalLineTextView = totalLineTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_cart_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingCartItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException at once, ahead of any missing-ID error.
            LinearLayout container = (LinearLayout) rootView;

            // The lookups follow alphabetical ID order. If both has_promotion and product_name are
            // missing, the error names has_promotion, because it is checked first.
            id = R.id.delete_item_button_img;
            ImageView deleteItemButtonImg = ViewBindings.findChildViewById(rootView, id);
            if (deleteItemButtonImg == null) {
                break missingId;
            }

            id = R.id.has_promotion;
            TextView hasPromotion = ViewBindings.findChildViewById(rootView, id);
            if (hasPromotion == null) {
                break missingId;
            }

            id = R.id.product_image;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.product_internal_code;
            TextView productInternalCode = ViewBindings.findChildViewById(rootView, id);
            if (productInternalCode == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.product_price;
            TextView productPrice = ViewBindings.findChildViewById(rootView, id);
            if (productPrice == null) {
                break missingId;
            }

            id = R.id.product_tax;
            TextView productTax = ViewBindings.findChildViewById(rootView, id);
            if (productTax == null) {
                break missingId;
            }

            id = R.id.product_total_price;
            TextView productTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (productTotalPrice == null) {
                break missingId;
            }

            // qty_ordered is typed EditText only by assignment, so a plain TextView with this ID
            // would fail with ClassCastException rather than the missing-view error.
            id = R.id.qty_ordered;
            EditText qtyOrdered = ViewBindings.findChildViewById(rootView, id);
            if (qtyOrdered == null) {
                break missingId;
            }

            // sub_total_line_textView and total_line_textView are separate views from
            // product_total_price; the binding only exposes them and sets no text.
            id = R.id.sub_total_line_textView;
            TextView subTotalLineTextView = ViewBindings.findChildViewById(rootView, id);
            if (subTotalLineTextView == null) {
                break missingId;
            }

            id = R.id.total_line_textView;
            TextView totalLineTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalLineTextView == null) {
                break missingId;
            }

            // container and rootView receive the same object. Swapping any of the eight TextView
            // arguments would still compile, so their order must be kept by hand.
            return new ShoppingCartItemBinding((LinearLayout) rootView, container,
                    deleteItemButtonImg, hasPromotion, productImage, productInternalCode,
                    productName, productPrice, productTax, productTotalPrice, qtyOrdered,
                    subTotalLineTextView, totalLineTextView);
        }
        // Reached only via a break, where id names the first missing view; for example, it is
        // total_line_textView when the other ten were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
