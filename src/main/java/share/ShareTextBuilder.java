/*
 * Builds one string in order: the title and a blank line, then for each product a code-and-name
 * line, optionally followed by a price line. Both lines come from string resources of the given
 * context.
 */
package share;

import android.content.Context;

import app.catalog.CatalogCache;
import app.model.Product;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.List;

/**
 * The plain text of a product list that the list screens share or save: its title, then one line
 * per product (internal code and name), with the product's price where prices are shown and it
 * has stock and a price.
 */
public final class ShareTextBuilder {

    public String build(String title, List<Product> products, boolean showPrices, Context context) {
        // The title is followed by two newlines, which leaves a blank line before the first
        // product.
        StringBuilder text = new StringBuilder(title).append("\n\n");
        for (Product product : products) {
            text.append(context.getString(R.string.product_internalCode_and_name,
                    product.getFormattedReference(), product.getName())).append("\n");
            // All three conditions must hold. A product with a price but no stock, or with stock
            // but a zero price, gets only its code-and-name line.
            if (showPrices && product.getStockQuantity() > 0 && product.getStandardPrice() > 0) {
                text.append(context.getString(R.string.product_total_price_detail,
                        CatalogCache.getPartnerName(product.getStockLevelCount()),
                        product.getFinalPriceTextPlain())).append("\n");
            }
        }
        // Every product line ends with a newline, so the text also ends with one.
        return text.toString();
    }
}
