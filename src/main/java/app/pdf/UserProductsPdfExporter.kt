/*
 * Builds a PDF of product cards from a list of products, then either copies it into a
 * caller-chosen document URI or shares it through a send intent. The companion entry points create
 * a fresh exporter and show a non-cancelable PdfDialogFragment whose callback runs generatePdf
 * with an Application. generatePdf first writes the card grid into an in-memory Document, with
 * addProductCells turning each product into a PNG through renderProductBitmap. It then reopens
 * those bytes with PdfReader and PdfStamper so stampPages can draw header and footer images over
 * every page, and the stamped result is written to the cache file. Exceptions and out-of-memory
 * errors are caught and reported as toasts posted to the main handler.
 */
package app.pdf

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.device.AppUtils
import app.model.Product
import app.ui.binding.ProductCardPdfLayoutBinding
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.PdfWriter
import com.jalnorix.smartsales.ecommerce.PdfDialogFragment
import com.jalnorix.smartsales.ecommerce.SmartApplication
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class UserProductsPdfExporter {

    /**
     * Holds the card layout for the product currently being rendered; it is null until the first
     * renderProductBitmap call and replaced on every call.
     */
    private var _binding: ProductCardPdfLayoutBinding? = null

    /**
     * Throws if called before renderProductBitmap has inflated a layout, so it is only usable
     * within that method's flow.
     */
    private fun getBinding(): ProductCardPdfLayoutBinding = _binding!!

    /**
     * Lays the products out in a two-column table, one card image per cell, and adds the whole
     * table to doc in a single call. The AppSettings values are read once here and passed to every
     * card, so all cards in one export share the same labels and visibility flags.
     */
    private fun addProductCells(doc: Document, products: List<Product>, showPrices: Boolean, app: Application) {
        val table = PdfPTable(2)
        // The widths are relative, so with a total width of 560 each column gets 280 points.
        table.setWidths(intArrayOf(280, 280))
        table.totalWidth = 560f
        val productsCount = products.size
        val promotionLabel = AppSettings.promoLabel(app.getString(R.string.promo_label_default_text))
        val isPriceVisible = AppSettings.isPriceVisible()
        val isTotalPriceVisible = AppSettings.isTotalPriceVisible()
        val referencePriceTaxIncludedText = AppSettings.referencePriceTaxIncluded(app.getString(R.string.reference_price_tax_included))
        val isUnitPriceVisible = AppSettings.isUnitPriceVisible()
        val referencePriceNoTaxIncludedText = AppSettings.referencePriceNoTaxIncluded(app.getString(R.string.reference_price_no_tax_included))
        // Two products per row
        var i = 0
        // Each pass fills exactly one row: product i in the left column and product i + 1, or a
        // blank cell, in the right. For 5 products the passes start at i = 0, 2 and 4, and the
        // last row pairs product 4 with an empty cell.
        while (i < productsCount) {
            val bitmap = renderProductBitmap(app, products[i], showPrices, promotionLabel, isPriceVisible, isTotalPriceVisible, referencePriceTaxIncludedText, isUnitPriceVisible, referencePriceNoTaxIncludedText)
            val stream = ByteArrayOutputStream()
            // Once the bitmap has been compressed into the stream it is no longer needed, so it is
            // recycled after the Image is built, freeing its memory before the next card is
            // rendered.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            // The true argument makes iText scale the image to fit the cell width.
            var cell = PdfPCell(Image.getInstance(stream.toByteArray()), true)
            bitmap.recycle()
            stream.close()
            cell.border = Rectangle.NO_BORDER
            cell.verticalAlignment = Element.ALIGN_CENTER
            table.addCell(cell)
            if (i + 1 < products.size) {
                val nextBitmap = renderProductBitmap(app, products[i + 1], showPrices, promotionLabel, isPriceVisible, isTotalPriceVisible, referencePriceTaxIncludedText, isUnitPriceVisible, referencePriceNoTaxIncludedText)
                val nextStream = ByteArrayOutputStream()
                nextBitmap.compress(Bitmap.CompressFormat.PNG, 100, nextStream)
                cell = PdfPCell(Image.getInstance(nextStream.toByteArray()), true)
                nextBitmap.recycle()
                nextStream.close()
                cell.border = Rectangle.NO_BORDER
                cell.verticalAlignment = Element.ALIGN_CENTER
            } else {
                // A borderless empty cell pads an odd-sized list so the last row still has two
                // cells.
                cell = PdfPCell()
                cell.border = Rectangle.NO_BORDER
            }
            table.addCell(cell)
            i += 2
        }
        doc.add(table)
    }

    /**
     * Draws a header table with its top edge at y 800 and a footer table with its top edge at y 40
     * over each page of the finished document, measured from the page's bottom-left corner. The
     * odd-page header is the list name rendered through an inflated layout; every footer and the
     * even-page header come from drawables. Pages 1, 3, 5 and so on use headerImage and
     * footerImage.
     */
    private fun stampPages(docReader: PdfReader, stamper: PdfStamper, app: Application, listName: String) {
        val numOfDocPages = docReader.numberOfPages
        val lInflater = LayoutInflater.from(app)
        val headerImage = lInflater.inflate(R.layout.user_products_list_pdf_header_layout, null).apply {
            findViewById<TextView>(R.id.user_products_list_name_textView)!!.text = listName
        }.let {
            Image.getInstance(ByteArrayOutputStream().run {
                AppUtils.renderViewToBitmap(it).compress(Bitmap.CompressFormat.PNG, 100, this)
                this
            }.toByteArray())
        }
        val footerImage = BitmapFactory.decodeResource(app.resources, R.drawable.catalog_footer).let {
            Image.getInstance(ByteArrayOutputStream().run {
                it.compress(Bitmap.CompressFormat.PNG, 100, this)
                this
            }.toByteArray())
        }
        // The right-hand images are decoded only when there is a second page, because only even
        // pages use them; with one page they stay null and the loop never reaches an even page.
        val rightHeaderImage: Image? = if (numOfDocPages > 1) {
            BitmapFactory.decodeResource(app.resources, R.drawable.catalog_header_right).let {
                Image.getInstance(ByteArrayOutputStream().run {
                    it.compress(Bitmap.CompressFormat.PNG, 100, this)
                    this
                }.toByteArray())
            }
        } else {
            null
        }
        val rightFooterImage: Image? = if (numOfDocPages > 1) {
            BitmapFactory.decodeResource(app.resources, R.drawable.catalog_footer_right).let {
                Image.getInstance(ByteArrayOutputStream().run {
                    it.compress(Bitmap.CompressFormat.PNG, 100, this)
                    this
                }.toByteArray())
            }
        } else {
            null
        }
        // Even pages get the right-hand header and footer
        for (i in 1..numOfDocPages) {
            if (i % 2 == 0) {
                // Rows 0 to -1 means all rows, placed at x 0; the 612-point table width equals the
                // Letter page width, so each image spans the page edge to edge.
                createHeaderTable(rightHeaderImage).writeSelectedRows(0, -1, 0f, 800f, stamper.getOverContent(i))
                createFooterTable(rightFooterImage).writeSelectedRows(0, -1, 0f, 40f, stamper.getOverContent(i))
            } else {
                createHeaderTable(headerImage).writeSelectedRows(0, -1, 0f, 800f, stamper.getOverContent(i))
                createFooterTable(footerImage).writeSelectedRows(0, -1, 0f, 40f, stamper.getOverContent(i))
            }
        }
    }

    /**
     * Runs inside the dialog's callback. It checks storage, recreates the cache file, builds and
     * stamps the PDF, then delivers it to uri or through a share intent.
     */
    private fun generatePdf(app: Application, listName: String, products: List<Product>, showPrices: Boolean, uri: Uri?) {
        try {
            // When this reports false, the exception thrown below is caught by this same try and
            // its message is shown as a toast.
            if (AppUtils.isExternalStorageAvailable()) {
                // The name is the list name plus .pdf, so exporting the same list again replaces
                // the earlier file after the delete below.
                val destFile = File(app.cacheDir, getPdfFileName(listName))
                if (destFile.exists()) {
                    destFile.delete()
                }
                if (destFile.createNewFile()) {
                    // The document is built in memory first because PdfStamper needs a complete
                    // PDF to read; only the stamped output reaches destFile.
                    ByteArrayOutputStream().use { docOutputStream ->
                        FileOutputStream(destFile).use { fileOutputStream ->
                            val document = Document(PageSize.LETTER, 20f, 20f, 90f, 60f)
                            PdfWriter.getInstance(document, docOutputStream)
                            document.open()
                            addProductCells(document, products, showPrices, app)
                            // Closing the document flushes the final PDF bytes into
                            // docOutputStream, so PdfReader may only read them after this call.
                            document.close()
                            PdfReader(docOutputStream.toByteArray()).let { docReader ->
                                PdfStamper(docReader, fileOutputStream).let { stamper ->
                                    stampPages(docReader, stamper, app, listName)
                                    // Closing the stamper writes the stamped PDF to
                                    // fileOutputStream, which use then closes.
                                    stamper.close()
                                }
                                docReader.close()
                            }
                        }
                    }
                }
                // With a uri, the cache file is copied into it and a confirmation toast follows;
                // without one, the file is shared through a send intent.
                if (uri != null) {
                    FileInputStream(destFile).use { inputStream ->
                        app.contentResolver.openOutputStream(uri).use { resultOutputStream ->
                            var byteCount: Int
                            val b = ByteArray(1024)
                            // The file is copied in 1024-byte chunks; read returns -1 at end of
                            // stream, which ends the loop.
                            while (inputStream.read(b).also { byteCount = it } > 0) {
                                resultOutputStream!!.write(b, 0, byteCount)
                            }
                        }
                    }
                    // Posted to the main handler so the toast is shown from the main looper.
                    SmartApplication.mainHandler.post {
                        showFileCreatedToast(app)
                    }
                } else {
                    app.startActivity(Intent(Intent.ACTION_SEND).apply {
                        type = "application/pdf"
                        // FileProvider turns the cache file into a content URI that the receiving
                        // app can read; the authority string must match the provider's authority
                        // or getUriForFile throws.
                        putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(app, "com.jalnorix.smartsales.ecommerce.febeca.providers.CachedFileProvider", destFile))
                        // NEW_TASK is required because startActivity is called on an Application
                        // context rather than an Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }
            } else {
                throw Exception(app.getString(R.string.external_storage_unavailable))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            SmartApplication.mainHandler.post {
                showErrorToast(ex, app)
            }
        } catch (ex: OutOfMemoryError) {
            ex.printStackTrace()
            SmartApplication.mainHandler.post {
                showOutOfMemoryToast(ex, app)
            }
        }
    }

    /**
     * Fills the card layout from p and renders its root view to a bitmap, which the caller
     * compresses and recycles. Optional fields with no value are set to GONE rather than left
     * blank, so the rendered card has no empty gaps.
     */
    private fun renderProductBitmap(
        application: Application,
        p: Product,
        showPrices: Boolean,
        promotionLabel: String,
        isPriceVisible: Boolean,
        isTotalPriceVisible: Boolean,
        referencePriceTaxIncludedText: String,
        isUnitPriceVisible: Boolean,
        referencePriceNoTaxIncludedText: String
    ): Bitmap {
        // A fresh layout per product, so nothing hidden or filled in for one product carries over to the next
        _binding = ProductCardPdfLayoutBinding.inflate(LayoutInflater.from(application))
        val productImageBitmap = AppUtils.decodeProductImage(application.resources, p)
        getBinding().productImageImageView.setImageBitmap(productImageBitmap)
        // Any non-zero quantityLimit, positive or negative, shows the promotion label.
        if (p.quantityLimit != 0) {
            getBinding().hasPromotion.let {
                it.text = promotionLabel
                it.visibility = View.VISIBLE
            }
        } else {
            getBinding().hasPromotion.visibility = View.GONE
        }
        getBinding().productNameTextView.text = p.name
        // The brand headline is looked up by the product's category; when no brand is found the
        // brand view is hidden.
        CatalogCache.getBrand(p.category)?.let { brand ->
            getBinding().productBrandTextView.text = brand.headline
        } ?: run {
            getBinding().productBrandTextView.visibility = View.GONE
        }
        if (TextUtils.isEmpty(p.shortName).not()) {
            getBinding().productDescriptionTextView.text = p.shortName
        } else {
            getBinding().productDescriptionTextView.visibility = View.GONE
        }
        if (TextUtils.isEmpty(p.brand).not()) {
            getBinding().productPurposeTextView.text = p.brand
        } else {
            getBinding().productPurposeTextView.visibility = View.GONE
        }
        if (TextUtils.isEmpty(p.imageUrl).not()) {
            getBinding().productOriginTextView.text = AppUtils.fromHtml(application.getString(R.string.product_origin_detail_html, p.imageUrl))
        } else {
            getBinding().productOriginTextView.visibility = View.GONE
        }
        // A package line needs both a non-empty text and a priority above zero; a package with
        // text but priority 0 is hidden.
        if (TextUtils.isEmpty(p.inventoryPackage.text).not() && p.inventoryPackage.priority > 0) {
            getBinding().productInventoryPackageTextView.text = AppUtils.fromHtml(application.getString(R.string.inventory_package_label_detail_html, p.inventoryPackage.text, p.inventoryPackage.priority))
        } else {
            getBinding().productInventoryPackageTextView.visibility = View.GONE
        }
        if (TextUtils.isEmpty(p.commercialPackage.text).not() && p.commercialPackage.priority > 0) {
            getBinding().productCommercialPackageTextView.text = AppUtils.fromHtml(application.getString(R.string.commercial_package_label_detail_html, p.commercialPackage.text, p.commercialPackage.priority))
        } else {
            getBinding().productCommercialPackageTextView.visibility = View.GONE
        }
        getBinding().productCodeTextView.text = p.formattedReference
        getBinding().productReferenceTextView.text = p.description
        // The price appears only when the setting, the caller's showPrices flag, a positive stock
        // quantity and a positive standard price all hold; for example, stockQuantity 0 hides it
        // even with every flag on. The total price takes precedence over the unit price, and when
        // neither flag is set the price views keep the layout's own visibility.
        if (isPriceVisible && showPrices && p.stockQuantity > 0
                && p.standardPrice > 0f) {
            if (isTotalPriceVisible) {
                getBinding().productPrice.text = AppUtils.fromHtml(application.getString(R.string.product_total_price_detail_html, CatalogCache.getPartnerName(p.stockLevelCount), p.finalPriceTextPlain))
                getBinding().productPrice.visibility = View.VISIBLE
                if (TextUtils.isEmpty(referencePriceTaxIncludedText).not()) {
                    getBinding().productPriceFooterLabel.let {
                        it.text = referencePriceTaxIncludedText
                        it.visibility = View.VISIBLE
                    }
                }
            } else if (isUnitPriceVisible) {
                getBinding().productPrice.text = AppUtils.fromHtml(application.getString(R.string.product_price_detail_html, CatalogCache.getPartnerName(p.stockLevelCount), p.priceText))
                getBinding().productPrice.visibility = View.VISIBLE
                if (TextUtils.isEmpty(referencePriceNoTaxIncludedText).not()) {
                    getBinding().productPriceFooterLabel.let {
                        it.text = referencePriceNoTaxIncludedText
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }
        return AppUtils.renderViewToBitmap(getBinding().root)
    }

    /**
     * The dialog cannot be dismissed by the user; generatePdf runs through its callback with the
     * Application the dialog supplies.
     */
    private fun showPdfDialog(fr: Fragment, listName: String, products: List<Product>, showPrices: Boolean, uri: Uri?) {
        PdfDialogFragment.create(fr) { app ->
            generatePdf(app, listName, products, showPrices, uri)
        }.apply {
            isCancelable = false
        }.show(fr.parentFragmentManager, PdfDialogFragment::class.java.simpleName)
    }

    companion object {

        /**
         * Passes no uri, so the finished file is shared through ACTION_SEND instead of being
         * written to a chosen document.
         */
        fun openPdfDialog(fr: Fragment, listName: String, products: List<Product>, showPrices: Boolean) {
            openPdfDialogWithUri(fr, listName, products, showPrices, null)
        }

        /**
         * Each call creates a new exporter, so the card binding is never shared between two
         * exports.
         */
        fun openPdfDialogWithUri(fr: Fragment, listName: String, products: List<Product>, showPrices: Boolean, uri: Uri?) {
            UserProductsPdfExporter().showPdfDialog(fr, listName, products, showPrices, uri)
        }

        fun getPdfFileName(listName: String): String {
            return "$listName.pdf"
        }

        /**
         * Opens the system save-document picker for a PDF, suggesting the list name as the title;
         * the URI the caller gets back can be passed to openPdfDialogWithUri.
         */
        fun createSaveDocumentIntent(listName: String): Intent {
            return Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/pdf"
                putExtra(Intent.EXTRA_TITLE, listName)
            }
        }

        /**
         * Header and footer go through separate builders that apply the same settings: one
         * full-width cell holding the image.
         */
        private fun createHeaderTable(image: Image?): PdfPTable {
            return buildTopImageTable(image)
        }

        private fun createFooterTable(image: Image?): PdfPTable {
            return buildImageTable(image)
        }

        /**
         * A single 612-point column matches the Letter page width; disableBorderSide(-1) clears
         * every border bit because -1 has all bits set.
         */
        private fun buildImageTable(bg: Image?): PdfPTable {
            val table = PdfPTable(1)
            table.setWidths(floatArrayOf(612f))
            table.totalWidth = 612f
            val cell = PdfPCell(bg, true)
            cell.verticalAlignment = Element.ALIGN_MIDDLE
            cell.disableBorderSide(-1)
            table.addCell(cell)
            return table
        }

        private fun buildTopImageTable(topBg: Image?): PdfPTable {
            val table = PdfPTable(1)
            table.setWidths(floatArrayOf(612f))
            table.totalWidth = 612f
            val cell = PdfPCell(topBg, true)
            cell.verticalAlignment = Element.ALIGN_MIDDLE
            cell.disableBorderSide(-1)
            table.addCell(cell)
            return table
        }

        private fun showFileCreatedToast(app: Application) {
            Toast.makeText(app, "Tu archivo ha sido creado exitosamente.", Toast.LENGTH_SHORT).show()
        }

        private fun showErrorToast(ex: Exception, app: Application) {
            // Shows the exception's message; for the storage check this is the string thrown in
            // generatePdf.
            Toast.makeText(app, ex.message, Toast.LENGTH_SHORT).show()
        }

        private fun showOutOfMemoryToast(ex: OutOfMemoryError, app: Application) {
            Toast.makeText(app, ex.message, Toast.LENGTH_SHORT).show()
        }
    }
}
