/*
 * Binds the product_card_pdf_layout layout, a LinearLayout holding one product image and twelve
 * text views for promotion flag, brand, code, packages, description, name, origin, price, price
 * footer, purpose and reference. Both inflate overloads end in bind; the one-argument form
 * inflates with no parent. bind looks up all thirteen children in a fixed order, and the first one
 * missing aborts with a NullPointerException naming its resource, so a binding object exists only
 * when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ProductCardPdfLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * hasPromotion is a TextView, not a boolean; the view that shows it is required like every
     * other field.
     */
    @NonNull
    public final TextView hasPromotion;

    @NonNull
    public final TextView productBrandTextView;

    @NonNull
    public final TextView productCodeTextView;

    /**
     * The commercial and inventory package views are separate required TextViews.
     */
    @NonNull
    public final TextView productCommercialPackageTextView;

    @NonNull
    public final TextView productDescriptionTextView;

    /**
     * The only ImageView in this binding; every other child must be a TextView for the casts in
     * bind to pass.
     */
    @NonNull
    public final ImageView productImageImageView;

    @NonNull
    public final TextView productInventoryPackageTextView;

    @NonNull
    public final TextView productNameTextView;

    @NonNull
    public final TextView productOriginTextView;

    @NonNull
    public final TextView productPrice;

    @NonNull
    public final TextView productPriceFooterLabel;

    @NonNull
    public final TextView productPurposeTextView;

    @NonNull
    public final TextView productReferenceTextView;

    /**
     * Private: instances come only from bind, after every argument has been checked for null.
     */
    private ProductCardPdfLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView hasPromotion,
                                        @NonNull TextView productBrandTextView, @NonNull TextView productCodeTextView,
                                        @NonNull TextView productCommercialPackageTextView,
                                        @NonNull TextView productDescriptionTextView,
                                        @NonNull ImageView productImageImageView,
                                        @NonNull TextView productInventoryPackageTextView,
                                        @NonNull TextView productNameTextView, @NonNull TextView productOriginTextView,
                                        @NonNull TextView productPrice, @NonNull TextView productPriceFooterLabel,
                                        @NonNull TextView productPurposeTextView,
                                        @NonNull TextView productReferenceTextView) {
        this.rootView = rootView;
        this.hasPromotion = hasPromotion;
        this.productBrandTextView = productBrandTextView;
        this.productCodeTextView = productCodeTextView;
        this.productCommercialPackageTextView = productCommercialPackageTextView;
        this.productDescriptionTextView = productDescriptionTextView;
        this.productImageImageView = productImageImageView;
        this.productInventoryPackageTextView = productInventoryPackageTextView;
        this.productNameTextView = productNameTextView;
        this.productOriginTextView = productOriginTextView;
        this.productPrice = productPrice;
        this.productPriceFooterLabel = productPriceFooterLabel;
        this.productPurposeTextView = productPurposeTextView;
        this.productReferenceTextView = productReferenceTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductCardPdfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root has no layout parameters from a container and
        // remains detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductCardPdfLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's LinearLayout root, which is what
        // bind casts.
        View root = inflater.inflate(R.layout.product_card_pdf_layout, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductCardPdfLayoutBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the error path after it can still read the
        // last assigned value.
        int id;
        missingId: {
            // Ids mix naming styles (has_promotion, productBrand_textView, productPrice,
            // product_price_footer_label); each lookup must use the exact resource name the layout
            // declares.
            id = R.id.has_promotion;
            TextView hasPromotion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hasPromotion == null) {
                break missingId;
            }

            // Record-then-search: id is set first so that a break here leaves it naming
            // productBrand_textView.
            id = R.id.productBrand_textView;
            TextView productBrandTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (productBrandTextView == null) {
                break missingId;
            }

            id = R.id.productCode_textView;
            TextView productCodeTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (productCodeTextView == null) {
                break missingId;
            }

            id = R.id.productCommercialPackage_textView;
            TextView productCommercialPackageTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (productCommercialPackageTextView == null) {
                break missingId;
            }

            id = R.id.productDescription_textView;
            TextView productDescriptionTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (productDescriptionTextView == null) {
                break missingId;
            }

            // Cast to ImageView; a view of another class at this id throws ClassCastException
            // instead of reaching the error path.
            id = R.id.productImage_imageView;
            ImageView productImageImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (productImageImageView == null) {
                break missingId;
            }

            id = R.id.productInventoryPackage_textView;
            TextView productInventoryPackageTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (productInventoryPackageTextView == null) {
                break missingId;
            }

            id = R.id.productName_textView;
            TextView productNameTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (productNameTextView == null) {
                break missingId;
            }

            id = R.id.productOrigin_textView;
            TextView productOriginTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (productOriginTextView == null) {
                break missingId;
            }

            // This id carries no _textView suffix, unlike most ids in this layout, but the view is
            // still cast to TextView.
            id = R.id.productPrice;
            TextView productPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (productPrice == null) {
                break missingId;
            }

            // The footer label follows the price, so with both absent the message names
            // productPrice.
            id = R.id.product_price_footer_label;
            TextView productPriceFooterLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (productPriceFooterLabel == null) {
                break missingId;
            }

            id = R.id.productPurpose_textView;
            TextView productPurposeTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (productPurposeTextView == null) {
                break missingId;
            }

            // The final check; a layout missing only this view passes twelve searches before
            // failing here.
            id = R.id.productReference_textView;
            TextView productReferenceTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (productReferenceTextView == null) {
                break missingId;
            }

            // All thirteen views are non-null at this point; the root cast requires a
            // LinearLayout.
            return new ProductCardPdfLayoutBinding((LinearLayout) rootView, hasPromotion,
                    productBrandTextView, productCodeTextView, productCommercialPackageTextView,
                    productDescriptionTextView, productImageImageView, productInventoryPackageTextView,
                    productNameTextView, productOriginTextView, productPrice, productPriceFooterLabel,
                    productPurposeTextView, productReferenceTextView);
        }
        // Example: a layout without productOrigin_textView gets through eight lookups, breaks with
        // id on that resource, and the exception message appends its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
