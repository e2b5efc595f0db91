/*
 * Lists quote carts from a view model shared with the host activity and keeps the list's checked
 * row in step with the view model's selected order. New lists from visibleOrders pass through
 * setSalesOrders into the adapter, which then switches between the list and an empty-state layout.
 * When reloadEvent fires, selectCurrentCart either checks the already selected cart or clicks a
 * row so that a partner gets selected. Opening SearchActivity from the menu or the empty-state
 * button triggers a reload when it returns, and a long press asks for confirmation before deleting
 * a cart.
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.adapter.QuoteCartsAdapter
import app.model.SalesRecord
import app.ui.binding.QuoteCartsListBinding
import app.viewmodel.QuoteCartsListViewModel
import com.jalnorix.smartsales.ecommerce.febeca.R

class QuoteCartsListFragment : Fragment() {

    private lateinit var binding: QuoteCartsListBinding
    private lateinit var quoteCartsListAdapter: QuoteCartsAdapter

    /**
     * activityViewModels gives one instance per host activity; the non-null assertion throws if
     * factory is still null when viewModel is first read.
     */
    private val viewModel: QuoteCartsListViewModel by activityViewModels { QuoteCartsListViewModel.factory!! }

    /**
     * The result code is ignored, so any return from SearchActivity reloads the orders.
     */
    private val searchLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        reloadSalesOrders()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created once per fragment instance, so it outlives view recreation and is
        // attached again to each new list in onViewCreated.
        quoteCartsListAdapter = QuoteCartsAdapter()
        // Without this, onCreateOptionsMenu and onOptionsItemSelected below are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QuoteCartsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so binding
        // is only touched while a view exists.
        viewModel.visibleOrders.observe(viewLifecycleOwner) { salesOrders ->
            setSalesOrders(salesOrders)
        }
        viewModel.reloadEvent.observe(viewLifecycleOwner){
            selectCurrentCart()
        }

        binding.emptyLayout.searchTextView.setText(R.string.empty_quote_cart_list)
        binding.emptyLayout.searchFab.setOnClickListener {
            searchLauncher.launch(Intent(context, SearchActivity::class.java))
        }
        binding.quoteCartsList.setOnItemClickListener { parent: AdapterView<*>, _, position: Int, _ ->
            (parent.getItemAtPosition(position) as? SalesRecord)?.let {
                selectSalesOrder(it)
            }
        }
        binding.quoteCartsList.setOnItemLongClickListener { parent: AdapterView<*>, _, position: Int, _ ->
            showDeleteConfirmation(parent.getItemAtPosition(position) as SalesRecord)
            // Returning true marks the long press as handled, so the normal item click does not
            // also fire.
            true
        }
        binding.quoteCartsList.adapter = quoteCartsListAdapter
    }

    private fun setSalesOrders(salesOrders: List<SalesRecord>) {
        quoteCartsListAdapter.setSalesOrders(salesOrders)
        // The view model is notified only after the adapter holds the new list.
        viewModel.notifyRefresh()
        updateEmptyState(quoteCartsListAdapter.isEmpty)
    }

    private fun reloadSalesOrders() {
        binding.progressContainer.progressBar.visibility = View.VISIBLE
        binding.mainLayout.visibility = View.GONE
        // The progress bar stays visible until updateEmptyState hides it when the next list
        // arrives.
        viewModel.refreshOrders()
    }

    /**
     * Checks the currently selected cart in the list; if it is not listed,
     * clicks the first item instead.
     */
    private fun selectCurrentCart() {
        // Example with item ids 5, 9 and 12: if the selected cart's id is 9, the loop stops at 1,
        // so row 1 is checked and scrolled to. If the id is 7 or nothing is selected, the position
        // stays 0, id 5 does not match, and clicking row 0 goes through the item click listener
        // and selects that cart's partner.
        if (binding.quoteCartsList.count > 0) {
            var selectedItemPos = 0

            val cartSelected = viewModel.orderSelected.value

            if (cartSelected != null) {
                for (x in 0 until binding.quoteCartsList.count) {
                    if (binding.quoteCartsList.getItemIdAtPosition(x) == cartSelected.id.toLong()) {
                        selectedItemPos = x
                        break
                    }
                }
            }

            val id: Long = binding.quoteCartsList.getItemIdAtPosition(selectedItemPos)
            when {
                cartSelected?.id?.toLong() == id -> {
                    binding.quoteCartsList.setItemChecked(selectedItemPos, true)
                }
                else -> {
                    // A null view is acceptable here because the click listener reads the item
                    // from the parent by position.
                    binding.quoteCartsList.performItemClick(
                        null,
                        selectedItemPos, id
                    )
                }
            }
            if (selectedItemPos > 0) {
                binding.quoteCartsList.smoothScrollToPosition(selectedItemPos)
            }
        }
        else {
            // With an empty list the selection is cleared by passing a null partner.
            selectSalesOrder(null)
        }
    }

    private fun selectSalesOrder(salesRecord: SalesRecord?){
        // Only the record's partner is passed to the view model, not the record itself.
        viewModel.selectOrder(salesRecord?.partner)
    }

    private fun updateEmptyState(empty: Boolean) {
        if (empty) {
            binding.emptyLayout.rootLayout.visibility = View.VISIBLE
            binding.mainLayout.visibility = View.GONE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.emptyLayout.rootLayout.visibility = View.GONE
        }
        // The progress bar is hidden in both branches, which ends the loading state that
        // reloadSalesOrders started.
        binding.progressContainer.progressBar.visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> {
                searchLauncher.launch(Intent(requireContext(), SearchActivity::class.java))
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_quote_carts_list_fragment, menu)
    }

    private fun showDeleteConfirmation(salesRecord: SalesRecord) {
        // Only the positive button deletes; Cancel just dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(
                getString(
                    R.string.delete_quote_cart_question,
                    salesRecord.partner.name
                )
            )
            .setPositiveButton(
                R.string.delete
            ) { _: DialogInterface?, _: Int ->
                viewModel.deleteOrder(salesRecord)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
