/*
 * Holds one quote and what belongs to it for display. setSalesOrder publishes the quote at once.
 * It then reads the quote's lines on an IO coroutine, attaches product info to each line and
 * collects the orders whose number equals the quote's level, publishing all three on Main and
 * clearing loading. loadSalesOrderById and refresh find the quote again by level and pass it
 * through setSalesOrder, so every path ends with loading false.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.model.Invoice
import app.model.PlaceholderRecord
import app.model.SalesRecord
import app.repository.OrderRepository
import app.repository.OrderRepository2
import app.repository.ProductInfoLoader
import app.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One quote (QuoteDetailActivity and QuoteDetailFragment): its header, its lines with their products
 * and the orders made from it.
 */
internal class QuoteViewModel(application: Application) : AndroidViewModel(application) {
    private val _loading = MutableLiveData(false)
    private val _quote = MutableLiveData<SalesRecord?>()
    private val _quoteLines = MutableLiveData<List<PlaceholderRecord>>()
    private val _activeOrders = MutableLiveData<List<Invoice>>()

    val loading: LiveData<Boolean> get() = _loading
    val quote: LiveData<SalesRecord?> get() = _quote
    val quoteLines: LiveData<List<PlaceholderRecord>> get() = _quoteLines
    val activeOrders: LiveData<List<Invoice>> get() = _activeOrders
    val message = SingleLiveEvent<String>()

    fun setLoading(loading: Boolean) {
        _loading.value = loading
    }

    /** Shows the quote, then loads its lines and its orders; null shows the empty state. */
    fun setSalesOrder(salesOrder: SalesRecord?) {
        // The header shows right away, before the lines and orders arrive.
        _quote.value = salesOrder
        if (salesOrder == null) {
            _loading.value = false
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Only PlaceholderRecord lines are kept, and any other line type is dropped.
            val lines = OrderRepository.getOrderLines(salesOrder.level).filterIsInstance<PlaceholderRecord>()
            if (lines.isNotEmpty()) {
                val products = ProductInfoLoader(salesOrder.partner.priceListId).loadProducts(lines.joinToString(",") { it.id.toString() })
                lines.forEach { it.item = products.get(it.id) }
            }
            // An order belongs to this quote when its number equals the quote's level.
            val orders = OrderRepository2.loadOrders().filter { it.number == salesOrder.level }
            viewModelScope.launch(Dispatchers.Main) {
                _quoteLines.value = lines
                _activeOrders.value = orders
                _loading.value = false
            }
        }
    }

    /** The user's quote of that id, or the empty state when it is gone. */
    fun loadSalesOrderById(salesOrderId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The first quote whose level matches wins; no match gives null.
            val salesOrder = OrderRepository.listOrders().firstOrNull { it.level == salesOrderId }
            viewModelScope.launch(Dispatchers.Main) { setSalesOrder(salesOrder) }
        }
    }

    /** Reads the shown quote again (its orders may have changed). */
    fun refresh() {
        val salesOrder = _quote.value
        // The level serves as the id, matching the lookup in loadSalesOrderById.
        if (salesOrder == null) setSalesOrder(null) else loadSalesOrderById(salesOrder.level)
    }

    companion object {
        val factory: ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    QuoteViewModel(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application)
                }
            }
    }
}
