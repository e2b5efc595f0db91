/*
 * Binds the products_list_item_medium layout, a LinearLayout item holding cart and delete buttons,
 * favorite and share images, a product image, promotion, availability, brand, code, name and
 * reference texts, and a price row with currency. bind resolves fifteen child views in a fixed
 * order and uses the root itself as cardLayout. It throws a NullPointerException naming the first
 * missing id. inflate creates the row and delegates to bind, and since a binding exists only when
 * every view is present, none of its public fields is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductsListItemMediumBinding implements ViewBinding {
    /**
     * Same object as cardLayout; both are set from the view passed to bind.
     */
    private final LinearLayout rootLayout;

    public final ImageView addToQuoteCart;

    public final ImageView addToShoppingCart;

    /**
     * Refers to the root view itself, not a child found by id.
     */
    public final LinearLayout cardLayout;

    public final ImageView deleteItemButton;

    public final ImageView favoriteImage;

    public final TextView hasPromotion;

    public final TextView productAvailability;

    public final TextView productBrand;

    public final ImageView productImage;

    public final TextView productInternalCode;

    public final TextView productName;

    public final TextView productPrice;

    /**
     * Holds the price views, but productPrice and productPriceCurrencyName are looked up from the
     * root, not from this container.
     */
    public final LinearLayout productPriceContainer;

    public final TextView productPriceCurrencyName;

    public final TextView productReference;

    public final ImageView shareImage;

    /**
     * Parameter order must match the call in bind. Most neighbouring arguments share a type
     * (ImageView or TextView), so a swapped pair would compile and silently bind the wrong widget.
     */
    private ProductsListItemMediumBinding(LinearLayout rootLayout, ImageView addToQuoteCart, ImageView addToShoppingCart, LinearLayout cardLayout, ImageView deleteItemButton, ImageView favoriteImage, TextView hasPromotion, TextView productAvailability, TextView productBrand, ImageView productImage, TextView productInternalCode, TextView productName, TextView productPrice, LinearLayout productPriceContainer, TextView productPriceCurrencyName, TextView productReference, ImageView shareImage) {
        this.rootLayout = rootLayout;
        this.addToQuoteCart = addToQuoteCart;
        this.addToShoppingCart = addToShoppingCart;
        this.cardLayout = cardLayout;
        this.deleteItemButton = deleteItemButton;
        this.favoriteImage = favoriteImage;
        this.hasPromotion = hasPromotion;
        this.productAvailability = productAvailability;
        this.productBrand = productBrand;
        this.productImage = productImage;
        this.productInternalCode = productInternalCode;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productPriceContainer = productPriceContainer;
        this.productPriceCurrencyName = productPriceCurrencyName;
        this.productReference = productReference;
        this.shareImage = shareImage;
    }

    /**
     * Each view found opens one more nested block. The first null falls through every closing
     * brace to the single throw, carrying the id assigned just before that lookup.
     */
    public static ProductsListItemMediumBinding bind(View view) {
        // id of the view currently looked up, reported when it is missing
        int id = R.id.add_to_quote_cart;
        ImageView addToQuoteCart = (ImageView) ViewBindings.findChildViewById(view, R.id.add_to_quote_cart);
        if (addToQuoteCart != null) {
            id = R.id.add_to_shopping_cart;
            ImageView addToShoppingCart = (ImageView) ViewBindings.findChildViewById(view, R.id.add_to_shopping_cart);
            if (addToShoppingCart != null) {
                // The root is taken as the card layout without a lookup, so it is never reported
                // missing. A root that is not a LinearLayout throws ClassCastException here, after
                // the two cart lookups have already succeeded.
                LinearLayout cardLayout = (LinearLayout) view;
                id = R.id.delete_item_button_img;
                ImageView deleteItemButton = (ImageView) ViewBindings.findChildViewById(view, R.id.delete_item_button_img);
                if (deleteItemButton != null) {
                    id = R.id.favorite_imageView;
                    ImageView favoriteImage = (ImageView) ViewBindings.findChildViewById(view, R.id.favorite_imageView);
                    if (favoriteImage != null) {
                        id = R.id.has_promotion;
                        TextView hasPromotion = (TextView) ViewBindings.findChildViewById(view, R.id.has_promotion);
                        if (hasPromotion != null) {
                            id = R.id.product_availability;
                            TextView productAvailability = (TextView) ViewBindings.findChildViewById(view, R.id.product_availability);
                            if (productAvailability != null) {
                                id = R.id.product_brand;
                                TextView productBrand = (TextView) ViewBindings.findChildViewById(view, R.id.product_brand);
                                if (productBrand != null) {
                                    id = R.id.product_image;
                                    ImageView productImage = (ImageView) ViewBindings.findChildViewById(view, R.id.product_image);
                                    if (productImage != null) {
                                        id = R.id.product_internal_code;
                                        TextView productInternalCode = (TextView) ViewBindings.findChildViewById(view, R.id.product_internal_code);
                                        if (productInternalCode != null) {
                                            id = R.id.product_name;
                                            TextView productName = (TextView) ViewBindings.findChildViewById(view, R.id.product_name);
                                            if (productName != null) {
                                                id = R.id.product_price;
                                                // For example, with product_name found but
                                                // product_price absent, id holds product_price when
                                                // the chain ends, so the message names that id and
                                                // the remaining four views are never searched.
                                                TextView productPrice = (TextView) ViewBindings.findChildViewById(view, R.id.product_price);
                                                if (productPrice != null) {
                                                    id = R.id.product_price_container;
                                                    LinearLayout productPriceContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.product_price_container);
                                                    if (productPriceContainer != null) {
                                                        id = R.id.product_price_currency_name;
                                                        TextView productPriceCurrencyName = (TextView) ViewBindings.findChildViewById(view, R.id.product_price_currency_name);
                                                        if (productPriceCurrencyName != null) {
                                                            id = R.id.product_reference;
                                                            TextView productReference = (TextView) ViewBindings.findChildViewById(view, R.id.product_reference);
                                                            if (productReference != null) {
                                                                id = R.id.share_imageView;
                                                                ImageView shareImage = (ImageView) ViewBindings.findChildViewById(view, R.id.share_imageView);
                                                                if (shareImage != null) {
                                                                    // cardLayout fills both the root argument and the
                                                                    // cardLayout argument, so getRoot and the public
                                                                    // field return the same view.
                                                                    return new ProductsListItemMediumBinding(cardLayout, addToQuoteCart, addToShoppingCart, cardLayout, deleteItemButton, favoriteImage, hasPromotion, productAvailability, productBrand, productImage, productInternalCode, productName, productPrice, productPriceContainer, productPriceCurrencyName, productReference, shareImage);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full resource name for the message. It throws
        // Resources.NotFoundException instead if the id is unknown to the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ProductsListItemMediumBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false lets the parent supply layout params without attaching the row, so a list
        // container can add it itself. When attachToParent is true, viewGroup must be non-null or
        // addView throws.
        View view = layoutInflater.inflate(R.layout.products_list_item_medium, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
