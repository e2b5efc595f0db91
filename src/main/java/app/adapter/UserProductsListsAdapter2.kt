/*
 * Lists the user's product lists with a text filter and a preview of up to three products each.
 * setLists and setFilterText both rebuild filteredLists from allLists through filterLists, and the
 * count, items and rows read only filteredLists. A list with an empty name is treated specially:
 * it matches the filter under a fixed name and is shown with a string resource and a visible
 * favourite icon. getView reuses recycled rows through the binding kept in the tag.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.device.AppUtils
import app.model.ItemGroup
import app.ui.binding.UserProductsListsItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.util.regex.Pattern

class UserProductsListsAdapter2(private var filterText: String) : BaseAdapter() {
    /**
     * What the widget shows; always rebuilt from allLists and filterText, never edited directly.
     */
    private val filteredLists: MutableList<ItemGroup> = ArrayList()
    private val allLists: MutableList<ItemGroup> = ArrayList()

    /**
     * Filter products lists
     *
     * @return filtered list
     */
    private fun filterLists(): List<ItemGroup> {
        if (TextUtils.isEmpty(filterText)) {
            // Returns a new list rather than allLists itself, so the clear on filteredLists that
            // follows never touches allLists.
            return ArrayList(allLists)
        }
        // quote makes the text match literally, so characters like . or * are not regex syntax;
        // find matches anywhere in the name, ignoring case, e.g. the filter "fav" matches an
        // empty-named list through "Favoritos".
        val pattern = Pattern.compile(Pattern.quote(filterText), Pattern.CASE_INSENSITIVE)
        val result: MutableList<ItemGroup> = ArrayList()
        var listName: String
        for (userProductsList in allLists) {
            listName = if ("" == userProductsList.name) "Favoritos" else userProductsList.name
            if (pattern.matcher(listName).find()) {
                result.add(userProductsList)
            }
        }
        return result
    }

    /**
     * Set filter text
     *
     * @param filterText text to set
     */
    fun setFilterText(filterText: String) {
        // Stores the text first because filterLists reads the field, then redraws.
        this.filterText = filterText
        val items = filterLists()
        filteredLists.clear()
        filteredLists.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Set products lists
     *
     * @param userProductsLists products lists
     */
    fun setLists(userProductsLists: List<ItemGroup>) {
        // Copies the entries, so later changes to the caller's list do not reach the adapter;
        // filteredLists is rebuilt with the current filterText.
        allLists.clear()
        if (!userProductsLists.isEmpty()) {
            allLists.addAll(userProductsLists)
        }
        val items = filterLists()
        filteredLists.clear()
        filteredLists.addAll(items)
    }

    override fun getCount(): Int {
        return filteredLists.size
    }

    override fun getItem(position: Int): Any {
        return filteredLists[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions in the filtered list, so they change whenever the filter changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val binding: UserProductsListsItemBinding
        if (null == convertView) {
            binding = UserProductsListsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = binding.root
            view.tag = binding
        } else {
            view = convertView
            binding = convertView.tag as UserProductsListsItemBinding
        }
        val userProductsList = filteredLists[position]
        // The empty name decides both the label and the icon, so the two stay consistent.
        binding.productsListNameTextView.text = if ("" == userProductsList.name) parent.context.getString(R.string.wish_list) else userProductsList.name
        binding.favoriteImageView.visibility = if ("" == userProductsList.name) View.VISIBLE else View.GONE
        // With no products the whole preview area is hidden and the method returns early; the
        // inner containers keep their old state but sit under the hidden outer one.
        if (userProductsList.items == null || userProductsList.items!!.isEmpty()) {
            binding.products123Container.visibility = View.GONE
            return view
        }
        val items = userProductsList.items!!
        binding.product1NameTextView.text = items[0].name
        AppUtils.loadProductImage(items[0].id, binding.product1ImageView)
        binding.product1Container.visibility = View.VISIBLE
        // Set visible explicitly because a recycled row may have had the preview hidden.
        binding.products123Container.visibility = View.VISIBLE
        // Trace: with one product the second and third block is hidden; with two, products23 and
        // product2 are shown and product3Container is hidden; with three or more only the first
        // three are shown.
        if (items.size > 1) {
            binding.products23Container.visibility = View.VISIBLE
            binding.product2NameTextView.text = items[1].name
            AppUtils.loadProductImage(items[1].id, binding.product2ImageView)
            binding.product2Container.visibility = View.VISIBLE
            if (items.size > 2) {
                binding.product3NameTextView.text = items[2].name
                AppUtils.loadProductImage(items[2].id, binding.product3ImageView)
                binding.product3Container.visibility = View.VISIBLE
                return view
            }
            binding.product3Container.visibility = View.GONE
        } else {
            binding.products23Container.visibility = View.GONE
        }
        return view
    }
}
