/*
 * Builds a promotion card for one DetailedProducts. It previews up to the first three products in
 * its list, shows its name and subtitle only when they are non-empty, prints a products-available
 * count, and opens ProductsListActivity with the promo's id when the button is tapped. The promo
 * comes from the one-argument constructor through Companion.newInstance, or is restored in
 * onCreate from the bundle that onSaveInstanceState wrote. onCreateView stores the binding, and
 * onViewCreated sets every view's text and visibility from the promo each time the view is built.
 */
package product.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.device.AppUtils;

import app.model.DetailedProducts;

import app.ui.binding.PromoCardBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import com.jalnorix.smartsales.ecommerce.ProductsListActivity;

import java.util.Objects;

public final class PromoCardFragment extends Fragment {

    public static final Companion companion = new Companion(null);

    /**
     * Set by the constructor or restored in onCreate. onViewCreated reads its product list, name,
     * subtitle and count without a null check.
     */
    private DetailedProducts promo;
    /**
     * Set in onCreateView; each read in onViewCreated throws UninitializedPropertyAccessException
     * if it is still unset.
     */
    private PromoCardBinding binding;

    /** The framework's re-creation; the promo then comes back from the saved state in onCreate. */
    public PromoCardFragment() {
    }

    /**
     * Throws if mPromo is null, so a new card always has a promo to show.
     */
    public PromoCardFragment(DetailedProducts mPromo) {
        Intrinsics.checkNotNullParameter(mPromo, "mPromo");
        this.promo = mPromo;
    }

    /**
     * Target of the button's listener. It passes the promo's id under KEY_PROMO_ID, and
     * requireContext throws if the fragment is detached.
     */
    private static final void onProductsClick(PromoCardFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(new Intent(this$0.requireContext(), ProductsListActivity.class).putExtra("KEY_PROMO_ID", this$0.promo.getId()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A saved bundle must contain the promo; requireNonNull throws if it does not, instead of
        // failing later in onViewCreated.
        if (bundle != null) {
            DetailedProducts detailedProducts = (DetailedProducts) bundle.getParcelable("STATE_PROMO_CARD");
            Objects.requireNonNull(detailedProducts);
            Intrinsics.checkNotNullExpressionValue(detailedProducts, "requireNonNull(...)");
            this.promo = detailedProducts;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // false for attachToParent: the fragment manager adds the returned root to the container.
        PromoCardBinding promoCardBinding = PromoCardBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(promoCardBinding, "inflate(...)");
        this.binding = promoCardBinding;
        if (promoCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promoCardBinding = null;
        }
        FrameLayout root = promoCardBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        // Stored under the key onCreate reads; each fragment instance gets its own saved-state
        // bundle.
        bundle.putParcelable("STATE_PROMO_CARD", this.promo);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "rootView");
        super.onViewCreated(view, bundle);
        // Stays null until the final binding check, and is used only to attach the button
        // listener.
        PromoCardBinding buttonBinding = null;
        // XOR with true negates isEmpty, so this branch runs for one or more products. An empty
        // list sends control to the else branch, which makes the products area INVISIBLE; unlike
        // GONE, that still keeps its space in the layout.
        if (this.promo.getProducts().isEmpty() ^ true) {
            PromoCardBinding promoCardBinding = this.binding;
            if (promoCardBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promoCardBinding = null;
            }
            // The first product's name fills the text, and its id, not a URL, selects the image
            // through loadProductImage.
            promoCardBinding.product1NameView.setText(this.promo.getProducts().get(0).getName());
            int id = this.promo.getProducts().get(0).getId();
            PromoCardBinding promoCardBinding2 = this.binding;
            if (promoCardBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promoCardBinding2 = null;
            }
            ImageView imageView = promoCardBinding2.product1ImageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "product1ImageView");
            AppUtils.loadProductImage(id, imageView);
            PromoCardBinding promoCardBinding3 = this.binding;
            if (promoCardBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promoCardBinding3 = null;
            }
            // Both the first container and the whole products area are set VISIBLE explicitly, so
            // they show even if the layout starts them hidden.
            promoCardBinding3.product1Container.setVisibility(View.VISIBLE);
            PromoCardBinding promoCardBinding4 = this.binding;
            if (promoCardBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promoCardBinding4 = null;
            }
            promoCardBinding4.productsLayout.setVisibility(View.VISIBLE);
            // The second slot is filled only when there are at least two products. With exactly
            // one, product2Layout becomes INVISIBLE and product3Container is not touched, keeping
            // whatever visibility it already had.
            if (this.promo.getProducts().size() > 1) {
                PromoCardBinding promoCardBinding5 = this.binding;
                if (promoCardBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    promoCardBinding5 = null;
                }
                // product2Layout is shown before it is filled, the reverse of the else branch
                // below.
                promoCardBinding5.product2Layout.setVisibility(View.VISIBLE);
                PromoCardBinding promoCardBinding6 = this.binding;
                if (promoCardBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    promoCardBinding6 = null;
                }
                promoCardBinding6.product2NameView.setText(this.promo.getProducts().get(1).getName());
                int id2 = this.promo.getProducts().get(1).getId();
                PromoCardBinding promoCardBinding7 = this.binding;
                if (promoCardBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    promoCardBinding7 = null;
                }
                ImageView imageView2 = promoCardBinding7.product2ImageView;
                Intrinsics.checkNotNullExpressionValue(imageView2, "product2ImageView");
                AppUtils.loadProductImage(id2, imageView2);
                PromoCardBinding promoCardBinding8 = this.binding;
                if (promoCardBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    promoCardBinding8 = null;
                }
                promoCardBinding8.product2Container.setVisibility(View.VISIBLE);
                // The third slot needs at least three products; items past index 2 are never
                // shown. With five products, indices 0 to 2 appear and the other two are left out.
                if (this.promo.getProducts().size() > 2) {
                    PromoCardBinding promoCardBinding9 = this.binding;
                    if (promoCardBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        promoCardBinding9 = null;
                    }
                    promoCardBinding9.product3NameView.setText(this.promo.getProducts().get(2).getName());
                    int id3 = this.promo.getProducts().get(2).getId();
                    PromoCardBinding promoCardBinding10 = this.binding;
                    if (promoCardBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        promoCardBinding10 = null;
                    }
                    ImageView imageView3 = promoCardBinding10.product3ImageView;
                    Intrinsics.checkNotNullExpressionValue(imageView3, "product3ImageView");
                    AppUtils.loadProductImage(id3, imageView3);
                    PromoCardBinding promoCardBinding11 = this.binding;
                    if (promoCardBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        promoCardBinding11 = null;
                    }
                    promoCardBinding11.product3Container.setVisibility(View.VISIBLE);
                } else {
                    PromoCardBinding promoCardBinding9 = this.binding;
                    if (promoCardBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        promoCardBinding9 = null;
                    }
                    // With exactly two products, the third container is removed with GONE, while
                    // an unused second slot is only made INVISIBLE.
                    promoCardBinding9.product3Container.setVisibility(View.GONE);
                }
            } else {
                PromoCardBinding promoCardBinding5 = this.binding;
                if (promoCardBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    promoCardBinding5 = null;
                }
                promoCardBinding5.product2Layout.setVisibility(View.INVISIBLE);
            }
        } else {
            PromoCardBinding promoCardBinding12 = this.binding;
            if (promoCardBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promoCardBinding12 = null;
            }
            promoCardBinding12.productsLayout.setVisibility(View.INVISIBLE);
        }
        // TextUtils.isEmpty treats null and the empty string alike, and either one hides the
        // description with GONE.
        if (!TextUtils.isEmpty(this.promo.getName())) {
            PromoCardBinding promoCardBinding13 = this.binding;
            if (promoCardBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promoCardBinding13 = null;
            }
            // The promo's name goes into descriptionView; there is no separate name view on this
            // card.
            promoCardBinding13.descriptionView.setText(this.promo.getName());
            PromoCardBinding promoCardBinding14 = this.binding;
            if (promoCardBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promoCardBinding14 = null;
            }
            promoCardBinding14.descriptionView.setVisibility(View.VISIBLE);
        } else {
            PromoCardBinding promoCardBinding15 = this.binding;
            if (promoCardBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promoCardBinding15 = null;
            }
            promoCardBinding15.descriptionView.setVisibility(View.GONE);
        }
        // The subtitle follows the same rule: empty or null hides the view, and any other text
        // shows it.
        if (!TextUtils.isEmpty(this.promo.getSubtitle())) {
            PromoCardBinding promoCardBinding16 = this.binding;
            if (promoCardBinding16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promoCardBinding16 = null;
            }
            promoCardBinding16.subtitleView.setText(this.promo.getSubtitle());
            PromoCardBinding promoCardBinding17 = this.binding;
            if (promoCardBinding17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promoCardBinding17 = null;
            }
            promoCardBinding17.subtitleView.setVisibility(View.VISIBLE);
        } else {
            PromoCardBinding promoCardBinding18 = this.binding;
            if (promoCardBinding18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promoCardBinding18 = null;
            }
            promoCardBinding18.subtitleView.setVisibility(View.GONE);
        }
        PromoCardBinding promoCardBinding19 = this.binding;
        if (promoCardBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promoCardBinding19 = null;
        }
        // The promo's count, not the size of the product list, is the only argument to the
        // products_availables format. A count of 12 with three previewed products still prints 12.
        promoCardBinding19.productsAvailableView.setText(getString(com.jalnorix.smartsales.ecommerce.febeca.R.string.products_availables, Integer.valueOf(this.promo.getCount())));
        PromoCardBinding promoCardBinding20 = this.binding;
        if (promoCardBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            buttonBinding = promoCardBinding20;
        }
        // The button is the only click target; the product previews themselves do not open
        // anything here.
        buttonBinding.viewProductsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PromoCardFragment.onProductsClick(PromoCardFragment.this, view);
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
         * Rejects a null promo, then builds the fragment through the one-argument constructor.
         */
        public final PromoCardFragment newInstance(DetailedProducts promo) {
            Intrinsics.checkNotNullParameter(promo, "promo");
            return new PromoCardFragment(promo);
        }
    }
}
