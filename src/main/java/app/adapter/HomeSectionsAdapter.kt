/*
 * Feeds a home-screen RecyclerView with a mixed list of sections: banner carousels, product
 * groups, brand and promo card pagers, a welcome line, titles, single products and see-all
 * buttons. getItemViewType turns each item's runtime class into a number from 0 to 7, and
 * onCreateViewHolder inflates the matching holder for that number. bind sets the row's span and
 * passes the item to the holder's bindContent, which casts it back and fills the views. Clicks
 * leave through SectionCallback as either an Intent or an activity class. Pager pages are
 * remembered in pagePositions until replaceData clears them, and banner rows run a timed
 * auto-advance loop that onViewAttachedToWindow restarts.
 */
package app.adapter

import android.content.Intent
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.adapter.ProductListAdapter
import app.catalog.AppSettings
import app.device.ViewIds
import app.ecommerce.viewholder.ProductCard
import app.ecommerce.viewholder.ProductCardItemCallback
import app.model.BannerList
import app.model.BrandCardList
import app.model.Cart
import app.model.Product
import app.model.PromoCardList
import app.model.Token
import app.ui.binding.BrandPromotionalCardsSectionBinding
import app.ui.binding.MainPageBannersSectionItemBinding
import app.ui.binding.MainPageProductsSectionItemBinding
import app.ui.binding.MainPageTitleItemBinding
import app.ui.binding.ProductsListItemSmallDynamicBinding
import app.ui.binding.PromoCardsSectionItemBinding
import app.ui.binding.SeeAllButtonItemBinding
import app.ui.binding.WelcomeUserItemBinding
import com.jalnorix.smartsales.ecommerce.BrandPromotionalListActivity
import com.jalnorix.smartsales.ecommerce.PromosListActivity
import com.jalnorix.smartsales.ecommerce.ProductDialogFragment
import com.jalnorix.smartsales.ecommerce.febeca.R

/**
 * All section sizes are computed once in init from the display metrics at construction time, so
 * every holder bound by this adapter shares the same layout params objects.
 */
class HomeSectionsAdapter(private val fragment: Fragment, private val callback: SectionCallback, isNarrow: Boolean): ProductListAdapter() {

    /**
     * Extends ProductCardItemCallback so product cards can report through the same object.
     * onIntentClick receives the Intent of a products section or see-all row, and onActivityClick
     * receives the list activity class for the promo or brand section.
     */
    interface SectionCallback: ProductCardItemCallback {
        fun onIntentClick(intent: Intent)
        fun onActivityClick(activityClass: Class<*>)
    }

    companion object

    private val displayMetrics: DisplayMetrics
    /**
     * Found once in init by its class simple name as the tag in the parent fragment manager; stays
     * null if no fragment has that tag or it has another type. It is passed unchanged to every
     * ProductCard.
     */
    private val productsFragment: ProductDialogFragment?
    private val brandLayoutParams: LinearLayout.LayoutParams
    /**
     * Height is the longer screen side divided by an integer resource, with separate resources for
     * portrait and landscape.
     */
    private val promoLayoutParams: LinearLayout.LayoutParams
    /**
     * Same size as brandLayoutParams, but a FrameLayout type to suit the banner pager's parent.
     */
    private val bannersLayoutParams: FrameLayout.LayoutParams
    // Last selected page of each section pager, keyed by position and view type
    private val pagePositions  = HashMap<String, Int>()
    private val promoTitle: String
    /**
     * Copied from the constructor argument in init and only read when banner pagers are built.
     */
    private var isNarrow = false
    /**
     * Holds the sections in display order; each element's class decides its view type, so only the
     * eight classes handled in getItemViewType may appear here.
     */
    private var items: List<Any> = ArrayList()

    init {
        val res = fragment.resources
        displayMetrics = res.displayMetrics
        this.isNarrow = isNarrow
        // Portrait 1080x2400 gives 2400 / 4 = 600 px; landscape 2400x1080 gives 2400 / 5 = 480 px.
        // In both cases this is the longer side divided down.
        val sectionHeight =
            if (displayMetrics.widthPixels < displayMetrics.heightPixels) displayMetrics.heightPixels / 4
            else displayMetrics.widthPixels / 5
        brandLayoutParams = LinearLayout.LayoutParams(
            displayMetrics.widthPixels,
            sectionHeight
        )
        // With 1080x2400 and a portrait resource value of 3, this gives 2400 / 3 = 800 px high and
        // 1080 px wide.
        promoLayoutParams = LinearLayout.LayoutParams(
            displayMetrics.widthPixels,
            if (displayMetrics.widthPixels < displayMetrics.heightPixels) displayMetrics.heightPixels
                    / res.getInteger(R.integer.promo_section_height_portrait)
                    else displayMetrics.widthPixels
                    / res.getInteger(R.integer.promo_section_height_landscape))
        bannersLayoutParams = FrameLayout.LayoutParams(
            displayMetrics.widthPixels,
            sectionHeight
        )
        promoTitle = AppSettings.formatTitle(fragment.getString(R.string.promo_section_title))
        // The safe cast yields null instead of throwing when the tagged fragment is missing or of
        // another class.
        productsFragment = fragment.parentFragmentManager.findFragmentByTag(
            ProductDialogFragment::class.java.simpleName) as? ProductDialogFragment
    }

    /**
     * Delegates everything to ProductCard. Of the bind arguments, only the product, the adapter,
     * productsFragment and the callback are used.
     */
    class ProductViewHolder(binding: ProductsListItemSmallDynamicBinding): SectionViewHolder(binding.root) {

        private val productCard: ProductCard

        init {
            productCard = ProductCard(binding)
        }

        fun bindProduct(
            product: Product,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            productCard.bindProduct(product, productsListBaseAdapter, productsFragment, callback)
        }

        override fun bindContent(
            content: Any,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            bindProduct(content as Product, callback, fragment, productsListBaseAdapter, isNarrow, productsFragment)
        }
    }

    /**
     * Gives every row one bind signature, so the adapter can bind any holder without knowing its
     * type. Each subclass casts content to the class that its view type guarantees, so a
     * mismatched item fails with a ClassCastException.
     */
    abstract class SectionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(
            item: Any,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            bindContent(item, callback, fragment, productsListBaseAdapter, isNarrow, productsFragment)
        }

        abstract fun bindContent(
            content: Any,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        )
    }

    /**
     * Declared inner so it can read the adapter's promoTitle, displayMetrics, fragment and
     * pagePositions.
     */
    inner class PromoCardsViewHolder constructor(
        private val binding: PromoCardsSectionItemBinding
    ): SectionViewHolder(binding.root) {

        fun bindPromos(
            promoCardsSection: PromoCardList,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            // With an empty list the row's views are left untouched, including the title, pager
            // and button.
            if (promoCardsSection.promoCards.isNotEmpty()) {
                binding.promoCardsSectionTitle.text = promoTitle
                binding.promoCardsViewPager.id = ViewIds.newViewId()
                binding.promoCardsViewPager.clipToPadding = false
                binding.promoCardsViewPager.layoutParams = promoLayoutParams
                // A new pager adapter is built on every bind, using the adapter's own fragment
                // manager and the shared promo sizes.
                binding.promoCardsViewPager.adapter = PromoCardsPagerAdapter(
                    this@HomeSectionsAdapter.fragment.parentFragmentManager,
                    displayMetrics,
                    promoCardsSection.promoCards
                )
                binding.seeAllButton.setOnClickListener { openPromosList(callback, it) }
                // The key is the adapter position followed by the one-digit view type. For
                // example, position 2 and type 3 give "23". Because the type is always a single
                // digit, two rows cannot produce the same key.
                val tagViewPager = "" + bindingAdapterPosition + itemViewType
                // Restores the remembered page without animation before the listener is attached,
                // so a new page selection is recorded under this key from then on.
                pagePositions[tagViewPager]?.let { position ->
                    binding.promoCardsViewPager.setCurrentItem(position, false)
                }
                // Each page selection writes the new index into pagePositions under this row's
                // key.
                binding.promoCardsViewPager.addOnPageChangeListener(
                    PageChangeListener(tagViewPager)
                )
            }
        }

        override fun bindContent(
            content: Any,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            bindPromos(content as PromoCardList, callback, fragment, productsListBaseAdapter, isNarrow, productsFragment)
        }

        private fun openPromosList(callback: SectionCallback, view: View) {
            callback.onActivityClick(PromosListActivity::class.java)
        }
    }

    /**
     * Shows the Token's value as a heading; the other bind arguments are ignored.
     */
    class TitleViewHolder constructor(
        private val binding: MainPageTitleItemBinding
    ): SectionViewHolder(binding.root) {

        fun bindTitle(
            mainPageTitleSection: Token,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            binding.titleTextView.text = mainPageTitleSection.value
        }

        override fun bindContent(
            content: Any,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            bindTitle(content as Token, callback, fragment, productsListBaseAdapter, isNarrow, productsFragment)
        }
    }

    /**
     * Inner so it can use the adapter's bannersLayoutParams and pagePositions.
     */
    inner class BannersViewHolder constructor(
        private val binding: MainPageBannersSectionItemBinding
    ): SectionViewHolder(binding.root) {

        // One auto-advance loop per holder: a rebind replaces it.
        private val mHandler = Handler()
        /**
         * Kept so that resumeAutoAdvance can post the same runnable again after the loop has
         * stopped.
         */
        private var mAdvance: Runnable? = null

        // Restarts the loop when the row is attached again; it ends while the row is off window.
        fun resumeAutoAdvance() {
            // Clearing every pending post first leaves at most one advance queued, however often
            // the row is attached.
            mHandler.removeCallbacksAndMessages(null)
            mAdvance?.let { mHandler.postDelayed(it, 9000L) }
        }

        fun bindBanners(
            bannersSection: BannerList,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            binding.bannersViewPager.id = ViewIds.newViewId()
            binding.bannersViewPager.clipToPadding = false
            binding.bannersViewPager.layoutParams = bannersLayoutParams
            val banners = bannersSection.banners
            // The fragment here is the parameter, which bind always fills with the adapter's own
            // fragment.
            binding.bannersViewPager.adapter = BannersPagerAdapter(
                fragment.parentFragmentManager,
                banners,
                isNarrow
            )
            // Same key scheme as the promo pager: position digits followed by the view type digit,
            // which is always 0 here.
            val tagViewPager = "" + bindingAdapterPosition + itemViewType
            pagePositions[tagViewPager]?.let { position ->
                binding.bannersViewPager.setCurrentItem(position, false)
            }
            binding.bannersViewPager.addOnPageChangeListener(
                PageChangeListener(tagViewPager)
            )
            // The dots follow the pager, and the runnable below reads the current page from the
            // selected dot rather than from the pager.
            binding.tabDots.setupWithViewPager(binding.bannersViewPager, true)

            // Advance to the next banner periodically, wrapping around after the last one. The
            // loop of an earlier bind is removed first, so rebinding never speeds it up.
            val delay = 9000L
            mHandler.removeCallbacksAndMessages(null)
            mAdvance = object : Runnable {
                override fun run() {
                    // With 4 banners, a selected tab of 3 equals size - 1 and wraps to 0, while a
                    // selected tab of 1 moves to 2. Every page change is animated.
                    binding.bannersViewPager.setCurrentItem(
                        if (binding.tabDots.selectedTabPosition == bannersSection.banners.size - 1)
                            0
                        else binding.tabDots.selectedTabPosition + 1,
                        true
                    )
                    // The loop only reposts itself while the row is attached. After a detach it
                    // stops until resumeAutoAdvance posts it again, nine seconds later.
                    if (binding.root.isAttachedToWindow) mHandler.postDelayed(this, delay)
                }

            }.also { mHandler.postDelayed(it, delay) }
        }

        override fun bindContent(
            content: Any,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            bindBanners(content as BannerList, callback, fragment, productsListBaseAdapter, isNarrow, productsFragment)
        }
    }

    /**
     * Fills a formatted string resource with the item string, which is used as the name in the
     * welcome line.
     */
    class WelcomeViewHolder(
        private val binding: WelcomeUserItemBinding
    ): SectionViewHolder(binding.root) {
        fun bindWelcome(
            item: String,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            with(binding.welcomeUserTextView) {
                text = context.getString(
                    R.string.welcome_user_detail,
                    item
                )
            }
        }

        override fun bindContent(
            content: Any,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            bindWelcome(content as String, callback, fragment, productsListBaseAdapter, isNarrow, productsFragment)
        }
    }

    /**
     * Inner so it can use the adapter's brandLayoutParams, displayMetrics, fragment and
     * pagePositions.
     */
    inner class BrandPromoViewHolder  constructor(
        private val binding: BrandPromotionalCardsSectionBinding
    ): SectionViewHolder(binding.root) {

        fun bindBrandPromos(
            brandPromotionalCardsSection: BrandCardList,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            // As with promo cards, an empty list leaves the row's views as they are.
            if (brandPromotionalCardsSection.cards.isNotEmpty()) {
                binding.brandPromotionalCardsViewPager.id = ViewIds.newViewId()
                binding.brandPromotionalCardsViewPager.clipToPadding = false
                binding.brandPromotionalCardsViewPager.layoutParams = brandLayoutParams
                binding.brandPromotionalCardsViewPager.adapter = BrandPromotionsPagerAdapter(
                    this@HomeSectionsAdapter.fragment.parentFragmentManager,
                    displayMetrics,
                    brandPromotionalCardsSection.cards
                )
                binding.seeAllButton.setOnClickListener { openBrandPromos(callback, it) }
                // Position digits followed by view type 2. For example, position 5 gives "52".
                val tagViewPager = "" + bindingAdapterPosition + itemViewType
                pagePositions[tagViewPager]?.let { position ->
                    binding.brandPromotionalCardsViewPager.setCurrentItem(position, false)
                }
                binding.brandPromotionalCardsViewPager.addOnPageChangeListener(
                    PageChangeListener(tagViewPager)
                )
            }
        }

        override fun bindContent(
            content: Any,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            bindBrandPromos(content as BrandCardList, callback, fragment, productsListBaseAdapter, isNarrow, productsFragment)
        }

        private fun openBrandPromos(callback: SectionCallback, view: View) {
            callback.onActivityClick(BrandPromotionalListActivity::class.java)
        }
    }

    /**
     * Shows one Cart as a titled horizontal group of product cards, with an optional see-all
     * button.
     */
    class MainProductsViewHolder constructor(
        private val binding: MainPageProductsSectionItemBinding
    ): SectionViewHolder(binding.root) {

        fun bindProducts(
            mainPageProductsSection: Cart,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            // The cart's code is shown as the section heading.
            binding.productSectionName.text = mainPageProductsSection.code
            with(binding.productList) {
                // Turns off nested scrolling for the inner list, so scroll gestures over it scroll
                // the outer home list.
                isNestedScrollingEnabled = false
                adapter = ProductCardAdapter(
                    fragment,
                    mainPageProductsSection.products
                )
            }
            // The click listener is set only in the non-null branch, and the button is hidden
            // otherwise. This order is what lets openProductsList assert the intent is non-null.
            if (mainPageProductsSection.intent != null) {
                binding.seeAllButton.setOnClickListener {
                    openProductsList(callback, mainPageProductsSection, it)
                }
                binding.seeAllButton.visibility = View.VISIBLE
            } else {
                binding.seeAllButton.visibility = View.GONE
            }
        }

        override fun bindContent(
            content: Any,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            bindProducts(content as Cart, callback, fragment, productsListBaseAdapter, isNarrow, productsFragment)
        }

        private fun openProductsList(
            callback: SectionCallback,
            mainPageProductsSection: Cart,
            view: View
        ) {
            // Only reachable from the listener set when intent was non-null, so the assertion
            // holds as long as the Cart's intent is not cleared afterwards.
            val intent = mainPageProductsSection.intent!!
            callback.onIntentClick(intent)
        }
    }

    /**
     * Shows a standalone see-all button that passes its bound Intent to the callback when clicked.
     */
    class IntentViewHolder constructor(
        private val binding: SeeAllButtonItemBinding
    ): SectionViewHolder(binding.root) {

        fun bindIntent(
            intent: Intent,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            binding.seeAllButton.setOnClickListener { openIntent(callback, intent, it) }
        }

        override fun bindContent(
            content: Any,
            callback: SectionCallback,
            fragment: Fragment,
            productsListBaseAdapter: ProductListAdapter,
            isNarrow: Boolean,
            productsFragment: ProductDialogFragment?
        ) {
            bindIntent(content as Intent, callback, fragment, productsListBaseAdapter, isNarrow, productsFragment)
        }

        private fun openIntent(callback: SectionCallback, intent: Intent, view: View) {
            callback.onIntentClick(intent)
        }
    }

    /**
     * The numbers here must match those returned by getItemViewType. Any other number throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        return with(LayoutInflater.from(parent.context)) {
            when(viewType) {
            0 ->  BannersViewHolder(
                MainPageBannersSectionItemBinding.inflate(
                    this,
                    parent,
                    false
                )
            )

            4 ->  WelcomeViewHolder(
                WelcomeUserItemBinding.inflate(
                    this,
                    parent,
                    false
                )
            )

            1 ->  MainProductsViewHolder(
                MainPageProductsSectionItemBinding.inflate(
                    this,
                    parent,
                    false
                )
            )

            2 ->  BrandPromoViewHolder(
                BrandPromotionalCardsSectionBinding.inflate(
                    this,
                    parent,
                    false
                )
            )

            3 ->  PromoCardsViewHolder(
                PromoCardsSectionItemBinding.inflate(
                    this,
                    parent,
                    false
                )
            )

            5 -> TitleViewHolder(
                MainPageTitleItemBinding.inflate(
                    this,
                    parent,
                    false
                )
            )

            6 -> ProductViewHolder(
                ProductsListItemSmallDynamicBinding.inflate(
                    this,
                    parent,
                    false
                )
            )

            7 -> IntentViewHolder(
                SeeAllButtonItemBinding.inflate(
                    this,
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException()
        }
        }
    }

    /**
     * Records the selected page of one section pager under the key built from its row's position
     * and view type.
     */
    private inner class PageChangeListener(private val pageKey: String): ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            pagePositions[this.pageKey] = position
        }

    }

    /**
     * Replaces the whole section list. requireContext throws if the fragment is not attached, so
     * this must only be called while it is.
     */
    fun replaceData(data: List<Any>) {
        val context = fragment.requireContext()
        // The inherited preference load runs before the new items are bound.
        loadPreferences(context)
        // Saved pages are keyed by adapter position, so they are dropped because the new list may
        // place other sections at those positions.
        pagePositions.clear()
        items = data
        // Rebinds every row. Each holder then builds its pager adapters again and starts from page
        // 0.
        notifyDataSetChanged()
    }

    /**
     * The item view's layout params must be StaggeredGridLayoutManager's, so the RecyclerView must
     * use that layout manager or the cast throws.
     */
    fun bind(viewHolder: SectionViewHolder, position: Int) {
        // Only single products share a row; every other section spans the full width
        with(viewHolder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams) {
           // A Product row (type 6) takes one column. Every other type, for example a BannerList
           // (type 0), gets isFullSpan = true and fills the row.
           isFullSpan =  getItemViewType(position) != 6
        }
        viewHolder.bind(items[position], callback, fragment, this, isNarrow, productsFragment)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id is just the position, so after replaceData a different section at the same index gets
     * the same id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each class maps to one number that onCreateViewHolder turns into a holder. An item of any
     * other class throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is BannerList -> 0

            item is Cart -> 1

            item is BrandCardList -> 2

            item is PromoCardList -> 3

            item is String -> 4

            item is Token -> 5

            item is Product -> 6

            item is Intent -> 7

            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Every holder created by onCreateViewHolder is a SectionViewHolder, so this cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder as SectionViewHolder, position)
    }

    /**
     * Banner rows restart their auto-advance loop here, because the runnable stops reposting
     * itself while the row is off the window.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? BannersViewHolder)?.resumeAutoAdvance()
    }

}
