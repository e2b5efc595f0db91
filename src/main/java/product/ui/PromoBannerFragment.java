/*
 * Shows a promotion banner for one DetailedProducts: its name, an image loaded from its code
 * string, and a button that opens ProductsListActivity with the promo's id. The promo arrives
 * through the one-argument constructor, which Companion.newInstance calls. It is also written to
 * the saved-state Bundle, so after the no-argument constructor the promo is read back in onCreate.
 * onCreateView inflates and stores the binding that onViewCreated fills, and that lifecycle order
 * guarantees both fields are set before use.
 */
package product.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.device.AppUtils;

import app.model.DetailedProducts;

import app.ui.binding.PromoBannerBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import com.jalnorix.smartsales.ecommerce.ProductsListActivity;

import java.util.Objects;

public final class PromoBannerFragment extends Fragment {

    public static final Companion companion = new Companion(null);

    /**
     * Set by the one-argument constructor or restored in onCreate. onViewCreated and the click
     * handler read it without a null check.
     */
    private DetailedProducts promo;
    /**
     * Set in onCreateView; each later read throws UninitializedPropertyAccessException if that has
     * not happened.
     */
    private PromoBannerBinding binding;

    /** The framework's re-creation; the promo then comes back from the saved state in onCreate. */
    public PromoBannerFragment() {
    }

    /**
     * Throws at once if mPromo is null, so a new banner always starts with a promo.
     */
    public PromoBannerFragment(DetailedProducts mPromo) {
        Intrinsics.checkNotNullParameter(mPromo, "mPromo");
        this.promo = mPromo;
    }

    /**
     * Target of the button's listener. It sends the promo's id under KEY_PROMO_ID, and
     * requireContext throws if the fragment is detached.
     */
    private static final void onProductsClick(PromoBannerFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(new Intent(this$0.requireContext(), ProductsListActivity.class).putExtra("KEY_PROMO_ID", this$0.promo.getId()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only a re-created fragment has a bundle here. requireNonNull makes a bundle with no
        // promo under the key fail straight away, rather than leaving promo unset until
        // onViewCreated.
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
        // false for attachToParent: the fragment manager attaches the returned root to the
        // container.
        PromoBannerBinding promoBannerBinding = PromoBannerBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(promoBannerBinding, "inflate(...)");
        this.binding = promoBannerBinding;
        if (promoBannerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promoBannerBinding = null;
        }
        FrameLayout root = promoBannerBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        // Writes under the key that onCreate requires.
        bundle.putParcelable("STATE_PROMO_CARD", this.promo);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "rootView");
        super.onViewCreated(view, bundle);
        PromoBannerBinding promoBannerBinding = this.binding;
        if (promoBannerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promoBannerBinding = null;
        }
        promoBannerBinding.nameView.setText(this.promo.getName());
        AppUtils appUtils = AppUtils.INSTANCE;
        // The code string, not a URL field, is what loadImage receives; checkNotNull throws
        // NullPointerException if it is null.
        String code = this.promo.getCode();
        Intrinsics.checkNotNull(code);
        PromoBannerBinding promoBannerBinding2 = this.binding;
        if (promoBannerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promoBannerBinding2 = null;
        }
        appUtils.loadImage(code, promoBannerBinding2.imageView);
        PromoBannerBinding promoBannerBinding3 = this.binding;
        if (promoBannerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            promoBannerBinding = promoBannerBinding3;
        }
        // Only the button opens the product list; the rest of the banner has no click listener
        // here.
        promoBannerBinding.viewProductsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PromoBannerFragment.onProductsClick(PromoBannerFragment.this, view);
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
         * Rejects a null promo before the constructor's own check would.
         */
        public final PromoBannerFragment newInstance(DetailedProducts promo) {
            Intrinsics.checkNotNullParameter(promo, "promo");
            return new PromoBannerFragment(promo);
        }
    }
}
