/*
 * Builds an order's PDF and hands it on: exportToPdf and save open a non-cancelable
 * PdfDialogFragment whose callback runs generatePdf with the Application. generatePdf always
 * writes the whole file to the cache folder first, and only then either copies it into the picked
 * Uri or offers it through an ACTION_SEND intent. Any exception along the way is printed and its
 * message toasted through SmartApplication.mainHandler, so callers get neither a result nor an
 * error back.
 */
package app.pdf

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.catalog.CatalogCache
import app.device.AppUtils
import app.model.Charge
import app.model.Invoice
import com.itextpdf.text.Document
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import com.jalnorix.smartsales.ecommerce.PdfDialogFragment
import com.jalnorix.smartsales.ecommerce.SmartApplication
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Writes an order (header, lines and totals) as a PDF in the cache folder, behind the wait dialog,
 * then shares it, or copies it to a document that the user picked.
 */
object OrderDocumentExporter {

    /**
     * The name depends only on formatId, so exporting the same order again overwrites the earlier
     * cache file.
     */
    fun getFileName(order: Invoice): String = "order_${order.formatId()}.pdf"

    /**
     * A null Uri selects the share path in generatePdf.
     */
    fun exportToPdf(fragment: Fragment, order: Invoice, orderLines: List<Charge>) = save(fragment, order, orderLines, null)

    fun save(fragment: Fragment, order: Invoice, orderLines: List<Charge>, uri: Uri?) {
        // With isCancelable false, neither back press nor an outside tap dismisses the dialog
        // while the PDF is written.
        PdfDialogFragment.create(fragment) { app -> generatePdf(app, order, orderLines, uri) }
            .apply { isCancelable = false }
            .show(fragment.parentFragmentManager, PdfDialogFragment::class.java.simpleName)
    }

    /**
     * Fills the string resource with args and converts its HTML to plain text, because a Paragraph
     * would otherwise print the markup literally.
     */
    private fun text(app: Application, resId: Int, vararg args: Any): String =
        AppUtils.fromHtml(app.getString(resId, *args)).toString()

    private fun generatePdf(app: Application, order: Invoice, orderLines: List<Charge>, uri: Uri?) {
        try {
            val destFile = File(app.cacheDir, getFileName(order))
            // The use block closes the stream only after document.close(), so the file is complete
            // before it is copied or shared.
            FileOutputStream(destFile).use { output ->
                val document = Document(PageSize.LETTER, 20f, 20f, 40f, 40f)
                // The writer has to be attached before open(). The page is Letter with 20-point
                // left and right margins and 40-point top and bottom margins.
                PdfWriter.getInstance(document, output)
                document.open()
                document.add(Paragraph(text(app, R.string.order_number, order.formatId())))
                document.add(Paragraph(text(app, R.string.order_date_html, order.formatIssueDate())))
                document.add(Paragraph(order.partner.name))
                document.add(Paragraph(text(app, R.string.order_lines_number, orderLines.size)))
                // The four columns (name, quantity, formatTotal, formatFee) get relative widths
                // 6:1:2:2, so the product name takes 6/11, about 55 %, of the text width.
                val table = PdfPTable(4)
                table.widthPercentage = 100f
                table.setWidths(floatArrayOf(6f, 1f, 2f, 2f))
                for (line in orderLines) {
                    // A line without an item prints the no-information text instead of a name.
                    table.addCell(line.item?.name ?: app.getString(R.string.no_info_available))
                    table.addCell(line.quantity.toString())
                    table.addCell(line.formatTotal())
                    table.addCell(line.formatFee())
                }
                document.add(table)
                document.add(Paragraph(text(app, R.string.order_sub_total_amount_html, order.formatSubtotal())))
                document.add(Paragraph(text(app, R.string.order_tax_amount_html, order.formatTax())))
                document.add(Paragraph(text(app, R.string.order_total_amount_html,
                    CatalogCache.getPartnerName(order.getPriceTypeId()), order.formatTotal())))
                // close() writes the end of the PDF; it must run inside the use block, while the
                // stream is still open.
                document.close()
            }
            if (uri != null) {
                // If openOutputStream returns null, the !! throws and the catch turns that into a
                // toast.
                FileInputStream(destFile).use { input ->
                    app.contentResolver.openOutputStream(uri)!!.use { input.copyTo(it) }
                }
            } else {
                // The start comes from the Application rather than an Activity, so
                // FLAG_ACTIVITY_NEW_TASK is required. The file goes out as a FileProvider content
                // Uri, not as a file path.
                app.startActivity(Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(app,
                        "com.jalnorix.smartsales.ecommerce.febeca.providers.CachedFileProvider", destFile))
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        } catch (ex: Exception) {
            // The stack trace is printed and the message is posted to mainHandler rather than
            // shown directly.
            ex.printStackTrace()
            SmartApplication.mainHandler.post { Toast.makeText(app, ex.message, Toast.LENGTH_SHORT).show() }
        }
    }
}
