/*
 * Supplies rows for an AdapterView that lists carts, each one an Invoice, showing the partner's
 * name and an HTML-formatted line count taken from quantity. setData replaces the list and
 * notifies the view. getView reuses rows by keeping the inflated binding in each row's tag.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.device.AppUtils
import app.model.Invoice
import app.ui.binding.ShoppingCartsListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R

class ShoppingCartsAdapter : BaseAdapter() {
    private var items: List<Invoice> = ArrayList()

    fun setData(data: List<Invoice>) {
        // The given list is kept by reference, not copied.
        items = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the partner's level, so two carts whose partners share a level get the
        // same id.
        return items[position].partner.level.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ShoppingCartsListItemBinding
        val view: View
        if (convertView == null) {
            holder = ShoppingCartsListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            view = holder.getRoot()
            // Storing the binding in the tag lets a reused convertView skip inflation; the cast on
            // reuse assumes every row was created by this method.
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ShoppingCartsListItemBinding
        }

        holder.businessPartnerNameTextView.text = items[position].partner.name
        holder.shoppingCartLinesNumberTextView.text =
            AppUtils.fromHtml(
                parent.context.getString(
                    R.string.order_lines_number,
                    items[position].quantity
                )
            )

        return view
    }
}
