/*
 * Loads one invoice and its related order data for a detail screen, and exposes them as read-only
 * LiveData. loadCategory looks the invoice up by id on the IO dispatcher and hands it to
 * loadProductDetails on the main thread. That method queries lines and tracking states on IO, plus
 * invoices and back orders when the AppSettings flags allow them, then publishes every result
 * together on Main. reload repeats the load for the invoice currently held in attributes.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.viewModelFactory
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.util.SingleLiveEvent
import app.model.Charge
import app.model.Invoice3
import app.model.Invoice
import app.repository.BackOrderQueries
import app.repository.InvoiceQueries
import app.repository.OrderLineDao
import app.repository.OrderRepository2
import app.repository.OrderTrackingDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CatalogViewModel(application: Application):
    AndroidViewModel(application) {

    /**
     * Private mutable holders paired with the public getters below, so only this class writes the
     * values.
     */
    private val attributesLiveData = MutableLiveData<Invoice?>()
    private val imagesLiveData = MutableLiveData<List<Charge>>()
    private val variantsLiveData = MutableLiveData<List<Any>>()
    private val relatedLiveData = MutableLiveData<List<Invoice3>>()
    private val detailLiveData = MutableLiveData<List<Any>>()
    /**
     * Starts as true so observers see a loading state before the first result arrives.
     */
    private val loadingLiveData = MutableLiveData<Boolean>(true)
    val cart = SingleLiveEvent<String>()

    val attributes: LiveData<Invoice?> get() = attributesLiveData
    val images: LiveData<List<Charge>> get() = imagesLiveData
    val variants: LiveData<List<Any>> get() = variantsLiveData
    val related: LiveData<List<Invoice3>> get() = relatedLiveData
    val detail: LiveData<List<Any>> get() = detailLiveData
    val loading: LiveData<Boolean> get() = loadingLiveData

    fun loadCategory(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            OrderRepository2.findOrderById(id).apply {
                // Switches back to Main because loadProductDetails writes LiveData.value directly,
                // which is only allowed on the main thread; this@apply is the looked-up result,
                // passed on even when it is null.
                viewModelScope.launch(Dispatchers.Main) {
                    loadProductDetails(this@apply)
                }
            }
        }
    }

    /**
     * Must be called on the main thread for the same reason. A null invoice clears attributes and
     * skips every query.
     */
    fun loadProductDetails(invoice: Invoice?) {
        loadingLiveData.value = true
        if (invoice == null) {
            attributesLiveData.value = null
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            CatalogCache.initializeSession()

            val lines = OrderLineDao.listFoOrderLines(getApplication(), invoice.level)
            val states = OrderTrackingDao.loadStatesForOrder(invoice.level)
            // When a feature flag is off, an empty list is published instead, so observers get an
            // empty list rather than keeping earlier data.
            val invoices =
                if (AppSettings.isInvoicesEnabled()) InvoiceQueries.getInvoicesForOrder(invoice)
                else mutableListOf()
            val backOrders =
                if (AppSettings.isBackOrderEnabled()) BackOrderQueries.findProductsByOrder(invoice)
                else mutableListOf()
            val isStockVisible = AppSettings.isStockVisibleByDefault()

            // All values are assigned in one main-thread block, so observers receive results from
            // the same query run; stockVisible is set here as well.
            viewModelScope.launch(Dispatchers.Main) {
                attributesLiveData.value = invoice
                imagesLiveData.value = lines
                variantsLiveData.value = states
                relatedLiveData.value = invoices
                detailLiveData.value = backOrders
                stockVisible = isStockVisible
            }
        }
    }

    /**
     * If nothing has loaded yet, attributes holds null and this takes the null branch of
     * loadProductDetails.
     */
    fun reload(){
        loadProductDetails(attributesLiveData.value)
    }
    var pricesVisible: Boolean = false
    var stockVisible : Boolean = false

    companion object {
        /**
         * Reads the Application from the creation extras via APPLICATION_KEY, so the ViewModel
         * must be created through a provider that supplies it.
         */
        val factory = viewModelFactory {
            addInitializer(CatalogViewModel::class) {
                CatalogViewModel(this.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY) as Application)
            }
        }
    }
}
