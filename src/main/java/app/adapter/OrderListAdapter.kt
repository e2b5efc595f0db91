/*
 * Binds a list of Invoice records to order rows for a ListView-style widget. Each row shows the
 * order id and issue date, an optional customer name and quote number, and an approval icon. When
 * the invoice has a delivery, the row also shows a carrier block. setOrders swaps in a new backing
 * list and notifies the widget, and getView then reads each row by position from that list. Row
 * views are recycled through the binding kept in the view tag. Tapping the status icon opens a
 * one-button dialog whose message depends on the approval state.
 */
package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.app.AlertDialog
import app.device.AppUtils
import app.model.Invoice
import app.ui.binding.OrderListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R

/**
 * showCustomerName turns on the partner name line. showQuoteNumber is on by default and lets the
 * parent quote number appear when the invoice has a positive number.
 */
class OrderListAdapter(
    private val showCustomerName: Boolean,
    private val showQuoteNumber: Boolean = true
) : BaseAdapter() {
    /**
     * Starts empty, so getCount is 0 until setOrders is first called.
     */
    private var orders: List<Invoice> = ArrayList()

    /**
     * Opens a message saying the order was sent, and the accept button only dismisses it. The
     * dialog is built from the parent's context because the adapter keeps no context of its own.
     */
    private fun showSentStatusDialog(parent: ViewGroup, view: View) {
        AlertDialog.Builder(parent.context)
            .setMessage(R.string.order_deliver_status_sent)
            .setPositiveButton(R.string.accept, null)
            .show()
    }

    /**
     * Same one-button dialog as above, with the message for an order still waiting to be sent.
     */
    private fun showWaitingStatusDialog(parent: ViewGroup, view: View) {
        AlertDialog.Builder(parent.context)
            .setMessage(R.string.order_deliver_status_wait_for_send)
            .setPositiveButton(R.string.accept, null)
            .show()
    }

    /**
     * Stores the caller's list by reference without copying it and asks attached views to redraw.
     */
    fun setOrders(orders: List<Invoice>) {
        this.orders = orders
        notifyDataSetChanged()
    }

    override fun getCount() = orders.size

    override fun getItem(position: Int) = orders[position]

    /**
     * The row id comes from the invoice's level field rather than its position.
     */
    override fun getItemId(position: Int) = orders[position].level.toLong()

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val view1: View
        val binding: OrderListItemBinding
        // A new row is inflated without attaching it to the parent. Its binding is stored in the
        // tag so that recycled rows skip the view lookups.
        if (view == null) {
            binding = OrderListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view1 = binding.root
            view1.tag = binding
        } else {
            view1 = view
            // A recycled view must have been created by the branch above, or this cast fails.
            binding = view1.tag as OrderListItemBinding
        }

        if (showCustomerName) {
            binding.businessPartnerNameTv.text = orders[position].partner.name
            binding.businessPartnerNameTv.visibility = View.VISIBLE
        }
        // The quote line is hidden when the flag is off or the invoice number is zero or negative.
        // For example, number 0 hides it, while number 15 shows the formatted number through the
        // HTML string resource.
        if (!showQuoteNumber || orders[position].number <= 0) {
            binding.parentSalesOrderNumberTv.visibility = View.GONE
        } else {
            binding.parentSalesOrderNumberTv.text = AppUtils.fromHtml(
                parent.context.getString(
                    R.string.parent_quote_number,
                    orders[position].formatNumber()
                )
            )
            binding.parentSalesOrderNumberTv.visibility = View.VISIBLE
        }
        binding.orderNumberTv.text = AppUtils.fromHtml(
            parent.context.getString(
                R.string.order_number,
                orders[position].formatId()
            )
        )
        binding.orderDateTv.text = AppUtils.fromHtml(
            parent.context.getString(
                R.string.order_date_html,
                orders[position].formatIssueDate()
            )
        )
        // Approved invoices get the sent icon tinted with the delivered color, and all others get
        // the waiting icon in medium grey. Each branch replaces the click listener, so a recycled
        // row never keeps the other state's dialog.
        if (orders[position].isApproved) {
            binding.deliveryStatus.setImageResource(R.drawable.pod_sent_ico)
            binding.deliveryStatus.setColorFilter(
                AppUtils.getColor(
                    parent.resources,
                    R.color.orderDeliveredImageColor
                )
            )
            binding.deliveryStatus.setOnClickListener { showSentStatusDialog(parent, it) }
        } else {
            binding.deliveryStatus.setImageResource(R.drawable.pod_waitingforsend_ico)
            binding.deliveryStatus.setColorFilter(
                AppUtils.getColor(
                    parent.resources,
                    R.color.grey_medium
                )
            )
            binding.deliveryStatus.setOnClickListener { showWaitingStatusDialog(parent, it) }
        }

        // The tracking block shows only when a delivery exists. In that case the delivery's
        // carrier and the carrier's summary are required, and a null in either throws.
        if (orders[position].delivery != null) {
            binding.orderTrackingDividerLine.visibility = View.VISIBLE
            binding.orderTrackingContainer.visibility = View.VISIBLE
            val delivery = orders[position].delivery!!
            val carrier = delivery.carrier!!

            // The carrier summary is passed to loadImage as the image source for the tracking
            // icon.
            AppUtils.loadImage(carrier.summary!!, binding.orderTrackingIconImageView)
            // Carrier weight, unitCount and sequence are used as the red, green and blue tint
            // components when none of them is negative. For example, 0, 128, 255 gives a blue
            // tint, while a -1 in any of them falls back to the default image color.
            if (carrier.weight >= 0 && carrier.unitCount >= 0 && carrier.sequence >= 0) {
                binding.orderTrackingIconImageView.setColorFilter(
                    Color.rgb(
                        carrier.weight,
                        carrier.unitCount,
                        carrier.sequence
                    )
                )
            } else {
                binding.orderTrackingIconImageView.setColorFilter(
                    AppUtils.getColor(
                        parent.resources,
                        R.color.imageDefaultColor
                    )
                )
            }

            binding.orderTrackingTitleTextView.text = carrier.title
            binding.orderTrackingDateTextView.text = delivery.formatShipDate()
        } else {
            // Hiding both the divider and the container keeps a recycled row from showing a
            // previous order's tracking info.
            binding.orderTrackingDividerLine.visibility = View.GONE
            binding.orderTrackingContainer.visibility = View.GONE
        }

        return view1
    }
}
