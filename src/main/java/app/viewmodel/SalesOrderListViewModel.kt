/*
 * Holds the sales order list shown on screen. At construction it loads every order from the
 * repository on a background thread, then publishes a filtered copy through LiveData. The full
 * list is kept in orders, and filteredOrders holds what the UI shows. filteredOrders is rebuilt
 * from orders after each reload or filter change, and resorted in place when the sort mode
 * changes. LiveData values are only written after switching to Dispatchers.Main. Opening an order,
 * showing a message and requesting a refresh are sent as one-shot SingleLiveEvent signals.
 */
package app.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.model.SalesRecord
import app.order.SalesOrderTotals
import app.repository.OrderRepository
import app.util.SingleLiveEvent
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SalesOrderListViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        val factory = viewModelFactory {
            initializer {
                SalesOrderListViewModel(get(APPLICATION_KEY) as Application)
            }
        }
    }

    private fun loadOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            loadDefaultOrders()

            // In salesman or customer mode the list starts filtered by the current partner
            val selectedPartner = when {
                AppSettings.isSalesmanMode() -> CatalogCache.getCurrentBusinessPartner()
                AppSettings.isCustomerMode() -> CatalogCache.getCurrentUserBusinessPartner()
                else -> null
            }

            // Switches back to the main thread because the LiveData values are written with
            // setValue. The filter text is set before filterOrders runs so the partner name
            // already narrows the first list.
            viewModelScope.launch(Dispatchers.Main) {
                if (selectedPartner != null) {
                    updateFilterText(selectedPartner.name)
                }

                updateFilteredOrders(filterOrders())
            }
        }
    }

    /**
     * Sorts with the current sortMode before publishing. At construction the mode is 0, so the
     * repository order is kept.
     */
    private fun loadDefaultOrders() {
        val loaded = OrderRepository.listOrders()
        sortOrders(loaded)
        orders = loaded
    }

    private fun updateFilterText(s: String) {
        filterTextBacking.value = s
    }

    private fun updateFilteredOrders(list: MutableList<SalesRecord>) {
        filteredOrdersBacking.value = list
    }

    fun getSortMode() = sortMode

    fun refreshOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            loadDefaultOrders()
            viewModelScope.launch(Dispatchers.Main) {
                updateFilteredOrders(filterOrders())
            }
        }
    }

    fun openOrder(salesOrder: SalesRecord?) {
        openEvent.value = salesOrder
    }

    /**
     * Setting the mode it already has does nothing.
     */
    fun setSortMode(sortMode: Int) {
        if (sortMode != this@SalesOrderListViewModel.sortMode) {
            this@SalesOrderListViewModel.sortMode = sortMode

            val list = filteredOrdersBacking.value
            // A null or empty list has nothing to sort. The new mode still takes effect at the
            // next reload or filter change.
            if (list != null && list.isNotEmpty()) {
                sortOrders(list)
                // The same list instance is set again after the in-place sort so observers are
                // notified.
                updateFilteredOrders(list)
            }
        }
    }

    fun emitMessage() {
        messageEvent.call()
    }

    fun emitRefresh() {
        refreshEvent.call()
    }

    // Sort modes: 1/2 partner name, 5/6 start date, 7/8 document id (ascending/descending); others leave the order as is
    private fun sortOrders(list: MutableList<SalesRecord>) {
        when (sortMode) {
            1 -> list.sortWith { lhs, rhs -> lhs.partner.name.compareTo(rhs.partner.name, ignoreCase = true) }
            2 -> list.sortWith { lhs, rhs -> rhs.partner.name.compareTo(lhs.partner.name, ignoreCase = true) }
            // A missing start date sorts before any date in mode 5 and after any date in mode 6.
            5 -> list.sortWith { lhs, rhs -> compareValues(lhs.startDate, rhs.startDate) }
            6 -> list.sortWith { lhs, rhs -> compareValues(rhs.startDate, lhs.startDate) }
            7 -> list.sortWith { lhs, rhs ->
                lhs.formatDocumentId().compareTo(rhs.formatDocumentId())
            }
            8 -> list.sortWith { lhs, rhs ->
                rhs.formatDocumentId().compareTo(lhs.formatDocumentId())
            }
        }
    }

    private fun filterOrders(): MutableList<SalesRecord> {
        // An empty filter returns a copy of orders, so later in-place sorting never reorders the
        // full list.
        if (filterTextBacking.value.isNullOrEmpty())
            {
                return ArrayList(orders)
            }

        val filterTemplate = filterTextBacking.value!!
        // Quoting makes regex characters in the filter literal, so "a.b" matches only the text
        // "a.b".
        val pattern = Pattern.compile(Pattern.quote(filterTemplate), Pattern.CASE_INSENSITIVE)

        val list = ArrayList<SalesRecord>()
        for (so in orders) {
            // The document id test is a case-sensitive substring check, while the partner name
            // test ignores case. For example, filter "ab" matches partner "ABC Ltd" but not
            // document id "AB-1".
            if (so.formatDocumentId().contains(filterTemplate) ||
                pattern.matcher(so.partner.name).find()) {
                list.add(so)
            }
        }

        return list
    }

    /**
     * Runs on the caller's thread. The list is reloaded only if processOrder returns normally. Any
     * exception is printed and its message is shown in a short toast.
     */
    fun deleteOrder(salesOrder: SalesRecord) {
        try {
            SalesOrderTotals.processOrder(getApplication(), salesOrder.level)
            refreshOrders()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(getApplication(), e.message, Toast.LENGTH_SHORT).show()
        }
    }

    fun applyFilter(filterText: String) {
        // Re-entering the same text skips refiltering.
        if (filterText != filterTextBacking.value) {
            filterTextBacking.value = filterText
            updateFilteredOrders(filterOrders().also { sortOrders(it) })
        }
    }

    /**
     * Mode 0, like any value with no branch in sortOrders, leaves the list unsorted.
     */
    private var sortMode: Int = 0
    /**
     * Replaced as a whole on each load rather than modified.
     */
    private var orders: MutableList<SalesRecord> = ArrayList()

    private val filterTextBacking: MutableLiveData<String> = MutableLiveData("")

    val filterText: LiveData<String>
        get() = filterTextBacking

    private val filteredOrdersBacking: MutableLiveData<MutableList<SalesRecord>> = MutableLiveData()

    val filteredOrders: LiveData<MutableList<SalesRecord>>
        get() = filteredOrdersBacking

    /**
     * openOrder can send null through this event.
     */
    val openEvent = SingleLiveEvent<SalesRecord>()

    val messageEvent = SingleLiveEvent<Unit>()

    val refreshEvent = SingleLiveEvent<Unit>()

    /**
     * Runs after all the property initializers above, so the LiveData fields and orders exist
     * before the load starts.
     */
    init {
        loadOrders()
    }
}
