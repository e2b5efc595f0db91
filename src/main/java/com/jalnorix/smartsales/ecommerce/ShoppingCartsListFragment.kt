/*
 * Shows the shopping carts from the activity-scoped OrderListViewModel in a ListView and passes
 * user actions back to it. Each visibleItems update goes to setOrders, which fills the adapter,
 * calls triggerReload and switches between the empty and main layouts. Each errorEvent runs
 * selectCurrentOrder, which restores the checked row or picks one. A tap emits the cart's partner
 * as the selection, a long press asks before deleting, and returning from SearchActivity shows the
 * progress bar and calls refresh.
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.adapter.ShoppingCartsAdapter
import app.model.Invoice
import app.ui.binding.ShoppingCartsListBinding
import app.viewmodel.OrderListViewModel
import com.jalnorix.smartsales.ecommerce.febeca.R

/**
 * Shows the list of shopping carts and lets the user select or delete one.
 */
class ShoppingCartsListFragment : Fragment() {

    private lateinit var binding: ShoppingCartsListBinding
    private lateinit var cartsListAdapter: ShoppingCartsAdapter

    /**
     * Because it is scoped to the activity, the view model and its selection are shared with the
     * host activity and outlive this fragment's view.
     */
    private val viewModel: OrderListViewModel by activityViewModels { OrderListViewModel.factory }

    // Launches the search screen; the list is reloaded when it returns
    private val searchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Show the progress indicator and reload the list
            showLoadedState()
        }


    /**
     *  Creates the list adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cartsListAdapter = ShoppingCartsAdapter()
    }

    /**
     * This method will be invoked when the options menu is created.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_shopping_carts_list_fragment, menu)
    }


    /**
     * Inflates the view binding for this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The !! throws if the fragment is inflated without a parent container.
        binding = ShoppingCartsListBinding.inflate(inflater, container!!, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        // Only the search item is handled here; any other item goes to the default handling.
        if (item.itemId == R.id.search) {
            searchLauncher.launch(Intent(requireContext(), SearchActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and never reach a stale binding.
        viewModel.visibleItems.observe(viewLifecycleOwner) { setOrders(it) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { selectCurrentOrder() }
        binding.emptyLayout.searchTextView.setText(R.string.empty_shopping_cart_list)
        binding.emptyLayout.searchFab.setOnClickListener {
            searchLauncher.launch(Intent(context, SearchActivity::class.java))
        }
        binding.shoppingCartsList.setOnItemClickListener { parent, _, position, _ ->
            val selectedItem = parent.getItemAtPosition(position)
            if (selectedItem is Invoice) {
                selectOrder(selectedItem)
            }
        }
        binding.shoppingCartsList.setOnItemLongClickListener { parent, _, position, _ ->
            val selectedItem = parent.getItemAtPosition(position)
            if (selectedItem is Invoice) {
                showDeleteConfirmation(selectedItem)
            }
            // Returning true consumes the long press, so it does not also fire the normal item
            // click.
            true
        }
        binding.shoppingCartsList.adapter = cartsListAdapter
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked.
        setHasOptionsMenu(true)
    }

    /**
     * Updates the visibility of UI elements based on the list's content.
     *
     * @param isListEmpty If true, shows the empty view; otherwise, shows the main content layout.
     */
    private fun updateVisibility(isListEmpty: Boolean) {
        if (isListEmpty) {
            // Show the "Empty" layout.
            binding.emptyLayout.rootLayout.visibility = View.VISIBLE
            binding.mainLayout.visibility = View.GONE
        } else {
            // Show the main content layout.
            binding.mainLayout.visibility = View.VISIBLE
            binding.emptyLayout.rootLayout.visibility = View.GONE
        }
        // Hide the progress indicator.
        binding.progressContainer.progressBar.visibility = View.GONE
    }

    /**
     * Finds the row whose item id matches the current selection's id, or falls back to row 0. For
     * example, with selection id 7 at row 3, row 3 is checked and scrolled to. If nothing matches,
     * row 0 gets a simulated click, which runs the item click listener and emits that cart's
     * partner.
     */
    private fun selectCurrentOrder() {
        if (binding.shoppingCartsList.count > 0) {
            val selected = viewModel.selectionEvent.value
            var position = 0
            if (selected != null) {
                for (i in 0..<binding.shoppingCartsList.count) {
                    if (binding.shoppingCartsList.getItemIdAtPosition(i) == selected.id.toLong()) {
                        position = i
                        break
                    }
                }
            }
            val id = binding.shoppingCartsList.getItemIdAtPosition(position)
            // This check tells a real match apart from the row 0 fallback. A matching row is only
            // checked, so the selection is not emitted again.
            if (selected != null && selected.id.toLong() == id) {
                binding.shoppingCartsList.setItemChecked(position, true)
            } else {
                binding.shoppingCartsList.performItemClick(null, position, id)
            }
            // Row 0 is already at the top, so no scroll is needed.
            if (position > 0) {
                binding.shoppingCartsList.smoothScrollToPosition(position)
            }
        } else {
            // An empty list clears the selection by emitting null.
            selectOrder(null)
        }
    }

    /**
     * The main layout stays hidden and the progress bar visible until updateVisibility runs again
     * from setOrders.
     */
    private fun showLoadedState() {
        binding.progressContainer.progressBar.visibility = View.VISIBLE
        binding.mainLayout.visibility = View.GONE
        viewModel.refresh()
    }

    private fun showDeleteConfirmation(order: Invoice) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.delete_shopping_cart_question, order.partner.name))
            .setPositiveButton(R.string.delete) { _, _ ->
                viewModel.deleteOrder(order)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun selectOrder(order: Invoice?) {
        // Only the cart's partner is emitted, not the Invoice itself; a null order emits null.
        viewModel.emitSelection(order?.partner)
    }

    private fun setOrders(orders: List<Invoice>) {
        cartsListAdapter.setData(orders)
        viewModel.triggerReload()
        // isEmpty is read after setData, so the layout reflects the new list.
        updateVisibility(cartsListAdapter.isEmpty)
    }
}
