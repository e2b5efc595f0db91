/*
 * Shows one order from the activity-scoped CatalogViewModel on a screen whose bottom navigation
 * switches between header details, order lines, tracking, invoices and back-order products.
 * Observers registered in onViewCreated push each view-model stream into an adapter or into the
 * header views, and switch between the progress, empty and main layouts. Tapping a line, the
 * parent quote or an invoice opens a detail activity through one shared launcher, and any return
 * from it reloads the order. The share and download menu actions set exportMode and pass a
 * storage-permission check on older Android versions. They then hand the loaded order and the line
 * adapter's lines to OrderDocumentExporter, either at once or after the user picks a destination
 * document.
 */
package com.jalnorix.smartsales.ecommerce

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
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
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.adapter.InvoicesAdapter
import app.adapter.OrderLinesAdapter
import app.adapter.OrderTrackingAdapter
import app.adapter.ProductsAdapter
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.device.AppUtils
import app.model.Invoice
import app.model.Invoice3
import app.model.Charge
import app.pdf.OrderDocumentExporter
import app.ui.binding.FragmentOrderDetailBinding
import app.viewmodel.CatalogViewModel
import com.jalnorix.smartsales.ecommerce.febeca.R

/**
 * Passes itself as the listener to the order-lines adapter and to the back-order products adapter.
 */
class OrderDetailFragment : Fragment(), OrderLinesAdapter.OrderLineSelectionListener,
    ProductsAdapter.ItemClickListener {

    /**
     * Menu item id of the bottom-navigation tab to select on first display; 0 keeps the layout's
     * default selection.
     */
    private var navigationTabId = 0
    // 0 shares the generated PDF, 1 saves it to a document picked by the user
    private var exportMode = 0

    /**
     * Inflated again in each onCreateView, so it must only be touched between onCreateView and the
     * view's destruction.
     */
    private lateinit var binding: FragmentOrderDetailBinding
    /**
     * The adapters are built once in onCreate, so they survive view recreation and are only
     * reattached to the new views in onViewCreated.
     */
    private lateinit var orderLineAdapter: OrderLinesAdapter
    private lateinit var orderTrackingAdapter: OrderTrackingAdapter
    private lateinit var invoicesListAdapter: InvoicesAdapter
    private lateinit var backOrderProductDetailsAdapter: ProductsAdapter

    /**
     * Shared by the product, parent quote and invoice detail screens; whatever those screens
     * return, onDetailActivityResult reloads the order.
     */
    private val detailResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), this::onDetailActivityResult)

    /**
     * Registered at construction because result launchers must exist before the fragment is
     * created; the grant result goes to onPermissionResult.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), this::onPermissionResult)

    /**
     * Receives the outcome of the system create-document picker that exportDocument opens in
     * download mode.
     */
    private val createDocumentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), this::onDocumentSaved)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore, or when no arguments were given, the tab id is read from the host
        // activity's intent; otherwise it comes from the arguments. A missing key makes getInt
        // return 0, which keeps the default tab.
        if (savedInstanceState != null || arguments == null) {
            if (activity?.intent?.extras != null) {
                navigationTabId = requireActivity().intent.extras!!.getInt("KEY_NAVIGATION_TAB_ID")
            }
        }else {
            navigationTabId = requireArguments().getInt("KEY_NAVIGATION_TAB_ID")
        }
        orderLineAdapter = OrderLinesAdapter(this)
        orderTrackingAdapter = OrderTrackingAdapter()
        invoicesListAdapter = InvoicesAdapter(false)
        backOrderProductDetailsAdapter = ProductsAdapter(this, ArrayList<Any>())
    }

    /**
     * The inflated menu supplies the download and share actions handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_order_detail_fragment, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOrderDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Download and share only differ in the exportMode they set before the shared
     * permission-and-export path; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_download) {
            exportMode = 1
        } else if (item.itemId == R.id.action_share) {
            exportMode = 0
        } else {
            return super.onOptionsItemSelected(item)
        }
        requestExport()
        return true
    }

    /**
     * When the order's partner differs from the session's current partner, the user is asked
     * whether to switch. Both buttons open the product detail, but only the positive one changes
     * the session partner first.
     */
    override fun onOrderLineClick(productId: Int) {
        val order = viewModel.attributes.value!!
        val partner = order.partner
        if (partner != CatalogCache.getCurrentBusinessPartner()) {
            // The question names the partner by name when stockVisible is set, otherwise by
            // internal code if branch office codes are in use, otherwise by commercial name.
            val questionText = if (viewModel.stockVisible) {
                getString(R.string.init_session_business_partner_question, partner.name)
            }else if (AppSettings.isUseBranchOfficeCode()) {
                getString(R.string.init_session_branch_office_code_question, partner.internalCode)
            }else {
                getString(R.string.init_session_branch_office_question, partner.commercialName)
            }
            AlertDialog
                .Builder(requireContext())
                .setMessage(questionText)
                .setPositiveButton(R.string.init_session_business_partner) { _, _ ->
                    CatalogCache.setCurrentBusinessPartner(partner)
                    openProductDetail(productId)
                }
                .setNegativeButton(R.string.to_continue) { _, _ ->
                    openProductDetail(productId)
                }
                .show()
        } else {
            openProductDetail(productId)
        }
    }

    private fun openProductDetail(productId: Int) {
        detailResultLauncher.launch(Intent(requireContext(), ProductDetailActivity::class.java)
            .putExtra("KEY_PRODUCT_ID", productId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop with the view and are registered
        // afresh when the view is recreated.
        viewModel.loading.observe(viewLifecycleOwner, this::showLoading)
        viewModel.attributes.observe(viewLifecycleOwner, this::bindOrder)
        viewModel.images.observe(viewLifecycleOwner, this::setOrderLines)
        viewModel.variants.observe(viewLifecycleOwner) {
            orderTrackingAdapter.setItems(it)
        }
        // Feeds the invoices tab; an empty list hides the list and shows the empty-invoices text
        // instead.
        viewModel.related.observe(viewLifecycleOwner) {
            invoicesListAdapter.setInvoices(it)
            if (it.isEmpty()) {
                binding.invoicesListListView.visibility = View.GONE
                binding.emptyInvoicesListTextView.visibility = View.VISIBLE
            } else {
                binding.emptyInvoicesListTextView.visibility = View.GONE
                binding.invoicesListListView.visibility = View.VISIBLE
            }
        }
        // Feeds the back-order tab with the same empty-list swap as the invoices list.
        viewModel.detail.observe(viewLifecycleOwner) {
            backOrderProductDetailsAdapter.setItems(it)
            if (it.isEmpty()) {
                binding.backOrderProductDetailsRecyclerView.visibility = View.GONE
                binding.emptyBackOrderProductDetailsListTextView.visibility = View.VISIBLE
            } else {
                binding.emptyBackOrderProductDetailsListTextView.visibility = View.GONE
                binding.backOrderProductDetailsRecyclerView.visibility = View.VISIBLE
            }
        }
        // Each string emitted on this stream is shown as a short toast.
        viewModel.cart.observe(viewLifecycleOwner, this::showToast)
        binding.apply {
            emptyLayout.messageText.setText(R.string.empty_orders_list)
            emptyLayout.actionButton.visibility = View.GONE
            orderLinesRecyclerView.setHasFixedSize(true)
            orderTrackingRecyclerView.setHasFixedSize(true)
            backOrderProductDetailsRecyclerView.setHasFixedSize(true)
            invoicesListListView.setOnItemClickListener { parent, itemView, position, id ->
                onInvoiceItemClick(parent, itemView, position, id)
            }
            orderLinesRecyclerView.adapter = orderLineAdapter
            orderTrackingRecyclerView.adapter = orderTrackingAdapter
            invoicesListListView.adapter = invoicesListAdapter
            backOrderProductDetailsRecyclerView.adapter = backOrderProductDetailsAdapter
            // The listener returns showSelectedTab's result, and that boolean decides whether the
            // navigation view marks the tapped item as selected.
            bottomNavigationView.setOnItemSelectedListener { item -> showSelectedTab(item.itemId) }
        }
        setHasOptionsMenu(true)
        setMenuVisibility(true)
        // Tabs are removed according to the app settings before any saved tab id is applied.
        if (!AppSettings.isTrackingEnabled()) {
            binding.bottomNavigationView.menu.removeItem(R.id.navigation_order_tracking)
        }
        if (!AppSettings.isInvoicesEnabled()) {
            binding.bottomNavigationView.menu.removeItem(R.id.navigation_invoices)
        }
        if (!AppSettings.isBackOrderEnabled()) {
            binding.bottomNavigationView.menu.removeItem(R.id.navigation_back_order)
        }
        if (navigationTabId != 0) {
            binding.bottomNavigationView.selectedItemId = navigationTabId
        }
        // Sets the container visibilities for whichever tab ends up selected, including the
        // layout's default one.
        showSelectedTab(binding.bottomNavigationView.selectedItemId)
    }

    /**
     * Hides the content and shows progress first; once the view model publishes the reloaded
     * order, bindOrder or the loading observer restores the layouts.
     */
    private fun refreshOrder() {
        binding.progressContainer.progressBar.visibility = View.VISIBLE
        binding.mainLayout.visibility = View.GONE
        viewModel.reload()
    }

    /**
     * Both modes read the loaded order with a non-null assertion, so an export needs an order to
     * be bound. In mode 1 the file is only written later, in onDocumentSaved, to the URI the
     * picker returns.
     */
    private fun exportDocument() {
        if (exportMode == 0) {
            val order = viewModel.attributes.value!!
            OrderDocumentExporter.exportToPdf(this, order, orderLineAdapter.getOrderLines())
        } else {
            // Asks the system picker for a new openable PDF document, suggesting the exporter's
            // file name for this order as its title.
            val createIntent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/pdf")
            val order = viewModel.attributes.value!!
            createDocumentLauncher.launch(createIntent.putExtra(Intent.EXTRA_TITLE,
                OrderDocumentExporter.getFileName(order)))
        }
    }

    /**
     * A null order shows the empty layout and stops. Otherwise the header fields are filled and
     * the empty state is cleared, which also hides the progress bar.
     */
    private fun bindOrder(order: Invoice?) {
        if (order == null) {
            showEmptyState(true)
            return
        }
        val isSalesOrder = viewModel.stockVisible
        // The partner name is shown when stockVisible is set or when the cached salesman id is
        // greater than 1.
        if (isSalesOrder || CatalogCache.getSalesmanId() > 1) {
            binding.businessPartnerName.text = order.partner.name
            binding.businessPartnerName.visibility = View.VISIBLE
        }
        // A positive number is shown as a clickable parent quote link; for example, number 0
        // leaves the link hidden and without a click listener.
        if (order.number > 0) {
            binding.parentSalesOrderNumberTv.text = AppUtils.fromHtml(
                getString(R.string.parent_quote_number_clickable,
                    order.formatNumber())
            )
            binding.parentSalesOrderNumberTv.setOnClickListener { openParentQuote(order) }
            binding.parentSalesOrderNumberTv.visibility = View.VISIBLE
        }
        binding.orderLinesNumberTv.text =
            AppUtils.fromHtml(getString(R.string.order_lines_number, order.quantity))
        binding.orderNumberTv.text =
            AppUtils.fromHtml(getString(R.string.order_number, order.formatId()))
        binding.orderDateTv.text =
            AppUtils.fromHtml(getString(R.string.order_date_html,
                order.formatIssueDate()))
        // With subtotals enabled, subtotal, tax and total are filled and shown, and the total's
        // text also includes the name CatalogCache returns for the order's price type id;
        // otherwise all three are hidden.
        if (AppSettings.isShowSubtotals()) {
            binding.orderSubTotalTv.text =
                AppUtils.fromHtml(getString(R.string.order_sub_total_amount_html,
                    order.formatSubtotal()))
            binding.orderSubTotalTv.findViewById<View>(R.id.order_sub_total_tv)!!.visibility =
                View.VISIBLE
            binding.orderTaxTv.text =
                AppUtils.fromHtml(getString(R.string.order_tax_amount_html,
                    order.formatTax()))
            binding.orderTaxTv.visibility = View.VISIBLE
            binding.orderTotalTv.text =
                AppUtils.fromHtml(getString(R.string.order_total_amount_html,
                    CatalogCache.getPartnerName(order.getPriceTypeId()),
                    order.formatTotal()))
            binding.orderTotalTv.visibility = View.VISIBLE
        } else {
            binding.orderSubTotalTv.visibility = View.GONE
            binding.orderTaxTv.visibility = View.GONE
            binding.orderTotalTv.visibility = View.GONE
        }
        showEmptyState(false)
    }

    /**
     * Opens the quote screen with the order's number as the quote id; returning from it reloads
     * this order.
     */
    private fun openParentQuote(order: Invoice) {
        detailResultLauncher.launch(Intent(context, QuoteDetailActivity::class.java)
            .putExtra("key_sales_order_id", order.number))
    }

    /**
     * The lines kept here are what both export paths read back through getOrderLines.
     */
    private fun setOrderLines(orderLines: List<Charge>) {
        orderLineAdapter.setOrderLines(orderLines)
    }

    private fun onInvoiceItemClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long,
    ) {
        // InvoicesAdapter's rows are Invoice3 objects.
        detailResultLauncher.launch(Intent(context, InvoiceDetailsActivity::class.java)
            .putExtra("KEY_INVOICE", parent.getItemAtPosition(position) as Invoice3))
    }

    /**
     * Each known tab makes exactly one of the five containers visible and hides the other four.
     * For example, navigation_invoices shows only invoicesListContainer and returns true. An
     * unknown id changes nothing and returns false.
     */
    private fun showSelectedTab(itemId: Int): Boolean {
        when (itemId) {
            R.id.navigation_order_details -> {
                setVisible(binding.orderLinesContainer, View.GONE)
                setVisible(binding.orderDetailsContainer, View.VISIBLE)
                setVisible(binding.orderTrackingRecyclerView, View.GONE)
                setVisible(binding.invoicesListContainer, View.GONE)
                setVisible(binding.backOrderProductDetailsListContainer, View.GONE)
            }
            R.id.navigation_order_lines -> {
                setVisible(binding.orderLinesContainer, View.VISIBLE)
                setVisible(binding.orderDetailsContainer, View.GONE)
                setVisible(binding.orderTrackingRecyclerView, View.GONE)
                setVisible(binding.invoicesListContainer, View.GONE)
                setVisible(binding.backOrderProductDetailsListContainer, View.GONE)
            }
            R.id.navigation_order_tracking -> {
                setVisible(binding.orderLinesContainer, View.GONE)
                setVisible(binding.orderDetailsContainer, View.GONE)
                setVisible(binding.orderTrackingRecyclerView, View.VISIBLE)
                setVisible(binding.invoicesListContainer, View.GONE)
                setVisible(binding.backOrderProductDetailsListContainer, View.GONE)
            }
            R.id.navigation_invoices -> {
                setVisible(binding.orderLinesContainer, View.GONE)
                setVisible(binding.orderDetailsContainer, View.GONE)
                setVisible(binding.orderTrackingRecyclerView, View.GONE)
                setVisible(binding.invoicesListContainer, View.VISIBLE)
                setVisible(binding.backOrderProductDetailsListContainer, View.GONE)
            }
            R.id.navigation_back_order -> {
                setVisible(binding.orderLinesContainer, View.GONE)
                setVisible(binding.orderDetailsContainer, View.GONE)
                setVisible(binding.orderTrackingRecyclerView, View.GONE)
                setVisible(binding.invoicesListContainer, View.GONE)
                setVisible(binding.backOrderProductDetailsListContainer, View.VISIBLE)
                // the back order list is shown, but the item is not reported as selected
                return false
            }
            else -> return false
        }
        return true
    }

    /**
     * Writes the visibility only when it differs from the current one, so repeated selections of
     * the same tab leave the views untouched.
     */
    private fun setVisible(view: View, visibility: Int) {
        if (view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    /**
     * In both cases the progress bar is hidden, since this is called once binding has finished.
     */
    private fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.emptyLayout.container.visibility = View.VISIBLE
            binding.mainLayout.visibility = View.GONE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.emptyLayout.container.visibility = View.GONE
        }
        binding.progressContainer.progressBar.visibility = View.GONE
    }

    /**
     * Loading and content never show together: loading true shows only the progress bar, and false
     * shows the main layout and hides the progress bar.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressContainer.progressBar.visibility = View.VISIBLE
            binding.mainLayout.visibility = View.GONE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.progressContainer.progressBar.visibility = View.GONE
        }
    }

    private fun showToast(cart: String) {
        Toast.makeText(requireContext(), cart, Toast.LENGTH_SHORT).show()
    }

    /**
     * The result code and data are ignored; any return from a detail screen reloads the order.
     */
    private fun onDetailActivityResult(result: ActivityResult) {
        refreshOrder()
    }

    /**
     * From Android Q on, the export runs without asking for storage permission. From M up to P,
     * WRITE_EXTERNAL_STORAGE is checked at run time: if granted the export runs, if the rationale
     * should be shown a retry dialog appears, and otherwise the permission is requested. Below M
     * the export runs directly.
     */
    private fun requestExport() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            exportDocument()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                exportDocument()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder(requireActivity())
                    .setMessage(R.string.ext_storage_permission_explanation_retry)
                    .setPositiveButton(R.string.re_try, this::onRetryPermissionRequest)
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            } else {
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            exportDocument()
        }
    }

    /**
     * The retry button simply repeats the permission request; the dialog and button arguments are
     * not used.
     */
    private fun onRetryPermissionRequest(dialog: DialogInterface, which: Int) {
        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * A denial only shows a toast, and the chosen export is dropped until the user picks the menu
     * action again.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            exportDocument()
        } else {
            Toast.makeText(context, R.string.error_permissions_not_granted, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Writes the PDF only when the picker returned RESULT_OK together with a document URI;
     * cancelling or getting no URI shows a toast instead.
     */
    private fun onDocumentSaved(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null && result.data!!.data != null) {
            val order = viewModel.attributes.value!!
            OrderDocumentExporter.save(this, order, orderLineAdapter.getOrderLines(),
                result.data!!.data)
        } else {
            Toast.makeText(context, "No se guardó el archivo.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shared with the host activity and created lazily by the companion factory; the first access,
     * in onViewCreated or a click handler, happens after the fragment is attached.
     */
    private val viewModel: CatalogViewModel by activityViewModels { CatalogViewModel.Companion.factory }
}
