/*
 * Feeds a list view with related-product categories, filtered by a text prefix on title or
 * subtitle. setCategories stores the full list and setFilterText stores a lowercased query, and
 * both rebuild the visible list from the full one. getView draws each category with its texts, its
 * product count and up to three product previews.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.device.AppUtils
import app.model.RelatedProducts
import app.ui.binding.CategoryListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.util.Locale

/**
 * Starts empty; the rows come from setCategories.
 */
class QueryHandler() : BaseAdapter() {

	/**
	 * Stored in lowercase, so matchesFilter can compare it with lowercased titles directly.
	 */
	private var filterText = ""

	private var allCategories: List<RelatedProducts> = ArrayList()

	private var visibleCategories: List<RelatedProducts> = ArrayList()

	/**
	 * Always scans the full list, and an empty filter returns a copy of every category.
	 */
	private fun filterCategories(): List<RelatedProducts> {
		if (TextUtils.isEmpty(filterText)) {
			return allCategories.toList()
		}
		val filteredCategories: MutableList<RelatedProducts> = mutableListOf()
		for (category in allCategories) {
			if (matchesFilter(category)) {
				filteredCategories.add(category)
			}
		}
		return filteredCategories
	}

	/**
	 * Matches when the lowercased title or subtitle starts with the query; a null field counts as
	 * no match.
	 */
	private fun matchesFilter(category: RelatedProducts): Boolean {
		return category.title?.lowercase(Locale.getDefault())?.startsWith(filterText) ?: false ||
		category.subtitle?.lowercase(Locale.getDefault())?.startsWith(filterText) ?: false
	}

	/**
	 * The raw argument is compared with the stored lowercase text, so input that differs only in
	 * case still refilters.
	 */
	fun setFilterText(filterText: String) {
		if (filterText != this.filterText) {
			this.filterText = filterText.lowercase(Locale.getDefault())
			visibleCategories = filterCategories()
			notifyDataSetChanged()
		}
	}

	/**
	 * Keeps the caller's list reference and, unlike setFilterText, does not call
	 * notifyDataSetChanged.
	 */
	fun setCategories(productCategories: List<RelatedProducts>) {
		this.allCategories = productCategories
		visibleCategories = filterCategories()
	}

	override fun getCount(): Int {
		return visibleCategories.size
	}

	override fun getItem(position: Int): Any {
		return visibleCategories[position]
	}

	override fun getItemId(position: Int): Long {
		return visibleCategories[position].id.toLong()
	}

	/**
	 * Reuses a recycled row's binding from its tag. Texts that are null or empty are hidden with
	 * GONE so they take no space.
	 */
	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val view: View
		val binding: CategoryListItemBinding
		if (convertView == null) {
			binding = CategoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			view = binding.root
			view.tag = binding
		} else {
			view = convertView
			binding = view.tag as CategoryListItemBinding
		}

		val category = visibleCategories[position]
		if (!category.title.isNullOrEmpty()) {
			binding.categoryName.text = category.title
			binding.categoryName.visibility = View.VISIBLE
		} else {
			binding.categoryName.visibility = View.GONE
		}

		if (!category.subtitle.isNullOrEmpty()) {
			binding.categoryDescription.text = category.subtitle
			binding.categoryDescription.visibility = View.VISIBLE
		} else {
			binding.categoryDescription.visibility = View.GONE
		}

		// The count shown comes from category.count, not from the size of the products list.
		binding.productsActiveQty.text = parent.context.getString(R.string.products_availables, category.count)

		// With no products the whole preview block is hidden and the row returns early.
		if (category.products.isNotEmpty()) {
			binding.product1Name.text = category.products[0].name
			AppUtils.loadProductImage(category.products[0].id, binding.product1Image)
			binding.product1Container.visibility = View.VISIBLE
			binding.products123Container.visibility = View.VISIBLE
		} else {
			binding.products123Container.visibility = View.GONE
			return view
		}

		if (category.products.size > 1) {
			binding.products23Container.visibility = View.VISIBLE
			binding.product2Name.text = category.products[1].name
			AppUtils.loadProductImage(category.products[1].id, binding.product2Image)
			binding.product2Container.visibility = View.VISIBLE
		} else {
			// INVISIBLE keeps the space of the second and third slots, so a single preview keeps
			// the same width as in a fuller row.
			binding.products23Container.visibility = View.INVISIBLE
			return view
		}

		// With exactly two products the third slot is GONE while the second stays visible.
		if (category.products.size > 2) {
			binding.product3Name.text = category.products[2].name
			AppUtils.loadProductImage(category.products[2].id, binding.product3Image)
			binding.product3Container.visibility = View.VISIBLE
		} else {
			binding.product3Container.visibility = View.GONE
		}
		return view
	}

}
