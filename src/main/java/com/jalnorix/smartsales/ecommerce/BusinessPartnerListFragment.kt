/*
 * Shows business partners in a list that loads off the main thread and reports selections and list
 * changes to its host activity. onCreate restores the sort option and filter text from saved
 * state. If no filter was restored, it uses the name of the current cached partner when that
 * partner is not a DetailedRecord, then builds the adapter with both values. onStart calls
 * reloadBusinessPartners, which shows the progress view and runs loadBusinessPartners on
 * SmartApplication.executor. The loaded list is posted back to the main handler, where
 * showBusinessPartners fills the adapter and swaps the views. Filter and sort changes go straight
 * to the adapter, and filter changes and finished loads call onListUpdated on a
 * BusinessPartnerListener activity.
 */
package com.jalnorix.smartsales.ecommerce

import app.adapter.BusinessPartnerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.catalog.AppSettings
import app.catalog.CatalogCache
import com.jalnorix.smartsales.ecommerce.febeca.R
import app.ui.binding.BusinessPartnersListBinding
import app.model.BusinessPartner
import app.model.DetailedRecord
import app.repository.BusinessPartnerRepository
import app.pager.ListFragmentBase

/**
 * A fragment representing a list of BusinessPartners.
 */
class BusinessPartnerListFragment : Fragment(), ListFragmentBase.ListFragmentHost,
    SortOptionsDialogFragment.SortCallback {
    /**
     * Null means no filter was restored or derived; getFilterText turns null into an empty string
     * for the adapter and other callers.
     */
    private var filterText: String? = null
    private var adapter: BusinessPartnerAdapter? = null
    private var binding: BusinessPartnersListBinding? = null
    /**
     * Defaults to 0 when no saved state exists; the same value goes to the adapter and to the sort
     * dialog.
     */
    private var sortOption: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            sortOption = savedInstanceState.getInt("STATE_CURRENT_SORT_OPTION")
            filterText = savedInstanceState.getString("STATE_CURRENT_FILTER_TEXT")
        }
        // This also runs when saved state held a null filter, so a restored null is replaced by
        // the current partner's name.
        if (filterText == null) {
            val currentBusinessPartner = CatalogCache.getCurrentBusinessPartner()
            if (currentBusinessPartner != null && currentBusinessPartner !is DetailedRecord) {
                filterText = currentBusinessPartner.getName()
            }
        }
        // The adapter is built before any view exists, so onViewCreated only attaches it and the
        // adapter outlives view recreation.
        adapter = BusinessPartnerAdapter(getFilterText(), sortOption)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BusinessPartnersListBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.emptyLayout.searchTextView.setText(R.string.empty_business_partners_list)
        binding!!.emptyLayout.searchFab.setVisibility(View.GONE)
        binding!!.businessPartnersList.setOnItemClickListener { parent: AdapterView<*>, view: View?, position: Int, id: Long ->
            this.handleItemClick(
                parent,
                view,
                position,
                id
            )
        }
        binding!!.businessPartnersList.setAdapter(adapter)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("STATE_CURRENT_FILTER_TEXT", filterText)
        outState.putInt("STATE_CURRENT_SORT_OPTION", sortOption)
        super.onSaveInstanceState(outState)
    }

    private fun handleItemClick(
        parent: AdapterView<*>, view: View?, position: Int,
        id: Long
    ) {
        // Forwards only when the host activity implements BusinessPartnerListener and the clicked
        // row is a BusinessPartner; any other row or host is ignored.
        if (this.activity is BusinessPartnerListener
            && parent.getItemAtPosition(position) is BusinessPartner
        ) {
            (this.activity as BusinessPartnerListener).onBusinessPartnerSelected(
                this,
                parent.getItemAtPosition(position) as BusinessPartner
            )
        }
    }

    val contentView: View
        get() = binding!!.businessPartnersList

    override fun getListView(): ListView = binding!!.businessPartnersList

    override fun getEmptyView(): View = binding!!.emptyLayout.rootLayout

    val progressView: View
        get() = binding!!.progressContainer.root

    override fun getFilterText(): String {
        return if (filterText != null) filterText!! else ""
    }

    /**
     * The dialog gets the current option and the fixed ID list, and reports the choice back
     * through onSortSelected on this fragment.
     */
    override fun showSortFilterDialog() {
        val sortFilterDialog = SortOptionsDialogFragment.companion.create(
            sortOption,
            SORT_OPTION_IDS,
            this
        )
        sortFilterDialog.show(
            this.getChildFragmentManager(),
            SortOptionsDialogFragment::class.java.getSimpleName()
        )
    }

    override fun onFilterChanged(filter: String) {
        // Kept in the field as well as the adapter so onSaveInstanceState can persist it.
        filterText = filter
        this.adapter!!.setFilterText(filter)
        if (this.activity is BusinessPartnerListener) {
            (this.activity as BusinessPartnerListener).onListUpdated(this)
        }
    }

    override fun onSortSelected(sortOption: Int) {
        this.sortOption = sortOption
        this.adapter!!.setSortMode(sortOption)
    }

    override fun onStart() {
        super.onStart()
        // Reloading on every onStart refreshes the list each time the fragment becomes visible
        // again.
        reloadBusinessPartners()
    }

    override fun reloadBusinessPartners() {
        // The list stays hidden behind the progress view until showBusinessPartners reverses these
        // two visibilities.
        binding!!.progressContainer.root.setVisibility(View.VISIBLE)
        binding!!.businessPartnersList.setVisibility(View.GONE)
        SmartApplication.executor.execute { this.loadBusinessPartners() }
    }

    /**
     * Runs on the executor thread, so the session setup and repository query stay off the main
     * thread, and only the view update is posted back.
     */
    private fun loadBusinessPartners() {
        CatalogCache.initializeSession()
        val businessPartners = BusinessPartnerRepository.getBusinessPartners()
        SmartApplication.mainHandler.post {
            this.showBusinessPartners(
                businessPartners
            )
        }
    }

    private fun showBusinessPartners(businessPartners: List<BusinessPartner>) {
        // Passes the current cached partner and the company currency along with the freshly loaded
        // list.
        adapter!!.updateData(
            CatalogCache.getCurrentBusinessPartner(),
            AppSettings.getCompanyCurrency(),
            businessPartners
        )
        binding!!.businessPartnersList.setVisibility(View.VISIBLE)
        binding!!.progressContainer.root.setVisibility(View.GONE)
        if (this.activity is BusinessPartnerListener) {
            (this.activity as BusinessPartnerListener).onListUpdated(this)
        }
    }

    interface BusinessPartnerListener {
        fun onListUpdated(host: ListFragmentBase.ListFragmentHost)

        fun onBusinessPartnerSelected(
            host: ListFragmentBase.ListFragmentHost,
            businessPartner: BusinessPartner
        )
    }

    companion object {
        /**
         * Resource IDs handed to the sort dialog together with the current sortOption.
         */
        private val SORT_OPTION_IDS: IntArray = intArrayOf(
            R.id.sort_by_business_partner_name_asc,
            R.id.sort_by_business_partner_name_desc,
            R.id.sort_by_business_partner_tax_id_asc,
            R.id.sort_by_business_partner_tax_id_desc,
        )
    }
}
