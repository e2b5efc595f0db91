/*
 * Shares a product from a fragment either as plain text or as a rendered card image.
 * showShareOptions asks which version to use, then showShareDialog hands a callback to a
 * non-cancelable PdfDialogFragment, which later calls shareProduct with an Application.
 * shareProduct builds the chosen intent and posts either startActivity or an error toast to
 * SmartApplication.mainHandler. Both builders apply matching checks to the brand, description,
 * purpose, origin, package and price fields. A change to one of these rules should therefore be
 * matched in the other builder.
 */
package app.device;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.catalog.AppSettings;
import app.catalog.CatalogCache;
import app.model.DetailedProducts;
import app.model.Product;
import app.model.ProductSuggestions;
import app.ui.binding.ProductCardShareBinding;

import com.jalnorix.smartsales.ecommerce.PdfDialogFragment;
import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.io.File;

public final class ProductShareHelper {

    public static final ProductShareHelper INSTANCE = new ProductShareHelper();

    private ProductShareHelper() {}

    /**
     * The positive button picks text (mode 1) and the neutral button picks image (mode 0). There
     * is no negative button, so dismissing the dialog shares nothing.
     */
    public static void showShareOptions(@NonNull Fragment fragment, @NonNull Product product) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must be called while it is.
        Context context = fragment.requireContext();
        new AlertDialog.Builder(context)
                .setMessage(R.string.choose_version_to_share)
                .setPositiveButton(R.string.txt_version, (dialog, which) -> INSTANCE.showShareDialog(fragment, product, 1))
                .setNeutralButton(R.string.img_version, (dialog, which) -> INSTANCE.showShareDialog(fragment, product, 0))
                .show();
    }

    /**
     * Shows a non-cancelable dialog that builds and starts the share intent.
     * @param mShareMode 0 shares the product as an image, any other value as text
     */
    private void showShareDialog(@NonNull Fragment fragment, @NonNull Product product, int mShareMode) {
        // The lambda captures only the mode and the product. The Application it uses is whatever
        // PdfDialogFragment passes in when it runs the callback.
        PdfDialogFragment dialog = PdfDialogFragment.Factory.create(fragment, application ->
                shareProduct(mShareMode, product, application));
        // Being non-cancelable stops back presses and outside taps from dismissing the dialog
        // while the share is being built.
        dialog.setCancelable(false);
        // This dialog uses the parent fragment manager, unlike the launchers in this package,
        // which use the child manager.
        dialog.show(fragment.getParentFragmentManager(), PdfDialogFragment.class.getSimpleName());
    }

    /**
     * Any exception while building either intent, such as one from rendering or saving the image,
     * is caught and turned into a toast. The intent is started from an Application context, which
     * is why both builders set FLAG_ACTIVITY_NEW_TASK.
     */
    private static void shareProduct(int mShareMode, Product product, Application application) {
        try {
            Intent mShareIntent;
            if (mShareMode == 0) {
                mShareIntent = INSTANCE.buildImageShareIntent(application, product);
            } else {
                mShareIntent = INSTANCE.buildTextShareIntent(application, product);
            }
            // Both the activity start and the error toast go through mainHandler. This method can
            // therefore run on a thread other than the one that handler serves.
            SmartApplication.mainHandler.post(() -> {
                application.startActivity(mShareIntent);
            });
        } catch (Exception e) {
            e.printStackTrace();
            SmartApplication.mainHandler.post(() -> {
                Toast.makeText(application, e.getMessage(), Toast.LENGTH_SHORT).show();
            });
        }
    }


    /**
     * Builds a plain-text share intent describing the product.
     * @return the share intent
     */
    private Intent buildTextShareIntent(@NonNull Application application, Product product) {
        // Lines are appended in a fixed order, each ending with a newline. A field that is empty
        // or fails its check adds no line, so the text holds only the lines that apply.
        StringBuilder shareInfo = new StringBuilder();
        shareInfo.append(product.getFormattedReference())
                .append(" - ")
                .append(product.getName())
                .append("\n");
        // The warehouse is looked up by the quantity limit. Its name and subtitle are added only
        // when that limit is non-zero and the lookup returns an entry.
        DetailedProducts warehouse = CatalogCache.getWarehouse(product.getQuantityLimit());
        if (product.getQuantityLimit() != 0 && warehouse != null) {
            shareInfo.append(warehouse.getName()).append("\n");
            shareInfo.append(warehouse.getSubtitle()).append("\n");
        }
        // The description is labelled with the reference string here.
        if (!TextUtils.isEmpty(product.getDescription())) {
            shareInfo.append(application.getString(R.string.reference)).append(": ").append(product.getDescription()).append("\n");
        }
        // The brand comes from the catalog entry keyed by the product category. It is skipped when
        // there is no entry or the headline is empty.
        ProductSuggestions brand = CatalogCache.getBrand(product.getCategory());
        if (brand != null && !TextUtils.isEmpty(brand.getHeadline())) {
            shareInfo.append(application.getString(R.string.brand_detail, brand.getHeadline())).append("\n");
        }
        // Short name, brand and image URL fill the description, purpose and origin templates, in
        // that order.
        if (!TextUtils.isEmpty(product.getShortName())) {
            shareInfo.append(application.getString(R.string.product_description_detail, product.getShortName())).append("\n");
        }
        if (!TextUtils.isEmpty(product.getBrand())) {
            shareInfo.append(application.getString(R.string.product_purpose_detail, product.getBrand())).append("\n");
        }
        if (!TextUtils.isEmpty(product.getImageUrl())) {
            shareInfo.append(application.getString(R.string.product_origin_detail, product.getImageUrl())).append("\n");
        }
        // A package line needs both a non-empty label and a priority above zero. For example,
        // label "Box" with priority 0 is left out. The commercial package below follows the same
        // rule.
        if (!TextUtils.isEmpty(product.getInventoryPackage().getText()) && product.getInventoryPackage().getPriority() > 0) {
            shareInfo.append(application.getString(R.string.inventory_package_label_detail, product.getInventoryPackage().getText(), product.getInventoryPackage().getPriority())).append("\n");
        }
        if (!TextUtils.isEmpty(product.getCommercialPackage().getText()) && product.getCommercialPackage().getPriority() > 0) {
            shareInfo.append(application.getString(R.string.commercial_package_label_detail, product.getCommercialPackage().getText(), product.getCommercialPackage().getPriority())).append("\n");
        }
        // A price appears only when settings make both price and stock visible and the product has
        // stock and a standard price above zero. The partner name is taken from CatalogCache,
        // keyed by the stock level count.
        if (AppSettings.isPriceVisible() && AppSettings.isStockVisible() && product.getStockQuantity() > 0 && product.getStandardPrice() > 0) {
            // The tax-included case uses the final price text and the tax-included footer. The
            // tax-excluded case uses the plain price text and its own footer. If neither setting
            // holds, no price line is written.
            if (AppSettings.isTaxIncluded()) {
                shareInfo.append(application.getString(R.string.product_total_price_detail, CatalogCache.getPartnerName(product.getStockLevelCount()), product.getFinalPriceTextPlain())).append("\n");
                String priceFooterLabel = application.getString(R.string.reference_price_tax_included);
                // The footer is formatted twice, once to test it for emptiness and once to append
                // it.
                if (!TextUtils.isEmpty(AppSettings.formatTaxIncludedNote(priceFooterLabel))) {
                    shareInfo.append(AppSettings.formatTaxIncludedNote(priceFooterLabel)).append("\n");
                }
            } else if (AppSettings.isTaxExcluded()) {
                shareInfo.append(application.getString(R.string.product_price_detail, CatalogCache.getPartnerName(product.getStockLevelCount()), product.getPriceText())).append("\n");
                String priceFooterLabel = application.getString(R.string.reference_price_no_tax_included);
                if (!TextUtils.isEmpty(AppSettings.formatTaxExcludedNote(priceFooterLabel))) {
                    shareInfo.append(AppSettings.formatTaxExcludedNote(priceFooterLabel)).append("\n");
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareInfo.toString())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Renders the product card to a cached image and builds an image share intent.
     * @return the share intent
     */
    private Intent buildImageShareIntent(@NonNull Application application, @NonNull Product product) {
        // The card is inflated from the Application with no parent, filled field by field, then
        // drawn to a bitmap. Each optional view is set to GONE when its value is missing, so the
        // rendered card has no blank rows.
        ProductCardShareBinding binding = ProductCardShareBinding.inflate(LayoutInflater.from(application));
        binding.productImage.setImageBitmap(AppUtils.INSTANCE.decodeProductImage(application.getResources(), product));
        // A non-zero quantity limit shows the promo label here, the same test the text version
        // uses for the warehouse lines.
        if (product.getQuantityLimit() != 0) {
            binding.hasPromotion.setText(AppSettings.formatPromoLabel(application.getString(R.string.promo_label_default_text)));
            binding.hasPromotion.setVisibility(View.VISIBLE);
        } else {
            binding.hasPromotion.setVisibility(View.GONE);
        }
        // An empty name hides the name view, whereas the text version always writes the name on
        // its first line.
        if (!TextUtils.isEmpty(product.getName())) {
            binding.productName.setText(product.getName());
        } else {
            binding.productName.setVisibility(View.GONE);
        }
        // The internal code and reference are set without an emptiness check.
        binding.productInternalCode.setText(product.getFormattedReference());
        binding.productReference.setText(product.getDescription());
        // From here to the packages, the text builder's checks are repeated, but the HTML variants
        // of the same templates are rendered through AppUtils.fromHtml.
        ProductSuggestions brand = CatalogCache.getBrand(product.getCategory());
        if (brand != null && !TextUtils.isEmpty(brand.getHeadline())) {
            binding.productBrand.setText(AppUtils.fromHtml(application.getString(R.string.brand_detail_html, brand.getHeadline())));
        } else {
            binding.productBrand.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(product.getShortName())) {
            binding.productDescription.setText(AppUtils.fromHtml(application.getString(R.string.product_description_detail_html, product.getShortName())));
        } else {
            binding.productDescription.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(product.getBrand())) {
            binding.productPurpose.setText(AppUtils.fromHtml(application.getString(R.string.product_purpose_detail_html, product.getBrand())));
        } else {
            binding.productPurpose.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(product.getImageUrl())) {
            binding.productOrigin.setText(AppUtils.fromHtml(application.getString(R.string.product_origin_detail_html, product.getImageUrl())));
        } else {
            binding.productOrigin.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(product.getInventoryPackage().getText()) && product.getInventoryPackage().getPriority() > 0) {
            binding.productInventoryPackage.setText(AppUtils.fromHtml(application.getString(R.string.inventory_package_label_detail_html, product.getInventoryPackage().getText(), product.getInventoryPackage().getPriority())));
        } else {
            binding.productInventoryPackage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(product.getCommercialPackage().getText()) && product.getCommercialPackage().getPriority() > 0) {
            binding.productCommercialPackage.setText(AppUtils.fromHtml(application.getString(R.string.commercial_package_label_detail_html, product.getCommercialPackage().getText(), product.getCommercialPackage().getPriority())));
        } else {
            binding.productCommercialPackage.setVisibility(View.GONE);
        }
        // The price rules match the text builder. If neither tax setting holds, the price view is
        // hidden. The footer label is only ever made visible in this method, so without a footer
        // its layout default applies.
        if (AppSettings.isPriceVisible() && AppSettings.isStockVisible() && product.getStockQuantity() > 0 && product.getStandardPrice() > 0) {
            if (AppSettings.isTaxIncluded()) {
                binding.productPrice.setText(AppUtils.fromHtml(application.getString(R.string.product_total_price_detail_html, CatalogCache.getPartnerName(product.getStockLevelCount()), product.getFinalPriceTextPlain())));
                binding.productPrice.setVisibility(View.VISIBLE);
                String priceTextViewFooter = application.getString(R.string.reference_price_tax_included);
                String priceFooter = AppSettings.formatTaxIncludedNote(priceTextViewFooter);
                if (!TextUtils.isEmpty(priceFooter)) {
                    binding.productPriceFooterLabel.setText(priceFooter);
                    binding.productPriceFooterLabel.setVisibility(View.VISIBLE);
                }
            } else if (AppSettings.isTaxExcluded()) {
                binding.productPrice.setText(AppUtils.fromHtml(application.getString(R.string.product_price_detail_html, CatalogCache.getPartnerName(product.getStockLevelCount()), product.getPriceText())));
                binding.productPrice.setVisibility(View.VISIBLE);
                String priceTextViewFooter = application.getString(R.string.reference_price_no_tax_included);
                String priceFooter = AppSettings.formatTaxExcludedNote(priceTextViewFooter);
                if (!TextUtils.isEmpty(priceFooter)) {
                    binding.productPriceFooterLabel.setText(priceFooter);
                    binding.productPriceFooterLabel.setVisibility(View.VISIBLE);
                }
            } else {
                binding.productPrice.setVisibility(View.GONE);
            }
        } else {
            binding.productPrice.setVisibility(View.GONE);
        }
        // The card is saved under the fixed name productShared.png in the cache directory, so each
        // image share overwrites the previous file. The stream URI below points at that file, so
        // this save has to finish first.
        AppUtils.saveBitmapToCache("productShared.png", AppUtils.renderViewToBitmap(binding.getRoot()), application);
        // getUriForFile needs the authority string to match a declared FileProvider whose paths
        // cover the cache file, or it throws. The text extra carries the product name plus a link
        // built from the company host name resource and the product reference.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_TEXT, product.getName() + " - http://"
                        + application.getString(R.string.company_host_name) + "/?mProduct="
                        + product.getReference())
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(application,
                        "com.jalnorix.smartsales.ecommerce.febeca.providers.CachedFileProvider",
                        new File(application.getCacheDir(), "productShared.png")))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
