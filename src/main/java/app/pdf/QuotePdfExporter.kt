/*
 * Turns a quote and its lines into a PDF in three steps: share or saveToUri opens the blocking
 * dialog, its callback calls generatePdf, and generatePdf has writeDocument fill the cache file
 * before delivering it. The letterhead is a layout inflated off-screen, rendered to a bitmap and
 * embedded as a PNG image, so it looks like the app's header rather than PDF text. Save and share
 * differ only in whether a Uri is passed. Failures on either path end as a toast with the
 * exception message, and only the save path confirms success.
 */
package app.pdf

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.catalog.CatalogCache
import app.device.AppUtils
import app.model.ExtendedRecord
import app.model.PlaceholderRecord
import app.model.SalesRecord
import app.repository.CompanyRepository
import app.ui.binding.QuoteBusinessPartnerHeaderBinding
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import com.jalnorix.smartsales.ecommerce.PdfDialogFragment
import com.jalnorix.smartsales.ecommerce.SmartApplication
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * A quote as a PDF (QuoteDetailFragment's share and download): the user's company header
 * (QuoteBusinessPartnerHeaderBinding) once one is registered, the quote's number, dates and partner, one row a line and the
 * totals. Written in the cache folder, then shared through the FileProvider or copied to the chosen
 * document, behind PdfDialogFragment's wait dialog, as UserProductsPdfExporter does.
 */
object QuotePdfExporter {

    /**
     * Built from formatDocumentId alone, so a new export of the same quote replaces the earlier
     * cache file.
     */
    fun buildFileName(quote: SalesRecord): String = "Cotizacion_${quote.formatDocumentId()}.pdf"

    fun share(fragment: Fragment, quote: SalesRecord, lines: List<PlaceholderRecord>) = showPdfDialog(fragment, quote, lines, null)

    fun saveToUri(fragment: Fragment, quote: SalesRecord, lines: List<PlaceholderRecord>, uri: Uri) =
        showPdfDialog(fragment, quote, lines, uri)

    /**
     * Being non-cancelable, the dialog stays up until the PDF work is done. It is shown in the
     * fragment's parent manager with the class name as tag.
     */
    private fun showPdfDialog(fragment: Fragment, quote: SalesRecord, lines: List<PlaceholderRecord>, uri: Uri?) {
        PdfDialogFragment.create(fragment) { app -> generatePdf(app, quote, lines, uri) }
            .apply { isCancelable = false }
            .show(fragment.parentFragmentManager, PdfDialogFragment::class.java.simpleName)
    }

    /** The user's company (USER_COMPANY) as the quote's letterhead. */
    private fun headerImage(app: Application, company: ExtendedRecord): Image {
        // Inflated from the Application context with no parent, so the view has no layout params
        // of its own; renderViewToBitmap draws it.
        val header = QuoteBusinessPartnerHeaderBinding.inflate(LayoutInflater.from(app))
        // The name falls back to code when null. The other views take the record's fields as they
        // are: kind in the tax-id view, street in the address view, region in the email view and
        // postalCode in the phone view.
        header.companyName.text = company.name ?: company.code
        header.companyTaxId.text = company.kind
        header.companyAddress.text = company.street
        header.companyEmailAddress.text = company.region
        header.companyPhoneNumber.text = company.postalCode
        // GONE removes the logo's space from the rendered header instead of leaving a blank area.
        header.companyLogoContainer.visibility = View.GONE
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 does not change the output.
        AppUtils.renderViewToBitmap(header.root).compress(Bitmap.CompressFormat.PNG, 100, stream)
        // 572 points is the Letter width of 612 minus the 20-point margins on both sides.
        // scaleToFit keeps the aspect ratio, so the image is at most 572 wide and 120 high.
        return Image.getInstance(stream.toByteArray()).apply { scaleToFit(572f, 120f) }
    }

    /**
     * Formats the resource, strips the HTML and wraps the result in a Paragraph. A null argument
     * is printed by the string format as "null".
     */
    private fun text(app: Application, resId: Int, vararg args: Any?) =
        Paragraph(AppUtils.fromHtml(app.getString(resId, *args)).toString())

    private fun writeDocument(app: Application, quote: SalesRecord, lines: List<PlaceholderRecord>, file: File) {
        FileOutputStream(file).use { out ->
            val document = Document(PageSize.LETTER, 20f, 20f, 30f, 30f)
            // Letter page with 20-point side margins and 30-point top and bottom margins; the
            // writer has to be attached before open().
            PdfWriter.getInstance(document, out)
            document.open()
            // no letterhead until the user has registered a company
            CompanyRepository.loadCompany()?.let { document.add(headerImage(app, it)) }
            document.add(text(app, R.string.quote_number_html, quote.formatDocumentId()))
            document.add(text(app, R.string.quote_date_html, quote.formatIssueDate()))
            // Without an expiry date, the undefined text is printed and formatExpiryDate is never
            // called.
            document.add(text(app, R.string.quote_valid_to_html,
                if (quote.expiryDate != null) quote.formatExpiryDate() else app.getString(R.string.undefined)))
            document.add(Paragraph(quote.partner.name))
            document.add(text(app, R.string.order_lines_number, lines.size))
            // The four columns (name, quantity, formatUnitPrice, formatGross) get relative widths
            // 5:1:2:2, so the name takes half the width. spacingBefore leaves 10 points between
            // the line count and the table.
            val table = PdfPTable(floatArrayOf(5f, 1f, 2f, 2f))
            table.widthPercentage = 100f
            table.spacingBefore = 10f
            for (line in lines) {
                table.addCell(line.item?.name ?: app.getString(R.string.no_info_available))
                table.addCell(line.quantity.toString())
                table.addCell(line.formatUnitPrice())
                table.addCell(line.formatGross())
            }
            document.add(table)
            document.add(text(app, R.string.quote_sub_total_amount_html, quote.formatSubtotal()))
            document.add(text(app, R.string.quote_tax_amount_html, quote.formatTax()))
            document.add(text(app, R.string.quote_total_amount_html, CatalogCache.getPartnerName(quote.priceTypeId), quote.formatTotal()))
            // Closing inside use finishes the PDF before the stream closes, so the file is
            // complete when it is read back.
            document.close()
        }
    }

    private fun generatePdf(app: Application, quote: SalesRecord, lines: List<PlaceholderRecord>, uri: Uri?) {
        try {
            // The file is written to the cache folder in both cases, since the FileProvider shares
            // it from there and the Uri path copies it from there.
            val file = File(app.cacheDir, buildFileName(quote))
            writeDocument(app, quote, lines, file)
            if (uri != null) {
                // use accepts the nullable stream; out!! throws when openOutputStream returned
                // null, and the catch shows that failure as a toast.
                app.contentResolver.openOutputStream(uri).use { out -> file.inputStream().use { it.copyTo(out!!) } }
                // Like the error toast, this one is posted through mainHandler, and it appears
                // only for the Uri path.
                SmartApplication.mainHandler.post {
                    Toast.makeText(app, "Tu archivo ha sido creado exitosamente.", Toast.LENGTH_SHORT).show()
                }
            } else {
                val send = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(app, "com.jalnorix.smartsales.ecommerce.febeca.providers.CachedFileProvider", file))
                    // The read grant lets the receiving app open the content Uri.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // A chooser is shown every time; NEW_TASK is needed because the start comes from
                // the Application context.
                app.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Every failure, including a missing FileProvider match or a PDF error, ends here as a
            // printed trace and a toast.
            SmartApplication.mainHandler.post { Toast.makeText(app, ex.message, Toast.LENGTH_SHORT).show() }
        }
    }
}
