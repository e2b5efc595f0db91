/*
 * Keeps the invoice list shown by the screen. Loading fills the backing items on an IO coroutine,
 * and a Main coroutine then publishes a filtered copy. The filter matches its text anywhere in
 * each partner name, ignoring case, and sortMode re-sorts the list already published. items, the
 * filter text and sortMode are the shared state that filterItems and sortItems read, so a change
 * to any of them shows only once visibleItems is set again. Selection, reload and error reach the
 * screen as one-shot events.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.catalog.CatalogCache
import app.model.Invoice3
import app.repository.InvoiceQueries
import app.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * Holds invoices with a text filter on the partner name and an optional name sort. Every LiveData
 * here is written on the main thread, and the item list is replaced by loadItems on an IO thread.
 */
class InvoicesListViewModel(application: Application) : AndroidViewModel(application) {

    // Encapsulated data
    val selectionEvent = SingleLiveEvent<Invoice3>()
    val reloadEvent = SingleLiveEvent<Unit>()
    val errorEvent = SingleLiveEvent<Unit>()

    /**
     * Read by sortItems on every load and every filter change, so a new mode also applies to lists
     * built later.
     */
    var sortMode: Int = 0
        private set

    private val filterTextData = MutableLiveData<String>("")
    val filterText: LiveData<String>
        get() = filterTextData

    /**
     * Holds the list object that setSortMode sorts in place; every value here comes from
     * filterItems, which builds a new list each time.
     */
    private val visibleItemsData = MutableLiveData<MutableList<Invoice3>>()
    val visibleItems: LiveData<MutableList<Invoice3>>
        get() = visibleItemsData

    // Backing data
    private var items: MutableList<Invoice3> = mutableListOf()

    /**
     * Loading starts as soon as the ViewModel is built, so visibleItems has no value until the
     * first Main coroutine runs.
     */
    init {
        loadInitialData()
    }

    private fun setFilterText(s: String) {
        filterTextData.value = s
    }

    private fun setVisibleItems(list: MutableList<Invoice3>) {
        visibleItemsData.value = list
    }

    // Event handling
    fun emitSelection(invoice: Invoice3) {
        selectionEvent.value = invoice
    }

    fun setSortMode(mode: Int) {
        // Setting the same mode again does nothing and emits no new value.
        if (mode == sortMode) {
            return
        }
        sortMode = mode
        // Only the visible list is re-sorted here. The backing items keep their old order until
        // the next loadItems.
        visibleItemsData.value?.apply {
            if (isNotEmpty()) {
                // The published list is sorted in place, and setting the same list object again
                // makes observers run with the new order.
                sortItems(this)
                setVisibleItems(this)
            }
        }
    }

    fun triggerError() {
        // call() sends null, so observers of these Unit events get only the signal and no value.
        errorEvent.call()
    }

    fun triggerReload() {
        reloadEvent.call()
    }

    fun onFilterChanged(filterText: String) {
        // Skipping an unchanged filter avoids rebuilding the visible list.
        if (filterText == filterTextData.value) {
            return
        }
        filterTextData.value = filterText
        // The filtered list is sorted with the current mode before it is published; for example,
        // with mode 1 and partners "beta" and "Alpha", the filter "a" keeps both and shows Alpha
        // first.
        setVisibleItems(filterItems().also { sortItems(it) })
    }

    // Filter items based on provided text
    private fun filterItems(): MutableList<Invoice3> {

        // Whenever there is no filter applied, we can just create a copy of the items list
        if (filterTextData.value.isNullOrEmpty()) {
            // This is a new list each time, so sorting the visible list in setSortMode never
            // reorders the backing items.
            return ArrayList<Invoice3>(items)
        }

        // Apply filter
        val newFilterText = filterTextData.value.orEmpty()
        val filteredItems: MutableList<Invoice3> = mutableListOf()
        // The filter text is quoted, so characters like "." or "*" match literally. A filter of
        // "a.b" matches only names containing "a.b", in any case.
        val pattern = Pattern.compile(Pattern.quote(newFilterText), Pattern.CASE_INSENSITIVE)
        for (item in items) {
            val objectItem: Invoice3 = item
            // find() looks for the text anywhere in the name, so "ar" keeps both "Mart" and
            // "Arco".
            val matcher = pattern.matcher(objectItem.partner.name)
            if (matcher.find()) {
                filteredItems.add(objectItem)
            }
        }

        // Return list with filtered items
        return filteredItems
    }

    /**
     * Sort ascending
     */
    private object NameAscending {
        fun compare(lhs: Invoice3, rhs: Invoice3): Int {
            // Passing true ignores case, so "alpha" and "ALPHA" compare equal and keep their
            // existing relative order, because sortWith is stable.
            return lhs.partner.name.compareTo(rhs.partner.name, true)
        }
    }

    /**
     * Sort descending
     */
    private object NameDescending {
        fun compare(lhs: Invoice3, rhs: Invoice3): Int {
            // The arguments are swapped to give the reverse of NameAscending.
            return rhs.partner.name.compareTo(lhs.partner.name, true)
        }
    }

    /**
     * Sort items based on current sort mode
     */
    private fun sortItems(list: MutableList<Invoice3>) {
        // Mode 1 sorts by sortName ascending and mode 2 descending, both ignoring case. Any other
        // mode leaves the list in its current order.
        when (sortMode) {
            1 -> list.sortWith(Comparator { lhs, rhs -> NameAscending.compare(lhs, rhs) })
            2 -> list.sortWith(Comparator { lhs, rhs -> NameDescending.compare(lhs, rhs) })
            else -> {
            }
        }
    }

    /**
     * Retrieve items and sort them
     */
    private fun loadItems() {
        // The loaded list becomes the backing items only after it is sorted, so filterItems copies
        // data that is already in the current order.
        val loaded = InvoiceQueries.getAllInvoices()
        sortItems(loaded)
        items = loaded
    }

    private fun loadInitialData() {
        // Loading runs on IO. The filter and the visible list are then set on Main, because
        // LiveData.value may only be assigned on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            loadItems()
            val currentBusinessPartner = CatalogCache.getCurrentBusinessPartner()
            viewModelScope.launch(Dispatchers.Main) {
                // The current partner's name becomes the initial filter, so the first list shows
                // only that partner's invoices. If there is no current partner, the filter stays
                // empty and all items show.
                currentBusinessPartner?.let { setFilterText(it.name) }
                // Unlike onFilterChanged, this publishes without sorting again, because loadItems
                // has already sorted the items.
                setVisibleItems(filterItems())
            }
        }
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            loadItems()
            viewModelScope.launch(Dispatchers.Main) {
                // The current filter text is kept and applied again to the reloaded items.
                setVisibleItems(filterItems())
            }
        }
    }

    companion object {
        /**
         * Builds the ViewModel from the Application found under APPLICATION_KEY in the creation
         * extras.
         */
        val factory = viewModelFactory {
            initializer {
                InvoicesListViewModel((this[androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application))
            }
        }
    }
}
