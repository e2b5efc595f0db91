/*
 * Loads invoices from OrderRepository2 on an IO coroutine, keeps them as the backing list, and
 * publishes a filtered, sorted copy through visibleItems on the main thread. The filter keeps
 * invoices whose partner name contains the filter text, ignoring case, and sortMode picks the
 * partner-name order. The first load pre-fills the filter with the current business partner's name
 * from CatalogCache. Later refresh calls reload the list and reapply the filter. One-shot
 * selection, reload and error signals go out through SingleLiveEvent fields.
 */
package app.viewmodel

import android.app.Application
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.catalog.CatalogCache
import app.model.BusinessPartner
import app.model.Invoice
import app.repository.OrderLineDao
import app.repository.OrderRepository2
import app.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class OrderListViewModel(application : Application) : AndroidViewModel(application) {

    // Encapsulated data
    val selectionEvent = SingleLiveEvent<BusinessPartner>()
    val reloadEvent = SingleLiveEvent<Unit>()
    val errorEvent = SingleLiveEvent<Unit>()

    /**
     * 1 sorts by partner name ascending and 2 descending, both ignoring case; any other value
     * keeps the order the repository returned.
     */
    var sortMode: Int = 0
        private set

    /**
     * Unlike filterText in InvoicesListViewModel, this starts as null. TextUtils.isEmpty treats null
     * as empty, so filtering returns all items until a filter is set.
     */
    private val filterTextData = MutableLiveData<String>()
    val filterText: LiveData<String>
        get() = filterTextData

    /**
     * Each publish from filterItems is a new list, but setSortMode sorts the already published
     * list in place and sets that same instance again.
     */
    private val visibleItemsData = MutableLiveData<MutableList<Invoice>>()
    val visibleItems : LiveData<MutableList<Invoice>>
        get() = visibleItemsData

    // Backing data
    @Volatile
    private var items: MutableList<Invoice> = mutableListOf()

    private fun setFilterText(s: String) {
        filterTextData.value = s
    }

    private fun setVisibleItems(list : MutableList<Invoice>) {
        visibleItemsData.value = list
    }

    // Event handling
    fun emitSelection(partner : BusinessPartner?) {
        selectionEvent.value = partner
    }

    /**
     * An empty or not yet published list is not re-sorted here, but the next filterItems call
     * still applies the new mode.
     */
    fun setSortMode(mode : Int) {
        if (mode == sortMode) {
            return
        }
        sortMode = mode
        visibleItemsData.value?.let { list ->
            if (list.isNotEmpty()) {
                sortItems(list)
                setVisibleItems(list)
            }
        }
    }

    fun triggerError() {
        errorEvent.call()
    }

    fun triggerReload() {
        reloadEvent.call()
    }

    /**
     * Deactivates the cart lines of the order's partner on the calling thread, then reloads; any
     * exception is printed and its message shown as a short toast.
     */
    fun deleteOrder(order : Invoice) {
        try {
            OrderLineDao.deactivateCartLines(getApplication<Application>(), order.partner)
            refresh()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(getApplication<Application>(), ex.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Repeating the current text returns early and does not rebuild the list.
     */
    fun onFilterChanged(filterText : String) {
        if (filterText == filterTextData.value) {
            return
        }
        filterTextData.value = filterText
        setVisibleItems(filterItems())
    }

    // Filter items based on provided text
    private fun filterItems() : MutableList<Invoice> {

        // Whenever there is no filter applied, we can just create a copy of the items list
        if (TextUtils.isEmpty(filterTextData.value)) {
            // Sorting again here covers a sort mode changed after the last load.
            return ArrayList<Invoice>(items).also { sortItems(it) }
        }

        // Apply filter
        val newFilterText = filterTextData.value.let { it } ?: ""
        val filteredItems: MutableList<Invoice> = mutableListOf()
        // Quoting makes the text literal, so a filter of "a.b" matches "A.B Ltd" but not "axb".
        val pattern = Pattern.compile(Pattern.quote(newFilterText), Pattern.CASE_INSENSITIVE)
        for (item in this.items) {
            val objectItem: Invoice = item
            val matcher = pattern.matcher(objectItem.partner.name)
            if (matcher.find()) {
                filteredItems.add(objectItem)
            }
        }

        // Return list with filtered items
        sortItems(filteredItems)
        return filteredItems
    }

    /**
     * Sort ascending
     */
    private object NameAscending {
        fun compare(lhs: Invoice, rhs: Invoice): Int {
            // Ignoring case puts "apple" before "Banana", where a case-sensitive compare would put
            // it after.
            return lhs.partner.name.compareTo(rhs.partner.name, true)
        }
    }

    /**
     * Sort descending
     */
    private object NameDescending {
        fun compare(lhs: Invoice, rhs: Invoice): Int {
            return rhs.partner.name.compareTo(lhs.partner.name, true)
        }
    }

    /**
     * Sort items based on current sort mode
     */
    private fun sortItems(list : MutableList<Invoice>) {
        when (this.sortMode) {
            1 -> list.sortWith(Comparator {lhs, rhs -> NameAscending.compare(lhs, rhs)  })
            2 -> list.sortWith(Comparator { lhs, rhs ->  NameDescending.compare(lhs, rhs)})
            else -> {}
        }
    }

    /**
     * Retrieve items and sort them
     */
    private fun loadItems() {
        // Sorted before being assigned, so readers of items never see a half-sorted list.
        val loaded = OrderRepository2.getAllOrders()
        this.sortItems(loaded)
        this.items = loaded
    }

    init {
        loadInitialData()
    }

    private fun loadInitialData() {
        viewModelScope.launch(Dispatchers.IO) {
            loadItems()
            val currentBusinessPartner = CatalogCache.getCurrentBusinessPartner()
            // LiveData values set with the value property must be set on the main thread, so
            // publishing hops back from IO.
            viewModelScope.launch(Dispatchers.Main) {
                // With no current partner the filter stays null and every item is shown.
                currentBusinessPartner?.let { setFilterText(it.name) }
                setVisibleItems(filterItems())
            }
        }
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            loadItems()
            viewModelScope.launch(Dispatchers.Main) {
                setVisibleItems(filterItems())
            }
        }
    }

    companion object {
        val factory = viewModelFactory {
            initializer {
                // Takes the Application from the creation extras under APPLICATION_KEY, so the
                // factory needs a provider that supplies that key.
                OrderListViewModel((this[androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application))
            }
        }
    }
}
