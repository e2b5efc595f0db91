/*
 * Feeds a ListView with promotions, filtered once by a text given at construction. The constructor
 * copies the given list, and the filtered list is computed from that copy while the object is
 * built. Neither is replaced afterwards, so a new filter or new data needs a new adapter. The
 * count, item, id and view methods all read the filtered list, and getView shows each promo's
 * name, subtitle, product count and up to three of its products.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.device.AppUtils
import app.model.DetailedProducts
import app.ui.binding.PromoListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.util.ArrayList
import java.util.Locale

class PromoAdapter(
    data: List<@JvmSuppressWildcards DetailedProducts>,
    private var filterText: String
) :
    BaseAdapter() {

    /**
     * Holds a copy, so later changes to the caller's list do not reach the adapter.
     */
    private val allPromos = ArrayList(data)
    /**
     * Must stay declared after allPromos: properties initialize in declaration order, and
     * filterPromos reads allPromos, which would still be null if this came first.
     */
    private val filteredPromos: List<DetailedProducts> = filterPromos()

    /**
     * Empty text returns every promo. Otherwise a promo matches when its name or subtitle,
     * lowercased with the default locale, contains filterText, lowercased the same way. A null
     * name or subtitle never matches.
     */
    private fun filterPromos(): List<DetailedProducts> {
        if (TextUtils.isEmpty(filterText)) {
            return ArrayList(allPromos)
        }
        val text = filterText.lowercase(Locale.getDefault())
        val promos = arrayListOf<DetailedProducts>()
        for (promo in allPromos) {
            if (
                promo.name?.lowercase(Locale.getDefault())?.contains(text) == true ||
                promo.subtitle?.lowercase(Locale.getDefault())?.contains(text) == true
            ) {
                promos.add(promo)
            }
        }
        return promos
    }

    override fun getCount(): Int {
        return filteredPromos.size
    }

    override fun getItem(i: Int): Any {
        return filteredPromos[i]
    }

    override fun getItemId(i: Int): Long {
        // Uses the promo's own id, so the id stays with the promo whatever the filter removes.
        return filteredPromos[i].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView: View
        val holder: PromoListItemBinding
        // Reuses the binding kept in the tag of a recycled row instead of inflating again.
        if (convertView == null) {
            holder = PromoListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            rowView = holder.root
            rowView.tag = holder
        } else {
            rowView = convertView
            holder = convertView.tag as PromoListItemBinding
        }
        // Both branches set visibility because a recycled row may still show a previous promo's
        // state.
        if (!TextUtils.isEmpty(filteredPromos[position].name)) {
            holder.promoNameTv.text = filteredPromos[position].name
            holder.promoNameTv.visibility = View.VISIBLE
        } else {
            holder.promoNameTv.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(filteredPromos[position].subtitle)) {
            holder.promoDescriptionTv.text = filteredPromos[position].subtitle
            holder.promoDescriptionTv.visibility = View.VISIBLE
        } else {
            holder.promoDescriptionTv.visibility = View.GONE
        }
        // The count field fills the string resource's placeholder; it is not the size of products.
        holder.productsActiveQty.text = parent.context.getString(R.string.products_availables, filteredPromos[position].count)
        // Zero products hides the strip; one leaves slots two and three INVISIBLE so the row keeps
        // its layout; two hides only slot three; three or more fill all three slots and ignore the
        // rest.
        if (filteredPromos[position].products.isNotEmpty()) {
            holder.product1NameTv.text = filteredPromos[position].products[0].name
            AppUtils.loadProductImage(filteredPromos[position].products[0].id, holder.product1ImageView)
            holder.product1Container.visibility = View.VISIBLE
            holder.products123Container.visibility = View.VISIBLE
            if (filteredPromos[position].products.size > 1) {
                holder.products23Container.visibility = View.VISIBLE
                holder.product2NameTv.text = filteredPromos[position].products[1].name
                AppUtils.loadProductImage(filteredPromos[position].products[1].id, holder.product2ImageView)
                holder.product2Container.visibility = View.VISIBLE
                if (filteredPromos[position].products.size > 2) {
                    holder.product3NameTv.text = filteredPromos[position].products[2].name
                    AppUtils.loadProductImage(filteredPromos[position].products[2].id, holder.product3ImageView)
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

}
