/*
 * Lists back-order stock levels with a search box and several sort orders. setItems copies and
 * sorts the data into allItems, then builds visibleItems through applyFilter. setFilterText reruns
 * the filter and refreshes the list, and setSortMode re-sorts both lists in place. applyFilter
 * normalizes the text and keeps an item if any of these holds: every word is in its name, the
 * all-digit filter starts its code, or the whole filter appears in its description or brand
 * headline. previousFilter lets a longer query search only the rows already shown.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.device.AppUtils
import app.model.StockLevel
import app.ui.binding.BackOrderProductSummaryItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.text.Normalizer
import java.util.ArrayList
import java.util.Comparator
import java.util.Locale
import java.util.regex.Pattern

/**
 * Filtering and sorting both act on allItems. visibleItems is always derived from allItems and
 * backs getCount, getItem and getView.
 */
class BackOrderProductSummariesAdapter(mFilterText: String, sortMode: Int) : BaseAdapter() {
    /**
     * Holds the caller's raw text until applyFilter rewrites it to its normalized form.
     */
    private var filterText: String = mFilterText
    /**
     * When this is null or empty, the next filter searches allItems. Otherwise it holds the last
     * normalized filter.
     */
    private var previousFilter: String? = null
    /**
     * Set from the constructor in init. The value 0 matches no sort branch.
     */
    private var sortMode = 0
    private val visibleItems: MutableList<StockLevel>
    /**
     * The full data from setItems. visibleItems is the filtered subset that the list reads.
     */
    private val allItems: MutableList<StockLevel>
    /**
     * Returns a new list on every call, so callers can clear visibleItems before copying the
     * result in. filterText is rewritten in place to its normalized form, so previousFilter stores
     * that normalized form too.
     */
    private fun applyFilter(): List<StockLevel> {
        try {
            if (TextUtils.isEmpty(filterText)) {
                // An empty filter returns a copy of every item. Through the finally block it also
                // sets previousFilter to "", so the next filter searches allItems.
                return ArrayList(allItems)
            }
            //remove diacritics
            filterText = Normalizer.normalize(filterText.lowercase(Locale.getDefault()), Normalizer.Form.NFD)
            // Everything other than ASCII letters, digits and spaces is dropped, so "AB-12"
            // becomes "ab12" and can then pass the digits-only check below.
            filterText = filterText.replace("[^a-zA-Z0-9 ]".toRegex(), "")
            // a filter that extends the previous one only needs to search the current results
            var filterInVisibleResult = true
            // Example: after "tor", typing "torn" searches only visibleItems. Deleting back to
            // "to" fails startsWith, so allItems is searched again.
            if (previousFilter == null || previousFilter!!.isEmpty()) {
                filterInVisibleResult = false
            } else if (!filterText.startsWith(previousFilter!!)) {
                filterInVisibleResult = false
            }
            val filteredList: MutableList<StockLevel> = ArrayList()
            // Filtering walks the source list in order, so the result keeps the current sort
            // order.
            for (item in if (filterInVisibleResult) visibleItems else allItems) {
                try {
                    try {
                        // Items with an empty name skip the word check and go straight to the
                        // code, description and brand checks.
                        if (!TextUtils.isEmpty(item.product.name)) {
                            // The name gets the same lowercase, NFD and strip steps as the filter,
                            // so "Cañería" becomes "caneria" and matches the filter "caneria".
                            var productName = item.product.name.lowercase(Locale.getDefault())
                            productName = Normalizer.normalize(productName, Normalizer.Form.NFD)
                            productName = productName.replace("[^a-zA-Z0-9 ]".toRegex(), "")
                            try {
                                // The appended space and dropLastWhile discard the trailing empty
                                // token. "tornillo  rojo" yields ["tornillo", "rojo"].
                                val words = "$filterText ".split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                // Words may appear in any order and inside longer words, so "rojo
                                // torn" matches "tornillo rojo". If the filter normalizes to
                                // nothing, such as "-", there are no words, and every item with a
                                // name is kept.
                                for (word in words) {
                                    if (!productName.contains(word)) {
                                        // The throw is only a jump to the catch below, so the item
                                        // falls through to the code, description and brand checks.
                                        throw Exception("No se encontro la palabra")
                                    }
                                }
                                filteredList.add(item)
                                // Each match ends with continue, so an item is added at most once
                                // even if several fields match.
                                continue
                            } catch (e: Exception) {
                                // not every word is in the name; try the other fields
                            }
                        }
                        // NON_DIGIT_PATTERN matches any string containing a non-digit. Code search
                        // therefore runs only when the normalized filter is all digits.
                        if (!NON_DIGIT_PATTERN.matcher(filterText).matches()) {
                            //search for code
                            if (!TextUtils.isEmpty(item.product.reference)) {
                                // This is a prefix match on the lowercased code. The filter "12"
                                // matches the reference "1234" but not "0123".
                                if (item.product.reference.lowercase(Locale.getDefault()).startsWith(filterText)) {
                                    filteredList.add(item)
                                    continue
                                } else {
                                    //try to search for code internal
                                    if (item.product.formattedReference.lowercase(Locale.getDefault()).startsWith(filterText)) {
                                        // formattedReference is tried only when reference is
                                        // non-empty and did not match.
                                        filteredList.add(item)
                                        continue
                                    }
                                }
                            }
                        }
                        // Unlike the name check, the description must contain the filter as one
                        // run of text. "tornillo rojo" matches "tornillo rojo 3mm" but not "rojo
                        // tornillo".
                        if (!TextUtils.isEmpty(item.product.description)) {
                            var descChecker = item.product.description!!.lowercase(Locale.getDefault())
                            descChecker = Normalizer.normalize(descChecker, Normalizer.Form.NFD)
                            descChecker = descChecker.replace("[^a-zA-Z0-9 ]".toRegex(), "")
                            // The description and brand checks use the whole filter string, not
                            // each word separately.
                            if (descChecker.contains(filterText)) {
                                filteredList.add(item)
                                continue
                            }
                        }
                        // Items with no brand, or a brand with an empty headline, are left out at
                        // this point.
                        if (CatalogCache.getBrand(item.product.category) == null) {
                            // The brand is looked up by the product's category, here and twice
                            // more below.
                            continue
                        }
                        if (TextUtils.isEmpty(CatalogCache.getBrand(item.product.category)!!.headline)) {
                            continue
                        }
                        // The headline goes through the same lowercase, NFD and strip steps as the
                        // filter.
                        var descChecker = CatalogCache.getBrand(item.product.category)!!.headline!!.lowercase(Locale.getDefault())
                        descChecker = Normalizer.normalize(descChecker, Normalizer.Form.NFD)
                        descChecker = descChecker.replace("[^a-zA-Z0-9 ]".toRegex(), "")
                        if (descChecker.contains(filterText)) {
                            filteredList.add(item)
                            continue
                        }
                    } catch (e: Exception) {
                        // An exception while checking an item drops that item, and the loop goes
                        // on with the next one.
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Items keep the order of the list that was searched.
            return filteredList
        } finally {
            // Runs on every return path, including the early return for an empty filter.
            previousFilter = filterText
        }
    }

    private fun sortItems(list: MutableList<StockLevel>) {


        // Any other mode leaves the list in its current order. Name sorts ignore case, while code
        // sorts compare case-sensitively.
        when (sortMode) {
            // name, ascending
            13 -> {
                list.sortWith(Comparator<StockLevel> { lhs, rhs ->
                    try {
                        // If a NullPointerException is thrown, the pair compares as equal instead
                        // of ending the sort.
                        lhs.product.name.compareTo(
                            rhs.product.name,
                            true
                        )
                    } catch (e: NullPointerException) {
                        0
                    }
                })
            }
            // name, descending
            14 -> {
                list.sortWith(Comparator<StockLevel> { lhs, rhs ->
                    try {
                        rhs.product.name.compareTo(
                            lhs.product.name,
                            true
                        )
                    } catch (e: NullPointerException) {
                        0
                    }
                })
            }
            // code, ascending
            15 -> {
                list.sortWith(Comparator<StockLevel> { lhs, rhs ->
                    try {
                        // This is plain String compareTo, so "B1" sorts before "a1" because
                        // uppercase letters come before lowercase in UTF-16 order.
                        lhs.product.reference.compareTo(rhs.product.reference)
                    } catch (e: NullPointerException) {
                        0
                    }
                })
            }
            // code, descending
            16 -> {
                list.sortWith(Comparator<StockLevel> { lhs, rhs ->
                    try {
                        rhs.product.reference.compareTo(lhs.product.reference)
                    } catch (e: NullPointerException) {
                        0
                    }
                })
            }

            // availability, ascending
            17 -> {
                // Lowest stockQuantity first.
                list.sortWith(Comparator<StockLevel> { lhs, rhs ->
                    lhs.product.stockQuantity.compareTo(rhs.product.stockQuantity)
                })
            }
            // availability, descending
            18 -> {
                list.sortWith(Comparator<StockLevel> { lhs, rhs ->
                    rhs.product.stockQuantity.compareTo(lhs.product.stockQuantity)
                })
            }
            // price, ascending
            21 -> {
                // Lowest standardPrice first.
                list.sortWith(Comparator<StockLevel> { lhs, rhs ->
                    lhs.product.standardPrice.compareTo(rhs.product.standardPrice)
                })
            }
            // price, descending
            22 -> {
                list.sortWith(Comparator<StockLevel> { lhs, rhs ->
                    rhs.product.standardPrice.compareTo(lhs.product.standardPrice)
                })
            }
        }
    }

    override fun getCount(): Int {
        return visibleItems.size
    }

    override fun getItem(position: Int): Any {
        return visibleItems[position]
    }

    override fun getItemId(position: Int): Long {
        // The row id is the product id.
        return visibleItems[position].product.id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var binding: BackOrderProductSummaryItemBinding
        val view: View
        // A recycled row keeps its binding in the view tag, so only new rows are inflated.
        if (convertView == null) {
            binding = BackOrderProductSummaryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            view = binding.getRoot()
            view.setTag(binding)
        } else {
            view = convertView
            binding = convertView.getTag() as BackOrderProductSummaryItemBinding
        }
        val item = visibleItems[position]
        val productId = item.product.id
        // The image is loaded by product id.
        AppUtils.loadProductImage(productId, binding.productImage)
        binding.productName.setText(item.product.name)
        // The availability text combines stockQuantity with the commercial package text.
        if (AppSettings.showProductAvailability()) {
            binding.productAvailability.text = AppUtils.fromHtml(
                parent.context.getString(
                    R.string.availability_abrev,
                    item.product.stockQuantity,
                    item.product.commercialPackage.text
                )
            )
        } else {
            binding.productAvailability.visibility = View.GONE
        }
        // The row is shown only when reference is set, even though its text uses
        // formattedReference.
        if (!TextUtils.isEmpty(item.product.reference)) {
            binding.productInternalCode.text = AppUtils.fromHtml(
                parent.context.getString(
                    R.string.product_internal_code_html,
                    item.product.formattedReference
                )
            )
            binding.productInternalCode.visibility = View.VISIBLE
        } else {
            binding.productInternalCode.visibility = View.GONE
        }

        // onHand, reservedText and incomingText fill three string resources, and fromHtml renders
        // their markup.
        binding.qtyRequestedTextView.text = AppUtils.fromHtml(
            parent.context.getString(
                R.string.qty_requested_label_detail_html,
                item.onHand
            )
        )

        binding.backOrderCount.text = AppUtils.fromHtml(
            parent.context.getString(
                R.string.back_order_qty,
                item.reservedText
            )
        )

        binding.productsSimilarsCountTextView.text = AppUtils.fromHtml(
            parent.context.getString(
                R.string.products_similars_count,
                item.incomingText
            )
        )

        return view
    }

    /**
     * Filters the data already in allItems. Before setItems has run, this yields an empty list.
     */
    fun setFilterText(filterText: String) {
        this.filterText = filterText
        val filteredList = applyFilter()
        visibleItems.clear()
        visibleItems.addAll(filteredList)
        // The filter only runs here, so the list refreshes when the text changes.
        notifyDataSetChanged()
    }

    fun setItems(backOrderProductSummaries: List<StockLevel>) {
        allItems.clear()
        allItems.addAll(backOrderProductSummaries)
        // Sorting before filtering lets the filtered list inherit this order.
        sortItems(allItems)
        // Cleared because visibleItems still holds rows from the old data, which a narrowing
        // search must not reuse.
        previousFilter = null
        val filteredList = applyFilter()
        // Unlike setFilterText, this method does not call notifyDataSetChanged.
        visibleItems.clear()
        visibleItems.addAll(filteredList)
    }

    fun setSortMode(sortMode: Int) {
        this.sortMode = sortMode
        // Both lists are sorted. visibleItems is not rebuilt from allItems here, so sorting
        // allItems alone would not change the rows on screen.
        sortItems(allItems)
        sortItems(visibleItems)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * matches() tests the whole string, so "123" does not match and "12a" does.
         */
        private val NON_DIGIT_PATTERN = Pattern.compile(".*[^0-9].*")
    }

    init {
        // The constructor parameter shadows the property, so `this` is needed to store it.
        this.sortMode = sortMode
        visibleItems = ArrayList()
        allItems = ArrayList()
    }
}
