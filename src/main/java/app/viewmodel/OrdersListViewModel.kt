/*
 * Keeps the order list for its screen. fetchOrders loads and sorts all orders on an IO coroutine,
 * and a Main coroutine then publishes the result of filterOrders to filteredOrders. The filter
 * matches an order's formatted id or number exactly as typed, or its partner name ignoring case.
 * Setting sortMode re-sorts the published list in place, while onFilterTextChanged builds and
 * sorts a fresh list from the full orders. Clicks, refreshes and toasts are one-shot events, and
 * deleteOrder refreshes the data only when its call succeeds.
 */
package app.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.catalog.CatalogCache
import app.util.SingleLiveEvent
import app.model.Invoice
import app.order.OrderLineTotals
import app.repository.OrderRepository2
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * ViewModel that prepares and manages the order list data for the UI.
 * It handles the loading, sorting, and filtering of orders.
 */
class OrdersListViewModel(application: Application) : AndroidViewModel(application) {
    private val _filteredOrders = MutableLiveData<List<Invoice>>()
    val filteredOrders: LiveData<List<Invoice>> get() = _filteredOrders

    private val _filterText = MutableLiveData("")
    val filterText: LiveData<String> get() = _filterText

    /**
     * Values 1 to 8 choose a comparator in sortOrders; any other value, including the default 0,
     * leaves the loaded order as it is.
     */
    var sortMode: Int = 0
        set(mode) {
            if (mode != field) {
                field = mode
                // Only the list already published is re-sorted, in place, and published again;
                // nothing happens when the mode is unchanged or the list is empty or null.
                val orders = _filteredOrders.value
                if (!orders.isNullOrEmpty()) {
                    // This cast holds because every list passed to setFilteredOrders comes from
                    // filterOrders, which returns a new MutableList.
                    sortOrders(orders as MutableList<Invoice>)
                    // The same list object is set again, and setValue still notifies observers, so
                    // the screen sees the new order.
                    setFilteredOrders(orders)
                }
            }
        }

    val orderClickEvent = SingleLiveEvent<Invoice>()
    val refreshEvent = SingleLiveEvent<Unit>()
    val toastEvent = SingleLiveEvent<String>()

    /**
     * The full sorted list from the last fetch; fetchOrders replaces it whole and filterOrders
     * only reads it.
     */
    private var orders: MutableList<Invoice> = mutableListOf()

    /**
     * Loading starts when the ViewModel is built, so filteredOrders has no value until the first
     * Main coroutine runs.
     */
    init {
        loadInitialOrders()
    }

    /**
     * Performs the initial loading of orders and sets the default partner filter.
     */
    private fun loadInitialOrders() {
        // Orders are fetched first, so the partner filter and the first filtered list below are
        // computed from freshly loaded data.
        viewModelScope.launch(Dispatchers.IO) {
            fetchOrders()

            // The partner is read on the IO coroutine after the fetch finishes.
            val businessPartner = CatalogCache.currentBusinessPartner

            // The filter text is set before filtering, so the first list published is already
            // narrowed to the current business partner's name when one exists.
            viewModelScope.launch(Dispatchers.Main) {
                if (businessPartner != null) {
                    setFilterText(businessPartner.name)
                }
                // This first list is not sorted again, because fetchOrders has already sorted the
                // orders.
                setFilteredOrders(filterOrders())
            }
        }
    }

    /**
     * Reloads the list of orders from the data source.
     * Also called after an order is shared.
     */
    fun refreshOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchOrders()
            viewModelScope.launch(Dispatchers.Main) {
                // The current filter text is kept and applied to the reloaded orders.
                setFilteredOrders(filterOrders())
            }
        }
    }

    /**
     * Fetches all orders from the repository on a background thread.
     */
    private fun fetchOrders() {
        // The full list is sorted before it is published; a filter change sorts its result again.
        val loaded = OrderRepository2.loadOrders()
        sortOrders(loaded)
        orders = loaded
    }

    private fun setFilterText(text: String) {
        _filterText.value = text
    }

    private fun setFilteredOrders(orders: List<Invoice>) {
        _filteredOrders.value = orders
    }

    /**
     * Sorts in place and leaves a mode outside 1 to 8 untouched; sortWith keeps equal elements in
     * their existing order.
     */
    private fun sortOrders(orders: MutableList<Invoice>) {
        when (sortMode) {
            1 -> orders.sortWith(ByNameAscending)
            2 -> orders.sortWith(ByNameDescending)
            3 -> orders.sortWith(ByLabelAscending)
            4 -> orders.sortWith(ByLabelDescending)
            5 -> orders.sortWith(ByDateAscending)
            6 -> orders.sortWith(ByDateDescending)
            7 -> orders.sortWith(ByCodeAscending)
            8 -> orders.sortWith(ByCodeDescending)
        }
    }

    /**
     * Always returns a new list, so sorting the published result never reorders the full orders
     * list.
     */
    private fun filterOrders(): MutableList<Invoice> {
        val filtered = mutableListOf<Invoice>()
        // A null or empty filter keeps every order.
        if (filterText.value.isNullOrEmpty()) {
            filtered.addAll(orders)
        } else {
            // The assertion holds because this branch runs only when the value is neither null nor
            // empty.
            val filterString = _filterText.value!!
            // Pattern.quote treats the filter text literally, so characters such as "." or "*"
            // match only themselves in partner names.
            val nameFilter = Pattern.compile(Pattern.quote(filterString), Pattern.CASE_INSENSITIVE)
            for (order in orders) {
                // Id and number matching is case-sensitive, while partner name matching ignores
                // case; for example a filter "abc" matches the partner "ABC Ltd" but not an id
                // containing only "ABC".
                if (order.formatId().contains(filterString) ||
                    order.formatNumber().contains(filterString) ||
                    nameFilter.matcher(order.partner.name).find()
                ) {
                    filtered.add(order)
                }
            }
        }
        return filtered
    }

    // --- Event Methods ---
    fun clearToastEvent() {
        // Fires the event with no value, which is how the observer is told the toast has been
        // handled.
        toastEvent.call()
    }

    fun clearRefreshEvent() {
        // Fires the refresh event with no value to mark it handled.
        refreshEvent.call()
    }

    fun deleteOrder(order: Invoice) {
        try {
            // The refresh runs only if validation does not throw; otherwise the exception message
            // is shown as a short toast.
            OrderLineTotals.processOrder(order.level)
            // refreshOrders only launches its coroutine, so the list updates after deleteOrder has
            // returned.
            refreshOrders()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(getApplication<Application>(), e.message, Toast.LENGTH_SHORT).show()
        }
    }

    fun onFilterTextChanged(newFilterText: String) {
        // Only update if the text has actually changed to avoid unnecessary processing.
        if (newFilterText != _filterText.value) {
            _filterText.value = newFilterText
            // For example, with sortMode 5 the filter "12" keeps orders whose id, number or
            // partner name contains "12", then sorts them by start date ascending.
            setFilteredOrders(filterOrders().also { sortOrders(it) }) // Re-filter the list
        }
    }

    fun onOrderClicked(order: Invoice?) {
        // A null order passes through as the event value.
        orderClickEvent.value = order
    }


    // --- Comparators ---
    private object ByNameDescending : Comparator<Invoice> {
        override fun compare(lhs: Invoice, rhs: Invoice): Int {
            return rhs.partner.name.compareTo(lhs.partner.name, ignoreCase = true)
        }
    }

    private object ByNameAscending : Comparator<Invoice> {
        override fun compare(lhs: Invoice, rhs: Invoice): Int {
            // Partner names compare ignoring case; the descending comparators get their reverse
            // order by swapping lhs and rhs.
            return lhs.partner.name.compareTo(rhs.partner.name, ignoreCase = true)
        }
    }

    private object ByLabelDescending : Comparator<Invoice> {
        override fun compare(lhs: Invoice, rhs: Invoice): Int {
            // The label modes compare formatId results and the code modes compare formatNumber
            // results, the same values that the filter searches.
            return rhs.formatId().compareTo(lhs.formatId())
        }
    }

    private object ByLabelAscending : Comparator<Invoice> {
        override fun compare(lhs: Invoice, rhs: Invoice): Int {
            return lhs.formatId().compareTo(rhs.formatId())
        }
    }

    private object ByCodeDescending : Comparator<Invoice> {
        override fun compare(lhs: Invoice, rhs: Invoice): Int {
            return rhs.formatNumber().compareTo(lhs.formatNumber())
        }
    }

    private object ByCodeAscending : Comparator<Invoice> {
        override fun compare(lhs: Invoice, rhs: Invoice): Int {
            return lhs.formatNumber().compareTo(rhs.formatNumber())
        }
    }

    private object ByDateDescending : Comparator<Invoice> {
        override fun compare(lhs: Invoice, rhs: Invoice): Int {
            // An order with no start date sorts after any order that has one.
            return compareValues(rhs.startDate, lhs.startDate)
        }
    }

    private object ByDateAscending : Comparator<Invoice> {
        override fun compare(lhs: Invoice, rhs: Invoice): Int {
            // An order with no start date sorts before any order that has one.
            return compareValues(lhs.startDate, rhs.startDate)
        }
    }

    companion object {
        /**
         * Builds the ViewModel from the Application supplied through APPLICATION_KEY in the
         * creation extras.
         */
        val factory: ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    OrdersListViewModel(this[APPLICATION_KEY] as Application)
                }
            }
    }
}
