/*
 * Shows the invoice list held by an activity-scoped view model, switching between the list, an
 * empty placeholder and a progress bar. Each list from visibleItems goes into the adapter, then
 * the view model is notified and the visible layout is chosen. Row clicks send the invoice to the
 * view model through emitSelection, and an error event re-applies the stored selection. Returning
 * from the search screen opened by the menu shows the progress bar and refreshes, and the next
 * list update hides it again.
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.adapter.InvoicesAdapter
import com.jalnorix.smartsales.ecommerce.febeca.R
import app.ui.binding.FragmentInvoicesListBinding
import app.model.Invoice3
import app.viewmodel.InvoicesListViewModel

class InvoicesListFragment : Fragment() {
    private lateinit var binding: FragmentInvoicesListBinding
    private lateinit var mInvoicesListAdapter: InvoicesAdapter

    /**
     * Scoped to the host activity, so the selection and list outlive this fragment's views and are
     * shared with other fragments of that activity.
     */
    private val viewModel: InvoicesListViewModel by activityViewModels { InvoicesListViewModel.factory }
    /**
     * Registered as a property so it exists before the fragment starts; the callback reloads
     * whatever result code the search screen returns.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        reloadInvoices()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created once per fragment, not per view, so the same adapter is reattached each time the
        // view is rebuilt.
        mInvoicesListAdapter = InvoicesAdapter()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInvoicesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_invoices_list_fragment, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.search -> {
            searchLauncher.launch(Intent(requireContext(), SearchActivity::class.java))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle so no callback touches the binding after the view is
        // destroyed.
        viewModel.visibleItems.observe(viewLifecycleOwner) { setInvoices(it) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { restoreSelection() }

        binding.emptyLayout.searchTextView.setText(R.string.empty_invoices_list)
        binding.emptyLayout.searchFab.setOnClickListener {
            // Plain start, unlike the menu item, so coming back from here does not trigger a
            // reload.
            startActivity(Intent(context, SearchActivity::class.java))
        }

        binding.invoicesList.setOnItemClickListener { parent, _, position, _ ->
            parent.getItemAtPosition(position).let {
                // Rows that are not Invoice3 are ignored.
                if (it is Invoice3) selectInvoice(it)
            }
        }
        binding.invoicesList.adapter = mInvoicesListAdapter
    }

    // Re-checks the previously selected invoice, or selects the first one when none matches.
    private fun restoreSelection() {
        if (binding.invoicesList.count > 0) {
            val selectedInvoice = viewModel.selectionEvent.value
            var position = 0
            if (selectedInvoice != null) {
                for (it in 0 until binding.invoicesList.count) {
                    // The selected invoice's level is compared with row ids; the first matching
                    // row wins.
                    if (binding.invoicesList.getItemIdAtPosition(it) == selectedInvoice.level.toLong()) {
                        position = it
                        break
                    }
                }
            }

            val id = binding.invoicesList.getItemIdAtPosition(position)
            // A match is only re-checked. Otherwise the row at position is clicked, which routes
            // through the click listener and emits it: a stored level of 7 with no such row clicks
            // row 0 and makes it the new selection.
            if (null != selectedInvoice && selectedInvoice.level.toLong() == id) {
                binding.invoicesList.setItemChecked(position, true)
            } else {
                binding.invoicesList.performItemClick(
                    null, position, id
                )
            }
            // Row 0 is already at the top, so scrolling is only needed for later rows.
            if (position > 0) {
                binding.invoicesList.smoothScrollToPosition(position)
            }
        } else {
            // Because selectInvoice ignores null, an empty list leaves the view model's selection
            // as it was.
            selectInvoice(null)
        }
    }

    private fun reloadInvoices() {
        // The progress bar stays up until the refreshed list reaches setInvoices, where
        // updateEmptyState hides it.
        binding.progressContainer.progressBar.visibility = View.VISIBLE
        binding.mainLayout.visibility = View.GONE
        viewModel.refresh()
    }

    private fun selectInvoice(invoice: Invoice3?) {
        if (invoice != null) viewModel.emitSelection(invoice)
    }

    private fun setInvoices(invoices: List<Invoice3>) {
        mInvoicesListAdapter.setInvoices(invoices)
        viewModel.triggerReload()
        // Checked on the adapter after setInvoices, so it reflects the list just delivered.
        updateEmptyState(mInvoicesListAdapter.isEmpty)
    }

    private fun updateEmptyState(empty: Boolean) {
        if (empty) {
            binding.emptyLayout.rootLayout.visibility = View.VISIBLE
            binding.mainLayout.visibility = View.GONE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.emptyLayout.rootLayout.visibility = View.GONE
        }
        binding.progressContainer.progressBar.visibility = View.GONE
    }
}
