/*
 * Shows sales records in a ListView, one row per record with the partner's name and a formatted
 * line count. setSalesOrders replaces the whole list and triggers a redraw; the other methods read
 * that list.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.device.AppUtils
import app.model.SalesRecord
import app.ui.binding.QuoteCartsListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R

class QuoteCartsAdapter : BaseAdapter() {

    private var salesOrders = listOf<SalesRecord>()

    fun setSalesOrders(salesOrders: List<SalesRecord>) {
        this.salesOrders = salesOrders
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return salesOrders.size
    }

    override fun getItem(i: Int): Any {
        return salesOrders[i]
    }

    override fun getItemId(i: Int): Long {
        // The row id is the partner's id, so two records for the same partner share an id.
        return salesOrders[i].partner.id.toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        var holder: QuoteCartsListItemBinding
        var nonNullView = view
        // The binding is stored in the view tag so a recycled row skips inflation and view lookup.
        if (nonNullView == null) {
            holder = QuoteCartsListItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            nonNullView = holder.root
            nonNullView.tag = holder
        } else {
            holder = nonNullView.tag as QuoteCartsListItemBinding
        }
        val order = salesOrders[i]
        holder.businessPartnerNameTextView.text = order.partner.name
        // The line count is formatted through the string resource, which holds HTML.
        holder.linesNumber.text = AppUtils.fromHtml(viewGroup.context.getString(R.string.order_lines_number, order.quantity))
        return nonNullView
    }
}
