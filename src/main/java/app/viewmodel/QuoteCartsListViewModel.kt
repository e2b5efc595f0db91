/*
 * Keeps the list of quote carts. loadOrders fetches and sorts every SalesRecord into allOrders on
 * an IO coroutine, and a Main coroutine publishes a filtered copy as visibleOrders. The filter
 * text is searched in the partner's internal code, ignoring case, and its first value depends on
 * the user's role in AppSettings. setSortMode re-sorts the list already shown, and setFilterText
 * rebuilds that list from allOrders and sorts it. Deleting deactivates the partner's cart lines
 * and reloads, and selection, refresh and reload reach the screen as one-shot events.
 */
package app.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.util.SingleLiveEvent
import app.model.BusinessPartner
import app.model.SalesRecord
import app.repository.OrderLineDao
import app.repository.OrderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

internal class QuoteCartsListViewModel(application: Application) : AndroidViewModel(application) {

    // Sipariş listesi tam veri kaynağı olarak tutuluyor; ekran filtre/sıralama için bu listeyi kullanacak.
    private var allOrders: MutableList<SalesRecord> = ArrayList()
    // Sıralama modu ViewModel seviyesinde saklanıyor.
    var sortMode: Int = 0
        /**
         * Changed only through setSortMode, which also re-sorts the visible list.
         */
        private set

    /**
     * Starts empty, and filterOrders treats an empty filter like a null one, showing every order.
     */
    private val _filterText = MutableLiveData("")
    /**
     * Unset until the first load finishes on Main, so observers see nothing before then.
     */
    private val _visibleOrders = MutableLiveData<MutableList<SalesRecord>>()

    init {
        loadInitialOrders()
    }

    private fun loadOrders() {
        // The repository list is sorted in place and kept as allOrders.
        val loaded = OrderRepository.loadAll()

        // The full list is sorted before it is published; a filter change sorts its copy again.
        sortOrders(loaded)
        allOrders = loaded
    }

    private fun sortOrders(orders: MutableList<SalesRecord>) {
        // Sıralama modu: 1 isme göre artan, 2 isme göre azalan; diğer değerlerde sıralama yapılmaz.
        when (sortMode) {
            1 -> {
                // Names compare ignoring case, so "abc" and "ABC" rank together.
                orders.sortWith(Comparator { lhs, rhs ->
                    val result: Int = lhs.partner.name.compareTo(
                        rhs.partner.name, true)
                    result
                })
            }
            2 -> {
                // Swapping lhs and rhs gives descending order without a reversed comparator.
                orders.sortWith(Comparator { lhs, rhs ->
                    val result: Int = rhs.partner.name.compareTo(
                        lhs.partner.name, true)
                    result
                })
            }
        }

    }

    private fun postFilterText(value: String?) {
        // This assigns the value directly instead of posting it, so it must run on the main
        // thread; both of its callers run inside Main coroutines.
        _filterText.value = value
    }

    private fun postVisibleOrders(value: MutableList<SalesRecord>?) {
        _visibleOrders.value = value
    }

    // Filtre metni iş ortağı kodunda büyük/küçük harf duyarsız aranır.
    private fun filterOrders(): MutableList<SalesRecord> {
        val text = _filterText.value
        return if (!text.isNullOrEmpty()) {
            // Pattern.quote makes the filter text match literally, so characters such as "." or
            // "*" are not treated as regex syntax.
            val pattern = Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE)
            // Filtre uygulandığında geçici liste üzerinden görünür liste tekrar oluşturuluyor.
            val records: MutableList<SalesRecord> = ArrayList()
            for (order in allOrders) {
                // find() matches anywhere in the code, so "ab" keeps both "AB1" and "xab".
                val matcher = pattern.matcher(order.partner.internalCode.orEmpty())
                if (matcher.find()) {
                    records.add(order)
                }
            }
            records
        } else {
            // An empty or null filter returns a copy, so later sorting of the visible list never
            // reorders allOrders.
            ArrayList(allOrders)
        }
    }

    private fun loadInitialOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            loadOrders()
            // The initial filter is the partner code of the other side: the current partner for
            // salesmen, the salesman partner for customers, none otherwise.
            val selectedPartner = when {
                AppSettings.isSalesman() -> CatalogCache.currentBusinessPartner
                AppSettings.isCustomer() -> CatalogCache.getCurrentUserBusinessPartner()
                else -> null
            }

            viewModelScope.launch(Dispatchers.Main) {
                // The filter text is set before filtering so the first visible list already
                // honours it.
                selectedPartner?.also { postFilterText(it.internalCode) }
                // A null internalCode sets the filter to null, which filterOrders treats like an
                // empty filter, so every order shows.
                postVisibleOrders(filterOrders())
            }
        }
    }

    fun refreshOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            loadOrders()
            // The current filter is kept, and the reloaded orders are shown without a second sort
            // because loadOrders has already sorted them.
            viewModelScope.launch(Dispatchers.Main) { postVisibleOrders(filterOrders()) }
        }
    }


    val filterText: LiveData<String?> get() = _filterText
    val visibleOrders: LiveData<MutableList<SalesRecord>> get() = _visibleOrders


    fun selectOrder(order: BusinessPartner?) {
        // The event carries the partner, not the record, and a null partner passes through.
        orderSelected.value = order
    }
    val orderSelected = SingleLiveEvent<BusinessPartner?>()
    val refreshEvent = SingleLiveEvent<Unit?>()
    val reloadEvent = SingleLiveEvent<Unit?>()

    fun setSortMode(newMode: Int) {
        // Re-selecting the same mode does nothing, avoiding a redundant sort and update.
        if (newMode != sortMode) {
            sortMode = newMode
            // This reads the same object that postVisibleOrders last set, so sorting it changes
            // the shown list in place.
            val orders = visibleOrders.value
            if (orders != null) {
                // The visible list is sorted in place and reposted; an empty or unset list is left
                // alone.
                if (!orders.isEmpty()) {
                    sortOrders(orders)
                    postVisibleOrders(orders)
                }
            }
        }
    }

    fun notifyReload() {
        reloadEvent.call()
    }

    fun notifyRefresh() {
        refreshEvent.call()
    }

    fun deleteOrder(order: SalesRecord) {
        try {
            // Deactivates the cart lines of the order's partner, then reloads; the refresh is
            // skipped if this throws.
            OrderLineDao.deactivateCartLines(
                getApplication<Application>(), order.partner)

            // refreshOrders only launches its coroutine, so the list updates after this method has
            // returned.
            refreshOrders()
        } catch (ex: Exception) {
            ex.printStackTrace()

            Toast.makeText(
                getApplication<Application>(), ex.message, Toast.LENGTH_SHORT).show()
        }
    }

    fun setFilterText(value: String) {
        // Unchanged text returns early so identical input does not rebuild the list.
        if (value != _filterText.value) {
            _filterText.value = value
            // For example, the filter "k1" with mode 2 keeps codes such as "K1" and "AK10" and
            // orders them by partner name from Z to A.
            postVisibleOrders(filterOrders().also { sortOrders(it) })
        }
    }

    companion object {
        /**
         * The value assigned is always a factory, although the declared type allows null; it
         * builds the ViewModel from the Application in the creation extras.
         */
        val factory: ViewModelProvider.Factory? =
            viewModelFactory { initializer { val application1 = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
QuoteCartsListViewModel(application1) } }
    }
}
