/*
 * Lists the user's product lists in a ListView so the user can tick the ones an item belongs to.
 * The entry with an empty name stands for the main wish list and shows a heart image in place of a
 * checkbox. selectedLists is only read here, to set the initial marks; each click is passed to the
 * listener, which is left to act on it.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.model.ItemGroup
import app.ui.binding.AddToUserProductsListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.util.ArrayList

class UserProductsListsAdapter(
    private var items: List<ItemGroup>,
    private val selectedLists: List<ItemGroup>,
    private val listener: ListCheckListener
) : BaseAdapter() {

    interface ListCheckListener {
        fun onListChecked(list: ItemGroup, checked: Boolean)
    }

    fun setItems(data: List<ItemGroup>) {
        // Copies the data so that later changes to the caller's list do not reach the adapter.
        items = ArrayList(data)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(i: Int): Any {
        return items[i]
    }

    override fun getItemId(i: Int): Long {
        // Uses the position as id, so ids do not follow a list when the data changes.
        return i.toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        var holder: AddToUserProductsListItemBinding
        var nonNullView = view
        if (nonNullView == null) {
            holder = AddToUserProductsListItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            nonNullView = holder.root
            nonNullView.tag = holder
        } else {
            holder = view?.tag as AddToUserProductsListItemBinding
        }
        val list = items[i]
        if ("" == list.name) { // it's the main wish list
            holder.favoriteImage.visibility = View.VISIBLE
            // drawable resources for the checked and unchecked states
            holder.favoriteImage.setImageResource(if (selectedLists.contains(list)) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected_24dp)
            holder.selectedCheckBox.visibility = View.GONE
        } else {
            holder.selectedCheckBox.visibility = View.VISIBLE
            holder.favoriteImage.visibility = View.GONE
        }
        holder.name.text = if ("" == list.name) viewGroup.context.getText(R.string.wish_list) else list.name
        // Membership is checked with contains, which relies on ItemGroup equality.
        holder.selectedCheckBox.isChecked = selectedLists.contains(list)
        // Keeps the heart image in step with the checkbox state for the main wish list.
        holder.selectedCheckBox.setOnCheckedChangeListener { _, checked ->
            if ("" == list.name) {
                holder.favoriteImage.setImageResource(if (checked) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected_24dp)
            }
        }
        // A click on a CompoundButton toggles it first, so the listener gets the new checked
        // state.
        holder.selectedCheckBox.setOnClickListener {
            listener.onListChecked(list, holder.selectedCheckBox.isChecked)
        }
        return nonNullView
    }
}
