/*
 * Static helper that opens the add-to-cart dialog from a fragment, checking its inputs in a fixed
 * order. A missing business partner, or a DetailedRecord partner when quote access is off, gives
 * one toast. Otherwise a non-null product opens AddProductDialog on the fragment's child fragment
 * manager, and a null product gives another toast.
 */
package app.device;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.catalog.AppSettings;
import app.model.BusinessPartner;
import app.model.Charge;
import app.model.DetailedRecord;
import app.model.Product;

import com.jalnorix.smartsales.ecommerce.AddProductDialog;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class AddToCartLauncher {

    public static final AddToCartLauncher INSTANCE = new AddToCartLauncher();

    private AddToCartLauncher() {}

    /**
     * Shows the add-to-cart dialog, or a toast when there is no usable business partner or no product.
     */
    public static void showAddToCartDialog(@NonNull Fragment fragment, BusinessPartner businessPartner, Product product,
                                           Charge product1, int mApplyTaxToPrice, int quantity) {
        // A DetailedRecord partner counts as usable only when AppSettings.hasQuoteAccess() is
        // true. The partner check runs before the product check, so a null product with no partner
        // shows the partner toast.
        if (businessPartner == null || (businessPartner instanceof DetailedRecord
                && !AppSettings.hasQuoteAccess())) {
            Toast.makeText(fragment.getContext(), R.string.no_business_partner_available, Toast.LENGTH_SHORT).show();
        } else if (product != null) {
            AddProductDialog addProduct = AddProductDialog.Factory
                    .newInstance(product, businessPartner, product1, mApplyTaxToPrice, quantity);
            addProduct.show(fragment.getChildFragmentManager(), AddProductDialog.class.getSimpleName());
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_product_details, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same with no back-ordered quantity.
     */
    public static void showAddToCartDialog(@NonNull Fragment fragment, BusinessPartner businessPartner, Product product,
                                           Charge product1, int mApplyTaxToPrice) {
        // Delegates to the six-argument overload with quantity 0.
        showAddToCartDialog(fragment, businessPartner, product, product1, mApplyTaxToPrice, 0);
    }
}
