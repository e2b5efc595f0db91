/*
 * Shows one quote in three sections (lines, header details and orders created from it) and
 * switches between them with the bottom navigation. All data comes from the activity-scoped
 * QuoteViewModel: onViewCreated observes its LiveData and routes each value into the header views,
 * the line adapter or the orders adapter. The adapters are built in onCreate and the binding in
 * onCreateView, so both exist before onViewCreated wires them up. The share and download menu
 * items set exportMode, run a storage permission check and then produce a PDF. Opening the cart or
 * a product can first switch the current business partner in CatalogCache to the quote's partner.
 */
package com.jalnorix.smartsales.ecommerce

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.jalnorix.smartsales.ecommerce.febeca.R
import app.adapter.OrderListAdapter
import app.adapter.SalesOrderLineProductsAdapter
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.device.AppUtils
import app.model.Invoice
import app.model.PlaceholderRecord
import app.model.SalesRecord
import app.pdf.QuotePdfExporter
import app.ui.binding.FragmentQuoteDetailBinding
import app.viewmodel.QuoteViewModel

/**
 * Acts as the line adapter's click listener, so taps on quote lines arrive in onProductClick.
 */
class QuoteDetailFragment : Fragment(), SalesOrderLineProductsAdapter.ProductItemClickListener {

    /**
     * The hosting activity may implement this; the safe cast in onViewCreated means a host that
     * doesn't simply ignores taps on created orders.
     */
    interface OrderSelectionListener {
        fun onOrderSelected(order: Invoice)
    }

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: FragmentQuoteDetailBinding

    // Shared with the hosting activity
    private val viewModel: QuoteViewModel by activityViewModels { QuoteViewModel.factory }

    /**
     * Both adapters are built in onCreate and attached in onViewCreated; that order is required
     * because both are lateinit.
     */
    private lateinit var quoteLineAdapter: SalesOrderLineProductsAdapter
    private lateinit var ordersListAdapter: OrderListAdapter

    /**
     * Computed once in onCreate; it sets both the line adapter's mode and whether the header shows
     * subtotal, tax and total.
     */
    private var showAmounts = false

    /**
     * Kept as a field so the permission callback, which runs later, still knows whether share or
     * download was chosen.
     */
    private var exportMode = EXPORT_MODE_SHARE

    // Reload the quote when returning from the shopping cart
    private val shoppingCartLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Runs for any result code, so the quote is reloaded even when the cart is closed without
        // changes.
        showLoading()
    }
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Reruns the export with the exportMode stored before the permission request.
            shareOrDownloadQuote()
        } else {
            Toast.makeText(
                context,
                R.string.error_permissions_not_granted,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * Receives the destination the user picked in the system document picker and writes the PDF
     * there.
     */
    private val createDocumentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val destinationUri = result.data?.data
        // Both are needed: cancelling the picker gives a non-OK code, and an OK result without a
        // URI leaves nowhere to write.
        if (result.resultCode == Activity.RESULT_OK && destinationUri != null) {
            // Uses the adapter's current lines, so the file matches what the list shows;
            // viewModel.quote must hold a value or the !! throws.
            QuotePdfExporter.saveToUri(
                this,
                viewModel.quote.value!!,
                quoteLineAdapter.products,
                destinationUri
            )
        } else {
            Toast.makeText(context, "No se guardó el archivo.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The line's id is passed under "KEY_PRODUCT_ID" for ProductDetailActivity to read.
     */
    private fun openProductDetail(salesOrderLine: PlaceholderRecord) {
        startActivity(
            Intent(
                requireContext(),
                ProductDetailActivity::class.java
            ).putExtra(
                "KEY_PRODUCT_ID",
                salesOrderLine.id
            )
        )
    }

    /**
     * Hides the content and shows the spinner before the refresh; the loading and quote observers
     * restore the layout when data arrives.
     */
    private fun showLoading() {
        binding.progressLayout.progressBar.visibility = View.VISIBLE
        binding.mainLayout.visibility = View.GONE
        viewModel.refresh()
    }

    /**
     * With partner selection enabled, the cart opens only when the quote's partner is the current
     * one or the user agrees to switch to it.
     */
    private fun ensureSessionThenOpenCart() {
        if (AppSettings.isBusinessPartnerSelectionEnabled()) {
            val quote = viewModel.quote.value!!
            if (quote.partner != CatalogCache.getCurrentBusinessPartner()) {
                AlertDialog.Builder(requireContext())
                    .setMessage(
                        getString(
                            R.string.init_session_business_partner_question,
                            quote.partner.displayName
                        )
                    )
                    .setPositiveButton(R.string.init_session_business_partner) { _, _ ->
                        CatalogCache.setCurrentBusinessPartner(viewModel.quote.value!!.partner)
                        openShoppingCart()
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
                // Return so the cart opens only from the positive button; cancel just dismisses
                // the dialog.
                return
            }
        }
        openShoppingCart()
    }

    private fun shareOrDownloadQuote() {
        if (exportMode == EXPORT_MODE_SHARE) {
            QuotePdfExporter.share(this, viewModel.quote.value!!, quoteLineAdapter.products)
        } else {
            // Download mode lets the user choose where to save, suggesting a name built from the
            // quote; the writing happens in createDocumentLauncher's callback.
            createDocumentLauncher.launch(
                Intent(Intent.ACTION_CREATE_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("application/pdf")
                    .putExtra(
                        Intent.EXTRA_TITLE,
                        QuotePdfExporter.buildFileName(viewModel.quote.value!!)
                    )
            )
        }
    }

    /**
     * From Android Q onward no storage permission is requested and the export runs at once. From M
     * up to Q, WRITE_EXTERNAL_STORAGE must be granted first. Below M it is granted at install, so
     * the export runs at once.
     */
    private fun requestStoragePermissionForExport() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            shareOrDownloadQuote()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                shareOrDownloadQuote()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.ext_storage_permission_explanation_retry)
                    .setPositiveButton(R.string.re_try) { _, _ ->
                        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            } else {
                // Covers the first request; if the user has blocked further prompts, the launcher
                // reports false and the toast above is shown.
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            shareOrDownloadQuote()
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even if
     * the fragment lives on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            toggleLoadingState(isLoading)
        }
        // A null quote switches to the empty layout; see showQuoteHeader.
        viewModel.quote.observe(viewLifecycleOwner) { quote ->
            showQuoteHeader(quote)
        }
        viewModel.quoteLines.observe(viewLifecycleOwner) { lines ->
            showQuoteLines(lines)
        }
        viewModel.activeOrders.observe(viewLifecycleOwner) { orders ->
            showActiveOrders(orders)
        }
        viewModel.message.observe(viewLifecycleOwner) { message -> showMessage(message) }

        binding.emptyLayout.searchTextView.setText(R.string.empty_quote_cart)
        binding.emptyLayout.searchFab.isVisible = false
        binding.createOrderButton.setOnClickListener { ensureSessionThenOpenCart() }

        // The tapped row's item is cast to Invoice, which holds as long as ordersListAdapter only
        // holds invoices.
        binding.quoteCreatedOrdersList.setOnItemClickListener { parent, _, position, _ ->
            (activity as? OrderSelectionListener)?.onOrderSelected(parent.getItemAtPosition(position) as Invoice)
        }

        binding.bottomNavigation.setOnItemSelectedListener { menuItem ->
            showSectionForMenuItem(menuItem.itemId)
        }
        // The listener fires only on later changes, so the section for the item already selected
        // is shown here once.
        showSectionForMenuItem(binding.bottomNavigation.selectedItemId)
        binding.quoteLinesRecyclerView.setHasFixedSize(true)
        binding.quoteLinesRecyclerView.adapter = quoteLineAdapter
        binding.quoteCreatedOrdersList.adapter = ordersListAdapter

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        setMenuVisibility(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_quote_detail_fragment, menu)
    }

    /**
     * Both export items store the mode first, because the permission step may finish
     * asynchronously and read it later.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                exportMode = EXPORT_MODE_SHARE
                requestStoragePermissionForExport()
                return true
            }

            R.id.action_download -> {
                exportMode = EXPORT_MODE_DOWNLOAD
                requestStoragePermissionForExport()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Exactly one container is visible for each known item; returning true lets the navigation
     * mark it selected, and false for any other id leaves the selection unchanged.
     */
    private fun showSectionForMenuItem(itemId: Int): Boolean {
        return when (itemId) {
            R.id.navigation_quote_lines -> {
                setViewVisibility(binding.quoteLinesContainer, View.VISIBLE)
                setViewVisibility(binding.quoteDetailsContainer, View.GONE)
                setViewVisibility(binding.createdOrdersContainer, View.GONE)
                true
            }

            R.id.navigation_quote_details -> {
                setViewVisibility(binding.quoteLinesContainer, View.GONE)
                setViewVisibility(binding.quoteDetailsContainer, View.VISIBLE)
                setViewVisibility(binding.createdOrdersContainer, View.GONE)
                true
            }

            R.id.navigation_quote_created_orders -> {
                setViewVisibility(binding.quoteLinesContainer, View.GONE)
                setViewVisibility(binding.quoteDetailsContainer, View.GONE)
                setViewVisibility(binding.createdOrdersContainer, View.VISIBLE)
                true
            }

            else -> false
        }
    }

    /**
     * The list replaces the empty message only when there is at least one order; an empty list
     * leaves both views as they are.
     */
    private fun showActiveOrders(orders: List<Invoice>) {
        if (orders.isNotEmpty()) {
            binding.emptyQuoteList.visibility = View.GONE
            binding.quoteCreatedOrdersList.visibility = View.VISIBLE
        }
        ordersListAdapter.setOrders(orders)
        ordersListAdapter.notifyDataSetChanged()
    }

    /**
     * Assigning products updates the list, and the PDF exporters read this same property, so it
     * also decides what gets exported.
     */
    private fun showQuoteLines(lines: List<PlaceholderRecord>) {
        quoteLineAdapter.products = lines
    }

    private fun showQuoteHeader(quote: SalesRecord?) {
        if (quote == null) {
            toggleEmptyState(true)
        } else {
            binding.businessPartnerName.text = quote.partner.name
            binding.linesNumber.text = AppUtils.fromHtml(
                getString(R.string.order_lines_number, quote.quantity)
            )
            binding.quoteNumber.text = AppUtils.fromHtml(
                getString(R.string.quote_number_html, quote.formatDocumentId())
            )
            binding.created.text = AppUtils.fromHtml(
                getString(R.string.quote_date_html, quote.formatIssueDate())
            )

            // Example: with amounts off but tax on, showAmounts is true and all three totals are
            // shown.
            if (showAmounts) {
                binding.subTotal.text = AppUtils.fromHtml(
                    getString(R.string.quote_sub_total_amount_html, quote.formatSubtotal())
                )
                binding.subTotal.visibility = View.VISIBLE
                binding.taxAmount.text = AppUtils.fromHtml(
                    getString(R.string.quote_tax_amount_html, quote.formatTax())
                )
                binding.taxAmount.visibility = View.VISIBLE
                // The total line also includes the name CatalogCache returns for the quote's
                // priceTypeId.
                binding.total.text =
                    AppUtils.fromHtml(
                        getString(
                            R.string.quote_total_amount_html,
                            CatalogCache.getPartnerName(quote.priceTypeId),
                            quote.formatTotal()
                        )
                    )
                binding.total.visibility = View.VISIBLE
            } else {
                binding.subTotal.visibility = View.GONE
                binding.taxAmount.visibility = View.GONE
                binding.total.visibility = View.GONE
            }

            // Without an expiry date the localized "undefined" text is shown instead of a date.
            val validTo = if (quote.expiryDate != null) {
                quote.formatExpiryDate()
            } else {
                getString(R.string.undefined)
            }
            binding.validTo.text = AppUtils.fromHtml(
                getString(R.string.quote_valid_to_html, validTo)
            )
            // Also hides the spinner, which showLoading may have turned on.
            toggleEmptyState(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either setting is enough; both off hides all amounts.
        showAmounts = AppSettings.isAmountsEnabled() || AppSettings.isTaxEnabled()
        quoteLineAdapter = SalesOrderLineProductsAdapter(this, showAmounts)
        // The second flag is true when partner selection is on or the salesman id is above 1; for
        // example, id 1 with selection off gives false.
        ordersListAdapter = OrderListAdapter(
            false,
            AppSettings.isBusinessPartnerSelectionEnabled() || CatalogCache.getSalesmanId() > 1
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentQuoteDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Opens the product straight away when the quote's partner is already current; otherwise it
     * first asks whether to switch partners.
     */
    override fun onProductClick(salesOrderLine: PlaceholderRecord) {
        val quote = viewModel.quote.value!!
        val businessPartner = quote.partner
        if (businessPartner == CatalogCache.getCurrentBusinessPartner()) {
            openProductDetail(salesOrderLine)
        } else {
            // The first matching setting picks the prompt: partner selection uses the name, a
            // required branch office code uses internalCode, and otherwise commercialName.
            val message = when {
                AppSettings.isBusinessPartnerSelectionEnabled() ->
                    getString(R.string.init_session_business_partner_question, businessPartner.name)

                AppSettings.isBranchOfficeCodeRequired() ->
                    getString(
                        R.string.init_session_branch_office_code_question,
                        businessPartner.internalCode
                    )

                else -> getString(
                    R.string.init_session_branch_office_question,
                    businessPartner.commercialName
                )
            }
            // Both buttons open the product; only the positive one switches the current partner
            // first.
            AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.init_session_business_partner) { _, _ ->
                    CatalogCache.setCurrentBusinessPartner(businessPartner)
                    openProductDetail(salesOrderLine)
                }
                .setNegativeButton(R.string.to_continue) { _, _ ->
                    openProductDetail(salesOrderLine)
                }
                .show()
        }
    }

    /**
     * Writes only on a change, so repeated section switches don't reassign the same value.
     */
    private fun setViewVisibility(view: View, visibility: Int) {
        if (view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    /**
     * The spinner is hidden in both cases, since this runs once the quote result has arrived.
     */
    private fun toggleEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.emptyLayout.rootLayout.visibility = View.VISIBLE
            binding.mainLayout.visibility = View.GONE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.emptyLayout.rootLayout.visibility = View.GONE
        }
        binding.progressLayout.progressBar.visibility = View.GONE
    }

    /**
     * Does not touch the empty layout, so after a null quote that layout stays as toggleEmptyState
     * set it.
     */
    private fun toggleLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.progressLayout.progressBar.visibility = View.VISIBLE
            binding.mainLayout.visibility = View.GONE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.progressLayout.progressBar.visibility = View.GONE
        }
    }

    private fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Passes quote.level under the parent order key and the current partner from CatalogCache,
     * which the confirmation dialogs may just have changed.
     */
    private fun openShoppingCart() {
        val quote = viewModel.quote.value!!
        shoppingCartLauncher.launch(
            Intent(
                requireContext(),
                ShoppingCartActivity::class.java
            ).putExtra(
                "KEY_PARENT_SALES_ORDER_ID",
                quote.level
            ).putExtra(
                "KEY_BUSINESS_PARTNER_ID",
                CatalogCache.getCurrentBusinessPartner()
            )
        )
    }

    /**
     * Values for exportMode; only these two are ever assigned.
     */
    companion object {
        private const val EXPORT_MODE_SHARE = 0
        private const val EXPORT_MODE_DOWNLOAD = 1
    }

}
