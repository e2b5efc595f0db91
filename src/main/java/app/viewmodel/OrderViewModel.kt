/*
 * Loads and publishes the lines of the current order. When page is 0 these are the cart lines;
 * otherwise they are the lines of the quote whose level equals page. Setting order starts the
 * load: storage reads and tax updates run on the IO dispatcher, and the results are posted on the
 * main thread. Because the setter reads page, page must be set before order. refresh re-runs the
 * setter, and the clear, remove and restore actions report back through single-shot events.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.model.BusinessPartner
import app.model.Charge
import app.model.SalesRecord
import app.order.OrderLineTotals
import app.repository.OrderLineDao
import app.repository.OrderRepository
import app.util.SingleLiveEvent
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for the order line screens.
 */
class OrderViewModel(application: Application) : AndroidViewModel(application) {

    private val _orderLines = MutableLiveData<List<Charge>>()
    private val _pagedLines = MutableLiveData<List<Charge>>()
    private val _emptyState = MutableLiveData(true)
    private val _loading = MutableLiveData(true)
    private val _parentQuote = MutableLiveData<SalesRecord>()

    /** Order lines loaded for a non-zero page. */
    val orderLines: LiveData<List<Charge>> get() = _orderLines

    /** Paged order lines. */
    val pagedLines: LiveData<List<Charge>> get() = _pagedLines

    /** Whether the line list is empty. */
    val emptyState: LiveData<Boolean> get() = _emptyState

    /** Loading state. */
    val loading: LiveData<Boolean> get() = _loading

    /** The quote that a cart opened with a page (a quote id) is made from. */
    val parentQuote: LiveData<SalesRecord> get() = _parentQuote

    /** Products are searched for and the cart cleared only in a cart of no quote. */
    val isSearchEnabled: Boolean get() = page == 0

    var keepLoading = false
    /**
     * Every assignment runs this setter, even one with the same value. A null order only marks the
     * list empty and loads nothing.
     */
    var order: BusinessPartner? = null
        set(value) {
            field = value
            if (value == null) {
                _emptyState.value = true
            } else {
                _loading.value = true
                // This is filled only when a non-zero page is fetched fresh. It stays null at page
                // 0 and when paged lines are reused, which tells the main-thread block whether to
                // publish orderLines.
                val invoices = AtomicReference<List<Charge>>()
                viewModelScope.launch(Dispatchers.IO) {
                    CatalogCache.initializeSession()
                    val precise = AppSettings.isPrecise()
                    val lines = if (page == 0) {
                        // At page 0 the cart is always read again from storage, and any earlier
                        // paged lines are ignored.
                        OrderLineDao.listScOrderLines(getApplication(), value).also {
                            OrderLineTotals.INSTANCE.updateTaxExemptAll(it, precise)
                        }
                    } else {
                        // For page 5, for example, a refresh after the first load reuses the
                        // published lines and runs no second line query.
                        if (_pagedLines.value != null) {
                            _pagedLines.value!!
                        } else {
                            invoices.set(OrderRepository.getOrderLines(page))
                            OrderLineDao.listSalesOrderLines(page).also {
                                OrderLineTotals.INSTANCE.updateTaxExemptAll(it, precise)
                            }
                        }
                    }
                    // The parent quote is the order whose level equals page, and find gives null
                    // if none matches.
                    val quote = if (page != 0) OrderRepository.listOrders().find { it.level == page } else null
                    viewModelScope.launch(Dispatchers.Main) {
                        // orderLines is published only for non-zero pages, and kept when the
                        // paged lines were reused.
                        if (page != 0) {
                            invoices.get()?.let { _orderLines.value = it }
                            _parentQuote.value = quote
                        }
                        _pagedLines.value = lines
                        _emptyState.value = lines.isEmpty()
                    }
                }
            }
        }
    @JvmField
    var page = 0

    /**
     * Result of an operation on an order line.
     */
    class OrderLineResult(@JvmField val index: Int, @JvmField val orderLine: Charge, @JvmField val error: String?)

    /** Refresh event. */
    val refreshEvent = SingleLiveEvent<Unit>()

    /** Error event. */
    val errorMessage = SingleLiveEvent<String>()

    /** Result of removing an order line. */
    val removedLine = SingleLiveEvent<OrderLineResult>()

    /** Result of restoring a removed order line. */
    val restoredLine = SingleLiveEvent<OrderLineResult>()

    /** Removes every line of the order's cart. */
    fun clearCart() {
        /**
         * A null order makes order!! throw, and that is reported through errorMessage like a
         * storage failure.
         */
        try {
            _loading.value = true
            val application = getApplication<Application>()
            OrderLineDao.deactivateCartLines(application, order!!)
            // The list is emptied at once, before refresh reloads it through the order setter.
            _pagedLines.value = ArrayList()
            refresh()
        } catch (e: Exception) {
            e.printStackTrace()
            // Loading is lowered only on failure, because on success refresh starts a reload.
            _loading.value = false
            errorMessage.value = e.message.orEmpty()
        }
    }

    /**
     * Storage changes only at page 0; on other pages the removal is only reported. A failure is
     * reported in the same result type, with the exception message as error.
     */
    fun removeLine(index: Int, orderLine: Charge) {
        try {
            if (page == 0) {
                OrderLineDao.deactivateOrderLine(getApplication(), orderLine.lineId)
            }
            removedLine.value = OrderLineResult(index, orderLine, null)
            refreshEvent.call()
        } catch (e: Exception) {
            e.printStackTrace()
            removedLine.value = OrderLineResult(index, orderLine, e.message)
        }
    }

    fun refresh() {
        // Assigning order to itself re-runs its setter, which reloads the lines for the current
        // page.
        order = order
        refreshEvent.call()
    }

    fun restoreLine(index: Int, orderLine: Charge) {
        try {
            // This mirrors removeLine: only page 0 touches storage.
            if (page == 0) {
                OrderLineDao.activateOrderLine(getApplication(), orderLine.lineId)
            }
            restoredLine.value = OrderLineResult(index, orderLine, null)
            refreshEvent.call()
        } catch (e: Exception) {
            e.printStackTrace()
            restoredLine.value = OrderLineResult(index, orderLine, e.message)
        }
    }

    /**
     * Factory for this class.
     */
    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = this[APPLICATION_KEY] as Application
                OrderViewModel(application)
            }
        }
    }
}
