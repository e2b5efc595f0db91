/*
 * Shows a filterable, sortable list of business partners and lets the user pick one as the session
 * partner. updateData loads a sorted copy of the partners, and setFilterText and setSortMode
 * rebuild or reorder the shown rows. The full list and the filtered list are held separately, and
 * the last filter text is remembered so that a longer query can narrow the current result instead
 * of rescanning all partners. getView reads the filtered list and the current session partner, and
 * confirming the dialog changes that partner and redraws every row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import app.catalog.CatalogCache
import app.device.AppUtils
import app.model.BusinessPartner
import app.ui.binding.BusinessPartnerListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.util.Locale

/**
 * Starts with an empty list, so no rows are shown until updateData is called.
 */
class BusinessPartnerAdapter(

	mFilterText: String,

	private var sortMode: Int

) : BaseAdapter() {

	/**
	 * Held in lowercase after the first filtering pass, and compared against the raw text in
	 * setFilterText.
	 */
	private var filterText: String = mFilterText

	/**
	 * Set after every filtering pass, even an empty one; null forces the next pass to scan
	 * allItems.
	 */
	private var lastFilterText: String? = null

	private var sessionPartner: BusinessPartner? = null

	private var showDetails: Boolean = false

	private var allItems: MutableList<BusinessPartner> = mutableListOf()

	private var visibleItems: MutableList<BusinessPartner> = mutableListOf()

	/**
	 * Returns a new list in allItems order, so sorting carries over. For example, "ab" then "abc"
	 * narrows the previous result, while "abc" then "a" rescans allItems. An empty filter copies
	 * allItems and stores "" as the last filter.
	 */
	private fun filterBusinessPartners(): MutableList<BusinessPartner> {
		try {
			if (filterText.isEmpty()) {
				return allItems.toMutableList()
			}
			filterText = filterText.lowercase(Locale.getDefault())
			// When the new filter contains the previous one, only the current result needs narrowing
			val source = if (lastFilterText != null && lastFilterText!!.isNotEmpty() && filterText.startsWith(lastFilterText!!)) {
				visibleItems
			} else {
				allItems
			}
			return source.filter { matchesFilter(it) }.toMutableList()
		} finally {
			lastFilterText = filterText
		}
	}

	private fun matchesFilter(businessPartner: BusinessPartner): Boolean {
		// Display name, tax id, name and commercial name match only by prefix. The internal code
		// matches anywhere.
		if (!businessPartner.displayName.isNullOrEmpty() && businessPartner.displayName.lowercase(Locale.getDefault()).startsWith(filterText)) {
			return true
		}
		if (!businessPartner.internalCode.isNullOrEmpty() && businessPartner.internalCode.lowercase(Locale.getDefault()).contains(filterText)) {
			return true
		}
		if (!businessPartner.taxId.isNullOrEmpty() && businessPartner.taxId.lowercase(Locale.getDefault()).startsWith(filterText)) {
			return true
		}
		if (!businessPartner.name.isNullOrEmpty() && businessPartner.name.lowercase(Locale.getDefault()).startsWith(filterText)) {
			return true
		}
		return !businessPartner.commercialName.isNullOrEmpty() && businessPartner.commercialName.lowercase(Locale.getDefault()).startsWith(filterText)
	}

	/**
	 * The dialog looks up visibleItems by position when it is built and again when Yes is tapped.
	 * On confirm it stores the partner locally and in CatalogCache, shows a toast and redraws all
	 * rows.
	 */
	private fun showInitSessionDialog(parent: ViewGroup, position: Int, view: View) {
		AlertDialog.Builder(parent.context)
			.setMessage(parent.context.getString(R.string.init_session_business_partner_question, visibleItems[position].name))
			.setPositiveButton(R.string.yes) { _, _ ->
				sessionPartner = visibleItems[position]
				CatalogCache.setCurrentBusinessPartner(visibleItems[position])
				Toast.makeText(parent.context, parent.context.getString(R.string.session_loaded_detail, visibleItems[position].name), Toast.LENGTH_SHORT).show()
				// Redraws every row so the chosen row shows the session label and the previously
				// chosen one gets its button back.
				notifyDataSetChanged()
			}
			.setNegativeButton(R.string.no, null)
			.show()
	}

	/**
	 * Sorts the given list in place; any mode other than 1, 2, 19 or 20 leaves the order
	 * unchanged.
	 */
	private fun sortItems(list: MutableList<BusinessPartner>) {
		when (sortMode) {
			// 1 and 2: by name, ascending and descending
			1 -> list.sortWith { lhs, rhs ->
				lhs.name.compareTo(rhs.name, ignoreCase = true)
			}
			2 -> list.sortWith { lhs, rhs ->
				rhs.name.compareTo(lhs.name, ignoreCase = true)
			}
			// 19 and 20: by tax id, ascending and descending
			19 -> list.sortWith { lhs, rhs ->
				lhs.taxId.compareTo(rhs.taxId, ignoreCase = true)
			}
			20 -> list.sortWith { lhs, rhs ->
				rhs.taxId.compareTo(lhs.taxId, ignoreCase = true)
			}
		}
	}

	/**
	 * Refilters and redraws only when the text differs from the stored one.
	 */
	fun setFilterText(filterText: String) {
		if (filterText != this.filterText) {
			this.filterText = filterText
			visibleItems = filterBusinessPartners()
			notifyDataSetChanged()
		}
	}

	override fun getCount(): Int {
		return visibleItems.size
	}

	override fun getItem(position: Int): Any {
		return visibleItems[position]
	}

	override fun getItemId(position: Int): Long {
		return visibleItems[position].id.toLong()
	}

	/**
	 * Recycled rows keep their binding in the view tag. Every visibility, text and listener is set
	 * on both branches so that a reused row shows no state from its previous partner.
	 */
	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val view: View
		val binding: BusinessPartnerListItemBinding
		if (convertView == null) {
			binding = BusinessPartnerListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			view = binding.root
			view.tag = binding
		} else {
			view = convertView
			binding = view.tag as BusinessPartnerListItemBinding
		}
		if (showDetails) {
			// The internal code is shown only when it is non-empty.
			if (!visibleItems[position].internalCode.isNullOrEmpty()) {
				binding.businessPartnerInternalCode.text = visibleItems[position].internalCode
				binding.businessPartnerInternalCode.visibility = View.VISIBLE
			} else {
				binding.businessPartnerInternalCode.visibility = View.GONE
			}
			binding.businessPartnerCommercialName.text = visibleItems[position].commercialName
			binding.businessPartnerCommercialName.visibility = View.VISIBLE
		} else {
			binding.businessPartnerInternalCode.visibility = View.GONE
			binding.businessPartnerCommercialName.visibility = View.GONE
		}
		binding.businessPartnerName.text = visibleItems[position].name
		binding.businessPartnerTaxId.text = visibleItems[position].taxId
		// The session partner is matched with ==. Its button has no listener or background and
		// shows the session text in a separate colour.
		if (visibleItems[position] == sessionPartner) {
			binding.initSession.setText(R.string.session_init)
			binding.initSession.setOnClickListener(null)
			binding.initSession.background = null
			binding.initSession.setTextColor(AppUtils.getColor(parent.resources, R.color.initSessionColor))
		} else {
			binding.initSession.setText(R.string.init_session_business_partner)
			binding.initSession.setOnClickListener { v -> showInitSessionDialog(parent, position, v) }
			binding.initSession.background = ResourcesCompat.getDrawable(parent.resources, R.drawable.shape_selector, null)
			binding.initSession.setTextColor(AppUtils.getColor(parent.resources, R.color.dark_grey))
		}
		return view
	}

	/**
	 * Copies the given list so that later sorting never touches the caller's list.
	 */
	fun updateData(sessionPartner: BusinessPartner?, showDetails: Boolean, businessPartners: List<BusinessPartner>) {
		this.sessionPartner = sessionPartner
		this.showDetails = showDetails
		this.allItems = ArrayList(businessPartners)
		this.sortItems(allItems)
		// New data has to be filtered in full, not narrowed from the previous result
		this.lastFilterText = null
		this.visibleItems = filterBusinessPartners()
		this.notifyDataSetChanged()
	}

	/**
	 * Reorders both lists in place without refiltering, so they stay in matching order.
	 */
	fun setSortMode(sortMode: Int) {
		this.sortMode = sortMode
		this.sortItems(allItems)
		this.sortItems(visibleItems)
		this.notifyDataSetChanged()
	}

}
