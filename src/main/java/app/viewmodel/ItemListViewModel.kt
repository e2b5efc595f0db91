/*
 * Holds a selected invoice and a list of that invoice followed by its lines, for a screen to
 * observe. selectItem clears both at once on null; otherwise it loads the lines on the IO
 * dispatcher and then publishes the item and the list together on the main thread. reloadSelected
 * repeats this for the current selection.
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
import app.model.Invoice3
import app.model.Line
import app.model.TimestampedItem
import app.repository.InvoiceLineRepository
import app.catalog.CatalogCache
import app.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for the item list and details screens.
 */
class ItemListViewModel(application: Application) : AndroidViewModel(application) {

    private val _selectedItem = MutableLiveData<Invoice3?>()
    private val _itemList = MutableLiveData<List<TimestampedItem>>()
    private val _loading = MutableLiveData(true)

    /** Selected item. */
    val selectedItem: LiveData<Invoice3?> get() = _selectedItem

    /** The selected item followed by its lines. */
    val itemList: LiveData<List<TimestampedItem>> get() = _itemList

    /** Loading state. */
    val loading: LiveData<Boolean> get() = _loading

    /** Single-shot events. */
    val events = SingleLiveEvent<Invoice3>()

    var keepLoading = false

    /**
     * Set the selected item and load its lines.
     */
    fun selectItem(item: Invoice3?) {
        _loading.value = true
        // A null item clears the selection and the list right away, with no coroutine.
        if (item == null) {
            _selectedItem.value = null
            _itemList.value = ArrayList()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                CatalogCache.initializeSession()
                val list = ArrayList<TimestampedItem>()
                // The item itself goes first, so an invoice with three lines gives a list of four
                // entries, with the invoice at index 0.
                list.add(item)
                @Suppress("UNCHECKED_CAST")
                val lines = InvoiceLineRepository.loadInvoiceLines(item.level) as List<Line>
                list.addAll(lines)
                // LiveData values are set here on the main thread, the selection first and then
                // the list.
                viewModelScope.launch(Dispatchers.Main) {
                    _selectedItem.value = item
                    _itemList.value = list
                }
            }
        }
    }

    /**
     * Reload the selected item.
     */
    fun reloadSelected() {
        // If nothing is selected, this takes the null branch and clears the list.
        return selectItem(_selectedItem.value)
    }

    /**
     * Factory for this class.
     */
    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = this[APPLICATION_KEY] as Application
                ItemListViewModel(application)
            }
        }
    }
}
