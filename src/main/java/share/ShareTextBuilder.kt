package share

import android.content.Context
import app.catalog.CatalogCache
import app.model.Product
import com.jalnorix.smartsales.ecommerce.febeca.R

/**
 * The plain text of a list of products that the list screens share or save: the title, then a line
 * for each product (reference and name) with its price when prices are asked for.
 */
class ShareTextBuilder {

    fun build(title: String, products: List<Product>, showPrices: Boolean, context: Context): String {
        val text = StringBuilder(title).append("\n\n")
        for (product in products) {
            text.append(product.formattedReference).append(" - ").append(product.name).append("\n")
            if (showPrices && product.standardPrice > 0) {
                text.append(context.getString(R.string.product_price_detail,
                    CatalogCache.getPartnerName(product.stockLevelCount), product.priceText)).append("\n")
            }
        }
        return text.toString()
    }
}
