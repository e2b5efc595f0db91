/*
 * Feeds a RecyclerView with a mixed list of invoice headers (Invoice3) and invoice lines (Line),
 * laid out by a StaggeredGridLayoutManager. getItemViewType picks a view type from each item's
 * class, and onCreateViewHolder inflates the matching binding into an InvoiceViewHolder or a
 * ProductViewHolder. onBindViewHolder then hands the item and the shared ItemCallback to the
 * holder's bind. Each holder casts the item back to its own type, fills its views from the item
 * and CatalogCache, and forwards taps to the callback. submitItems replaces the whole list and
 * redraws every row.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.InvoiceDetailsAdapter.BaseViewHolder
import app.adapter.InvoiceDetailsAdapter.ItemCallback
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.device.AppUtils
import app.model.Invoice3
import app.model.Line
import app.model.Product
import app.model.TimestampedItem
import app.ui.binding.InvoiceHeaderItemBinding
import app.ui.binding.InvoiceLineItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R

/**
 * The single callback given here receives every tap from every row; it reaches the holders at bind
 * time, not when they are created.
 */
class InvoiceDetailsAdapter(private val callback: ItemCallback) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Only Invoice3 and Line elements can be shown, because getItemViewType throws for any other
     * type.
     */
    private var items: List<TimestampedItem> = ArrayList()

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        viewHolder.bind(items[position], callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType comes from getItemViewType, so only the two constants below can arrive here;
        // the throw is reached only if the two methods disagree.
        when (viewType) {
            VIEW_TYPE_INVOICE -> return InvoiceViewHolder(
                InvoiceHeaderItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            VIEW_TYPE_PRODUCT -> return ProductViewHolder(
                InvoiceLineItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            else -> throw IllegalArgumentException()
        }
    }

    fun submitItems(data: List<TimestampedItem>) {
        // The incoming list is copied, so later changes to the caller's list reach the adapter
        // only through another submitItems call; notifyDataSetChanged rebinds every row because no
        // per-item diff is computed.
        items = ArrayList(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the item's level, not its position in the list.
        return items[position].level.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a list [Invoice3, Line, Line] yields view types 1, 2, 2, so one full-width
        // header is drawn above two line cells.
        return if (items[position] is Invoice3) {
            VIEW_TYPE_INVOICE
        } else if (items[position] is Line) {
            VIEW_TYPE_PRODUCT
        } else {
            throw IllegalArgumentException()
        }
    }

    /**
     * bind is the single entry point from onBindViewHolder; bindItem receives the item as Any, so
     * each subclass casts it and relies on getItemViewType having paired the item's class with
     * that holder.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: Any, callback: ItemCallback) {
            bindItem(item, callback)
        }

        abstract fun bindItem(item: Any, callback: ItemCallback)
    }

    class InvoiceViewHolder(private val binding: InvoiceHeaderItemBinding) :
        BaseViewHolder(binding.root) {

        override fun bindItem(item: Any, callback: ItemCallback) {
            bindInvoice(item as Invoice3, callback)
        }

        fun bindInvoice(item: Invoice3, callback: ItemCallback) {
            // The invoice header spans every column of the grid
            val layoutParams: StaggeredGridLayoutManager.LayoutParams =
                binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
            // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; any other
            // layout manager makes it throw ClassCastException.
            layoutParams.isFullSpan = true

            // The partner name is hidden only when option 48 is off and the salesman id is 1 or
            // less; for example, option off with id 5 still shows it. Both branches set visibility
            // because a recycled holder keeps the previous row's state.
            if (!AppSettings.isOption48() && CatalogCache.getSalesmanId() <= 1) {
                binding.businessPartnerName.visibility = GONE
            } else {
                binding.businessPartnerName.text = item.getPartner().name
                binding.businessPartnerName.visibility = VISIBLE
            }

            // The heading joins the name of the catalog product looked up by the invoice's
            // sequence with the invoice number, inserted into an HTML string resource and rendered
            // through AppUtils.fromHtml.
            binding.invoiceTypeNameAndNumberTv.text = AppUtils.fromHtml(
                binding.invoiceTypeNameAndNumberTv.context.getString(
                    R.string.invoice_type_name_and_number_html,
                    CatalogCache.getProduct(item.getSequence()).name, item.invoiceNumber
                )
            )

            // The document image is found in CatalogCache by invoice number, and a tap on it
            // reports the whole invoice to onInvoiceClick.
            AppUtils.loadInvoiceImage(
                CatalogCache.getInvoiceDocument(item.invoiceNumber),
                binding.invoiceImage
            )
            binding.invoiceImage.setOnClickListener { v ->
                invokeInvoiceClick(
                    callback, item, v
                )
            }

            binding.invoiceCreatedDateTv.text = AppUtils.fromHtml(
                binding.invoiceCreatedDateTv.context.getString(
                    R.string.invoice_created_date,
                    item.formatBaseDate()
                )
            )

            binding.invoiceExpirationDateTv.text = AppUtils.fromHtml(
                binding.invoiceExpirationDateTv.context.getString(
                    R.string.invoice_expiration_date,
                    item.formatDate()
                )
            )

            // A number of 0 hides the parent-order row; otherwise the row shows numberText, and a
            // tap passes getNumber() to onParentOrderClick. A listener set by an earlier binding
            // stays attached while the row is hidden, but a GONE view gets no taps.
            if (item.getNumber() != 0) {
                binding.invoiceParentOrderNumberTv.text = AppUtils.fromHtml(
                    binding.invoiceParentOrderNumberTv.context.getString(
                        R.string.invoice_parent_order_number,
                        item.numberText
                    )
                )

                binding.invoiceParentOrderNumberTv.setOnClickListener { v ->
                    invokeParentOrderClick(
                        callback, item, v
                    )
                }
                binding.invoiceParentOrderNumberTv.visibility = VISIBLE
            } else {
                binding.invoiceParentOrderNumberTv.visibility = GONE
            }

            // Shows the value of getCount() through the invoice_lines_number string.
            binding.invoiceLinesNumberTv.text = AppUtils.fromHtml(
                binding.invoiceLinesNumberTv.context.getString(
                    R.string.invoice_lines_number,
                    item.getCount()
                )
            )
        }

        private fun invokeInvoiceClick(callback: ItemCallback, item: Invoice3, v: View) {
            callback.onInvoiceClick(item)
        }

        private fun invokeParentOrderClick(callback: ItemCallback, item: Invoice3, v: View) {
            callback.onParentOrderClick(item.getNumber())
        }
    }

    internal class ProductViewHolder(private val binding: InvoiceLineItemBinding) :
        BaseViewHolder(binding.root) {

        override fun bindItem(item: Any, callback: ItemCallback) {
            bindProduct(item as Line, callback)
        }

        fun bindProduct(item: Line, callback: ItemCallback) {
            val layoutParams: StaggeredGridLayoutManager.LayoutParams =
                binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
            // Lines take one column each, so they sit side by side under the full-width header;
            // this cast also needs a StaggeredGridLayoutManager.
            layoutParams.isFullSpan = false

            // A line without product detail shows the no_info_available text and no code; with
            // detail, the code row appears only when reference is non-empty, and it then shows
            // formattedReference.
            val product: Product? = item.detail
            if (product != null) {
                binding.productName.text = product.name
                if (!TextUtils.isEmpty(product.reference)) {
                    binding.productInternalCode.text =
                        AppUtils.fromHtml(
                            binding.productInternalCode.context.getString(
                                R.string.product_internal_code_html,
                                product.formattedReference
                            )
                        )
                    binding.productInternalCode.visibility = VISIBLE
                } else {
                    binding.productInternalCode.visibility = GONE
                }
            } else {
                binding.productName.setText(R.string.no_info_available)
                binding.productInternalCode.visibility = GONE
            }

            // The image is loaded by the line's id, whether or not detail is present.
            AppUtils.loadProductImage(item.id, binding.productImage)

            // unitCount fills the invoiced-quantity label.
            binding.qtyRequestedTextView.text = AppUtils.fromHtml(
                binding.qtyRequestedTextView.context.getString(
                    R.string.qty_invoiced_label_detail,
                    item.unitCount
                )
            )

            // The whole cell is the tap target, and it reports the Line itself rather than its
            // product detail.
            binding.container.setOnClickListener { v -> invokeProductClick(callback, item, v) }
        }

        private fun invokeProductClick(callback: ItemCallback, item: Line, v: View) {
            callback.onProductClick(item)
        }
    }

    /**
     * Every call comes from a tap on a bound row: the invoice image, the parent-order row or a
     * line cell.
     */
    interface ItemCallback {
        fun onInvoiceClick(invoice: Invoice3)
        fun onParentOrderClick(parentOrderId: Int)
        fun onProductClick(product: Line)
    }

    companion object {
        /**
         * These ids link getItemViewType to onCreateViewHolder; any other value makes
         * onCreateViewHolder throw.
         */
        private const val VIEW_TYPE_INVOICE: Int = 1
        private const val VIEW_TYPE_PRODUCT: Int = 2
    }
}
