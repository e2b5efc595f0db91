/*
 * Holds the state of a signed-in session: the current user, two selected business partners,
 * id-keyed lookup tables, a few counts and ids, the main-page card lists and the image base URLs.
 * Every field starts null and is filled by its init method or on first read from the repository
 * and DAO objects. A clear method nulls a field so that the next init or read loads it again.
 * initializeSession fills everything once a user exists. setUser with saving, or with a null user,
 * wipes all state, including the default shared preferences. Each partner selection stores its id
 * in shared preferences and reloads its cached object when that stored id no longer matches.
 */
package app.catalog

import android.util.SparseArray
import app.model.BannerList
import app.model.BrandCardList
import app.model.BusinessPartner
import app.model.Currency
import app.model.Customer
import app.model.DetailedProducts
import app.model.DetailedRecord
import app.model.HighlightProducts
import app.model.Metrics
import app.model.PercentageValue
import app.model.ProductSuggestions
import app.model.PromoCardList
import app.model.RelatedProducts
import app.model.UserSession
import app.repository.Banners
import app.repository.BrandCatalog
import app.repository.BrandPromotionalCardLoader
import app.repository.BusinessPartnerRepository
import app.repository.CategoryCatalog
import app.repository.CategoryProductLoader
import app.repository.CurrencyDao
import app.repository.InvoiceImageRepository
import app.repository.InvoiceTypeDao
import app.repository.NotificationHistoryRepository
import app.repository.ProductImageLoader
import app.repository.ProductPriceLoader
import app.repository.ProductTaxLoader
import app.repository.PromoRepository
import app.repository.RecommendedProductDao
import app.repository.SimilarProducts
import app.repository.SyncLogQueries
import app.repository.UserRepository
import com.jalnorix.smartsales.ecommerce.SmartApplication

object CatalogCache {

    /**
     * Lets Java reach the object as CatalogCache.instance, which is the same object as INSTANCE.
     */
    @JvmField
    val instance: CatalogCache = this

    /**
     * Holds a clone of the active user; getUser fills it from UserRepository on first read, and
     * clearSession and logout null it.
     */
    private var currentUser: UserSession? = null
    /**
     * The four image base URLs are built from the user's server address on first read and are
     * nulled when that address changes or the session is cleared.
     */
    private var productLargeImageBaseUrl: String? = null
    private var productThumbImageBaseUrl: String? = null
    private var invoiceLargeImageBaseUrl: String? = null
    private var invoiceThumbImageBaseUrl: String? = null
    /**
     * getCurrentBusinessPartner keeps this only while its id equals the stored
     * current_business_partner_id.
     */
    private var cachedBusinessPartner: BusinessPartner? = null

    /**
     * Uses the same pattern with current_user_business_partner_id; outside local mode it is read
     * through getCurrentUserBusinessPartner.
     */
    private var currentUserBusinessPartner: BusinessPartner? = null

    /**
     * Filled by initPriceTypeId from RecommendedProductDao.countPendingProducts, overwritten by
     * setPriceTypeId, and read as 0 while null.
     */
    private var sessionPriceTypeId: Int? = null

    /**
     * Filled by initUnitOfMeasureId from countRecommendedProducts; getDefaultWarehouseId reads the
     * same value.
     */
    private var sessionUnitOfMeasureId: Int? = null

    /**
     * Returns the stored current partner id and seeds it on first use. If the key is absent, the
     * first partner id is saved; if that lookup throws and both local and server mode are on, the
     * last user partner id is saved instead. A seed of 0 or less is not saved, so the key stays
     * absent, the result is 0, and seeding is tried again on the next call. Any exception from the
     * preferences also gives 0.
     */
    private fun getCurrentBusinessPartnerId(): Int {
        return try {
            if (!SmartApplication.defaultSharedPreferences2.contains("current_business_partner_id")) {
                try {
                    saveCurrentBusinessPartnerId(BusinessPartnerRepository.getFirstBusinessPartnerId())
                } catch (ignored: Exception) {
                    if (AppSettings.isLocalMode() && AppSettings.isServerMode()) {
                        saveCurrentBusinessPartnerId(BusinessPartnerRepository.getLastUserBusinessPartnerId())
                    }
                }
            }
            SmartApplication.defaultSharedPreferences2.getInt("current_business_partner_id", 0)
        } catch (_: Exception) {
            0
        }
    }

    /**
     * Ignores ids of 0 or less, so a null partner passed to setCurrentBusinessPartner leaves the
     * previously stored id in place. commit writes synchronously, so the getInt that follows sees
     * the new value.
     */
    private fun saveCurrentBusinessPartnerId(id: Int) {
        if (id <= 0) return
        try {
            SmartApplication.defaultSharedPreferences2.edit().putInt("current_business_partner_id", id).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In local mode this is the current partner id. Otherwise it is the user partner id under its
     * own key, seeded once from the last user partner id. A missing key with no positive seed
     * gives 0, and seeding is tried again on the next call.
     */
    @JvmStatic
    fun getCurrentBusinessPartnerId_forNotLocalMode(): Int {
        if (AppSettings.isLocalMode()) return getCurrentBusinessPartnerId()
        try {
            if (!SmartApplication.defaultSharedPreferences2.contains("current_user_business_partner_id")) {
                saveCurrentUserBusinessPartnerId(BusinessPartnerRepository.getLastUserBusinessPartnerId())
            }
            return SmartApplication.defaultSharedPreferences2.getInt("current_user_business_partner_id", 0)
        } catch (_: Exception) {
            return 0
        }
    }

    /**
     * In local mode this delegates to getCurrentBusinessPartner. Otherwise the cached partner is
     * returned while its id equals the stored id, and is reloaded for that id when it does not.
     */
    @JvmStatic
    fun getCurrentUserBusinessPartner(): BusinessPartner? {
        if (AppSettings.isLocalMode()) {
            return getCurrentBusinessPartner()
        }
        if (currentUserBusinessPartner != null &&
            currentUserBusinessPartner!!.id == getCurrentBusinessPartnerId_forNotLocalMode()) {
            return currentUserBusinessPartner
        }
        if (currentUserBusinessPartner != null) {
            currentUserBusinessPartner = null
        }

        currentUserBusinessPartner = BusinessPartnerRepository.getUserBusinessPartner(
            getCurrentBusinessPartnerId_forNotLocalMode()
        )
        // When the stored id has no partner, the key is removed and the load is repeated with a
        // freshly seeded id. For example, stored id 7 with no partner 7 gives: key removed, seed
        // from getLastUserBusinessPartnerId, say 9, then partner 9 loaded.
        if (currentUserBusinessPartner == null) {
            clearCurrentUserBusinessPartner()
            currentUserBusinessPartner = BusinessPartnerRepository.getUserBusinessPartner(
                getCurrentBusinessPartnerId_forNotLocalMode()
            )
        }
        return currentUserBusinessPartner

    }

    /**
     * For a null partner the cache is nulled, but the stored id is kept because 0 is not saved.
     * The next getCurrentUserBusinessPartner therefore reloads the partner of the old id.
     */
    @JvmStatic
    fun setCurrentUserBusinessPartner(bp: BusinessPartner?) {
        currentUserBusinessPartner = bp
        saveCurrentUserBusinessPartnerId(bp?.id ?: 0)
    }

    /**
     * Same rule as saveCurrentBusinessPartnerId: ids of 0 or less are ignored.
     */
    private fun saveCurrentUserBusinessPartnerId(id: Int) {
        if (id <= 0) return
        try {
            SmartApplication.defaultSharedPreferences2.edit().putInt("current_user_business_partner_id", id).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Filled once by the private initPriceListId from NotificationHistoryRepository.countUnread;
     * setPriceListId can overwrite it.
     */
    private var priceListId: Int? = null

    /**
     * Filled by initSalesmanId from getBusinessPartnersCount and read under getCurrencyId,
     * getSalesmanId and salesmanId.
     */
    private var currencyId: Int? = null

    /**
     * Filled by initCompanyId from getUserBusinessPartnersCount; refreshBusinessPartners nulls it
     * so that it is counted again.
     */
    private var companyId: Int? = null

    /**
     * The three main-page lists are created by initCart, initWishlist and initProductCategories,
     * and their getters return them as they are, or null before init.
     */
    private var overQuantityProducts: BannerList? = null
    private var productsInFavorites: BrandCardList? = null
    private var promoCards: PromoCardList? = null

    // Clave de caché por tenant y usuario.
    private var userCacheKey: String? = null

    /**
     * Filled from ProductImageLoader.loadPrimaryImages and read by getProductName with a product
     * id key.
     */
    private var productNames: SparseArray<String>? = null
    /**
     * Keyed by invoice number string and read by getInvoiceDocument.
     */
    private var invoiceDocuments: HashMap<String, String>? = null
    /**
     * Holds Currency entries from CurrencyDao and is read by getPartnerName, getCurrencyName and
     * getCurrencySymbol.
     */
    private var partnersById: SparseArray<Currency>? = null
    /**
     * Holds Customer entries from InvoiceTypeDao.getInvoiceTypes, read by getProduct.
     */
    private var productsById: SparseArray<Customer>? = null
    private var variantsById: SparseArray<HighlightProducts>? = null
    private var categoriesById: SparseArray<RelatedProducts>? = null
    private var pricesById: SparseArray<PercentageValue>? = null
    private var brandsById: SparseArray<ProductSuggestions>? = null
    /**
     * Filled from PromoRepository.loadPromoMap and nulled by clearBrandIndex.
     */
    private var warehousesById: SparseArray<DetailedProducts>? = null
    /**
     * A two-level table: the outer key is the componentId and the inner key is the productId
     * passed to getNestedItem.
     */
    private var variantsByProduct: SparseArray<SparseArray<Metrics>>? = null
    /**
     * Filled from SimilarProducts.getSimilarProductIds and read by getProductImages and
     * countProductImages.
     */
    private var listsById: SparseArray<List<Int>>? = null


    /**
     * Builds "1_" + tenant + "_" + userName on first call and keeps it until setUser or
     * clearSession; for example, tenant 5 and user u1 give "1_5_u1". Without a user, getUser()!!
     * throws NullPointerException.
     */
    @JvmStatic
    fun getUserCacheKey(): String {
        if (userCacheKey == null) {
            userCacheKey = "1_" + getUser()!!.tenant + "_" + getUser()!!.userName
        }
        return userCacheKey!!
    }

    /**
     * Does nothing while no user can be loaded. Each init skips a field that is already filled, so
     * a repeated call loads only what was cleared since.
     */
    @JvmStatic
    fun initializeSession() {
        if (getUser() == null) return

        initProductNames()
        initInvoices()
        initPartners()
        initProducts()
        initVariants()
        initCategories()
        initPrices()
        initBrands()
        initWarehouses()
        initNestedItems()
        initProductImages()
        initPriceTypeId()
        initUnitOfMeasureId()
        initPriceListId()
        initSalesmanId()
        initCompanyId()
        initCart()
        initWishlist()
        initProductCategories()

        // Until the first sync has happened, notification history entries of type 1 are deleted
        // quietly on each session start.
        if (!AppSettings.hasSyncedOnce()) {
            NotificationHistoryRepository.deleteByTypeQuietly(1)
        }
    }

    // Each init fills one cache of initializeSession when it is missing; the sync receiver clears
    // and refills the ones whose tables changed.
    @JvmStatic
    fun initProductNames() {
        // A size of 0 counts as missing, so an empty result is asked for again on every call. The
        // tables below follow the same rule unless noted.
        if (productNames == null || productNames!!.size() == 0) {
            productNames = ProductImageLoader.loadPrimaryImages()
        }
    }

    @JvmStatic
    fun initInvoices() {
        if (invoiceDocuments == null || invoiceDocuments!!.size == 0) {
            // The as cast requires the loader to return a HashMap at runtime.
            invoiceDocuments = InvoiceImageRepository.loadInvoiceImages() as HashMap<String, String>
        }
    }

    @JvmStatic
    fun initPartners() {
        if (partnersById == null || partnersById!!.size() == 0) {
            partnersById = CurrencyDao.getCurrencies()
        }
    }

    @JvmStatic
    fun initProducts() {
        if (productsById == null || productsById!!.size() == 0) {
            productsById = InvoiceTypeDao.getInvoiceTypes()
        }
    }

    @JvmStatic
    fun initVariants() {
        if (variantsById == null || variantsById!!.size() == 0) {
            variantsById = CategoryProductLoader.loadSubcategories()
        }
    }

    @JvmStatic
    fun initCategories() {
        if (categoriesById == null || categoriesById!!.size() == 0) {
            categoriesById = CategoryCatalog.loadCategoriesById()
        }
    }

    @JvmStatic
    fun initPrices() {
        if (pricesById == null || pricesById!!.size() == 0) {
            pricesById = ProductTaxLoader.loadProductTaxes()
        }
    }

    @JvmStatic
    fun initBrands() {
        if (brandsById == null || brandsById!!.size() == 0) {
            brandsById = BrandCatalog.loadBrandsById()
        }
    }

    @JvmStatic
    fun initWarehouses() {
        // Only null triggers the load here, so an empty map stays cached until clearBrandIndex.
        if (warehousesById == null) {
            warehousesById = PromoRepository.loadPromoMap()
        }
    }

    @JvmStatic
    fun initNestedItems() {
        if (variantsByProduct == null || variantsByProduct!!.size() == 0) {
            // The cast checks only the outer SparseArray type; the inner element types are not
            // checked here.
            variantsByProduct = ProductPriceLoader.loadProductPrices() as SparseArray<SparseArray<Metrics>>
        }
    }

    @JvmStatic
    fun initProductImages() {
        if (listsById == null || listsById!!.size() == 0) {
            // getSimilarProductIds is called with 0, and the result is keyed by product id as
            // getProductImages reads it.
            listsById = SimilarProducts.getSimilarProductIds(0)
        }
    }

    @JvmStatic
    fun initPriceTypeId() {
        if (sessionPriceTypeId == null) {
            // Only null reloads these counts, so a stored 0 stays until the matching clear method
            // runs.
            sessionPriceTypeId = RecommendedProductDao.countPendingProducts()
        }
    }

    @JvmStatic
    fun initUnitOfMeasureId() {
        if (sessionUnitOfMeasureId == null) {
            sessionUnitOfMeasureId = RecommendedProductDao.countRecommendedProducts()
        }
    }

    /**
     * Private, so only initializeSession fills it; outside callers use setPriceListId.
     */
    private fun initPriceListId() {
        if (priceListId == null) {
            priceListId = NotificationHistoryRepository.countUnread()
        }
    }

    @JvmStatic
    fun initSalesmanId() {
        if (currencyId == null) {
            currencyId = BusinessPartnerRepository.getBusinessPartnersCount()
        }
    }

    @JvmStatic
    fun initCompanyId() {
        if (companyId == null) {
            companyId = BusinessPartnerRepository.getUserBusinessPartnersCount()
        }
    }

    @JvmStatic
    fun initCart() {
        // The list is created and cached before Banners.loadBanners fills its banners in place. If
        // the loader throws, an empty or partial list stays cached until clearCart.
        if (overQuantityProducts == null) {
            overQuantityProducts = BannerList()
            Banners.loadBanners(overQuantityProducts!!.banners)
        }
    }

    @JvmStatic
    fun initWishlist() {
        if (productsInFavorites == null) {
            // Same pattern as initCart: the cards collection is filled in place after the list is
            // cached.
            productsInFavorites = BrandCardList()
            BrandPromotionalCardLoader.loadBrandPromotionalCards(productsInFavorites!!.cards)
        }
    }

    @JvmStatic
    fun initProductCategories() {
        if (promoCards == null) {
            promoCards = PromoCardList()
            // Here the loaded promo products are appended to the new list's promoCards with
            // addAll.
            promoCards!!.promoCards.addAll(PromoRepository.loadPromoProducts())
        }
    }

    /**
     * Calls initUnitOfMeasureId, so both names fill the same field.
     */
    @JvmStatic
    fun initDefaultWarehouseId() = initUnitOfMeasureId()

    @JvmStatic
    fun getUser(): UserSession? {
        // Loads the active user only while none is cached, and stores it through setUser without
        // saving, so clearSession is not run. If no user is found, the result is null and the load
        // is tried again on the next call.
        if (currentUser == null) {
            UserRepository.loadActiveUser()?.let { setUser(it, false) }
        }
        return currentUser
    }

    @JvmStatic
    fun getCurrentUser(): UserSession? = getUser()

    /** The user for Kotlin readers (`CatalogCache.user`); Java calls getUser(). */
    @get:JvmName("user")
    val user: UserSession?
        get() = getUser()

    /** The current partner for Kotlin readers; Java calls getCurrentBusinessPartner(). */
    @get:JvmName("currentBusinessPartner")
    val currentBusinessPartner: BusinessPartner?
        get() = getCurrentBusinessPartner()

    /** The partner picked for the session's orders: the user partner (the current one in local mode). */
    @JvmStatic
    fun getSelectedBusinessPartner(): BusinessPartner? = getCurrentUserBusinessPartner()

    /**
     * Calls getCurrentUserBusinessPartner, as getSelectedBusinessPartner does.
     */
    @JvmStatic
    fun getSelectedUserBusinessPartner(): BusinessPartner? = getCurrentUserBusinessPartner()

    /**
     * Removes the user partner key and the cached user partner.
     */
    @JvmStatic
    fun clearSelectedBusinessPartner() = clearCurrentUserBusinessPartner()

    /** After a user partner is written: its count is reloaded by initCompanyId, the cached one reloads on use. */
    @JvmStatic
    fun refreshBusinessPartners() {
        clearCompanyId()
        currentUserBusinessPartner = null
    }

    /**
     * Returns the cached partner while its id equals the stored id; otherwise it loads the partner
     * for the stored id.
     */
    @JvmStatic
    fun getCurrentBusinessPartner(): BusinessPartner? {
        if (cachedBusinessPartner != null && cachedBusinessPartner!!.id ==
            getCurrentBusinessPartnerId()) {
            return cachedBusinessPartner
        }
        if (cachedBusinessPartner != null) {
            cachedBusinessPartner = null
        }
        try {
            cachedBusinessPartner = BusinessPartnerRepository.loadBusinessPartner(getCurrentBusinessPartnerId())
            // On a null load in local plus server mode, the user partner of that id is tried, and
            // only if that is also null is the key removed and a reseeded id loaded. Every other
            // mode removes the key and reloads at once. Exceptions are swallowed, leaving whatever
            // was loaded, or null.
            if (cachedBusinessPartner == null) {
                if (AppSettings.isLocalMode()) {
                    if (AppSettings.isServerMode()) {
                        cachedBusinessPartner = BusinessPartnerRepository.getUserBusinessPartner(getCurrentBusinessPartnerId())
                        if (cachedBusinessPartner == null) {
                            clearCurrentBusinessPartner()
                            cachedBusinessPartner = BusinessPartnerRepository.loadBusinessPartner(getCurrentBusinessPartnerId())
                        }
                    } else {
                        clearCurrentBusinessPartner()
                        cachedBusinessPartner = BusinessPartnerRepository.loadBusinessPartner(getCurrentBusinessPartnerId())
                    }
                } else {
                    clearCurrentBusinessPartner()
                    cachedBusinessPartner = BusinessPartnerRepository.loadBusinessPartner(getCurrentBusinessPartnerId())
                }
            }
        } catch (_: Exception) {}

        return cachedBusinessPartner
    }

    /**
     * finally nulls the cache even when the preference write throws.
     */
    private fun clearCurrentBusinessPartner() {
        try {
            SmartApplication.defaultSharedPreferences2.edit().remove("current_business_partner_id").commit()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cachedBusinessPartner = null
        }
    }

    /**
     * Same as clearCurrentBusinessPartner, for the user partner key and field.
     */
    @JvmStatic
    fun clearCurrentUserBusinessPartner() {
        try {
            SmartApplication.defaultSharedPreferences2.edit().remove("current_user_business_partner_id").commit()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            currentUserBusinessPartner = null
        }
    }

    /**
     * A DetailedRecord goes to the user partner slot and its key; any other partner goes to the
     * current partner slot. A null partner takes the else branch and nulls the cache but keeps the
     * stored id.
     */
    @JvmStatic
    fun setCurrentBusinessPartner(bp: BusinessPartner?) {
        if (bp is DetailedRecord) {
            setCurrentUserBusinessPartner(bp)
        } else {
            cachedBusinessPartner = bp
            saveCurrentBusinessPartnerId(bp?.id ?: 0)
        }
    }

    /**
     * 0 until initUnitOfMeasureId has run, and again after clearUnitOfMeasureId; the other id
     * getters below behave the same way.
     */
    @JvmStatic
    fun getUnitOfMeasureId(): Int {
        return sessionUnitOfMeasureId ?: 0
    }

    @JvmStatic
    fun getOverQuantityProducts(): BannerList? {
        return overQuantityProducts
    }

    @JvmStatic
    fun getProductsInFavorites(): BrandCardList? {
        return productsInFavorites
    }

    @JvmStatic
    fun getPromoCards(): PromoCardList? {
        return promoCards
    }

    /**
     * Returns "N/A" both for an unknown id and while the table is not loaded.
     */
    @JvmStatic
    fun getPartnerName(partnerId: Int): String {
        val c: Currency? = partnersById?.get(partnerId)
        return c?.name ?: "N/A"
    }


    /**
     * Never returns null: a miss gives a new empty Customer, so a miss can only be told apart by
     * its field values.
     */
    @JvmStatic
    fun getProduct(productId: Int): Customer {
        val c: Customer? = productsById?.get(productId)
        return c ?: Customer()
    }

    @JvmStatic
    fun getVariant(variantId: Int): HighlightProducts? {
        return variantsById?.get(variantId)
    }

    @JvmStatic
    fun getCategory(categoryId: Int): RelatedProducts? {
        return categoriesById?.get(categoryId)
    }

    /**
     * A miss gives a new empty PercentageValue instead of null.
     */
    @JvmStatic
    fun getPrice(priceId: Int): PercentageValue {
        val p: PercentageValue? = pricesById?.get(priceId)
        return p ?: PercentageValue()
    }

    @JvmStatic
    fun getBrand(brandId: Int): ProductSuggestions? {
        return brandsById?.get(brandId)
    }

    @JvmStatic
    fun getPriceTypeId(): Int {
        return sessionPriceTypeId ?: 0
    }

    @JvmStatic
    fun setPriceTypeId(priceTypeId: Int) {
        sessionPriceTypeId = priceTypeId
    }

    @JvmStatic
    fun getPriceListId(): Int {
        return priceListId ?: 0
    }

    @JvmStatic
    fun setPriceListId(priceListId: Int) {
        this.priceListId = priceListId
    }

    @JvmStatic
    fun getCurrencyId(): Int {
        return currencyId ?: 0
    }

    /**
     * Not cached: it reads the sessionCurrencyId preference on every call and falls back to
     * AppSettings.getCurrencyId(). clearAllPreferences removes that key as well.
     */
    @JvmStatic
    fun getSessionCurrencyId(): Int {
        return SmartApplication.defaultSharedPreferences2.getInt("sessionCurrencyId", AppSettings.getCurrencyId())
    }

    @JvmStatic
    fun getCompanyId(): Int {
        return companyId ?: 0
    }

    @JvmStatic
    fun getWarehouse(warehouseId: Int): DetailedProducts? {
        return warehousesById?.get(warehouseId)
    }

    /**
     * Returns null when either the component or the product is missing, or when the table is not
     * loaded.
     */
    @JvmStatic
    fun getNestedItem(componentId: Int, productId: Int): Metrics? {
        val inner = variantsByProduct?.get(componentId)
        return inner?.get(productId)
    }

    @JvmStatic
    fun getProductName(productId: Int): String? {
        return productNames?.get(productId)
    }

    @JvmStatic
    fun getInvoiceDocument(invoiceNumber: String): String? {
        return invoiceDocuments?.get(invoiceNumber)
    }


    /**
     * Appends the fixed path to the user's serverAddress. The NullPointerException thrown when
     * there is no user becomes null. A present user with a null address renders as the text "null"
     * in the template.
     */
    @JvmStatic
    fun getCatalogBaseUrl(): String? {
        return try {
            "${getUser()!!.serverAddress}/SmartCatalogDataSynchronizerV2/"
        } catch (_: NullPointerException) {
            null
        }
    }

    @JvmStatic
    fun getProductThumbImageUrl(): String? {
        // Built once and then reused; each URL ends in "fileName=" so that callers append the file
        // name. While no user exists it stays null and is retried on each call.
        if (productThumbImageBaseUrl == null && getCatalogBaseUrl() != null) {
            productThumbImageBaseUrl = getCatalogBaseUrl() + "GetProductThumbImageWebp?fileName="
        }
        return productThumbImageBaseUrl
    }

    @JvmStatic
    fun getProductLargeImageUrl(): String? {
        if (productLargeImageBaseUrl == null && getCatalogBaseUrl() != null) {
            productLargeImageBaseUrl = getCatalogBaseUrl() + "GetProductLargeImageWebp?fileName="
        }
        return productLargeImageBaseUrl
    }

    @JvmStatic
    fun getInvoiceThumbImageUrl(): String? {
        if (invoiceThumbImageBaseUrl == null && getCatalogBaseUrl() != null) {
            invoiceThumbImageBaseUrl =
                getCatalogBaseUrl() + "GetInvoiceThumbImageWebp?fileName="
        }
        return invoiceThumbImageBaseUrl
    }

    @JvmStatic
    fun getInvoiceLargeImageUrl(): String? {
        if (invoiceLargeImageBaseUrl == null && getCatalogBaseUrl() != null) {
            invoiceLargeImageBaseUrl =
                getCatalogBaseUrl() + "GetInvoiceLargeImageWebp?fileName="
        }
        return invoiceLargeImageBaseUrl
    }

    /**
     * A miss returns a new empty list, so a caller that adds to it does not change the table.
     */
    @JvmStatic
    fun getProductImages(productId: Int): List<Int> {
        return listsById?.get(productId) ?: ArrayList()
    }

    @JvmStatic
    fun countProductImages(productId: Int): Int {
        return listsById?.get(productId)?.size ?: 0
    }

    /**
     * With saveUser, the whole session, the sync log and the preferences are wiped before the user
     * is saved. The cached user is the result of user.clone(). If clone throws, currentUser keeps
     * its value, which is null after the wipe, so the next getUser reloads from the repository. A
     * null user wipes the session without touching UserRepository.
     */
    @JvmStatic
    fun setUser(user: UserSession?, saveUser: Boolean) {
        if (user != null) {
            if (saveUser) {
                clearSession()
                UserRepository.saveUser(user)
            }
            try {
                currentUser = user.clone() as UserSession
                userCacheKey = "1_" + currentUser!!.tenant + "_" + currentUser!!.userName
            } catch (e: CloneNotSupportedException) {
                e.printStackTrace()
            }
        } else {
            clearSession()
        }
    }

    /**
     * Clears the user in UserRepository and drops only the cached user; the other caches and
     * preferences stay. The next getUser reloads whatever loadActiveUser returns.
     */
    @JvmStatic
    fun logout() {
        UserRepository.clearSession(getUser())
        currentUser = null
    }

    /**
     * Writes to the repository only when the level differs, then updates the cached user as well;
     * without a user nothing happens.
     */
    @JvmStatic
    fun setUserLevelAndId(levelAndId: Int) {
        if (getUser() != null) {
            if (getUser()!!.level != levelAndId) {
                UserRepository.updateUserProfileId(getUser()!!.tenant, getUser()!!.userName, levelAndId)
                getUser()!!.level = levelAndId
            }
        }
    }

    /**
     * serverAddress!! throws for null after the user check but before any write.
     */
    @JvmStatic
    fun setUserServerAddress(serverAddress: String?) {
        if (getUser() != null) {
            UserRepository.updateServerAddress(getUser()!!.tenant, getUser()!!.userName, serverAddress!!)
            getUser()!!.serverAddress = serverAddress
            // Las URLs de imágenes dependen de la dirección del servidor
            productLargeImageBaseUrl = null
            productThumbImageBaseUrl = null
            invoiceLargeImageBaseUrl = null
            invoiceThumbImageBaseUrl = null
        }
    }

    /**
     * The value is persisted through updatePassword (the PASSWORD column saveUser fills from the
     * role) and then kept as the role, which the logins send. A null value throws before any
     * change.
     */
    @JvmStatic
    fun setUserSessionToken(password: String?) {
        if (getUser() != null) {
            UserRepository.updatePassword(getUser()!!.tenant, getUser()!!.userName, password!!)
            getUser()!!.role = password
        }
    }

    @JvmStatic
    fun setUserEmail(email: String?) {
        if (getUser() != null) {
            UserRepository.updateEmail(getUser()!!.tenant, getUser()!!.userName, email!!)
            getUser()!!.email = email
        }
    }

    /**
     * Unlike the other setters, a null token is passed to the repository and the user as it is.
     */
    @JvmStatic
    fun setUserAccessToken(accessToken: String?) {
        if (getUser() != null) {
            UserRepository.updateAuthToken(getUser()!!.tenant, getUser()!!.userName, accessToken)
            getUser()!!.accessToken = accessToken
        }
    }

    // Names the sign-in, the sync and the server failover use for the setters above.
    @JvmStatic
    fun setUserPhone(accessToken: String?) = setUserAccessToken(accessToken)

    @JvmStatic
    fun setUserAlias(serverAddress: String?) = setUserServerAddress(serverAddress)

    @JvmStatic
    fun setUserAvatarPath(password: String?) = setUserSessionToken(password)

    /**
     * Nested object, so callers reach the forwarder as
     * CatalogCache.SessionQueries.setUserCompanyId.
     */
    object SessionQueries {
        /** The user profile id that the sign-in answers with. */
        @JvmStatic
        fun setUserCompanyId(userProfileId: Int) = setUserLevelAndId(userProfileId)
    }

    /** The tax of that id (PRODUCT_TAX); its value is the percentage. */
    @JvmStatic
    fun find(taxId: Int): PercentageValue = getPrice(taxId)

    /**
     * Reads the same Currency table as getPartnerName, so a miss gives "N/A".
     */
    @JvmStatic
    fun getCurrencyName(currencyId: Int): String = getPartnerName(currencyId)

    /** The symbol of that currency (CURRENCY), "" when it is unknown. */
    @JvmStatic
    fun getCurrencySymbol(currencyId: Int): String = partnersById?.get(currencyId)?.symbol ?: ""

    /** Number of catalog partners (BUSINESS_PARTNER); more than 1 means the user picks among them. */
    @JvmStatic
    fun getSalesmanId(): Int = getCurrencyId()

    /**
     * Java sees this getter as salesmanId(); it returns the same count as getCurrencyId.
     */
    @get:JvmName("salesmanId")
    val salesmanId: Int
        get() = getCurrencyId()

    /**
     * The alias methods from here down forward to the clear and get methods of the same fields.
     */
    @JvmStatic
    fun clearSalesmanId() = clearCurrencyId()

    @JvmStatic
    fun getDefaultWarehouseId(): Int = getUnitOfMeasureId()

    @JvmStatic
    fun clearDefaultWarehouseId() = clearUnitOfMeasureId()

    /**
     * JvmName gives Java getters named after the properties: productThumbImageUrl() and
     * productLargeImageUrl().
     */
    @get:JvmName("productThumbImageUrl")
    val productThumbImageUrl: String?
        get() = getProductThumbImageUrl()

    @get:JvmName("productLargeImageUrl")
    val productLargeImageUrl: String?
        get() = getProductLargeImageUrl()

    // The banners, brand cards and promo cards of the main page.
    @JvmStatic
    fun getCart(): BannerList? = getOverQuantityProducts()

    @JvmStatic
    fun clearCart() = clearOverQuantityProducts()

    @JvmStatic
    fun getWishlist(): BrandCardList? = getProductsInFavorites()

    @JvmStatic
    fun clearWishlist() = clearProductsInFavorites()

    @JvmStatic
    fun getProductCategories(): PromoCardList? = getPromoCards()

    @JvmStatic
    fun clearProductCategories() = clearPromoCards()

    /**
     * Only drops the reference; the next initCart builds and loads a new list.
     */
    @JvmStatic
    fun clearOverQuantityProducts() {
        overQuantityProducts = null
    }

    @JvmStatic
    fun clearProductsInFavorites() {
        productsInFavorites = null
    }

    @JvmStatic
    fun clearPromoCards() {
        promoCards = null
    }

    /**
     * Each clear method nulls one field; the matching init method, or initializeSession, loads it
     * again.
     */
    @JvmStatic
    fun clearProductNames() {
        productNames = null
    }

    @JvmStatic
    fun clearInvoices() {
        invoiceDocuments = null
    }

    @JvmStatic
    fun clearPartners() {
        partnersById = null
    }

    @JvmStatic
    fun clearProductsById() {
        productsById = null
    }

    @JvmStatic
    fun clearPriceTypeId() {
        sessionPriceTypeId = null
    }

    @JvmStatic
    fun clearCategories() {
        categoriesById = null
    }

    @JvmStatic
    fun clearPrices() {
        pricesById = null
    }

    @JvmStatic
    fun clearBrands() {
        brandsById = null
    }

    @JvmStatic
    fun clearPriceListId() {
        priceListId = null
    }

    @JvmStatic
    fun clearNestedItems() {
        variantsByProduct = null
    }

    @JvmStatic
    fun clearCurrencyId() {
        currencyId = null
    }

    @JvmStatic
    fun clearProductImages() {
        listsById = null
    }

    @JvmStatic
    fun clearVariants() {
        variantsById = null
    }

    /**
     * Nulls warehousesById, the table filled by initWarehouses.
     */
    @JvmStatic
    fun clearBrandIndex() {
        warehousesById = null
    }

    @JvmStatic
    fun clearUnitOfMeasureId() {
        sessionUnitOfMeasureId = null
    }

    @JvmStatic
    fun clearCompanyId() {
        companyId = null
    }

    /**
     * Wipes the sync log, every cache, both partner keys and the user. It ends by clearing the
     * whole default shared preferences file, which also removes sessionCurrencyId and any other
     * key stored there.
     */
    private fun clearSession() {
        SyncLogQueries.clearSyncLog()
        clearProductNames()
        clearInvoices()
        clearPartners()
        clearProductsById()
        clearVariants()
        clearCategories()
        clearPrices()
        clearBrands()
        clearBrandIndex()
        clearCurrentBusinessPartner()
        clearCurrentUserBusinessPartner()
        clearNestedItems()
        clearProductImages()
        currentUser = null
        userCacheKey = null
        productLargeImageBaseUrl = null
        productThumbImageBaseUrl = null
        invoiceLargeImageBaseUrl = null
        invoiceThumbImageBaseUrl = null
        cachedBusinessPartner = null
        currentUserBusinessPartner = null
        sessionPriceTypeId = null
        sessionUnitOfMeasureId = null
        priceListId = null
        clearCurrencyId()
        clearCompanyId()
        clearOverQuantityProducts()
        clearProductsInFavorites()
        clearPromoCards()
        clearAllPreferences()
    }

    /**
     * commit clears the file synchronously; a failure is printed and otherwise ignored, so
     * clearSession still finishes.
     */
    private fun clearAllPreferences() {
        try {
            SmartApplication.defaultSharedPreferences2.edit().clear().commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
