/*
 * Builds the mixed item list for the main page and publishes it through items. refresh calls
 * buildItems on the calling thread and assigns the result directly, so it must run on the main
 * thread, and the catalog and repository reads inside it run there too. buildItems appends entries
 * in a fixed order: the business partner name, then the banner, promo card and card containers
 * when they are non-empty, then a Cart of recently seen products, then one block per product
 * section. clearCache separately deletes the app's cache directory on the IO dispatcher.
 */
package app.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.viewModelFactory
import app.catalog.CatalogCache
import app.device.AppUtils
import app.model.Cart
import app.model.Token
import app.repository.ProductSectionRepository
import app.repository.RecentlySeenProducts
import com.jalnorix.smartsales.ecommerce.ProductsListActivity
import com.jalnorix.smartsales.ecommerce.SmartApplication
import com.jalnorix.smartsales.ecommerce.febeca.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainPageViewModel(private val application: Application)
    : AndroidViewModel(application) {

    private val _items = MutableLiveData<List<Any>>()
    val items: LiveData<List<Any>> get() = _items

    fun clearCache() {
        viewModelScope.launch(Dispatchers.IO) {
            // Assumes the Application is a SmartApplication; otherwise the cast throws inside the
            // coroutine.
            AppUtils.deleteRecursive((application as SmartApplication).cacheDir)
        }
    }

    fun refresh() {
        _items.value = buildItems()
    }

    /**
     * The list mixes a String, catalog objects, Cart, Token, product objects and Intent, so the
     * consumer has to tell entries apart by type. Each container is added only when it is non-null
     * and its inner list is non-empty.
     */
    private fun buildItems(): List<Any> {
        val list = mutableListOf<Any>()

        CatalogCache.initializeSession()

        // business partner card
        CatalogCache.getCurrentBusinessPartner()?.let {
            list.add(it.name)
        }

        // banner list
        CatalogCache.getCart()?.takeIf { banners -> banners.banners.isNotEmpty() }?.let { list.add(it) }

        // promo card list
        CatalogCache.getProductCategories()?.takeIf { promoCard -> promoCard.promoCards.isNotEmpty() }?.let {
             list.add(it)
        }

        // cards
        CatalogCache.getWishlist()?.takeIf { brandCards -> brandCards.cards.isNotEmpty() }?.let {
            list.add(it)
        }

        // products recently seen
        try {
            // Asks for 12 products. Any exception here is printed and only this entry is skipped,
            // so the sections below still load.
            val recentProducts = RecentlySeenProducts.getRecentlySeenProducts(12)
            if (recentProducts.isNotEmpty()) {
                // Wraps the recent products in a Cart whose code is the localized title and whose
                // intent opens ProductsListActivity with the recently-seen flag.
                val cart = Cart()
                cart.products = recentProducts
                cart.code = application.getString(R.string.products_recently_seen)
                cart.intent =
                    Intent(application, ProductsListActivity::class.java)
                        .putExtra("KEY_SHOW_PRODUCTS_RECENTLY_SEEN", true)
                list.add(cart)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Failures while reading sections are caught separately, so items added before this point
        // are still returned.
        try {
            val homeSections = ProductSectionRepository.findAll()
            if (homeSections.isNotEmpty()) {
                homeSections.forEach {
                    // Each section with products adds a header, its products and a footer Intent.
                    // For example, a section with 3 products adds 5 entries: a Token, the 3
                    // products, and an Intent carrying the section level. Sections without
                    // products add nothing.
                    if (it.products.isNotEmpty()) {
                        list.add(Token(it.code))
                        // The products list is cast to List<Any> so it can be appended; the cast
                        // is not checked at runtime.
                        @Suppress("UNCHECKED_CAST")
                        list.addAll(it.products as List<Any>)
                        list.add(
                            Intent(application, ProductsListActivity::class.java)
                                .putExtra(
                                "KEY_MAIN_PAGE_PRODUCT_SECTION_ID",
                                it.level
                            ))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return list
    }

    companion object {
        /**
         * Creates the ViewModel with the Application taken from the creation extras.
         */
        val Factory = viewModelFactory {
            addInitializer(MainPageViewModel::class) {
                MainPageViewModel(this.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY) as Application)
            }
        }
    }
}
