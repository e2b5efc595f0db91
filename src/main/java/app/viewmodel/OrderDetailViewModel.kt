/*
 * Holds the state of one order's detail screen. Setting order loads its lines on the IO
 * dispatcher, then publishes them and an empty flag through LiveData on the main thread. addLine
 * and deleteLine call the repository on the caller's thread and report each outcome as a
 * LineResult on a one-shot event. Only after a success do they also fire reloadEvent. reload
 * re-runs the order setter to refresh the lines.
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
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.util.SingleLiveEvent
import app.model.BusinessPartner
import app.model.PlaceholderRecord
import app.order.SalesOrderTotals
import app.repository.addOrderLine
import app.repository.loadOrderLines
import app.repository.removeOrderLine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OrderDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val _orderPresent = MutableLiveData(true)
    private val _lines = MutableLiveData<MutableList<PlaceholderRecord>?>()
    private val _emptyOrder = MutableLiveData(true)

    val orderPresent: LiveData<Boolean> get() = _orderPresent
    val lines: LiveData<MutableList<PlaceholderRecord>?> get() = _lines
    val emptyOrder: LiveData<Boolean> get() = _emptyOrder

    var editing: Boolean = false

    private var _order: BusinessPartner? = null
    var order: BusinessPartner?
        get() = _order
        set(value) {
            _order = value
            if (value == null) {
                // Seçili order kaldırıldığında UI tekrar boş state'e döner.
                _emptyOrder.value = true
            } else {
                // Aktif order yeniden set edildiğinde yine aktif ekran state'i geri gelir.
                _orderPresent.value = true
                // Order satırları IO thread'de okunuyor, sonuç main thread'de yayınlanıyor.
                viewModelScope.launch(Dispatchers.IO) {
                    CatalogCache.initializeSession()
                    val salesmanMode = AppSettings.isSalesmanMode()
                    val orderLines = loadOrderLines(value, salesmanMode)
                    // When salesman mode is off, the tax-exempt state of the totals is recomputed
                    // from the freshly loaded lines before they are published. The stock-check
                    // setting is passed along with them.
                    if (!salesmanMode) {
                        SalesOrderTotals.INSTANCE.updateTaxExemptAll(orderLines, AppSettings.isSalesOrderStockCheckEnabled())
                    }
                    // setValue may only be called on the main thread, so publishing switches
                    // dispatchers here instead of writing from the IO coroutine.
                    viewModelScope.launch(Dispatchers.Main) {
                        _lines.setValue(orderLines)
                        // An order with zero lines sets emptyOrder to true even though
                        // orderPresent stays true.
                        _emptyOrder.setValue(orderLines.isEmpty())
                    }
                }
            }
        }

    /**
     * setValue on addResult requires the main thread, so this must be called from it. Any
     * Exception from the repository is caught and sent as a LineResult carrying its message
     * instead of propagating.
     */
    fun addLine(index: Int, line: PlaceholderRecord) {
        try {
            addOrderLine(getApplication<Application>(), line.lineId)
            addResult.setValue(
                OrderDetailViewModel.LineResult(
                    index = index,
                    line = line
                )
            )
            // Fired only after a successful add. On failure, observers get just the error result
            // and no reload.
            reloadEvent.call()
        } catch (ex: Exception) {
            ex.printStackTrace()
            addResult.setValue(
                OrderDetailViewModel.LineResult(
                    index = index,
                    line = line,
                    errorMessage = ex.message
                )
            )
        }
    }

    fun deleteLine(index: Int, line: PlaceholderRecord) {
        try {
            removeOrderLine(getApplication<Application>(), line.lineId)
            deleteResult.setValue(
                OrderDetailViewModel.LineResult(
                    index = index,
                    line = line
                )
            )
            // As in addLine, the reload is requested only when the removal did not throw.
            reloadEvent.call()
        } catch (ex: Exception) {
            ex.printStackTrace()
            deleteResult.setValue(
                OrderDetailViewModel.LineResult(
                    index = index,
                    line = line,
                    errorMessage = ex.message
                )
            )
        }
    }

    val reloadEvent = SingleLiveEvent<Unit>()
    val closeEvent = SingleLiveEvent<Unit>()
    val addResult = SingleLiveEvent<OrderDetailViewModel.LineResult>()
    val deleteResult = SingleLiveEvent<OrderDetailViewModel.LineResult>()

    fun reload() {
        // Veri yeniden yüklenirken aktif order referansı korunur.
        order = order
        reloadEvent.call()
    }

    /**
     * errorMessage is null on success. It holds the exception's message on failure, and that
     * message can itself be null.
     */
    internal class LineResult(
        @JvmField val index: Int,
        @JvmField val line: PlaceholderRecord,
        @JvmField val errorMessage: String? = null
    )

    companion object {
        val factory: ViewModelProvider.Factory? =
            viewModelFactory {
                initializer {
                    // The cast throws if the creation extras carry no Application under
                    // APPLICATION_KEY.
                    val application = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                    OrderDetailViewModel(application)
                }
            }
    }
}
