/*
 * Lists back-order ledgers, one row per business partner, with a text filter and sorting by name.
 * allItems holds every ledger in sorted order. filteredItems is rebuilt from it by filterItems and
 * is what getCount, getItem and getView read. The filter text and sort mode passed to the
 * constructor take effect only when setItems runs, so the list stays empty until then.
 * setFilterText and setSortMode refresh the view, while setItems leaves that to the caller.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.device.AppUtils
import app.model.Ledger
import app.ui.binding.BackOrderBusinessPartnerSummaryItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.util.regex.Pattern

/**
 * sortMode 1 sorts by partner name ascending and 2 descending. Any other value keeps the given
 * order.
 */
class BackOrderBusinessPartnersAdapter(private var filterText: String, private var sortMode: Int) : BaseAdapter() {
    /**
     * The rows on screen. This is always a subset of allItems, kept in the same order.
     */
    private val filteredItems: MutableList<Ledger> = ArrayList()
    /**
     * Every ledger from the last setItems call. Filtering never removes anything from it, so
     * clearing the filter brings every row back.
     */
    private val allItems: MutableList<Ledger> = ArrayList()

    /**
     * Filter items
     *
     * @return filtered items
     */
    private fun filterItems(): List<Ledger> {
        // An empty filter keeps every ledger.
        if (TextUtils.isEmpty(filterText)) {
            return ArrayList(allItems)
        }
        // Matches partner displayName as literal text, case-insensitive. For example, "ab" matches
        // "Lab S.A.".
        val pattern = Pattern.compile(Pattern.quote(filterText), Pattern.CASE_INSENSITIVE)
        val result: MutableList<Ledger> = ArrayList()
        for (ledger in allItems) {
            // find() looks for the text anywhere in displayName, not only at its start.
            if (pattern.matcher(ledger.partner.displayName).find()) {
                result.add(ledger)
            }
        }
        return result
    }

    /**
     * Sort items
     *
     * @param items items to sort
     */
    private fun sortItems(items: MutableList<Ledger>) {
        // Any other mode leaves the order that setItems received.
        when (sortMode) {
            1 -> {
                items.sortWith(NameAscComparator())
            }
            2 -> {
                items.sortWith(NameDescComparator())
            }
        }
    }

    /**
     * Set filter text
     *
     * @param filterText items filter
     */
    fun setFilterText(filterText: String) {
        // Filtering starts again from allItems rather than from the current rows, so shortening
        // the text brings back rows that were hidden.
        this.filterText = filterText
        val items = filterItems()
        filteredItems.clear()
        filteredItems.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Set items
     *
     * @param appBusinessPartners items to set
     */
    fun setItems(appBusinessPartners: List<Ledger>?) {
        allItems.clear()
        // A null list throws NullPointerException here, after allItems has already been cleared.
        allItems.addAll(appBusinessPartners!!)
        // Sorting comes before filtering, and filterItems keeps order, so the filtered list stays
        // sorted. This does not notify observers.
        sortItems(allItems)
        val items = filterItems()
        filteredItems.clear()
        filteredItems.addAll(items)
    }

    /**
     * Set sort mode
     *
     * @param sortMode sort mode to set
     */
    fun setSortMode(sortMode: Int) {
        // Both lists are re-sorted in place, so the visible order changes without filtering again.
        this.sortMode = sortMode
        sortItems(allItems)
        sortItems(filteredItems)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return filteredItems.size
    }

    override fun getItem(position: Int): Any {
        return filteredItems[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the partner id, so each row's id follows its partner.
        return filteredItems[position].partner.id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: BackOrderBusinessPartnerSummaryItemBinding
        val view: View
        // A new row is inflated and its binding is stored in the tag. A recycled row reads that
        // binding back, so the tag must always hold it.
        if (null == convertView) {
            binding = BackOrderBusinessPartnerSummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = binding.root
            view.tag = binding
        } else {
            view = convertView
            binding = convertView.tag as BackOrderBusinessPartnerSummaryItemBinding
        }
        binding.businessPartnerName.text = filteredItems[position].partner.displayName
        // The ledger's debit fills the products-count string, and fromHtml renders the markup in
        // that resource.
        binding.productsCount.text = AppUtils.fromHtml(parent.context.getString(R.string.back_order_products_count, filteredItems[position].debit))
        val newProducts = filteredItems[position].credit
        // Examples: 1 gives "1 nuevo", 5 gives "5 nuevos", 1000 or more gives "999+ nuevos". Zero
        // or negative hides the label.
        if (newProducts > 0) {
            binding.newProductsCount.text = if (newProducts == 1) "1 nuevo" else if (newProducts < 1000) "$newProducts nuevos" else "999+ nuevos"
            binding.newProductsCount.visibility = View.VISIBLE
        } else {
            // The label is hidden explicitly because a recycled row may have shown it for another
            // partner.
            binding.newProductsCount.visibility = View.GONE
        }
        return view
    }

    private class NameAscComparator : Comparator<Ledger> {
        override fun compare(lhs: Ledger, rhs: Ledger): Int {
            // ignoreCase is true, so "ana" and "Ana" compare equal. sortWith is stable, so such
            // entries keep their relative order.
            return lhs.partner.name.compareTo(rhs.partner.name, true)
        }
    }

    private class NameDescComparator : Comparator<Ledger> {
        override fun compare(lhs: Ledger, rhs: Ledger): Int {
            // The arguments are swapped to reverse the ascending order, still ignoring case.
            return rhs.partner.name.compareTo(lhs.partner.name, true)
        }
    }
}
