/*
 * Shows a product's name, package sizes and, when allowed, its prices in a dialog without a title
 * bar. onCreate restores the product from saved state if there is any, copies the pricing switches
 * from AppSettings and decides once whether prices show. onViewCreated then fills the binding that
 * onCreateView inflated. It hides package rows that lack text or a positive unit count, and fills
 * or hides the three price rows. When both pricing modes are on, commercial pricing wins, and
 * every price row names the partner that CatalogCache returns for the product's stock level count.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.catalog.AppSettings;

import app.catalog.CatalogCache;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.ui.binding.DialogProductPriceCalculatorBinding;

import app.model.Product;

import app.device.AppUtils;

public final class ProductDetailDialog extends DialogFragment {
    public static final Factory factory = new Factory();
    private DialogProductPriceCalculatorBinding binding;
    /**
     * Set once in onCreate and read in onViewCreated; false hides all three price rows.
     */
    private boolean showPrices;

    /**
     * Copied from AppSettings in onCreate; when both are true, onViewCreated takes the commercial
     * branch and ignores unit pricing.
     */
    private boolean commercialPricingEnabled;
    private boolean unitPricingEnabled;

    /**
     * Comes from the Factory constructor, or from the "STATE_PRODUCT" entry after recreation; it
     * must be non-null by onCreate, which reads its stock and price.
     */
    private Product product;

    public ProductDetailDialog() {
    }

    public ProductDetailDialog(Product mProduct) {
        product = mProduct;
    }

    public static final class Factory {
        private Factory() {
        }

        public final ProductDetailDialog create(Product product) {
            return new ProductDetailDialog(product);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the CatalogCache partner-name lookups that onViewCreated makes later.
        CatalogCache.initializeSession();

        Product productParcelable;
        // After recreation the no-argument constructor leaves product null, so it is read back
        // from the Parcelable stored by onSaveInstanceState under the same key.
        if (savedInstanceState != null) {
            productParcelable = savedInstanceState.getParcelable("STATE_PRODUCT");
            this.product = productParcelable;
        }
        // Example: stock 3, standard price 10.5, show-prices on and only unit pricing on gives
        // showPrices true and the unit branch below; stock 0 or price 0.0 hides prices whatever
        // the settings say.
        this.commercialPricingEnabled = AppSettings.isCommercialPricingEnabled();
        this.unitPricingEnabled = AppSettings.isUnitPricingEnabled();
        // prices are only shown for products in stock with a price and an enabled pricing mode
        this.showPrices = product.getStockQuantity() > 0 && product.getStandardPrice() > 0.0f && AppSettings.isShowPrices() && (this.commercialPricingEnabled || this.unitPricingEnabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onViewCreated fills these views after this method returns.
        DialogProductPriceCalculatorBinding inflate = DialogProductPriceCalculatorBinding.inflate(inflater);
        this.binding = inflate;
        LinearLayout root = inflate.getRoot();
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored so onCreate can restore the product when the fragment is recreated without its
        // constructor argument.
        outState.putParcelable("STATE_PRODUCT", product);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DialogProductPriceCalculatorBinding binding = this.binding;
        DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding = null;
        binding.productNameTextView.setText(product.getName());
        // A package row shows only when it has text and a positive unit count; text with 0 units,
        // for instance, hides the row. The HTML string resource gets the text and the unit count
        // as arguments, and AppUtils.fromHtml renders the result.
        if (!TextUtils.isEmpty(product.getInventoryPackage().getText()) && product.getInventoryPackage().getUnits() > 0) {
            DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding2 = this.binding;
            TextView textView = dialogProductPriceCalculatorBinding2.productInventoryPackage;
            String string = getString(R.string.inventory_package_label_detail_html, product.getInventoryPackage().getText(), product.getInventoryPackage().getUnits());
            textView.setText(AppUtils.fromHtml(string));
        } else {
            DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding3 = this.binding;
            dialogProductPriceCalculatorBinding3.productInventoryPackage.setVisibility(View.GONE);
        }
        // The commercial package row follows the same rule as the inventory row above.
        if (!TextUtils.isEmpty(product.getCommercialPackage().getText()) && product.getCommercialPackage().getUnits() > 0) {
            DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding4 = this.binding;
            TextView textView2 = dialogProductPriceCalculatorBinding4.productCommercialPackage;
            String string2 = getString(R.string.commercial_package_label_detail_html, product.getCommercialPackage().getText(), product.getCommercialPackage().getUnits());
            textView2.setText(AppUtils.fromHtml(string2));
        } else {
            DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding5 = this.binding;
            dialogProductPriceCalculatorBinding5.productCommercialPackage.setVisibility(View.GONE);
        }
        // showPrices is only true when one pricing mode is on, so whenever this block runs, one of
        // the two branches below fills the rows.
        if (this.showPrices) {
            if (this.commercialPricingEnabled) {
                DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding6 = this.binding;
                TextView textView3 = dialogProductPriceCalculatorBinding6.productTotalPriceTextView;
                // Each price row is labelled with what it shows, and with the partner name looked
                // up from the product's stock level count: here the price incl. tax.
                String string3 = getString(R.string.product_total_price_detail_html, CatalogCache.getPartnerName(product.getStockLevelCount()), product.getFinalPriceTextPlain());
                textView3.setText(AppUtils.fromHtml(string3));
                DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding7 = this.binding;
                TextView textView4 = dialogProductPriceCalculatorBinding7.productTotalPriceInventoryPackageTextView;
                // This row shows the final price per inventory unit.
                String string4 = getString(R.string.product_total_price_unit_detail_html, CatalogCache.getPartnerName(product.getStockLevelCount()), product.getFinalUnitPriceText());
                textView4.setText(AppUtils.fromHtml(string4));
                DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding8 = this.binding;
                dialogProductPriceCalculatorBinding = dialogProductPriceCalculatorBinding8;
                // This row uses getFinalPriceText, while the first row used the plain variant of
                // the same final price.
                TextView textView5 = dialogProductPriceCalculatorBinding.productTotalPriceCommercialPackageTextView;
                String string5 = getString(R.string.product_price_commercial_package_detail, CatalogCache.getPartnerName(product.getStockLevelCount()), product.getFinalPriceText());
                textView5.setText(AppUtils.fromHtml(string5));
            } else if (this.unitPricingEnabled) {
                // Unit pricing fills the same three rows from the base prices (getPriceText,
                // getUnitPriceText, getStandardPriceText) instead of the final ones. The third row
                // reuses the commercial-package string resource.
                DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding9 = this.binding;
                TextView textView6 = dialogProductPriceCalculatorBinding9.productTotalPriceTextView;
                String string6 = getString(R.string.product_price_detail_html, CatalogCache.getPartnerName(product.getStockLevelCount()), product.getPriceText());
                textView6.setText(AppUtils.fromHtml(string6));
                DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding10 = this.binding;
                TextView textView7 = dialogProductPriceCalculatorBinding10.productTotalPriceInventoryPackageTextView;
                String string7 = getString(R.string.product_price_unit_detail, CatalogCache.getPartnerName(product.getStockLevelCount()), product.getUnitPriceText());
                textView7.setText(AppUtils.fromHtml(string7));
                DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding11 = this.binding;
                dialogProductPriceCalculatorBinding = dialogProductPriceCalculatorBinding11;
                TextView textView8 = dialogProductPriceCalculatorBinding.productTotalPriceCommercialPackageTextView;
                String string8 = getString(R.string.product_price_commercial_package_detail, CatalogCache.getPartnerName(product.getStockLevelCount()), product.getStandardPriceText());
                textView8.setText(AppUtils.fromHtml(string8));
            }
        } else {
            // With prices off, all three price rows are removed from the layout, not just left
            // empty.
            DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding12 = this.binding;
            dialogProductPriceCalculatorBinding12.productTotalPriceTextView.setVisibility(View.GONE);
            DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding13 = this.binding;
            dialogProductPriceCalculatorBinding13.productTotalPriceInventoryPackageTextView.setVisibility(View.GONE);
            DialogProductPriceCalculatorBinding dialogProductPriceCalculatorBinding14 = this.binding;
            dialogProductPriceCalculatorBinding = dialogProductPriceCalculatorBinding14;
            dialogProductPriceCalculatorBinding.productTotalPriceCommercialPackageTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // getWindow can return null, so the feature is requested only when a window exists.
        // requestFeature must run before the dialog's content is set, which is why it happens here
        // and not in onViewCreated.
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // no title bar
            window.requestFeature(1);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard the dialog raised goes down before the default handling, so it runs even if the
        // superclass tears down state.
        AppUtils.hideKeyboard(getActivity());
        super.onDismiss(dialog);
    }

}
