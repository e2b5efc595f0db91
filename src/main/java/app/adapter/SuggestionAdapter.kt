/*
 * Shows search suggestions of mixed kinds: ReferenceCode products, AddressRecord entries and plain
 * strings. Whenever construction, removal or an update would leave the item list empty, the
 * no-results string is added as its only entry. getView draws that string with larger text and no
 * visible arrow. filterText is kept from construction or updateItems and decides whether a product
 * row shows its internal code. Each getView call inflates a fresh row, so visibility and padding
 * changes never carry over between rows.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.device.AppUtils
import app.model.AddressRecord
import app.model.ReferenceCode
import app.ui.binding.SearchResultListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * List adapter for the search suggestions list
 */
class SuggestionAdapter(private val context: Context, private var filterText: String?, items: List<Any>?) : BaseAdapter() {
    private val items = ArrayList<Any>()

    init {
        if (items?.isNotEmpty() == true) {
            this.items.addAll(items)
        } else {
            this.items.add(context.getString(R.string.no_results_founds))
        }
    }

    /**
     * Exceptions, such as one from an out-of-range position, are caught and printed. In that case
     * the list is left unchanged and no redraw is sent.
     */
    fun removeItem(position: Int) {
        try {
            items.removeAt(position)
            if (items.isEmpty()) {
                items.add(context.getString(R.string.no_results_founds))
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all items and the filter text together, so new rows are formatted against the query
     * they came from.
     */
    fun updateItems(filterText: String?, items: List<Any>?) {
        this.filterText = filterText
        this.items.clear()
        if (items?.isNotEmpty() == true) {
            this.items.addAll(items)
        } else {
            this.items.add(context.getString(R.string.no_results_founds))
        }
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    /**
     * ReferenceCode rows use their type as the id and AddressRecord rows use their id. Strings and
     * anything else get 0.
     */
    override fun getItemId(position: Int): Long {
        try {
            if (items[position] is ReferenceCode) {
                return (items[position] as ReferenceCode).type.toLong()
            } else if (items[position] is AddressRecord) {
                return (items[position] as AddressRecord).id.toLong()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return 0
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var view = view
        // The recycled view is ignored and a new binding is inflated every time, so no hidden
        // state from a previous row needs resetting.
        val binding = SearchResultListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        view = binding.root
        view.tag = binding
        if (items[position] is ReferenceCode) {
            val result = items[position] as ReferenceCode
            // The product title is chosen in priority order: description with name, else url with
            // name, else name alone; if all are empty, the title is hidden.
            when {
                !android.text.TextUtils.isEmpty(result.description) -> {
                    binding.titleTextView.text = AppUtils.fromHtml(
                        parent.context.getString(
                            R.string.product_reference_and_name_html,
                            result.description,
                            result.name
                        )
                    )
                }
                !android.text.TextUtils.isEmpty(result.url) -> binding.titleTextView.text = AppUtils.fromHtml(
                    parent.context.getString(
                        R.string.product_barCode_and_name_html,
                        result.url,
                        result.name
                    )
                )
                !android.text.TextUtils.isEmpty(result.name) -> {
                    // NUMBER_PATTERN matches text holding any non-digit. This branch therefore
                    // runs only for an all-digit filter under 8 characters and a present formatted
                    // code. For example, the filter "1234" shows code and name, while "abc" or
                    // "12345678" shows just the name.
                    if (filterText != null && filterText!!.length < 8 && !NUMBER_PATTERN.matcher(filterText!!).matches() && result.formattedCode != null) {
                        binding.titleTextView.text = AppUtils.fromHtml(
                            parent.context.getString(
                                R.string.product_internalCode_and_name_html,
                                result.formattedCode,
                                result.name
                            )
                        )
                    } else {
                        binding.titleTextView.text = result.name
                    }
                }
                else -> binding.titleTextView.visibility = View.GONE
            }
            // The subtitle carries the product label, and is hidden when there is none.
            if (!android.text.TextUtils.isEmpty(result.label)) {
                binding.subTitleTextView.text = result.label
            } else {
                binding.subTitleTextView.visibility = View.GONE
            }
        } else if (items[position] is String) {
            val result = items[position] as String
            binding.titleTextView.setPadding(0, 12, 0, 12)
            binding.titleTextView.text = result
            binding.subTitleTextView.visibility = View.GONE
            // Comparing with the no-results text picks out the placeholder row. It gets 17 sp
            // text, and its arrow is hidden but still keeps its space.
            if (result == parent.context.getString(R.string.no_results_founds)) {
                binding.titleTextView.textSize = 17f
                binding.goToSearchResultImg.visibility = View.INVISIBLE
            }
        } else if (items[position] is AddressRecord) {
            val result = items[position] as AddressRecord
            binding.titleTextView.setPadding(0, 11, 0, 11)
            binding.titleTextView.textSize = 14f
            binding.titleTextView.text = result.code
            // An address subtitle appears only when level3 is non-zero and a note exists.
            if (result.level3 != 0 && !android.text.TextUtils.isEmpty(result.note)) {
                binding.subTitleTextView.text = result.note
            } else {
                binding.subTitleTextView.visibility = View.GONE
            }
            // Address rows use the platform's history icon in place of the default arrow.
            binding.goToSearchResultImg.setImageResource(android.R.drawable.ic_menu_recent_history)
        }
        return view
    }

    companion object {
        /**
         * Matches any string containing at least one non-digit, such as "12a" but not "123".
         */
        private val NUMBER_PATTERN: Pattern = Pattern.compile(".*[^0-9].*")
    }
}
