/*
 * Loads business partners for a selection screen. The first read of orders builds a LiveData whose
 * block runs on Dispatchers.IO. That block records the current business partner in selected, then
 * forwards a LiveData holding the repository's partner list. selected stays null until the block
 * has run, which happens only once orders is observed.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.liveData
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.catalog.CatalogCache
import app.model.BusinessPartner
import app.repository.BusinessPartnerRepository
import kotlinx.coroutines.Dispatchers

internal class SelectedOrderViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lazy keeps one LiveData per view model, so the repository is not queried again on each
     * access.
     */
    private val ordersLazy by lazy {
        liveData(context = Dispatchers.IO) {
            selected = CatalogCache.getCurrentBusinessPartner()

            emitSource(MutableLiveData(BusinessPartnerRepository.getBusinessPartners()))
        }
    }

    val orders get() = ordersLazy

    var selected: BusinessPartner? = null
        private set

    companion object {
        val factory = viewModelFactory {
            initializer {
                SelectedOrderViewModel(get(APPLICATION_KEY) as Application)
            }
        }
    }
}
