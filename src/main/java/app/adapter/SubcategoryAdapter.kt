/*
 * Supplies list rows for subcategories (HighlightProducts) and narrows them with a text filter.
 * setSubCategories stores the full list and applyFilter stores the filter text; both rebuild
 * filteredSubCategories through filterSubCategories. Every count, item, id and row is then read
 * from that filtered copy. getView fills a reused row with an optional category title, the
 * subcategory texts, an available-products count and up to three product previews. Matching
 * ignores case and checks the title, the subtitle and the category title found by rank.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.catalog.CatalogCache
import app.device.AppUtils
import app.model.HighlightProducts
import app.ui.binding.SubcategoryListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.util.ArrayList
import java.util.Locale

/**
 * showAllItems decides whether rows may also show their category's title.
 */
class SubcategoryAdapter(private val showAllItems: Boolean) : BaseAdapter() {
    /**
     * The list actually displayed; it is always rebuilt from subCategories and never edited in
     * place.
     */
    private var filteredSubCategories: MutableList<HighlightProducts> = ArrayList()
    private var subCategories: MutableList<HighlightProducts> = ArrayList()
    /**
     * Starts empty, so before any applyFilter call every subcategory is shown.
     */
    private var filterText: String = ""

    fun applyFilter(filterText: String) {
        // The comparison is against the stored lowercased text, so only a lowercase filter is
        // skipped when repeated; for example, calling applyFilter("Tor") twice recomputes both
        // times because the stored value is "tor".
        if (filterText != this.filterText) {
            this.filterText = filterText
            filteredSubCategories = filterSubCategories()
            notifyDataSetChanged()
        }
    }

    fun setSubCategories(productSubCategories: MutableList<HighlightProducts>) {
        // The list is stored by reference; this method rebuilds the filtered list but does not
        // call notifyDataSetChanged itself.
        subCategories = productSubCategories
        filteredSubCategories = filterSubCategories()
    }

    override fun getCount(): Int {
        return filteredSubCategories.size
    }

    override fun getItem(position: Int): Any {
        return filteredSubCategories[position]
    }

    override fun getItemId(position: Int): Long {
        return filteredSubCategories[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holder: SubcategoryListItemBinding
        val view: View
        if (convertView == null) {
            holder = SubcategoryListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            view = holder.getRoot()
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as SubcategoryListItemBinding
        }
        val item: HighlightProducts = filteredSubCategories[position]

        // The category title appears only in showAllItems mode, for items whose id is not -1, when
        // CatalogCache has a category for the item's rank; the lookup is repeated on the next
        // line.
        if (showAllItems && item.id != -1 && CatalogCache.getCategory(
                item.rank
            ) != null
        ) {
            holder.categoryNameTextView.visibility = VISIBLE
            holder.categoryNameTextView.text = CatalogCache.getCategory(item.rank)!!.title
        } else {
            holder.categoryNameTextView.visibility = GONE
        }

        // A null or empty title or subtitle hides its view rather than showing blank text.
        if (!TextUtils.isEmpty(item.title)) {
            holder.subcategoryNameTextView.text = item.title
            holder.subcategoryNameTextView.visibility = VISIBLE
        } else {
            holder.subcategoryNameTextView.visibility = GONE
        }

        if (!TextUtils.isEmpty(item.subtitle)) {
            holder.subcategoryDescriptionTextView.text = item.subtitle
            holder.subcategoryDescriptionTextView.visibility = VISIBLE
        } else {
            holder.subcategoryDescriptionTextView.visibility = GONE
        }

        holder.productsActiveQtyTextView.text = parent.context.getString(
            R.string.products_availables,
            item.count
        )

        // Shows up to three highlighted products of the subcategory
        if (!item.products.isEmpty()) {
            holder.product1NameTextView.text = item.products!!.get(0).name
            AppUtils.loadProductImage(item.products!!.get(0).id, holder.product1ImageView)
            holder.product1Container.visibility = VISIBLE
            holder.productsAllContainer.visibility = VISIBLE
            if (item.products!!.size > 1) {
                holder.productsContainer23.visibility = VISIBLE
                holder.product2NameTextView.text = item.products!!.get(1).name
                AppUtils.loadProductImage(item.products!!.get(1).id, holder.product2ImageView)
                holder.product2Container.visibility = VISIBLE
                if (item.products!!.size > 2) {
                    holder.product3NameTextView.text = item.products!!.get(2).name
                    AppUtils.loadProductImage(item.products!!.get(2).id, holder.product3ImageView)
                    holder.product3Container.visibility = VISIBLE
                } else {
                    holder.product3Container.visibility = GONE
                }
            } else {
                // With exactly one product the second and third slots stay INVISIBLE and keep
                // their space, while two products hide only the third slot with GONE; for example,
                // a list of 2 shows products 1 and 2 and collapses slot 3.
                holder.productsContainer23.visibility = INVISIBLE
            }
        } else {
            // With no products the whole preview area is removed from the layout.
            holder.productsAllContainer.visibility = GONE
        }

        return view
    }


    private fun filterSubCategories(): MutableList<HighlightProducts> {
        if (TextUtils.isEmpty(filterText)) {
            // An empty filter returns a fresh copy of all subcategories.
            return ArrayList(subCategories)
        } else {
            // The stored filter text is kept in lower case for the comparisons below
            filterText = filterText.lowercase(Locale.getDefault())
            val items: MutableList<HighlightProducts> = ArrayList()
            for (subcategory in subCategories) {
                // A subcategory matches if its name (title), description (subtitle) or category
                // title contains the text, ignoring case in the default locale. For example, the filter "Tor" is stored as
                // "tor" and matches the name "TOR-12".
                if (matchesCode(subcategory) || matchesName(subcategory) || matchesCategory(
                        subcategory
                    )
                ) {
                    items.add(subcategory)
                }
            }

            return items
        }
    }

    /**
     * Checks the lowercased title against filterText, which filterSubCategories has already
     * lowercased.
     */
    private fun matchesCode(category: HighlightProducts): Boolean {
        // A null title throws here and is caught, so it counts as no match.
        try {
            return category.title!!.lowercase(Locale.getDefault()).contains(filterText)
        } catch (e: NullPointerException) {
            return false
        }
    }

    private fun matchesName(category: HighlightProducts): Boolean {
        try {
            // A null subtitle counts as no match.
            return category.subtitle!!.lowercase(Locale.getDefault()).contains(filterText)
        } catch (e: NullPointerException) {
            return false
        }
    }

    /**
     * Looks up the category by rank in CatalogCache; a missing category or a null category title
     * ends in the caught NullPointerException and counts as no match.
     */
    private fun matchesCategory(category: HighlightProducts): Boolean {
        try {
            return CatalogCache.getCategory(category.rank)!!.title!!.lowercase(Locale.getDefault())
                .contains(filterText)
        } catch (e: NullPointerException) {
            return false
        }
    }
}
