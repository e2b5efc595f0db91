/*
 * Shows partner entries with their product counts in a list that can be filtered and sorted.
 * allItems holds every entry, and filteredItems holds the subset whose partner name contains the
 * filter text. All row lookups go through filteredItems. setItems sorts the full list and rebuilds
 * the subset, and setFilterText rebuilds the subset only when the text changes. setSortMode
 * re-sorts both lists in place. The subset is copied from allItems, so it keeps the current sort
 * order.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.model.PartnerAmounts
import app.ui.binding.RecommendedProductsListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * List adapter for the recommended products list
 */
class RecommendedProductsAdapter(private var filterText: String, private var sortMode: Int) : BaseAdapter() {
    /**
     * Refers to the caller's list passed to setItems, which is then sorted in place.
     */
    private var allItems: MutableList<PartnerAmounts> = ArrayList()
    private var filteredItems: MutableList<PartnerAmounts> = ArrayList()

    /**
     * Returns a new list, so sorting filteredItems later never touches allItems. The filter text
     * is quoted, so characters such as . or * match literally. Matching is a case-insensitive
     * substring search: the filter "ana" keeps "MARIANA" but not "Ann".
     */
    private fun applyFilter(): ArrayList<PartnerAmounts> {
        if (TextUtils.isEmpty(filterText)) {
            return ArrayList(allItems) // Clone the list
        }

        val p: Pattern = Pattern.compile(Pattern.quote(filterText), Pattern.CASE_INSENSITIVE)
        val filteredItems = ArrayList<PartnerAmounts>()

        for (item in allItems) {
            if (p.matcher(item.partner.name).find()) {
                filteredItems.add(item)
            }
        }

        return filteredItems
    }

    private fun sortItems(items: MutableList<PartnerAmounts>) {
        // Mode 1 sorts by partner name in ascending order and mode 2 in descending order, both
        // ignoring case. Any other mode leaves the current order untouched.
        when (sortMode) {
            1 -> items.sortWith { lhs, rhs -> compareAscending(ForwardComparator, lhs, rhs) }
            2 -> items.sortWith { lhs, rhs -> compareDescending(ReverseComparator, lhs, rhs) }
        }
    }

    /**
     * Both helpers only call the comparator they are given. The actual ordering comes from
     * ForwardComparator or ReverseComparator.
     */
    private fun compareAscending(
        forwardComparator: Function2<PartnerAmounts, PartnerAmounts, Int>,
        lhs: PartnerAmounts,
        rhs: PartnerAmounts
    ): Int = forwardComparator(lhs, rhs)

    private fun compareDescending(
        reverseComparator: Function2<PartnerAmounts, PartnerAmounts, Int>,
        lhs: PartnerAmounts,
        rhs: PartnerAmounts
    ): Int = reverseComparator(lhs, rhs)

    /**
     * A value equal to the current text is ignored, so repeated calls with the same text neither
     * rebuild the subset nor redraw.
     */
    fun setFilterText(filterText: String) {
        if (filterText != this.filterText) {
            this.filterText = filterText
            this.filteredItems = applyFilter()
            notifyDataSetChanged()
        }
    }

    /**
     * Sorts with the current mode before filtering, so the filtered copy inherits that order. No
     * change notification is sent here.
     */
    fun setItems(recommendedProductsListItems: MutableList<PartnerAmounts>) {
        this.allItems = recommendedProductsListItems
        this.sortItems(this.allItems)
        this.filteredItems = applyFilter()
    }

    /**
     * Both lists are sorted because filteredItems is a separate copy. Mode values other than 1 or
     * 2 leave both lists as they are, but a redraw is still requested.
     */
    fun setSortMode(sortMode: Int) {
        this.sortMode = sortMode
        this.sortItems(this.allItems)
        this.sortItems(this.filteredItems)
        notifyDataSetChanged()
    }

    override fun getCount() = filteredItems.size

    override fun getItem(position: Int) = filteredItems[position]

    /**
     * Ids come from the partner id, so two entries for the same partner share an id.
     */
    override fun getItemId(position: Int) = filteredItems[position].partner.id.toLong()

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val view1: View
        val binding: RecommendedProductsListItemBinding
        if (view == null) {
            binding = RecommendedProductsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view1 = binding.root
            view1.tag = binding
        } else {
            view1 = view
            binding = view1.tag as RecommendedProductsListItemBinding
        }

        binding.businessPartnerName.text = filteredItems[position].partner.name
        binding.productsCount.text = parent.context.getString(R.string.recommended_products_count, filteredItems[position].quantity)
        val discount = filteredItems[position].discount
        // The discount value is shown as a count of new items. A value of 1 gives "1 nuevo", 2 to
        // 999 give the number with "nuevos", and 1000 or more is capped as "999+ nuevos". Zero or
        // below hides the label.
        if (discount > 0) {
            binding.newProductsCount.text = when {
                discount == 1 -> "1 nuevo"
                discount < 1000 -> "$discount nuevos"
                else -> "999+ nuevos"
            }
            binding.newProductsCount.visibility = View.VISIBLE
        } else {
            binding.newProductsCount.visibility = View.GONE
        }

        return view1
    }

    /**
     * Compares partner names ignoring case, which orders A before Z.
     */
    private object ForwardComparator: Function2<PartnerAmounts, PartnerAmounts, Int> {
        override operator fun invoke(p1: PartnerAmounts, p2: PartnerAmounts) = p1.partner.name.compareTo(p2.partner.name, true)
    }

    /**
     * Swaps the operands of the forward comparison, which orders names Z before A.
     */
    private object ReverseComparator: Function2<PartnerAmounts, PartnerAmounts, Int> {
        override operator fun invoke(p1: PartnerAmounts, p2: PartnerAmounts) = p2.partner.name.compareTo(p1.partner.name, true)
    }
}
