/*
 * Shows the current user's business partners in a list, with a filter text and a sort option that
 * are kept in the saved state bundle when the fragment is recreated. onCreate restores these two
 * values, or sets the filter to the name of the cached current user partner, and then builds the
 * adapter. Each resume shows the progress view and loads partners on the shared executor. The
 * result is posted back to the main handler, passed to the adapter and reported to the hosting
 * activity. Sort changes come from the sort dialog callback and filter changes from the list host
 * interface, and both are passed on to the adapter.
 */
package com.jalnorix.smartsales.ecommerce

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.adapter.BusinessPartnerAdapter
import app.catalog.CatalogCache
import app.model.BusinessPartner
import app.model.DetailedRecord
import app.repository.BusinessPartnerRepository
import app.ui.binding.UserBusinessPartnersListBinding
import app.pager.ListFragmentBase
import com.jalnorix.smartsales.ecommerce.febeca.R

class UserBusinessPartnersFragment : Fragment(),
    ListFragmentBase.ListFragmentHost,
    SortOptionsDialogFragment.SortCallback {
    /**
     * Stays null until it is restored or given a default in onCreate; getFilterText turns null
     * into an empty string for callers.
     */
    private var filterText: String? = null
    /**
     * Holds the option chosen in the sort dialog; it is 0 when no state was saved, since
     * Bundle.getInt returns 0 for a missing key.
     */
    private var sortOption = 0
    private lateinit var adapter: BusinessPartnerAdapter
    private lateinit var binding: UserBusinessPartnersListBinding

    /** Interface to communicate with the activity. */
    interface BusinessPartnerListener {
        /**
         * Callback to inform that the Business Partner list was displayed.
         */
        fun onListChanged(fragmentHost: ListFragmentBase.ListFragmentHost)

        /**
         * Callback to notify that a Business Partner was selected from the list.
         */
        fun onBusinessPartnerSelected(
            fragmentHost: ListFragmentBase.ListFragmentHost,
            businessPartner: BusinessPartner
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved values take priority over the default below; if the restored filter is null, it
        // still gets the default.
        if (savedInstanceState != null) {
            sortOption = savedInstanceState.getInt(STATE_CURRENT_SORT_OPTION)
            filterText = savedInstanceState.getString(STATE_CURRENT_FILTER_TEXT)
        }
        // The default filter is the cached current user partner's name, but only when that object
        // is a DetailedRecord; otherwise filterText stays null.
        if (filterText == null) {
            val businessPartner: BusinessPartner? = CatalogCache.getCurrentUserBusinessPartner()
            if (businessPartner is DetailedRecord) {
                filterText =
                    (businessPartner as DetailedRecord).getName()
            }
        }
        // The adapter is built here, before any view exists, because onSortSelected,
        // onFilterChanged and showBusinessPartners all use it, while binding is set only in
        // onCreateView.
        adapter = BusinessPartnerAdapter(getFilterText(), sortOption)
    }

    fun getDisplayMode(): Int {
        return 1
    }

    fun getCurrentSortOption(): Int {
        return sortOption
    }

    override fun showSortFilterDialog() {
        // The dialog receives the current option, the four ids and this fragment as the
        // SortCallback, and is tagged with the dialog class's simple name.
        SortOptionsDialogFragment.companion.create(
            sortOption,
            SORT_OPTION_IDS,
            this@UserBusinessPartnersFragment
        ).show(
            parentFragmentManager,
            SortOptionsDialogFragment::class.java.getSimpleName()
        )
    }

    override fun onSortSelected(sortOption: Int) {
        // The option is stored so onSaveInstanceState keeps it, and the adapter re-sorts at once
        // without a reload.
        this.sortOption = sortOption
        adapter.setSortMode(sortOption)
    }

    override fun getFilterText(): String {
        // A null filter becomes "", so the adapter and the host never receive null.
        return if (filterText == null) "" else filterText!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = UserBusinessPartnersListBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyLayout.searchTextView.setText(R.string.empty_business_partners_list)
        // The shared empty layout shows the partner-specific message, and its search button is
        // hidden.
        binding.emptyLayout.searchFab.visibility = View.GONE

        // The add button opens UpdateBusinessPartnerActivity with no extras; when the user comes
        // back, onResume reloads the list.
        binding.fab.setOnClickListener { view: View ->
            openNewBusinessPartner(
                view
            )
        }
        binding.userBusinessPartnersList.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView: AdapterView<*>, view: View, i: Int, l: Long ->
                onBusinessPartnerItemClick(
                    adapterView,
                    view,
                    i,
                    l
                )
            }
        // The adapter is attached last, after both listeners are set.
        binding.userBusinessPartnersList.adapter = adapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // filterText may be null here; after a restore it then falls back to the current user
        // partner's name.
        outState.putString(STATE_CURRENT_FILTER_TEXT, filterText)
        outState.putInt(STATE_CURRENT_SORT_OPTION, sortOption)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // A reload on every resume, not once, means partners added in another activity show up on
        // return.
        reloadBusinessPartners()
    }

    override fun onFilterChanged(newFilterText: String) {
        filterText = newFilterText
        adapter.setFilterText(newFilterText)

        // This notifies the listener interface declared in BusinessPartnerListFragment, not this
        // fragment's own, and only if the activity implements it.
        if (activity is BusinessPartnerListFragment.BusinessPartnerListener) {
            (activity as BusinessPartnerListFragment.BusinessPartnerListener).onListUpdated(this@UserBusinessPartnersFragment)
        }
    }

    fun getProgressLayout(): View {
        return binding.progressContainer.root
    }

    override fun getEmptyView(): View {
        return binding.emptyLayout.rootLayout
    }

    override fun getListView(): ListView {
        return binding.userBusinessPartnersList
    }

    /** The view holding the list content, here the list itself. */
    fun getContentView(): View {
        return binding.userBusinessPartnersList
    }

    override fun reloadBusinessPartners() {
        // The progress view replaces the list until showBusinessPartners swaps them back on the
        // main thread.
        binding.progressContainer.root.visibility = View.VISIBLE
        binding.userBusinessPartnersList.visibility = View.GONE
        // Loading runs on the shared executor thread, so loadBusinessPartners must not touch views
        // directly.
        SmartApplication.executor.execute { loadBusinessPartners() }
    }

    /** Open the Business Partner update layout.  */
    private fun openNewBusinessPartner(view: View) {
        val intent: Intent = Intent(
            requireContext(),
            UpdateBusinessPartnerActivity::class.java
        )
        startActivity(intent)
    }

    /** Callback method called when a Business Partner is selected from the list.  */
    private fun onBusinessPartnerItemClick(
        adapterView: AdapterView<*>,
        view: View,
        i: Int,
        l: Long
    ) {
        // Only items that are DetailedRecord instances reach the activity; a click on any other
        // item, or with a non-listener activity, does nothing.
        if (activity is BusinessPartnerListener && adapterView.getItemAtPosition(i) is DetailedRecord) {
            (activity as BusinessPartnerListener).onBusinessPartnerSelected(
                this@UserBusinessPartnersFragment,
                adapterView.getItemAtPosition(i) as DetailedRecord
            )
        }
    }

    /** Load the available Business Partners.  */
    private fun loadBusinessPartners() {
        // This runs on the executor thread: the cache refresh comes before the repository read,
        // and the list is posted to the main handler because views change only there.
        CatalogCache.refreshBusinessPartners()
        val businessPartnerList: List<BusinessPartner> =
            BusinessPartnerRepository.getUserBusinessPartners()
        SmartApplication.mainHandler.post { showBusinessPartners(businessPartnerList) }
    }

    /** Show the loaded Business Partners.  */
    private fun showBusinessPartners(partners: List<BusinessPartner>) {
        // The adapter receives the cached current user partner with the list; after the views
        // swap, the activity gets onListChanged.
        adapter.updateData(CatalogCache.getCurrentUserBusinessPartner(), false, partners)
        binding.userBusinessPartnersList.visibility = View.VISIBLE
        binding.progressContainer.root.visibility = View.GONE
        (activity as BusinessPartnerListener?)?.onListChanged(this@UserBusinessPartnersFragment)
    }

    companion object {
        /**
         * These are the bundle keys shared by onCreate and onSaveInstanceState.
         */
        private const val STATE_CURRENT_SORT_OPTION = "STATE_CURRENT_SORT_OPTION"
        private const val STATE_CURRENT_FILTER_TEXT = "STATE_CURRENT_FILTER_TEXT"

        /**
         * These are passed to the sort dialog in this order.
         */
        private val SORT_OPTION_IDS: IntArray = intArrayOf(
            R.id.sort_by_business_partner_name_asc,
            R.id.sort_by_business_partner_name_desc,
            R.id.sort_by_business_partner_tax_id_asc,
            R.id.sort_by_business_partner_tax_id_desc
        )
    }
}
