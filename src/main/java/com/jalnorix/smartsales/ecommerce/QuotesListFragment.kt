/*
 * Lists the quotes from the activity-scoped SalesOrderListViewModel, shows an empty-state view
 * when there are none, and lets the user open, delete or search for quotes. Each filteredOrders
 * emission goes through updateList, which fills the adapter, calls emitRefresh and switches
 * between the list and the empty state. Each messageEvent runs restoreSelection, which checks the
 * open order's row or opens one through openOrder. Deletion always passes through a confirmation
 * dialog, reached by a long press or the adapter callback. refreshList shows the progress bar, and
 * updateEmptyState hides it again whenever a list is delivered.
 */
package com.jalnorix.smartsales.ecommerce

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.adapter.QuotesListAdapter
import app.ui.binding.FragmentQuotesListBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import app.model.SalesRecord
import app.viewmodel.SalesOrderListViewModel

class QuotesListFragment : Fragment(), QuotesListAdapter.OnOrderClickListener {

    private lateinit var binding: FragmentQuotesListBinding
    /**
     * Scoped to the host activity, so the same instance and its open order are shared with other
     * fragments of that activity and outlive this fragment's view.
     */
    private val viewModel: SalesOrderListViewModel by activityViewModels { SalesOrderListViewModel.factory }
    private lateinit var quotesListAdapter: QuotesListAdapter
    /**
     * Registered at construction because result launchers must be registered before the fragment
     * is started; the result's contents are ignored.
     */
    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSearchResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment rather than per view, so it keeps its rows across view
        // recreation and is reattached in onViewCreated.
        quotesListAdapter = QuotesListAdapter(this@QuotesListFragment)
        // Without this flag onCreateOptionsMenu and onOptionsItemSelected are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_quotes_list_fragment, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Replaced on every view creation; reading binding before this point throws because it is
        // lateinit.
        binding = FragmentQuotesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    // The row's delete image reports its quote here.
    override fun onOrderSelected(order: SalesRecord) = showDeleteDialog(order)

    private fun showDeleteDialog(salesOrder: SalesRecord) {
        AlertDialog.Builder(requireContext())
            .setMessage(
                getString(
                    R.string.delete_quote_question,
                    salesOrder.formatDocumentId(),
                    salesOrder.partner.name
                )
            )
            .setPositiveButton(R.string.delete) { _, _ ->
                deleteOrder(salesOrder)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }


    /**
     * Returning from search refreshes the list, whether it was opened here or from the
     * empty-state search button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                searchLauncher.launch(Intent(requireContext(), SearchActivity::class.java))
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // Bound to the view lifecycle so callbacks stop when the view is destroyed and never touch
        // a binding from an old view.
        viewModel.filteredOrders.observe(viewLifecycleOwner) { onSalesOrdersChanged(it) }
        // The event's payload is ignored; any message re-runs the selection logic.
        viewModel.messageEvent.observe(viewLifecycleOwner) { onCurrentOrderChanged() }
        binding.emptyStateBinding.searchTextView.setText(R.string.empty_quote_list)
        binding.emptyStateBinding.searchFab.setOnClickListener(this::onSearchClick)
        binding.quotesListView.setOnItemClickListener(this::onItemClick)
        binding.quotesListView.setOnItemLongClickListener(this::onItemLongClick)
        binding.quotesListView.adapter = quotesListAdapter
    }



    // Checks the currently open order in the list, or opens the first one when it is not shown.
    private fun restoreSelection() {
        if (binding.quotesListView.count > 0) {
            val currentOrder = viewModel.openEvent.value
            // Defaults to the first row when there is no open order or its id is not in the list.
            var position = 0
            if (currentOrder != null) {
                for (i in 0 until binding.quotesListView.count) {
                    // Relies on the adapter's item ids being the order ids. Example: ids [5, 9,
                    // 12] with open order 9 give position 1, which is checked and scrolled to;
                    // open order 7 is not found, so row 0 is clicked and order 5 is opened.
                    if (binding.quotesListView.getItemIdAtPosition(i) == currentOrder.id.toLong()) {
                        position = i
                        break
                    }
                }
            }
            val orderId = binding.quotesListView.getItemIdAtPosition(position)
            if (currentOrder != null && currentOrder.id.toLong() == orderId) {
                binding.quotesListView.setItemChecked(position, true)
            } else {
                // With a null view this goes to the item click listener, so onItemClick opens the
                // order in the view model.
                binding.quotesListView.performItemClick(null, position, orderId)
            }
            if (position > 0) {
                binding.quotesListView.smoothScrollToPosition(position)
            }
        } else {
            // An empty list clears the open order.
            selectOrder(null)
        }
    }

    private fun refreshList() {
        // The list stays hidden until the next delivered list reaches updateEmptyState.
        binding.progressBinding.progressBar.visibility = View.VISIBLE
        binding.mainLayout.visibility = View.GONE
        viewModel.refreshOrders()
    }

    private fun onSearchResult(result: ActivityResult) {
        refreshList()
    }

    private fun selectOrder(salesOrder: SalesRecord?) {
        viewModel.openOrder(salesOrder)
    }

    private fun onSearchClick(view: View) {
        searchLauncher.launch(Intent(requireContext(), SearchActivity::class.java))
    }

    private fun onItemClick(adapterView: AdapterView<*>, view: View?, position: Int, l: Long) {
        // Rows whose item is not a SalesRecord are ignored.
        if (adapterView.getItemAtPosition(position) is SalesRecord) {
            selectOrder(adapterView.getItemAtPosition(position) as SalesRecord)
        }
    }

    private fun onItemLongClick(adapterView: AdapterView<*>, view: View?, position: Int, l: Long): Boolean {
        showDeleteDialog(adapterView.getItemAtPosition(position) as SalesRecord)
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true
    }

    private fun updateList(list: List<SalesRecord>) {
        quotesListAdapter.setSalesOrders(list)
        // Called only after the adapter holds the new rows.
        viewModel.emitRefresh()
        // isEmpty is read from the adapter after the update, so it reflects the list just set.
        updateEmptyState(quotesListAdapter.isEmpty)
    }

    private fun deleteOrder(salesOrder: SalesRecord) {
        viewModel.deleteOrder(salesOrder)
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.emptyStateBinding.rootLayout.visibility = View.VISIBLE
            binding.mainLayout.visibility = View.GONE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.emptyStateBinding.rootLayout.visibility = View.GONE
        }
        // Hidden in both branches, which ends the loading state begun by refreshList.
        binding.progressBinding.progressBar.visibility = View.GONE
    }

    private fun onCurrentOrderChanged() {
        restoreSelection()
    }

    private fun onSalesOrdersChanged(salesOrders: List<SalesRecord>) {
        updateList(salesOrders)
    }

}
