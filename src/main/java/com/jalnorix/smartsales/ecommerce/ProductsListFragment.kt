/*
 * Shows a filterable, sortable grid or list of product cards, drawn from one product source chosen
 * by intent extras or restored from saved state. onCreate fills the source fields, the title and
 * the list name, then builds the adapter. onViewCreated attaches a layout manager that matches the
 * card mask. Each onResume checks the sync date of the catalog tables and the current business
 * partner, and calls refreshProducts only when one of them changed. refreshProducts runs the
 * products query on a worker thread and posts the result back to the main thread; filtering,
 * sorting and layout toggles then act on the items the adapter already holds.
 */
package com.jalnorix.smartsales.ecommerce

import app.adapter.ProductCardAdapter
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.catalog.CatalogCache
import com.jalnorix.smartsales.ecommerce.febeca.R
import app.ui.binding.FragmentProductsListBinding
import app.device.AddToCartLauncher
import app.device.ProductDialogLauncher
import app.device.ProductShareHelper
import app.model.Product
import app.repository.ProductRepository
import app.repository.RecentlySeenProducts
import app.repository.ProductSectionRepository
import app.repository.SimilarProducts
import app.repository.SyncLogQueries
import app.ecommerce.viewholder.ProductCardItemCallback
import java.util.Date

/**
 * Acts as the callback for the product picker dialog, the sort dialog and the product card view
 * holders, so those pieces call back into this fragment.
 */
class ProductsListFragment : Fragment(), ProductDialogFragment.PickerCallback, SortOptionsDialogFragment.SortCallback, ProductCardItemCallback {
    /**
     * Sort choice handed to the adapter and to the sort dialog; it starts at 0 and is kept across
     * recreation through the saved state.
     */
    private var sortOption: Int = 0
    /**
     * Product source selectors; the products getter tests them in a fixed order and uses the first
     * non-null one, so the remaining selectors are ignored.
     */
    private var categoryId: Int? = null
    private var subcategoryId: Int? = null
    private var brandId: Int? = null
    private var promoId: Int? = null
    private var productName: String? = null
    private var productReference: String? = null
    private var productBarcode: String? = null
    /**
     * Created at the end of onCreate, so every method that reaches the adapter needs onCreate to
     * have run first.
     */
    private lateinit var adapter: ProductCardAdapter
    private var similarProductsId: Int? = null
    private var relatedProductsId: Int? = null
    private var showRecentlySeen: Boolean = false
    private var mainPageSectionId: Int? = null
    /**
     * Title sent to a ResultsListener host after each load; the intent branch of onCreate turns
     * null into an empty string.
     */
    private var resultsText: String? = null
    /**
     * Name given to the picker dialog when the visible list is sent from the options menu.
     */
    private var listName: String? = null
    /**
     * Sync date recorded at the last refresh; it stays null until the first onResume, and a null
     * value always forces a reload.
     */
    private var lastUpdate: Date? = null
    /**
     * Business partner id recorded at the last refresh, with 0 standing for no partner; onResume
     * compares against it to spot a partner switch.
     */
    private var lastState = 0
    private lateinit var binding: FragmentProductsListBinding
    /**
     * Readable from outside but changed only here; it picks the layout manager and the card mask,
     * and it is written to the saved state on every save.
     */
    var cardType: ProductCardAdapter.MaskType = ProductCardAdapter.MaskType.MASK_MEDIUM
        private set
    private var filterText: String = ""

    /**
     * Runs fresh repository queries on every read, so it is read once per refresh and from the
     * worker thread. For example, with brandId = 5 and productName = "tape" both set, only the
     * brand query runs. When every selector is null and showRecentlySeen is false, it returns an
     * empty list.
     */
    private val products: MutableList<Product>
        get() {
            var products: MutableList<Product> = ArrayList()
            if (categoryId != null) {
                products = ProductRepository().getProductsByCategory(categoryId!!)
            } else if (subcategoryId != null) {
                // The subcategory query also receives the name and reference, which narrow the
                // results when they are set alongside it.
                products = ProductRepository().getProductsBySubcategory(subcategoryId!!, productName, productReference)
            } else if (brandId != null) {
                products = ProductRepository().getProductsByBrand(brandId!!)
            } else if (promoId != null) {
                products = ProductRepository().getProductsByPromo(promoId!!)
            } else if (productName != null) {
                products = ProductRepository().getProductsByName(productName!!)
            } else if (productReference != null) {
                products = ProductRepository().getProductsByReference(productReference!!)
            } else if (productBarcode != null) {
                products = ProductRepository().getProductsByBarcode(productBarcode!!)
            } else if (similarProductsId != null) {
                products = SimilarProducts.getSimilarProducts(similarProductsId!!, null)
            } else if (relatedProductsId != null) {
                products = ProductRepository().getRelatedProductsByOrders(relatedProductsId!!, null)
            } else if (showRecentlySeen) {
                products = RecentlySeenProducts.getRecentlySeenProducts(null)
            } else if (mainPageSectionId != null) {
                products = ProductSectionRepository.getSectionProducts(mainPageSectionId!!, null)
            }

            return products
        }

    /**
     * Used after a filter or sort, which change the adapter's items on the spot. It jumps back to
     * the top, shows the list again and reports the new visible count.
     */
    private fun showList() {
        binding.productListResult.scrollToPosition(0)
        binding.productListResult.visibility = View.VISIBLE
        binding.progressContainer.root.visibility = View.GONE
        if (activity is ResultsListener) {
            (activity as ResultsListener).onItemCountChanged(adapter.itemCount)
        }
    }

    /**
     * Hides the list behind the progress view until the background load posts its results.
     */
    private fun refreshProducts() {
        binding.progressContainer.root.visibility = View.VISIBLE
        binding.productListResult.visibility = View.GONE
        // Load in the background, then publish the results on the main thread
        SmartApplication.executor.execute {
            // Runs on the worker thread ahead of the query, once on every refresh.
            CatalogCache.initializeSession()
            // Every repository query in the getter runs here, off the main thread.
            val productsList = products

            SmartApplication.mainHandler.post {
                // The fragment may have been detached while the load ran, and requireContext
                // throws when it is not attached, so the results are dropped in that case.
                if (!isAdded) return@post
                // Replaces the adapter's items with the new list; the adapter's current filter and
                // sort settings stay in place.
                adapter.setItems(requireContext(), productsList)
                (activity as? ResultsListener)?.onResultsTextChanged(resultsText)
                (activity as? ResultsListener)?.onItemCountChanged(adapter.itemCount)
                binding.productListResult.visibility = View.VISIBLE
                binding.progressContainer.root.visibility = View.GONE
            }
        }
    }

    /**
     * Opens the detail screen, passing only the product id as an extra.
     */
    override fun onProductClick(product: Product) {
        startActivity(Intent(requireContext(), ProductDetailActivity::class.java)
            .putExtra("KEY_PRODUCT_ID", product.id))
    }

    /**
     * Saved state takes priority over intent extras, so after recreation the extras are not read
     * again. Each saved key is restored only if it is present, which matches onSaveInstanceState
     * writing nullable fields only when they are set; an absent key therefore comes back as null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("STATE_PRODUCT_ID_SHOW_SIMILAR_PRODUCTS")) {
                similarProductsId = savedInstanceState.getInt("STATE_PRODUCT_ID_SHOW_SIMILAR_PRODUCTS")
            }
            if (savedInstanceState.containsKey("STATE_PRODUCT_ID_SHOW_RELATED_PRODUCTS_BY_ORDERS")) {
                relatedProductsId = savedInstanceState.getInt("STATE_PRODUCT_ID_SHOW_RELATED_PRODUCTS_BY_ORDERS")
            }
            if (savedInstanceState.containsKey("STATE_SHOW_PRODUCTS_RECENTLY_SEEN")) {
                showRecentlySeen = savedInstanceState.getBoolean("STATE_SHOW_PRODUCTS_RECENTLY_SEEN")
            }
            if (savedInstanceState.containsKey("STATE_MAIN_PAGE_PRODUCT_SECTION_ID")) {
                mainPageSectionId = savedInstanceState.getInt("STATE_MAIN_PAGE_PRODUCT_SECTION_ID")
            }
            if (savedInstanceState.containsKey("STATE_CATEGORY_SUBCATEGORY_RESULTS_TEXT")) {
                resultsText = savedInstanceState.getString("STATE_CATEGORY_SUBCATEGORY_RESULTS_TEXT")
            }
            if (savedInstanceState.containsKey("STATE_PRODUCT_BRAND_ID")) {
                brandId = savedInstanceState.getInt("STATE_PRODUCT_BRAND_ID")
            }
            if (savedInstanceState.containsKey("STATE_PROMO_ID")) {
                promoId = savedInstanceState.getInt("STATE_PROMO_ID")
            }
            if (savedInstanceState.containsKey("STATE_PRODUCT_NAME")) {
                productName = savedInstanceState.getString("STATE_PRODUCT_NAME")
            }
            if (savedInstanceState.containsKey("STATE_PRODUCT_REFERENCE")) {
                productReference = savedInstanceState.getString("STATE_PRODUCT_REFERENCE")
            }
            if (savedInstanceState.containsKey("STATE_PRODUCT_BARCODE")) {
                productBarcode = savedInstanceState.getString("STATE_PRODUCT_BARCODE")
            }
            if (savedInstanceState.containsKey("STATE_PRODUCT_SUBCATEGORY_ID")) {
                subcategoryId = savedInstanceState.getInt("STATE_PRODUCT_SUBCATEGORY_ID")
            }
            if (savedInstanceState.containsKey("STATE_PRODUCT_CATEGORY_ID")) {
                categoryId = savedInstanceState.getInt("STATE_PRODUCT_CATEGORY_ID")
            }
            if (savedInstanceState.containsKey("STATE_USER_PRODUCTS_LIST_NAME")) {
                listName = savedInstanceState.getString("STATE_USER_PRODUCTS_LIST_NAME")
            }
            // onSaveInstanceState always writes this key, so it is present in any bundle that this
            // fragment saved.
            cardType = savedInstanceState.get("STATE_CURRENT_PRODUCTS_LIST_ADAPTER_MASK") as ProductCardAdapter.MaskType
            sortOption = savedInstanceState.getInt("STATE_CURRENT_SORT_OPTION")
            // A missing or null filter becomes an empty string, which keeps filterText non-null.
            filterText = savedInstanceState.getString("STATE_CURRENT_FILTER_TEXT") ?: ""
        } else if (activity != null && requireActivity().intent != null && requireActivity().intent.extras != null) {
            val intentExtras = requireActivity().intent.extras!!
            if (intentExtras.containsKey("KEY_PRODUCT_CATEGORY_ID")) {
                categoryId = intentExtras.getInt("KEY_PRODUCT_CATEGORY_ID")
                val eCategory = CatalogCache.getCategory(categoryId!!)
                if (eCategory != null) {
                    resultsText = eCategory.title
                    listName = resultsText
                }
            }
            // Uses getInt against 0 rather than containsKey, so a missing key and an id of 0 are
            // both treated as no subcategory; -1 passes this check and gets a fixed title below.
            if (intentExtras.getInt("KEY_PRODUCT_SUBCATEGORY_ID") != 0) {
                subcategoryId = intentExtras.getInt("KEY_PRODUCT_SUBCATEGORY_ID")
                val eSubcategory = CatalogCache.getVariant(subcategoryId!!)
                if (eSubcategory != null) {
                    resultsText = eSubcategory.title
                    listName = resultsText
                } else if (subcategoryId == -1) {
                    // the subcategories tab's first row: every subcategory, under that row's title
                    resultsText = getString(R.string.all_products_by_subcategory_upper_case)
                    listName = resultsText
                }
            }
            if (intentExtras.containsKey("KEY_PRODUCT_BRAND_ID")) {
                brandId = intentExtras.getInt("KEY_PRODUCT_BRAND_ID")
                val eBrand = CatalogCache.getBrand(brandId!!)
                // The title uses the formatted brand string, while listName keeps the raw
                // headline. An empty headline leaves both unset unless the id is -1.
                if (eBrand != null && !TextUtils.isEmpty(eBrand.headline)) {
                    resultsText = getString(R.string.brand_detail_html, eBrand.headline)
                    listName = eBrand.headline
                } else if (brandId == -1) {
                    // the brands tab's first row: all brands together, under that row's title
                    resultsText = getString(R.string.all_products_by_brand_upper_case)
                    listName = resultsText
                }
            }
            if (intentExtras.containsKey("KEY_PROMO_ID")) {
                promoId = intentExtras.getInt("KEY_PROMO_ID")
                // The promo title comes from the cached warehouse whose id matches promoId; a
                // missing entry or an empty name leaves the title unchanged.
                val eWarehouse = CatalogCache.getWarehouse(promoId!!)
                if (eWarehouse != null && !TextUtils.isEmpty(eWarehouse.name)) {
                    resultsText = eWarehouse.name
                    listName = resultsText
                }
            }
            // String extras count only when they are non-empty, so null or "" leaves the field
            // null and the title untouched.
            if (intentExtras.getString("KEY_PRODUCT_NAME")?.isNotEmpty() == true) {
                productName = intentExtras.getString("KEY_PRODUCT_NAME")
                resultsText = getString(R.string.search_pattern_detail, productName)
                listName = productName
            }
            if (intentExtras.getString("KEY_PRODUCT_REFERENCE")?.isNotEmpty() == true) {
                productReference = intentExtras.getString("KEY_PRODUCT_REFERENCE")
                resultsText = getString(R.string.search_pattern_detail, productReference)
                listName = productReference
            }
            if (intentExtras.getString("KEY_PRODUCT_BARCODE")?.isNotEmpty() == true) {
                productBarcode = intentExtras.getString("KEY_PRODUCT_BARCODE")
                resultsText = getString(R.string.search_pattern_bar_code_detail, productBarcode)
                listName = productBarcode
            }
            if (intentExtras.containsKey("KEY_PRODUCT_ID_SHOW_SIMILAR_PRODUCTS")) {
                similarProductsId = intentExtras.getInt("KEY_PRODUCT_ID_SHOW_SIMILAR_PRODUCTS")
                // This lookup runs on the main thread during onCreate. An unknown id gives an
                // empty product name inside the formatted title.
                val product = ProductRepository().getProductById(similarProductsId!!)
                val productName = product?.name ?: ""
                resultsText = getString(R.string.similar_products_to, productName)
                listName = getString(R.string.similar_products_to, productName)
            }
            if (intentExtras.containsKey("KEY_PRODUCT_ID_SHOW_RELATED_PRODUCTS_BY_ORDERS")) {
                relatedProductsId = intentExtras.getInt("KEY_PRODUCT_ID_SHOW_RELATED_PRODUCTS_BY_ORDERS")
                val product = ProductRepository().getProductById(relatedProductsId!!)
                val productName = product?.name ?: ""
                resultsText = getString(R.string.related_shopping_products_to, productName)
                listName = getString(R.string.related_shopping_products_to, productName)
            }
            // The title is set whenever the key exists, even when its boolean value is false.
            if (intentExtras.containsKey("KEY_SHOW_PRODUCTS_RECENTLY_SEEN")) {
                showRecentlySeen = intentExtras.getBoolean("KEY_SHOW_PRODUCTS_RECENTLY_SEEN")
                resultsText = getString(R.string.products_recently_seen)
                listName = getString(R.string.products_recently_seen)
            }
            if (intentExtras.containsKey("KEY_MAIN_PAGE_PRODUCT_SECTION_ID")) {
                mainPageSectionId = intentExtras.getInt("KEY_MAIN_PAGE_PRODUCT_SECTION_ID")
                // The section's code, rather than a display name, becomes both the title and the
                // list name.
                val eSection = ProductSectionRepository.getMainPageSection(mainPageSectionId!!)
                if (eSection != null) {
                    resultsText = eSection.code
                    listName = eSection.code
                }
            }
            // This applies only when extras exist; with no extras and no saved state, resultsText
            // stays null.
            if (resultsText == null) {
                resultsText = ""
            }
        }
        // Built after the fields are restored, so the adapter starts with the saved mask, filter
        // and sort; its items arrive later through refreshProducts.
        adapter = ProductCardAdapter(this, cardType, filterText, sortOption)
    }

    /**
     * Opens the product or quote cart dialog for the current business partner, passing on the
     * stock and discount flags and the card's position.
     */
    override fun onQuantityChange(product: Product, showStock: Boolean, showDiscount: Boolean, position: Int) {
        ProductDialogLauncher.openProductOrQuoteCart(this,
            CatalogCache.currentBusinessPartner, null, product, null, 0, showStock, showDiscount, position)
    }

    /**
     * Stores the choice so it is saved and preselected in the next sort dialog. The adapter then
     * re-sorts the items it holds, with no new repository query.
     */
    override fun onSortSelected(sortOption: Int) {
        this.sortOption = sortOption
        binding.progressContainer.root.visibility = View.VISIBLE
        binding.productListResult.visibility = View.GONE
        adapter.applySortMode(sortOption)
        showList()
    }

    /**
     * Only shown because onViewCreated calls setHasOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_products_list_fragment, menu)
    }

    /**
     * attachToParent is false because the fragment manager adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Opens a new picker for the given callback and product, using the class simple name as the
     * tag that onViewCreated later searches for.
     */
    override fun onProductSelectionChanged(callback: ProductDialogFragment.PickerCallback, product: Product) {
        ProductDialogFragment.create(callback, product, null, null)
            .show(parentFragmentManager, ProductDialogFragment::class.java.simpleName)
    }

    /**
     * Sends the currently filtered items, not the full loaded list, together with listName; the
     * items are cast to Parcelable so they can go into the dialog.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == R.id.action_send_to_products_list) {
            ProductDialogFragment.create(this, null, listName, adapter.filteredItems as List<Parcelable>)
                .show(parentFragmentManager, ProductDialogFragment::class.java.simpleName)
            true
        } else {
            super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * Opens the share options for the given product; the view argument plays no part.
     */
    override fun onProductOptionsClick(shareProductImageView: View, product: Product) {
        ProductShareHelper.showShareOptions(this, product)
    }

    /**
     * Opens the add-to-cart dialog for the current business partner with this product.
     */
    override fun onProductRemove(product: Product) {
        AddToCartLauncher.showAddToCartDialog(this, CatalogCache.currentBusinessPartner, product, null, 0)
    }

    /**
     * Nullable fields are written only when they are set, so the containsKey checks in onCreate
     * bring them back as null when absent. The boolean flag, the title, the mask, the sort and the
     * filter are written every time.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (similarProductsId != null) {
            outState.putInt("STATE_PRODUCT_ID_SHOW_SIMILAR_PRODUCTS", similarProductsId!!)
        }
        if (relatedProductsId != null) {
            outState.putInt("STATE_PRODUCT_ID_SHOW_RELATED_PRODUCTS_BY_ORDERS", relatedProductsId!!)
        }
        outState.putBoolean("STATE_SHOW_PRODUCTS_RECENTLY_SEEN", showRecentlySeen)
        if (mainPageSectionId != null) {
            outState.putInt("STATE_MAIN_PAGE_PRODUCT_SECTION_ID", mainPageSectionId!!)
        }
        if (brandId != null) {
            outState.putInt("STATE_PRODUCT_BRAND_ID", brandId!!)
        }
        if (promoId != null) {
            outState.putInt("STATE_PROMO_ID", promoId!!)
        }
        if (productName != null) {
            outState.putString("STATE_PRODUCT_NAME", productName)
        }
        if (productReference != null) {
            outState.putString("STATE_PRODUCT_REFERENCE", productReference)
        }
        if (productBarcode != null) {
            outState.putString("STATE_PRODUCT_BARCODE", productBarcode)
        }
        if (subcategoryId != null) {
            outState.putInt("STATE_PRODUCT_SUBCATEGORY_ID", subcategoryId!!)
        }
        if (categoryId != null) {
            outState.putInt("STATE_PRODUCT_CATEGORY_ID", categoryId!!)
        }
        if (listName != null) {
            outState.putString("STATE_USER_PRODUCTS_LIST_NAME", listName)
        }
        // A null title is stored as null and read back as null by getString.
        outState.putString("STATE_CATEGORY_SUBCATEGORY_RESULTS_TEXT", resultsText)
        outState.putSerializable("STATE_CURRENT_PRODUCTS_LIST_ADAPTER_MASK", cardType)
        outState.putInt("STATE_CURRENT_SORT_OPTION", sortOption)
        outState.putString("STATE_CURRENT_FILTER_TEXT", filterText)
        super.onSaveInstanceState(outState)
    }

    /**
     * Also runs on the first resume, when lastUpdate is null, and that triggers the first load.
     * Later, a sync date of 10:05 after a stored 10:00, or a partner change from 0 to 42, reloads
     * the list; an unchanged partner with a null sync date does not.
     */
    override fun onResume() {
        super.onResume()
        val lastUpdateDate = SyncLogQueries.getLastTableSyncDate(tableNames)
        val businessPartner = CatalogCache.currentBusinessPartner
        // With no current business partner the id is 0, which is the same as lastState's initial
        // value.
        val partnerId = if (businessPartner != null) businessPartner.id else 0
        val previousUpdate = lastUpdate
        // Reload when the synced tables changed or the business partner switched
        if (previousUpdate == null || lastUpdateDate != null && lastUpdateDate.after(previousUpdate) || lastState != partnerId) {
            // The new date is stored even when it is null, and a null lastUpdate makes the next
            // resume reload again.
            lastUpdate = lastUpdateDate
            lastState = partnerId
            refreshProducts()
        }
    }

    /**
     * Called by the host. The view must exist because binding is used. The text is stored for
     * saving, and the adapter filters the items it already holds.
     */
    fun filterProducts(filterText: String) {
        this.filterText = filterText
        binding.progressContainer.root.visibility = View.VISIBLE
        binding.productListResult.visibility = View.GONE
        adapter.setFilterText(this.filterText)
        showList()
    }

    /**
     * After recreation the fragment manager restores an open picker dialog without its callback,
     * so it is looked up by the same tag used in the show calls and pointed back at this fragment.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        val productPickerDialog = parentFragmentManager
            .findFragmentByTag(ProductDialogFragment::class.java.simpleName)
        if (productPickerDialog is ProductDialogFragment) {
            productPickerDialog.setCallback(this)
        }
        binding.productListResult.setHasFixedSize(true)
        // MASK_MEDIUM uses a grid, MASK_LARGE a single column, and any other mask a vertical
        // staggered grid; the column counts come from integer resources.
        val layoutManager = when (cardType) {
            ProductCardAdapter.MaskType.MASK_MEDIUM -> {
                val columnCount = resources.getInteger(R.integer.number_of_cards_in_grid_layout)
                GridLayoutManager(context, columnCount)
            }
            ProductCardAdapter.MaskType.MASK_LARGE -> LinearLayoutManager(context)
            else -> {
                val columnCount = resources.getInteger(R.integer.number_of_cards_in_staggered_grid_layout)
                StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
            }
        }
        binding.productListResult.layoutManager = layoutManager
        binding.productListResult.adapter = adapter
        // Turns on the options menu inflated in onCreateOptionsMenu.
        setHasOptionsMenu(true)
    }

    /**
     * Lets the host read the current filter, for example to restore its search field.
     */
    fun getFilterTextValue(): String {
        return filterText
    }

    /**
     * Cycles the cards from MASK_MEDIUM to MASK_SMALL_DYNAMIC, then from any mask other than
     * MASK_MEDIUM or MASK_LARGE to MASK_LARGE, then back to MASK_MEDIUM, while keeping roughly the
     * same first visible item.
     */
    fun toggleCardLayout() {
        val layoutManager = binding.productListResult.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so the first branch also covers the grid.
        val firstVisiblePosition: Int = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val spanCount = resources.getInteger(R.integer.number_of_cards_in_staggered_grid_layout)
                // The array is sized by the staggered span count from resources, and only the
                // first span's position is kept.
                val spanPositions = IntArray(spanCount)
                layoutManager.findFirstVisibleItemPositions(spanPositions)
                spanPositions[0]
            }
            else -> 0
        }

        when (cardType) {
            ProductCardAdapter.MaskType.MASK_MEDIUM -> {
                cardType = ProductCardAdapter.MaskType.MASK_SMALL_DYNAMIC
                val columnCount = resources.getInteger(R.integer.number_of_cards_in_staggered_grid_layout)
                binding.productListResult.layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
            }
            ProductCardAdapter.MaskType.MASK_LARGE -> {
                cardType = ProductCardAdapter.MaskType.MASK_MEDIUM
                val columnCount = resources.getInteger(R.integer.number_of_cards_in_grid_layout)
                binding.productListResult.layoutManager = GridLayoutManager(context, columnCount)
            }
            else -> {
                cardType = ProductCardAdapter.MaskType.MASK_LARGE
                binding.productListResult.layoutManager = LinearLayoutManager(context)
            }
        }

        // The adapter is taken from the RecyclerView before the mask changes, so the same object
        // can be set again below.
        val currentAdapter = binding.productListResult.adapter
        adapter.setMaskType(cardType)
        // Re-attach the adapter so the cards are rebuilt with the new mask
        binding.productListResult.adapter = currentAdapter
        // Scrolls back to the item captured before the layout manager was replaced.
        binding.productListResult.scrollToPosition(firstVisiblePosition)
    }

    /**
     * Sets isTaxable on each filtered item to match the selection and notifies only the rows that
     * changed. For example, with flags true, false, true and isSelected true, only index 1 is
     * notified.
     */
    override fun onSelectionChanged(isSelected: Boolean) {
        for (index in 0 until adapter.itemCount) {
            if ((adapter.filteredItems[index] as Product).isTaxable != isSelected) {
                (adapter.filteredItems[index] as Product).isTaxable = isSelected
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * The dialog receives the current option and the twelve menu ids, and reports back through
     * onSortSelected.
     */
    fun showSortDialog() {
        SortOptionsDialogFragment.companion.create(sortOption, sortOptionIds, this)
            .show(parentFragmentManager, SortOptionsDialogFragment::class.java.simpleName)
    }

    /**
     * Span counts come from configuration-dependent integer resources, so grids re-read them here,
     * while a linear layout has nothing to update. If binding is not yet set, the thrown exception
     * is caught and nothing changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            val layoutManager = binding.productListResult.layoutManager
            if (layoutManager is GridLayoutManager) {
                layoutManager.spanCount = resources.getInteger(R.integer.number_of_cards_in_grid_layout)
            } else if (layoutManager is StaggeredGridLayoutManager) {
                layoutManager.spanCount = resources.getInteger(R.integer.number_of_cards_in_staggered_grid_layout)
            }
        } catch (exc: Exception) {
            // Do nothing
        }
    }

    /**
     * The host activity may implement this interface to show the list title and item count.
     * showList checks for it, and refreshProducts uses a safe cast.
     */
    interface ResultsListener {
        /**
         * Receives adapter.itemCount after each load, filter and sort.
         */
        fun onItemCountChanged(count: Int)
        /**
         * Called only after a background load finishes; the text may be null.
         */
        fun onResultsTextChanged(resultsText: String?)
    }
    companion object {
        /**
         * Tables whose last sync date onResume checks; a newer sync of any of them triggers a
         * reload.
         */
        private val tableNames = arrayOf(
            "PRODUCT",
            "SUBCATEGORY",
            "CATEGORY",
            "BRAND",
            "PRODUCT_PRICE_AVAILABILITY",
            "PRODUCT_LIST_LINE",
            "PROMO_LINE"
        )
        /**
         * Twelve menu ids, one ascending and one descending for each of six fields, passed to the
         * sort dialog.
         */
        private val sortOptionIds = intArrayOf(
            R.id.sort_by_product_category_asc,
            R.id.sort_by_product_category_desc,
            R.id.sort_by_product_subcategory_asc,
            R.id.sort_by_product_subcategory_desc,
            R.id.sort_by_product_name_asc,
            R.id.sort_by_product_name_desc,
            R.id.sort_by_product_internal_code_asc,
            R.id.sort_by_product_internal_code_desc,
            R.id.sort_by_product_availability_asc,
            R.id.sort_by_product_availability_desc,
            R.id.sort_by_product_price_asc,
            R.id.sort_by_product_price_desc
        )
    }
}
