/*
 * Static helper that sends a product from a fragment to one of two screens. When the mobile
 * catalog flag is set, it opens a quantity dialog for the business partner with the price list and
 * quantity. Otherwise, with quote access, it opens a product-line screen tied to the parent record
 * and its record type. Each missing input or missing permission ends in a toast instead.
 */
package app.device;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.model.BusinessPartner;
import app.model.DetailedRecord;
import app.model.PlaceholderRecord;
import app.model.Product;

import com.jalnorix.smartsales.ecommerce.ProductLineFragment;
import com.jalnorix.smartsales.ecommerce.ProductQuantityDialog;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class ProductDialogLauncher {

    public static final ProductDialogLauncher INSTANCE = new ProductDialogLauncher();

    private ProductDialogLauncher() {}

    public static void openProductOrQuoteCart(@NonNull Fragment fragment, BusinessPartner businessPartner,
                                              DetailedRecord mParentRecord, Product product, PlaceholderRecord mCurrentPriceList,
                                              int mParentRecordType, boolean isMobileCatalogNeeded, boolean hasQuoteAccess,
                                              int mQuantity) {
        // The null product check comes first, so a null product always gives the no-product toast,
        // whatever the flags or the partner are.
        if (product != null) {
            // The catalog flag wins over hasQuoteAccess. When the flag is true, quote access is
            // never consulted and only the business partner matters.
            if (isMobileCatalogNeeded) {
                if (businessPartner != null) {
                    ProductQuantityDialog addProduct = ProductQuantityDialog.Factory
                            .create(product, businessPartner, mCurrentPriceList, mQuantity);
                    // The dialog is shown on the fragment manager returned by getChildFragmentManager, with the class
                    // name as tag.
                    addProduct.show(fragment.getChildFragmentManager(), ProductQuantityDialog.class.getSimpleName());
                } else {
                    Toast.makeText(fragment.getContext(), R.string.no_business_partner_available, Toast.LENGTH_SHORT).show();
                }
            } else if (hasQuoteAccess) {
                // The quote path ignores businessPartner and passes mParentRecord as given, with
                // no null check of its own.
                ProductLineFragment productLineFragment = ProductLineFragment.Factory
                        .create(product, mParentRecord, mCurrentPriceList, mQuantity, mParentRecordType);
                productLineFragment.show(fragment.getChildFragmentManager(), ProductLineFragment.class.getSimpleName());
            } else {
                Toast.makeText(fragment.getContext(), R.string.user_have_not_access_to_quote_cart, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_product_details, Toast.LENGTH_SHORT).show();
        }
    }
}
