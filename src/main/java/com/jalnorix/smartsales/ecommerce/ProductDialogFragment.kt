/*
 * A dialog that adds one product, or a batch of products, to the user's product lists, or takes
 * them off. onViewCreated loads the lists on SmartApplication.executor and posts the adapter to
 * the main handler. A row click or adapter check goes through onListChecked, which locks
 * orientation and may show a progress dialog, then toggles membership on the executor. Results,
 * error toasts and hideProgress are posted back to the main thread. userProductsLists, the lists
 * that already hold the product, is read and changed from both threads, and a
 * ProductListNameDialog calls onSaved after a list is created.
 */
package com.jalnorix.smartsales.ecommerce

import app.adapter.UserProductsListsAdapter
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.ui.binding.AddToProductsListDialogBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import app.device.AppUtils
import app.model.Product
import app.model.ItemGroup
import app.repository.ProductListDao
import app.repository.ProductListLineDao

/**
 * The no-argument constructor is for framework recreation; onCreate then restores everything from
 * the bundle except callback, which the host must set again through setCallback.
 */
class ProductDialogFragment(
    private var callback: PickerCallback?,
    product: Product?,
    private var userProductsListName: String?,
    private var products: List<Parcelable>?
) : DialogFragment(), ProductListNameDialog.SaveCallback, UserProductsListsAdapter.ListCheckListener {
    /**
     * When product is null the fragment works in batch mode on products instead.
     */
    var product: Product? = product
        private set

    constructor() : this(null, null, null, null)

    private lateinit var binding: AddToProductsListDialogBinding

    /**
     * Membership in this list decides whether a toggle adds or removes; it is changed only inside
     * toggleUserProductsList.
     */
    private var userProductsLists: MutableList<ItemGroup>? = null
    private var adapter: UserProductsListsAdapter? = null

    /**
     * Scroll position (first visible row and its pixel offset), restored in showList.
     */
    private var listViewIndex = 0
    private var listViewTop = 0

    private var progressDialog: ProgressDialog? = null

    /**
     * The callback is not saved in the bundle, and the notify methods call it with !!, so it must
     * be set before any of their posts run.
     */
    fun setCallback(callback: PickerCallback?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            product = savedInstanceState.getParcelable(STATE_PRODUCT)
            userProductsListName = savedInstanceState.getString(STATE_USER_PRODUCTS_LIST_NAME)
            products = savedInstanceState.getParcelableArrayList(STATE_PRODUCTS)
            listViewIndex = savedInstanceState.getInt(STATE_LIST_VIEW_INDEX)
            listViewTop = savedInstanceState.getInt(STATE_LIST_VIEW_TOP)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddToProductsListDialogBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The tag is the class simple name, so onViewCreated can find this dialog again after
     * recreation and reattach the save callback.
     */
    private fun openProductsListDialog(view: View) {
        ProductListNameDialog
            .factory.create(userProductsListName, this)
            .show(parentFragmentManager, ProductListNameDialog::class.java.simpleName)
    }

    private fun onListItemClicked(
        parent: AdapterView<*>, v: View?,
        position: Int, id: Long
    ) {
        // A row click counts as checking the row; the toggle decides add or remove from
        // membership, not from the checked flag.
        val userProductsList = parent.getItemAtPosition(position) as ItemGroup
        onListChecked(userProductsList, true)
    }

    /**
     * Runs on the executor; the adapter is built here and only attached on the main thread in
     * showList.
     */
    private fun loadUserProductsLists() {
        userProductsLists = ProductListDao.getProductListsForProduct(product)
        val allUserProductsLists = ProductListDao.getActiveProductLists()
        adapter = UserProductsListsAdapter(allUserProductsLists, userProductsLists!!, this)
        SmartApplication.mainHandler.post { showList() }
    }

    /**
     * Must run on the main thread after loadUserProductsLists; it swaps the progress container for
     * the main layout.
     */
    private fun showList() {
        binding.productsListsListView.adapter = adapter
        binding.productsListsListView.setSelectionFromTop(listViewIndex, listViewTop)
        binding.mainLayout.visibility = View.VISIBLE
        binding.progressContainer.root.visibility = View.GONE
    }

    /**
     * Called after a new list is saved; it replaces only the adapter's items and leaves
     * userProductsLists unchanged.
     */
    private fun reloadLists() {
        val allUserProductsLists = ProductListDao.getActiveProductLists()
        SmartApplication.mainHandler.post {
            updateAdapter(allUserProductsLists)
        }
    }

    private fun updateAdapter(allUserProductsLists: List<ItemGroup>) {
        adapter!!.setItems(allUserProductsLists)
    }

    override fun onListChecked(userProductsList: ItemGroup, checked: Boolean) {
        AppUtils.lockScreenOrientation(requireActivity())
        // The progress dialog is used only in batch mode, and a new one is shown only when none is
        // already showing, so repeated taps share one dialog.
        if (products != null) {
            progressDialog?.let {
                if (!it.isShowing) {
                    progressDialog = ProgressDialog.show(
                        requireContext(), null,
                        getString(R.string.wait_please), true, false
                    )
                }
            } ?: run {
                progressDialog = ProgressDialog.show(
                    requireContext(), null,
                    getString(R.string.wait_please), true, false
                )
            }
        }
        // Orientation stays locked until hideProgress or onDismiss unlocks it.
        SmartApplication.executor.execute { toggleUserProductsList(userProductsList, checked) }
    }

    override fun onSaved() {
        SmartApplication.executor.execute { reloadLists() }
    }

    /**
     * Runs on the executor; every outcome is posted back to the main handler, whose queue keeps
     * the posted order.
     */
    private fun toggleUserProductsList(userProductsList: ItemGroup, checked: Boolean) {
        try {
            product?.let { prd ->
                if (userProductsLists!!.contains(userProductsList)) {
                    // Removal path: the line is deactivated in storage before the in-memory
                    // membership is dropped.
                    ProductListLineDao.deactivateProduct(requireContext(), prd.level, userProductsList.name)
                    userProductsLists!!.remove(userProductsList)
                    // A list whose name equals "" also flips prd.isTaxable and reports the new state
                    // to the callback on the main thread.
                    if ("" == userProductsList.name) {
                        prd.isTaxable = false
                        SmartApplication.mainHandler.post { notifySelectionCleared() }
                    }
                } else {
                    // Add path, the mirror of the removal above, with isTaxable set to true and
                    // the set notification.
                    ProductListLineDao.addProductToList(requireContext(), prd, userProductsList.name)
                    userProductsLists!!.add(userProductsList)
                    if ("" == userProductsList.name) {
                        prd.isTaxable = true
                        SmartApplication.mainHandler.post { notifySelectionSet() }
                    }
                }
            } ?: run {
                // Batch mode: the whole batch is added or removed as one, based on whether this
                // list is already in userProductsLists.
                products?.let { products ->
                    if (userProductsLists!!.contains(userProductsList)) {
                        ProductListLineDao.deactivateProducts(requireContext(), products as List<Product>, userProductsList.name)
                        userProductsLists!!.remove(userProductsList)
                    } else {
                        ProductListLineDao.insertProducts(requireContext(), products as List<Product>, userProductsList.name)
                        userProductsLists!!.add(userProductsList)
                    }
                    // The state reported is membership after the toggle, so a removal reports
                    // false and an addition reports true.
                    if ("" == userProductsList.name) {
                        SmartApplication.mainHandler.post {
                            notifyListSelectionState(
                                userProductsList
                            )
                        }
                    }
                }
            }
            // Posted only when no exception occurred, and always ahead of the hideProgress post
            // from finally.
            SmartApplication.mainHandler.post { refreshAdapter(checked) }
        } catch (e: Exception) {
            e.printStackTrace()
            SmartApplication.mainHandler.post { showErrorToast(e) }
        } finally {
            // In finally, so orientation is unlocked and the progress dialog closed even after a
            // failure.
            SmartApplication.mainHandler.post { hideProgress() }
        }
    }

    private fun showErrorToast(e: Exception) {
        // If the fragment is detached by the time this posted task runs, context is null and no
        // toast is shown.
        Toast.makeText(context ?: return, e.message, Toast.LENGTH_SHORT).show()
    }

    private fun hideProgress() {
        AppUtils.unlockScreenOrientation(activity)
        // Only batch mode opens a progress dialog, so only batch mode closes one here.
        if (products != null && progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.cancel()
            progressDialog = null
        }
    }

    private fun notifySelectionCleared() {
        callback!!.onSelectionChanged(false)
    }

    private fun notifySelectionSet() {
        callback!!.onSelectionChanged(true)
    }

    private fun notifyListSelectionState(userProductsList: ItemGroup) {
        callback!!.onSelectionChanged(userProductsLists!!.contains(userProductsList))
    }

    /**
     * The adapter is redrawn only when checked is true.
     */
    private fun refreshAdapter(checked: Boolean) {
        if (checked) {
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(STATE_PRODUCT, product)
        // Batch items are stored as a Parcelable ArrayList so onCreate can read them back with
        // getParcelableArrayList.
        outState.putParcelableArrayList(STATE_PRODUCTS, products as ArrayList<Parcelable>?)
        outState.putString(STATE_USER_PRODUCTS_LIST_NAME, userProductsListName)
        //Save list view index and top position
        try {
            outState.putInt(STATE_LIST_VIEW_INDEX, binding.productsListsListView.firstVisiblePosition)
        } catch (ig: Exception) {
            // If binding is not yet initialized the lateinit access throws, and the last restored
            // index is kept instead.
            outState.putInt(STATE_LIST_VIEW_INDEX, listViewIndex)
        }
        try {
            val listView = binding.productsListsListView
            var top = 0
            if (listView.getChildAt(0) != null) {
                // Offset of the first visible row inside the padding; for example, a child top of
                // 40 with paddingTop 16 stores 24, which setSelectionFromTop uses in showList.
                // With no children, 0 is saved.
                top = listView.getChildAt(0).top - listView.paddingTop
            }
            outState.putInt(STATE_LIST_VIEW_TOP, top)
        } catch (ig: Exception) {
            outState.putInt(STATE_LIST_VIEW_TOP, listViewTop)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.createProductsListTextView.setOnClickListener { v: View ->
            openProductsListDialog(
                v
            )
        }
        binding.productsListsListView.onItemClickListener = AdapterView.OnItemClickListener {
                parent: AdapterView<*>, v: View?, position: Int, id: Long ->
            onListItemClicked(parent, v, position, id)
        }
        // After recreation a name dialog may still be showing but holding the old callback; it is
        // pointed at this new instance.
        val newDialogFragment = parentFragmentManager.findFragmentByTag(ProductListNameDialog::class.java.simpleName)
        if (newDialogFragment is ProductListNameDialog) {
            newDialogFragment.setSaveCallback(this)
        }
        // Loading starts only after the click listeners are set, because showList writes into the
        // binding.
        SmartApplication.executor.execute { loadUserProductsLists() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Unlocks orientation in case the dialog is closed while a toggle is still pending.
        AppUtils.unlockScreenOrientation(activity)
        super.onDismiss(dialog)
    }

    /**
     * Called on the main thread with the list's new membership state.
     */
    interface PickerCallback {
        fun onSelectionChanged(selected: Boolean)
    }

    companion object PickerCompanion {
        private const val STATE_PRODUCT = "STATE_PRODUCT"
        private const val STATE_USER_PRODUCTS_LIST_NAME = "STATE_USER_PRODUCTS_LIST_NAME"
        private const val STATE_PRODUCTS = "STATE_PRODUCTS"
        private const val STATE_LIST_VIEW_INDEX = "STATE_LIST_VIEW_INDEX"
        private const val STATE_LIST_VIEW_TOP = "STATE_LIST_VIEW_TOP"
        /**
         * Passes the arguments straight to the primary constructor; a recreated instance comes
         * through the no-argument constructor instead.
         */
        fun create(
            callback: PickerCallback,
            product: Product?,
            userProductsListName: String?,
            products: List<Parcelable>?
        ): ProductDialogFragment {
            return ProductDialogFragment(callback, product, userProductsListName, products)
        }
    }
}
