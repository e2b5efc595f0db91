/*
 * Binds one quote-cart row in which price, tax percentage, quantity and line total are editable
 * fields rather than plain text. inflate takes a parent, inflates the row detached, optionally
 * adds it, and passes the root to bind. bind reuses the root as the container field, then resolves
 * ten children by id in a fixed order, building the binding only if all are found. The first
 * missing one ends the lookup with a NullPointerException that names its resource.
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

public final class QuoteCartUserPriceItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root. bind assigns it by casting rootView, not by a lookup.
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

    /**
     * An EditText rather than a TextView, so the unit price can be typed into. Its label is the
     * separate productPriceLabelTextView.
     */
    @NonNull
    public final EditText productPrice;

    @NonNull
    public final TextView productPriceLabelTextView;

    @NonNull
    public final EditText productTaxPercentage;

    @NonNull
    public final EditText qtyOrdered;

    @NonNull
    public final EditText totalLineAmount;

    private QuoteCartUserPriceItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull ImageView deleteItemButtonImg,
            @NonNull TextView hasPromotion, @NonNull ImageView productImage,
            @NonNull TextView productInternalCode, @NonNull TextView productName,
            @NonNull EditText productPrice, @NonNull TextView productPriceLabelTextView,
            @NonNull EditText productTaxPercentage, @NonNull EditText qtyOrdered,
            @NonNull EditText totalLineAmount) {
        this.rootView = rootView;
        this.container = container;
        this.deleteItemButtonImg = deleteItemButtonImg;
        this.hasPromotion = hasPromotion;
        this.productImage = productImage;
        this.productInternalCode = productInternalCode;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productPriceLabelTextView = productPriceLabelTextView;
        this.productTaxPercentage = productTaxPercentage;
        this.qtyOrdered = qtyOrdered;
        this.totalLineAmount = totalLineAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuoteCartUserPriceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand, so bind always receives the row root. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.quote_cart_user_price_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuoteCartUserPriceItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            // Cast before any lookup, so a root of another type fails with a ClassCastException
            // before any missing-view check.
            LinearLayout container = (LinearLayout) rootView;

            // Lookup order starts with the delete button image. A missing view is reported before
            // any later one, even if those are missing too.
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

            // findChildViewById returns whatever type the receiving variable declares, so if
            // product_price were a plain TextView in the layout, this assignment would fail with a
            // ClassCastException.
            id = R.id.product_price;
            EditText productPrice = ViewBindings.findChildViewById(rootView, id);
            if (productPrice == null) {
                break missingId;
            }

            id = R.id.product_price_label_textView;
            TextView productPriceLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (productPriceLabelTextView == null) {
                break missingId;
            }

            id = R.id.product_tax_percentage;
            EditText productTaxPercentage = ViewBindings.findChildViewById(rootView, id);
            if (productTaxPercentage == null) {
                break missingId;
            }

            id = R.id.qty_ordered;
            EditText qtyOrdered = ViewBindings.findChildViewById(rootView, id);
            if (qtyOrdered == null) {
                break missingId;
            }

            id = R.id.total_line_amount;
            EditText totalLineAmount = ViewBindings.findChildViewById(rootView, id);
            if (totalLineAmount == null) {
                break missingId;
            }

            return new QuoteCartUserPriceItemBinding((LinearLayout) rootView, container,
                    deleteItemButtonImg, hasPromotion, productImage, productInternalCode,
                    productName, productPrice, productPriceLabelTextView, productTaxPercentage,
                    qtyOrdered, totalLineAmount);
        }
        // Reached only through a break. The id still set is turned into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
