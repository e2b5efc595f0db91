package com.jalnorix.smartsales.ecommerce

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.catalog.AppSettings
import app.catalog.CatalogCache
import app.device.AppUtils
import app.model.BusinessPartner
import app.model.Charge
import app.model.DetailedRecord
import app.model.Product
import app.order.OrderLineFiller
import app.repository.OrderLineDao
import app.ui.binding.AddToShoppingCartDialogBinding
import com.jalnorix.smartsales.ecommerce.febeca.R

/**
 * A dialog for entering a requested quantity of one product for one business partner. It either
 * adds a new cart line or edits an existing one. Its state lives in constructor properties rather
 * than fragment arguments, so after recreation it comes back only through onSaveInstanceState and
 * onCreate.
 */
class AddProductDialog(
    private var product: Product,
    private var businessPartner: BusinessPartner,
    private var orderLine: Charge?,
    private var itemPosition: Int,
    private var backOrderQty: Int) : DialogFragment() {
    companion object Factory {
        /**
         * Passes every value straight to the primary constructor; nothing is put into an arguments
         * bundle.
         */
        fun newInstance(
            product: Product,
            businessPartner: BusinessPartner,
            orderLine: Charge?,
            itemPosition: Int,
            backOrderQty: Int) =
            AddProductDialog(product, businessPartner, orderLine, itemPosition, backOrderQty)
    }

    /**
     * The no-argument constructor lets the framework recreate the fragment. Its placeholder
     * product, partner and zero values are replaced in onCreate from the saved bundle.
     */
    constructor() : this(Product(), BusinessPartner(), null, 0, 0)

    /**
     * Implemented by the parent fragment when it wants to drop the row at itemPosition after a
     * successful add or update.
     */
    interface ItemRemovalListener {
        fun removeItem(position: Int)
    }

    /**
     * Implemented by the parent fragment when it wants the edited line back after an update.
     * updateQuantity checks for it before ItemRemovalListener.
     */
    interface OrderLineUpdateListener {
        fun updateOrderLine(position: Int, orderLine: Charge)
    }

    /**
     * Shared by addToCart and updateQuantity. It is reused while still showing and set back to
     * null on the main thread once the background work ends.
     */
    private var progressDialog: ProgressDialog? = null
    private lateinit var binding: AddToShoppingCartDialogBinding
    private var showProductImage = false
    /**
     * Computed once in onCreate and not refreshed while the dialog is open.
     */
    private var hasPriceAndStock = false
    private var showTotalPrice = false
    private var showBasePrice = false
    private var showAvailability = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Product and partner are always saved, so the !! here expects them. The order line and
        // back-order keys may be absent: then orderLine stays null and backOrderQty reads 0.
        if (savedInstanceState != null) {
            product = savedInstanceState.getParcelable("STATE_PRODUCT")!!
            businessPartner = savedInstanceState.getParcelable("STATE_BUSINESS_PARTNER")!!
            orderLine = savedInstanceState.getParcelable("STATE_ORDER_LINE")
            itemPosition = savedInstanceState.getInt("STATE_ITEM_POSITION")
            backOrderQty = savedInstanceState.getInt("STATE_BACK_ORDER_QTY")
        }
        this.showProductImage = AppSettings.showProductImage()
        // This is true only when the setting is on and stock and standard price are both positive.
        // For example, a stock of 0 hides the price line even with the setting enabled.
        this.hasPriceAndStock = AppSettings.showPriceAndStock() && product.stockQuantity > 0 && product.standardPrice > 0
        showTotalPrice = AppSettings.showTotalPrice()
        showBasePrice = AppSettings.showBasePrice()
        showAvailability = AppSettings.showAvailability()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = AddToShoppingCartDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("STATE_BUSINESS_PARTNER", businessPartner)
        outState.putParcelable("STATE_PRODUCT", product)
        // The key is written only for a non-null line, which matches the nullable read in
        // onCreate.
        orderLine?.let {
            outState.putParcelable("STATE_ORDER_LINE", it)
        }
        outState.putInt("STATE_ITEM_POSITION", itemPosition)
        // Keep the back-order quantity only while the user has not edited it
        if (backOrderQty > 0) {
            // Example: with a back order of 5 and the field still showing "5", 5 is saved. If the
            // field shows "7", nothing is saved, so the restored value is 0 and onViewCreated does
            // not overwrite the field.
            if (binding.qtyRequestedEditText.text.toString() == backOrderQty.toString()) {
                outState.putInt("STATE_BACK_ORDER_QTY", backOrderQty)
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The partner header shows when images are enabled or the salesman id is above 1. The
        // generic partner icon is set only when product images are off.
        if (showProductImage || CatalogCache.getSalesmanId() > 1) {
            binding.businessPartnerName.text = businessPartner.name
            if (!showProductImage) {
                binding.businessPartnerImage.setImageResource(R.drawable.ic_business_partner)
            }
            binding.businessPartnerNameContainer.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
        }
        binding.productNameTextView.text = product.name
        // The commercial package line needs both non-empty text and a positive priority; otherwise
        // it is hidden.
        if (!TextUtils.isEmpty(product.commercialPackage.text) && product.commercialPackage.priority > 0) {
            binding.productCommercialPackage.text = AppUtils.fromHtml(
                getString(
                    R.string.commercial_package_label_detail_html,
                    product.commercialPackage.text,
                    product.commercialPackage.priority))
        } else {
            binding.productCommercialPackage.visibility = View.GONE
        }
        // Total price takes precedence over base price. Both label the price with the partner name
        // looked up from stockLevelCount.
        if (hasPriceAndStock) {
            if (showTotalPrice) {
                binding.productPriceQtyRequestedTv.text = AppUtils.fromHtml(getString(R.string.product_total_price_detail_html,
                    CatalogCache.getPartnerName(product.stockLevelCount),
                    product.finalPriceTextPlain))
            } else if (showBasePrice) {
                binding.productPriceQtyRequestedTv.text = AppUtils.fromHtml(getString(R.string.product_price_detail_html,
                    CatalogCache.getPartnerName(product.stockLevelCount),
                    product.priceText))
            } else {
                binding.productPriceQtyRequestedTv.visibility = View.GONE
            }
        } else {
            binding.productPriceQtyRequestedTv.visibility = View.GONE
        }
        if (showAvailability) {
            binding.productAvailabilityQtyRequestedTv.text = AppUtils.fromHtml(
                getString(
                    R.string.availability,
                    product.stockQuantity,
                    product.commercialPackage.text))
        } else {
            binding.productAvailabilityQtyRequestedTv.visibility = View.GONE
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        // Prefills the back-order quantity. If an existing cart line is found below, its quantity
        // replaces this value.
        if (backOrderQty > 0) {
            binding.qtyRequestedEditText.setText(backOrderQty.toString())
        }
        // Session setup and the cart lookup run on the executor thread. The UI changes are posted
        // back to the main handler, and the main layout stays hidden until then.
        SmartApplication.executor.execute {
            CatalogCache.initializeSession()
            // Look up an existing cart line for this product when none was passed in
            if (orderLine == null) {
                orderLine = OrderLineDao.findCartLine(product.id, businessPartner)
            }
            SmartApplication.mainHandler.post {
                // With no line, only the add button is wired. With a line, only the update button
                // is wired, so updateQuantity can rely on orderLine being non-null.
                if (orderLine == null) {
                    binding.updateShoppingCartButton.visibility = View.GONE
                    binding.addToShoppingCartButton.visibility = View.VISIBLE
                    binding.addToShoppingCartButton.setOnClickListener {
                        addToCart()
                    }
                } else {
                    // An existing line's quantity wins over any back-order prefill.
                    binding.qtyRequestedEditText.setText(orderLine!!.quantity.toString())
                    binding.addToShoppingCartButton.visibility = View.GONE
                    binding.updateShoppingCartButton.visibility = View.VISIBLE
                    binding.updateShoppingCartButton.setOnClickListener {
                        updateQuantity()
                    }
                }
                binding.mainLayout.visibility = View.VISIBLE
                binding.progressContainer.root.visibility = View.GONE
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title is removed before the dialog is returned, so the window never shows a title
        // bar.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is shown again on every dismissal, including Cancel and successful saves.
        AppUtils.showKeyboard(activity)
        super.onDismiss(dialog)
    }

    private fun addToCart() {
        AppUtils.hideKeyboard(activity)
        // A new progress dialog is created only when none exists or the old one is no longer
        // showing. It is indeterminate and cannot be cancelled, so the user must wait for the
        // worker to finish.
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) {
                progressDialog = ProgressDialog.show(
                    context,
                    null,
                    getString(R.string.wait_please), true, false)
            }
        } else {
            progressDialog = ProgressDialog.show(
                context,
                null,
                getString(R.string.wait_please), true, false)
        }
        // Filled on the executor thread and read on the main thread after the post. An empty
        // builder means success.
        val errorMessage = StringBuilder()
        SmartApplication.executor.execute {
            try {
                // A blank or non-numeric field makes toInt throw NumberFormatException, which
                // becomes the invalid-quantity message. The text is parsed again for
                // fillOrderLine.
                OrderLineFiller.validateQuantity(
                    requireContext(),
                    binding.qtyRequestedEditText.text.toString().toInt(),
                    product)
                val line = Charge()
                // For a DetailedRecord partner the new line records its rank in batch. Any other
                // partner puts its id in code.
                if (businessPartner is DetailedRecord) {
                    line.batch = (businessPartner as DetailedRecord).rank
                } else {
                    line.code = businessPartner.id
                }
                OrderLineFiller.fillOrderLine(
                    binding.qtyRequestedEditText.text.toString().toInt(),
                    product,
                    line)
                // The line is saved only after validation and filling succeed; any exception above
                // skips the save.
                OrderLineFiller.saveOrderLine(requireContext(), line)
            } catch (nex: NumberFormatException) {
                nex.printStackTrace()
                errorMessage.append(getString(R.string.invalid_qty_requested))
            } catch (ex: Exception) {
                ex.printStackTrace()
                errorMessage.append(ex.message)
            }
            SmartApplication.mainHandler.post {
                try {
                    // The progress dialog is closed before the result is shown, whether the work
                    // failed or succeeded.
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.cancel()
                            progressDialog = null
                        }
                    }
                    // On failure the dialog stays open with the keyboard back, so the user can
                    // correct the quantity.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                        AppUtils.showKeyboard(activity)
                    } else {
                        (parentFragment as? ItemRemovalListener)?.removeItem(itemPosition)
                        Toast.makeText(
                            context,
                            R.string.product_moved_to_shopping_cart,
                            Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                } catch (ex: Exception) {
                    // Exceptions while reporting the result on the main thread are only logged.
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Mirrors addToCart, but mutates and persists the existing orderLine instead of creating one.
     * It is reachable only from the update button, which is wired only when a line exists.
     */
    private fun updateQuantity() {
        AppUtils.hideKeyboard(activity)
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) {
                progressDialog = ProgressDialog.show(
                    context,
                    null,
                    getString(R.string.wait_please), true, false)
            }
        } else {
            progressDialog = ProgressDialog.show(
                context,
                null,
                getString(R.string.wait_please), true, false)
        }
        val errorMessage = StringBuilder()
        SmartApplication.executor.execute {
            try {
                OrderLineFiller.validateQuantity(
                    requireContext(),
                    binding.qtyRequestedEditText.text.toString().toInt(),
                    product)
                // The existing line is refilled in place, so the same object later goes to the
                // parent listener with its new quantity.
                OrderLineFiller.fillOrderLine(
                    binding.qtyRequestedEditText.text.toString().toInt(), product, orderLine!!)
                OrderLineDao.updateScOrderLine(requireContext(), orderLine!!)
            } catch (nex: NumberFormatException) {
                nex.printStackTrace()
                errorMessage.append(getString(R.string.invalid_qty_requested))
            } catch (ex: Exception) {
                ex.printStackTrace()
                errorMessage.append(ex.message)
            }
            SmartApplication.mainHandler.post {
                try {
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.cancel()
                            progressDialog = null
                        }
                    }
                    if (errorMessage.isNotEmpty()) {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                        AppUtils.showKeyboard(activity)
                    } else {
                        // A parent that implements both listeners gets updateOrderLine, because
                        // that branch is checked first. A parent implementing neither only sees
                        // the confirmation toast.
                        when (parentFragment) {
                            is OrderLineUpdateListener -> {
                                (parentFragment as OrderLineUpdateListener).updateOrderLine(itemPosition, orderLine!!)
                            }
                            is ItemRemovalListener -> {
                                (parentFragment as ItemRemovalListener).removeItem(itemPosition)
                            }
                            else -> {
                                Toast.makeText(
                                    context,
                                    getString(R.string.qty_requested_updated),
                                    Toast.LENGTH_SHORT).show()
                            }
                        }
                        // Every success branch closes the dialog; the failure branch above leaves
                        // it open.
                        dismiss()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
