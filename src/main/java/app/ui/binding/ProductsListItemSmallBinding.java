/*
 * Binds the products_list_item_small layout, a LinearLayout item with two cart buttons, each
 * inside its own FrameLayout container. It also holds favorite, share and product images,
 * promotion, availability, name and price texts, and a price row with currency. bind resolves
 * thirteen child views in a fixed order, takes the root as cardLayout, and throws a
 * NullPointerException naming the first missing id. inflate builds the item and delegates to bind,
 * so a finished binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductsListItemSmallBinding implements ViewBinding {
    public final ImageView addToQuoteCart;

    /**
     * Found by its own id from the root, independently of the button it holds; both must be
     * present for bind to succeed.
     */
    public final FrameLayout addToQuoteCartContainer;

    public final ImageView addToShoppingCart;

    /**
     * Like the quote cart container, this is looked up separately from its button, right after
     * that button.
     */
    public final FrameLayout addToShoppingCartContainer;

    /**
     * Same view as rootLayout: the root passed to bind, not a child.
     */
    public final LinearLayout cardLayout;

    public final ImageView favoriteImage;

    public final TextView hasPromotion;

    public final TextView productAvailability;

    public final ImageView productImage;

    public final TextView productName;

    public final TextView productPrice;

    public final LinearLayout productPriceContainer;

    public final TextView productPriceCurrencyName;

    public final ImageView shareImage;

    private final LinearLayout rootLayout;

    /**
     * Arguments after the root follow the field order. ImageView, FrameLayout and TextView
     * arguments alternate closely, so a swapped pair of same-typed views would compile unnoticed.
     */
    private ProductsListItemSmallBinding(LinearLayout rootLayout, ImageView addToQuoteCart, FrameLayout addToQuoteCartContainer, ImageView addToShoppingCart, FrameLayout addToShoppingCartContainer, LinearLayout cardLayout, ImageView favoriteImage, TextView hasPromotion, TextView productAvailability, ImageView productImage, TextView productName, TextView productPrice, LinearLayout productPriceContainer, TextView productPriceCurrencyName, ImageView shareImage) {
        this.rootLayout = rootLayout;
        this.addToQuoteCart = addToQuoteCart;
        this.addToQuoteCartContainer = addToQuoteCartContainer;
        this.addToShoppingCart = addToShoppingCart;
        this.addToShoppingCartContainer = addToShoppingCartContainer;
        this.cardLayout = cardLayout;
        this.favoriteImage = favoriteImage;
        this.hasPromotion = hasPromotion;
        this.productAvailability = productAvailability;
        this.productImage = productImage;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productPriceContainer = productPriceContainer;
        this.productPriceCurrencyName = productPriceCurrencyName;
        this.shareImage = shareImage;
    }

    /**
     * Lookups run from add_to_quote_cart to share_imageView. id always holds the last id tried, so
     * the throw at the end reports the first view that was absent.
     */
    public static ProductsListItemSmallBinding bind(View view) {
        // id of the view currently looked up, reported when it is missing
        int id = R.id.add_to_quote_cart;
        ImageView addToQuoteCart = (ImageView) ViewBindings.findChildViewById(view, R.id.add_to_quote_cart);
        if (addToQuoteCart != null) {
            id = R.id.add_to_quote_cart_container;
            FrameLayout addToQuoteCartContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.add_to_quote_cart_container);
            if (addToQuoteCartContainer != null) {
                id = R.id.add_to_shopping_cart;
                ImageView addToShoppingCart = (ImageView) ViewBindings.findChildViewById(view, R.id.add_to_shopping_cart);
                if (addToShoppingCart != null) {
                    id = R.id.add_to_shopping_cart_container;
                    FrameLayout addToShoppingCartContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.add_to_shopping_cart_container);
                    if (addToShoppingCartContainer != null) {
                        // The root cast happens only after all four cart views are found. A
                        // non-LinearLayout root then throws ClassCastException rather than the
                        // missing-view exception.
                        LinearLayout cardLayout = (LinearLayout) view;
                        id = R.id.favorite_imageView;
                        ImageView favoriteImage = (ImageView) ViewBindings.findChildViewById(view, R.id.favorite_imageView);
                        if (favoriteImage != null) {
                            id = R.id.has_promotion;
                            TextView hasPromotion = (TextView) ViewBindings.findChildViewById(view, R.id.has_promotion);
                            if (hasPromotion != null) {
                                id = R.id.product_availability;
                                TextView productAvailability = (TextView) ViewBindings.findChildViewById(view, R.id.product_availability);
                                if (productAvailability != null) {
                                    id = R.id.product_image;
                                    ImageView productImage = (ImageView) ViewBindings.findChildViewById(view, R.id.product_image);
                                    if (productImage != null) {
                                        id = R.id.product_name;
                                        TextView productName = (TextView) ViewBindings.findChildViewById(view, R.id.product_name);
                                        if (productName != null) {
                                            id = R.id.product_price;
                                            TextView productPrice = (TextView) ViewBindings.findChildViewById(view, R.id.product_price);
                                            if (productPrice != null) {
                                                id = R.id.product_price_container;
                                                // For example, if product_price is present but
                                                // product_price_container is absent, the chain stops
                                                // with id equal to product_price_container, and the
                                                // currency name and share image are not searched.
                                                LinearLayout productPriceContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.product_price_container);
                                                if (productPriceContainer != null) {
                                                    id = R.id.product_price_currency_name;
                                                    TextView productPriceCurrencyName = (TextView) ViewBindings.findChildViewById(view, R.id.product_price_currency_name);
                                                    if (productPriceCurrencyName != null) {
                                                        id = R.id.share_imageView;
                                                        ImageView shareImage = (ImageView) ViewBindings.findChildViewById(view, R.id.share_imageView);
                                                        if (shareImage != null) {
                                                            // cardLayout is passed as both the root and the card
                                                            // argument, so getRoot and cardLayout give the same
                                                            // object.
                                                            return new ProductsListItemSmallBinding(cardLayout, addToQuoteCart, addToQuoteCartContainer, addToShoppingCart, addToShoppingCartContainer, cardLayout, favoriteImage, hasPromotion, productAvailability, productImage, productName, productPrice, productPriceContainer, productPriceCurrencyName, shareImage);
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
        // The message is built from the view's resources, so the id must resolve there or
        // getResourceName throws its own exception instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ProductsListItemSmallBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.products_list_item_small, viewGroup, false);
        // A null viewGroup with attachToParent true makes addView throw; with false the parent
        // only supplies layout params.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed to bind, which is also the card layout.
        return rootLayout;
    }
}
