/*
 * Shows the invoice list held by an activity-scoped view model, switching between the list and an
 * empty-state layout and hiding the progress bar once data arrives. Each list the view model
 * publishes goes to updateOrders, which hands it to the adapter and resets the view model's
 * refresh event. Taps report the chosen invoice to the view model, and long taps can ask to delete
 * it. Coming back from the search screen always calls refreshOrdersView, which shows the progress
 * bar until the next list arrives.
 */
package com.jalnorix.smartsales.ecommerce

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.adapter.OrderListAdapter
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.model.Invoice
import app.ui.binding.OrdersListBinding
import app.viewmodel.OrdersListViewModel
import com.jalnorix.smartsales.ecommerce.febeca.R

class OrdersListFragment : Fragment() {


    private lateinit var binding: OrdersListBinding
    private lateinit var ordersListAdapter: OrderListAdapter
    /**
     * activityViewModels shares this view model with the host activity, so the selected order
     * outlives this fragment's view.
     */
    private val viewModel: OrdersListViewModel by activityViewModels {
        OrdersListViewModel.factory
    }

    // Get a new ActivityResultLauncher and set its callback.
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Refreshes whatever result the search screen returns, so changes made there reach the
            // list.
            refreshOrdersView()
        }

    private fun updateViewsVisibility(isOrderListEmpty: Boolean) {
        if (isOrderListEmpty) {
            binding.emptyLayout.container.visibility = View.VISIBLE
            binding.mainLayout.visibility = View.GONE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.emptyLayout.container.visibility = View.GONE
        }
        // The progress bar is hidden in both branches, ending the loading state set by
        // refreshOrdersView.
        binding.progressContainer.progressBar.visibility = View.GONE
    }

    private fun selectCurrentOrder() {
        if (binding.ordersList.count > 0) {
            val order: Invoice? = viewModel.orderClickEvent.value
            var position = 0
            if (order != null) {   // Try to find the current selected order to place the highlight and scroll on it
                for (i in 0 until binding.ordersList.count) {
                    // Rows are matched by item id against the order's level; if no row matches,
                    // position stays 0 and the first row is used.
                    if (binding.ordersList.getItemIdAtPosition(i) == order.level.toLong()) {
                        position = i
                        break
                    }
                }
            }
            val itemId = binding.ordersList.getItemIdAtPosition(position)
            // When the stored order is on screen its row is only highlighted. Otherwise
            // performItemClick fires the click listener, which calls selectOrder, so the view
            // model gets a new order. For example, if the stored order was filtered out, row 0 is
            // clicked and becomes the selection.
            if (order != null && order.level.toLong() == itemId) {
                binding.ordersList.setItemChecked(position, true)
            } else {
                binding.ordersList.performItemClick(null, position, itemId)
            }
            // Scrolling is skipped when the first row is the target.
            if (position > 0) {
                binding.ordersList.smoothScrollToPosition(position)
            }
        } else {
            // With no rows, null is reported so the view model holds no selected order.
            selectOrder(null)
        }
    }

    private fun refreshOrdersView() {
        binding.progressContainer.progressBar.visibility = View.VISIBLE
        // The list stays hidden until updateOrders calls updateViewsVisibility with the new data.
        binding.mainLayout.visibility = View.GONE
        viewModel.refreshOrders()
    }

    private fun selectOrder(order: Invoice?) {
        viewModel.onOrderClicked(order)
    }

    private fun updateOrders(orders: List<Invoice>) {
        ordersListAdapter.setOrders(orders)
        viewModel.clearRefreshEvent()
        updateViewsVisibility(ordersListAdapter.isEmpty)
    }

    private fun showDeleteConfirmation(order: Invoice) {
        // The order is deleted through the view model only when the positive button is pressed;
        // Cancel just closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.delete_order_question, order.formatId()))
            .setPositiveButton(
                R.string.delete
            ) { dialogInterface: DialogInterface?, i: Int -> viewModel.deleteOrder(order) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        ordersListAdapter = OrderListAdapter(AppSettings.isMultiUserEnabled() || CatalogCache.getSalesmanId() > 1)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_orders_list_fragment, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = OrdersListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            activityResultLauncher.launch(Intent(requireContext(), SearchActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        viewModel.filteredOrders.observe(viewLifecycleOwner) { orderList -> updateOrders(orderList) }
        viewModel.toastEvent.observe(viewLifecycleOwner) { selectCurrentOrder() }
        binding.emptyLayout.messageText.setText(R.string.empty_orders_list)
        // Opens the same search screen as the menu item, so returning from it also refreshes the
        // list.
        binding.emptyLayout.actionButton.setOnClickListener { activityResultLauncher.launch(Intent(requireContext(), SearchActivity::class.java)) }
        binding.ordersList.setOnItemClickListener { adapterView: AdapterView<*>?, view: View?, position: Int, l: Long ->
            val `object` = adapterView!!.getItemAtPosition(position)
            // Rows whose item is not an Invoice are ignored.
            if (`object` is Invoice) {
                selectOrder(`object`)
            }
        }
        // The long-press listener is installed only if deletion is enabled when the view is
        // created.
        if (AppSettings.isOrderDeletionEnabled()) {
            binding.ordersList.setOnItemLongClickListener { adapterView: AdapterView<*>?, view: View?, position: Int, l: Long ->
                showDeleteConfirmation(
                    adapterView!!.getItemAtPosition(position) as Invoice
                )
                // Returning true consumes the long press, so the row's click listener does not
                // fire as well.
                true
            }
        }
        // The adapter is attached after the listeners are set up.
        binding.ordersList.adapter = ordersListAdapter
    }
}
