/*
 * Feeds a ListView-style widget with one row per SalesRecord, showing its formatted number, issue
 * date and partner name. setSalesOrders swaps the list and triggers a redraw. getView reuses a
 * recycled row by reading the binding stored in its tag, and wires the row's delete image to
 * report the record back through OnOrderClickListener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.device.AppUtils
import app.model.SalesRecord
import app.ui.binding.QuotesListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R

class QuotesListAdapter(private val callback: OnOrderClickListener) : BaseAdapter() {
    /**
     * Replaced wholesale by setSalesOrders; positions passed to click handlers index into it.
     */
    private var salesOrders: List<SalesRecord> = ArrayList()

    /**
     * On quote record click
     *
     * @param position item position
     * @param view     clicked view
     */
    private fun onOrderClick(position: Int, view: View) {
        // Looks up the record at click time, so if the list was replaced in between, the position
        // refers to the new list.
        callback.onOrderSelected(salesOrders[position])
    }

    /**
     * Set quotes
     *
     * @param items quotes
     */
    fun setSalesOrders(items: List<SalesRecord>) {
        // Keeps the given list object itself rather than a copy.
        salesOrders = items
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return salesOrders.size
    }

    override fun getItem(position: Int): Any {
        return salesOrders[position]
    }

    override fun getItemId(position: Int): Long {
        // Uses the record's own id, so the id follows the record rather than its position.
        return salesOrders[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val binding: QuotesListItemBinding
        if (null == convertView) {
            binding = QuotesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = binding.root
            // The binding is stored in the tag so a recycled convertView skips inflation and view
            // lookups.
            view.tag = binding
        } else {
            view = convertView
            binding = convertView.tag as QuotesListItemBinding
        }
        binding.quoteNumber.text = AppUtils.fromHtml(parent.context.getString(R.string.quote_number_html, salesOrders[position].formatDocumentId()))
        binding.created.text = AppUtils.fromHtml(parent.context.getString(R.string.quote_date_html, salesOrders[position].formatIssueDate()))
        binding.businessPartnerName.text = salesOrders[position].partner.name
        binding.businessPartnerName.visibility = View.VISIBLE
        // Reassigned on every getView so a recycled row reports its current position, not the one
        // it was first built for.
        binding.deleteImage.setOnClickListener { v: View -> onOrderClick(position, v) }
        return view
    }

    interface OnOrderClickListener {
        fun onOrderSelected(order: SalesRecord)
    }
}
