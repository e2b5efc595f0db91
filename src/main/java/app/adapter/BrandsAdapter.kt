/*
 * Feeds a ListView with brand suggestions that can be narrowed by a text filter and jumped through
 * by first letter. setBrands stores the full list, rebuilds the letter index and recomputes the
 * filtered list; setFilterText recomputes only the filtered list and asks the list to redraw.
 * getCount, getItem, getItemId and getView all read the filtered list, while getSections and
 * getPositionForSection read the letter index, whose positions count into the full list given to
 * setBrands. setBrands has to run before either section method, since sections is only assigned
 * there.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SectionIndexer
import app.device.AppUtils
import app.model.ProductSuggestions
import app.ui.binding.BrandListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class BrandsAdapter : BaseAdapter(), SectionIndexer {

    /**
     * An empty value means no filtering; after a non-empty filter pass it holds the lowercased
     * text, because filterBrands writes it back.
     */
    private var filterText = ""
    private var brands: List<ProductSuggestions> = ArrayList()
    private var filteredBrands: List<ProductSuggestions> = ArrayList()
    /**
     * Maps an uppercased initial to the first index in the brands list whose headline starts with
     * it.
     */
    private val sectionPositions = HashMap<Char, Int>()
    private lateinit var sections: Array<Char>

    /**
     * Returns a new list on each call. Empty text copies every brand; otherwise a brand stays when
     * its headline or detail, lowercased with the default locale, contains the text, and a null
     * field never matches.
     */
    private fun filterBrands(): List<ProductSuggestions> {
        if (TextUtils.isEmpty(filterText)) {
            return ArrayList(brands)
        }
        filterText = filterText.lowercase(Locale.getDefault())
        val filteredBrandsSubset = arrayListOf<ProductSuggestions>()
        for (brand in brands) {
            if (
                brand.headline?.lowercase(Locale.getDefault())?.contains(filterText) == true ||
                brand.detail?.lowercase(Locale.getDefault())?.contains(filterText) == true
            ) {
                filteredBrandsSubset.add(brand)
            }
        }
        return filteredBrandsSubset
    }

    override fun getSections(): Array<Char> {
        return sections
    }

    fun setBrands(productBrands: List<ProductSuggestions>) {
        sectionPositions.clear()
        // Section 'A' is always present at position 0 and the scan starts at index 1, so the first
        // brand's initial is never read. Example: headlines Acme, Bolt, acorn, Zeta give A=0, B=1,
        // Z=3, because acorn uppercases to an A that is already stored; sections becomes [A, B, Z]
        // and section 2 maps to position 3.
        sectionPositions['A'] = 0
        for (i in 1 until productBrands.size) {
            // Each brand after the first needs a non-null, non-empty headline, or this line or the
            // next throws.
            val brand = productBrands[i].headline!!.uppercase(Locale.getDefault())
            val char = brand[0]
            if (!sectionPositions.containsKey(char)) {
                sectionPositions[char] = i
            }
        }
        val keys = ArrayList<Char>(sectionPositions.keys)
        // Chars sort by code value, so sections comes out in ascending character order.
        keys.sort()
        this.sections = keys.toTypedArray()
        brands = productBrands
        filteredBrands = filterBrands()
    }

    override fun getCount(): Int {
        return filteredBrands.size
    }

    override fun getItem(i: Int): Any {
        return filteredBrands[i]
    }

    override fun getItemId(i: Int): Long {
        return filteredBrands[i].id.toLong()
    }

    override fun getPositionForSection(section: Int): Int {
        // Looks up the letter at that section index, then its stored first position; section must
        // be within the bounds of sections.
        return sectionPositions[sections[section]]!!
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView: View
        val holder: BrandListItemBinding
        // A recycled row keeps its binding in the view tag, so inflation and view lookup happen
        // only once per row view.
        if (convertView == null) {
            holder = BrandListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            rowView = holder.root
            rowView.tag = holder
        } else {
            rowView = convertView
            holder = convertView.tag as BrandListItemBinding
        }
        // Visibility is set in both branches because a recycled row still carries the state of the
        // brand it showed before.
        if (!TextUtils.isEmpty(filteredBrands[position].headline)) {
            holder.brandNameTv.text = filteredBrands[position].headline
            holder.brandNameTv.visibility = View.VISIBLE
        } else {
            holder.brandNameTv.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(filteredBrands[position].detail)) {
            holder.brandDescriptionTv.text = filteredBrands[position].detail
            holder.brandDescriptionTv.visibility = View.VISIBLE
        } else {
            holder.brandDescriptionTv.visibility = View.GONE
        }
        holder.productsActiveQty.text = parent.context.getString(R.string.products_availables, filteredBrands[position].rank)
        // Up to three related products are shown: none hides the whole strip, one leaves the
        // second and third slots INVISIBLE so they keep their space, and two hides only the third
        // slot.
        if (filteredBrands[position].relatedProducts.isNotEmpty()) {
            holder.product1NameTv.text = filteredBrands[position].relatedProducts[0].name
            AppUtils.loadProductImage(filteredBrands[position].relatedProducts[0].id, holder.product1ImageView)
            holder.product1Container.visibility = View.VISIBLE
            holder.products123Container.visibility = View.VISIBLE
            if (filteredBrands[position].relatedProducts.size > 1) {
                holder.products23Container.visibility = View.VISIBLE
                holder.product2NameTv.text = filteredBrands[position].relatedProducts[1].name
                AppUtils.loadProductImage(filteredBrands[position].relatedProducts[1].id, holder.product2ImageView)
                holder.product2Container.visibility = View.VISIBLE
                if (filteredBrands[position].relatedProducts.size > 2) {
                    holder.product3NameTv.text = filteredBrands[position].relatedProducts[2].name
                    AppUtils.loadProductImage(filteredBrands[position].relatedProducts[2].id, holder.product3ImageView)
                    holder.product3Container.visibility = View.VISIBLE
                } else {
                    holder.product3Container.visibility = View.GONE
                }
            } else {
                holder.products23Container.visibility = View.INVISIBLE
            }
        } else {
            holder.products123Container.visibility = View.GONE
        }
        return rowView
    }

    fun setFilterText(filterText: String) {
        // Refilters and redraws only when the text changed; the comparison is against the stored
        // value, which filterBrands may have lowercased.
        if (filterText != this.filterText) {
            this.filterText = filterText
            filteredBrands = filterBrands()
            notifyDataSetChanged()
        }
    }
}
