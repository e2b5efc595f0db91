/*
 * Shows one list row per invoice, filling each row from the invoice itself, from a catalog lookup
 * by the invoice's sequence and from its formatted dates. setInvoices replaces the whole list and
 * tells the list to redraw. getView then reuses recycled rows through a binding kept in each row's
 * tag.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.catalog.CatalogCache
import app.device.AppUtils
import app.model.Invoice3
import app.ui.binding.InvoiceListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R

class InvoicesAdapter : BaseAdapter {
    private var invoices: List<Invoice3>
    /**
     * Sets whether each row shows the partner name. The no-argument constructor turns it on.
     */
    private var showHeader:Boolean

    constructor() {
        this.invoices = ArrayList()
        this.showHeader = true
    }

    constructor(showHeader: Boolean) {
        this.invoices = ArrayList()
        this.showHeader = showHeader
    }

    fun setInvoices(data: List<Invoice3>) {
        // The list is copied, so later changes to the caller's list show only after another
        // setInvoices call.
        this.invoices = ArrayList(data)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return invoices.size
    }

    override fun getItem(position: Int): Any {
        return invoices[position]
    }

    override fun getItemId(position: Int): Long {
        // The row id comes from level, so invoices with equal level get equal ids.
        return invoices[position].level.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var binding: InvoiceListItemBinding
        val view: View
        if (convertView == null) {
            binding = InvoiceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = binding.root
            // Keeping the binding in the tag lets recycled rows skip inflation, so any convertView
            // must come from this adapter.
            view.tag = binding
        } else {
            view = convertView
            binding = convertView.tag as InvoiceListItemBinding
        }
        // Each branch sets visibility both ways because a recycled row keeps the text and
        // visibility of the invoice it showed before.
        if (showHeader) {
            binding.businessPartnerNameTextView.text = invoices[position].partner.name
            binding.businessPartnerNameTextView.visibility = View.VISIBLE
        } else {
            binding.businessPartnerNameTextView.visibility = View.GONE
        }
        // The same catalog lookup runs again below to get the name for the text.
        if (CatalogCache.getProduct(invoices[position].sequence).name!=null) {

            binding.invoiceNumberTextView.text = AppUtils.fromHtml(
                parent.context.getString(
                    R.string.invoice_type_name_and_number_html,
                    CatalogCache.getProduct(invoices[position].sequence).name,
                    invoices[position].invoiceNumber
                )
            )
            binding.invoiceNumberTextView.visibility = View.VISIBLE
        } else {
            binding.invoiceNumberTextView.visibility = View.GONE
        }

        // The created date comes from startDate through formatBaseDate, while the expiration date
        // below comes from date through formatDate.
        if (invoices[position].startDate != null) {
            binding.invoiceCreatedDateTextView.text = AppUtils.fromHtml(parent.context.getString(R.string.invoice_created_date, invoices[position].formatBaseDate()))
            binding.invoiceCreatedDateTextView.visibility = View.VISIBLE
        } else {
            binding.invoiceCreatedDateTextView.visibility = View.GONE
        }
        if (invoices[position].date!=null) {
            binding.invoiceExpirationDateTextView.text = AppUtils.fromHtml(
                parent.context.getString(
                    R.string.invoice_expiration_date,
                    invoices[position].formatDate()
                )
            )
            binding.invoiceExpirationDateTextView.visibility = View.VISIBLE
        } else {
            binding.invoiceExpirationDateTextView.visibility = View.GONE
        }
        return view
    }
}
