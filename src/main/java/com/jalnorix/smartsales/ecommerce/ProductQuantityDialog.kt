/*
 * Shows a product and a business partner, finds any sales order line they already share, and lets
 * the user either add a new line with a typed quantity or change the quantity of the existing one.
 * The product, partner, line and item position come in through the constructor and are kept across
 * recreation through the instance state bundle. onCreate works out display flags from AppSettings,
 * and onViewCreated uses them to fill the views. The line lookup, the add and the update each run
 * on SmartApplication.executor and post their results to mainHandler. Screen orientation is locked
 * while a save runs and is unlocked on failure or dismiss.
 */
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
import app.model.DetailedRecord
import app.model.PlaceholderRecord
import app.model.Product
import app.order.SalesOrderLineHelper
import app.repository.addSalesOrderLine
import app.repository.getSalesOrderLine
import app.repository.updateSalesOrderLine
import app.ui.binding.AddToQuoteCartDialogBinding
import com.jalnorix.smartsales.ecommerce.febeca.R

/**
 * Holds its inputs in fields rather than in fragment arguments, so after recreation they exist
 * only if onSaveInstanceState stored them.
 */
class ProductQuantityDialog : DialogFragment {

    private lateinit var binding: AddToQuoteCartDialogBinding

    private lateinit var product: Product
    private lateinit var businessPartner: BusinessPartner
    /**
     * Null until a line is passed in or found by the background lookup in onViewCreated; it
     * decides whether the add or the update button is wired.
     */
    private var salesOrderLine: PlaceholderRecord? = null
    /**
     * Not used here except to hand back unchanged to OnLineUpdatedListener.onLineUpdated.
     */
    private var itemPosition: Int = 0
    /**
     * Reset to null after it is cancelled, so the next save creates a fresh dialog.
     */
    private var progressDialog: ProgressDialog? = null

    private var showDetails = false
    private var hasCartAccess = false
    private var showPrice = false
    private var showTotalPrice = false
    private var showUnitPrice = false
    private var showAvailability = false

    /**
     * The fragment framework recreates fragments through a no-argument constructor; the fields are
     * then filled from the bundle in onCreate.
     */
    constructor() : super()

    constructor(
            product: Product,
            businessPartner: BusinessPartner,
            salesOrderLine: PlaceholderRecord?,
            itemPosition: Int,
    ) : super() {
        this.product = product
        this.businessPartner = businessPartner
        this.salesOrderLine = salesOrderLine
        this.itemPosition = itemPosition
    }

    companion object Factory {
        /**
         * Creates a new instance of this dialog.
         */
        fun create(
                product: Product,
                businessPartner: BusinessPartner,
                salesOrderLine: PlaceholderRecord?,
                itemPosition: Int,
        ) : ProductQuantityDialog {
            return ProductQuantityDialog(product, businessPartner, salesOrderLine, itemPosition)
        }
    }

    /**
     * Interface to communicate a line was updated to an external component
     */
    interface OnLineUpdatedListener {
        /**
         * @param position Position of the item into the adapter
         * @param salesOrderLine Updated sales order line
         */
        fun onLineUpdated(position: Int, salesOrderLine: PlaceholderRecord?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // product and businessPartner are always written by onSaveInstanceState, so the !! holds
        // for a bundle it wrote; salesOrderLine is written only when non-null and may come back
        // null.
        if (savedInstanceState != null) {
            product = savedInstanceState.getParcelable("STATE_CURRENT_PRODUCT")!!
            businessPartner = savedInstanceState.getParcelable("STATE_BUSINESS_PARTNER")!!
            salesOrderLine = savedInstanceState.getParcelable("STATE_SALES_ORDER_LINE")
            itemPosition = savedInstanceState.getInt("STATE_ITEM_POSITION")
        }

        this.hasCartAccess = AppSettings.hasCartAccess()
        // For example, with no cart access and salesmanId 1 the partner name stays hidden, while
        // salesmanId 2 shows it.
        this.showDetails = hasCartAccess || CatalogCache.salesmanId > 1
        // Needs both positive stock and positive standard price; a product with stockQuantity 0
        // shows no price even when the setting is on.
        this.showPrice = AppSettings.showPrice() && product.stockQuantity > 0 && product.standardPrice > 0
        this.showTotalPrice = AppSettings.showTotalPrice()
        this.showUnitPrice = AppSettings.showUnitPrice()
        this.showAvailability = AppSettings.showAvailability()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AddToQuoteCartDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read back in onCreate.
        outState.putParcelable("STATE_BUSINESS_PARTNER", businessPartner)
        outState.putParcelable("STATE_CURRENT_PRODUCT", product)
        if (salesOrderLine != null) {
            outState.putParcelable("STATE_SALES_ORDER_LINE", salesOrderLine)
        }
        outState.putInt("STATE_ITEM_POSITION", itemPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener { dismiss() }
        if (showDetails) { //? If salesman (cart) is using the app, the customer name is displayed
            binding.businessPartnerName.text = businessPartner.name
            // Only users without cart access get the person icon; otherwise the layout's own image
            // stays.
            if (!hasCartAccess) {
                binding.businessPartnerImage.setImageResource(R.drawable.ic_person)
            }
            binding.businessPartnerNameContainer.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
        }
        binding.productNameTextView.text = product.name
        // Hidden when the package text is empty or the priority is zero or less; for example
        // priority 0 hides it even when there is text.
        if (TextUtils.isEmpty(product.commercialPackage.text) || product.commercialPackage.priority <= 0) {
            binding.productCommercialPackageTextView.visibility = View.GONE
        } else {
            val commercialPackage = getString(R.string.commercial_package_label_detail_html, product.commercialPackage.text, product.commercialPackage.priority)
            binding.productCommercialPackageTextView.text = AppUtils.fromHtml(commercialPackage)
        }
        // Total price takes precedence over unit price when both settings are on, because both
        // write to the same text view.
        if (showPrice) {
            if (showTotalPrice) {
                val productTotalPriceText = getString(R.string.product_total_price_detail_html, CatalogCache.getPartnerName(product.stockLevelCount), product.finalPriceTextPlain)
                binding.productTotalPriceTextView.text = AppUtils.fromHtml(productTotalPriceText)
            } else if (showUnitPrice) {
                val priceText = getString(R.string.product_price_detail_html, CatalogCache.getPartnerName(product.stockLevelCount), product.priceText)
                binding.productTotalPriceTextView.text = AppUtils.fromHtml(priceText)
            } else {
                binding.productTotalPriceTextView.visibility = View.GONE
            }
        } else {
            binding.productTotalPriceTextView.visibility = View.GONE
        }
        if (showAvailability) {
            val availabilityText = getString(R.string.availability, product.stockQuantity, product.commercialPackage.text)
            binding.productAvailabilityTextView.text = AppUtils.fromHtml(availabilityText)
        } else {
            binding.productAvailabilityTextView.visibility = View.GONE
        }
        // The session is initialised before the repository lookup, which runs only when no line
        // was passed in; the main layout stays hidden behind the progress view until the posted
        // block runs.
        SmartApplication.executor.execute {
            CatalogCache.initializeSession()
            if (salesOrderLine == null) {
                salesOrderLine = getSalesOrderLine(product.id, businessPartner)
            }
            SmartApplication.mainHandler.post {
                if (salesOrderLine == null) {
                    binding.updateQuoteCartButton.visibility = View.GONE
                    binding.addToQuoteCartButton.visibility = View.VISIBLE
                    binding.addToQuoteCartButton.setOnClickListener { moveToQuoteCart() }
                } else {
                    // Prefills the field with the stored quantity, so the update starts from the
                    // current value.
                    binding.qtyRequestedEditText.setText(salesOrderLine!!.quantity.toString())
                    binding.addToQuoteCartButton.visibility = View.GONE
                    binding.updateQuoteCartButton.visibility = View.VISIBLE
                    binding.updateQuoteCartButton.setOnClickListener { updateQuantity() }
                }
                binding.mainLayout.visibility = View.VISIBLE
                binding.progressContainer.root.visibility = View.GONE
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        //* hide the title
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Pairs with the locks taken in moveToQuoteCart and updateQuantity, so every dismiss path
        // restores rotation.
        AppUtils.unlockScreenOrientation(activity)
        super.onDismiss(dialog)
    }

    private fun moveToQuoteCart() {
        AppUtils.lockScreenOrientation(activity)
        // A new progress dialog is created only when none is showing, so a second tap during a
        // save does not stack dialogs.
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) { //* show progress dialog
                progressDialog = ProgressDialog.show(activity, null, getString(R.string.wait_please), true, false)
            }
        } else { //* show progress dialog
            progressDialog = ProgressDialog.show(activity, null, getString(R.string.wait_please), true, false)
        }
        // Written on the worker thread and read in the posted block; an empty builder means
        // success.
        val errorMessage = StringBuilder()
        SmartApplication.executor.execute {
            try {
                // This local shadows the salesOrderLine field, so the field stays null after a
                // successful add.
                val salesOrderLine = PlaceholderRecord()
                // A DetailedRecord partner is linked through batch, and any other partner is linked
                // through code.
                if (businessPartner is DetailedRecord) {
                    salesOrderLine.batch = (businessPartner as DetailedRecord).id
                } else {
                    salesOrderLine.code = businessPartner.id
                }
                // toInt throws NumberFormatException for input such as "" or "1.5", which is
                // reported as the invalid-quantity message.
                val qty = binding.qtyRequestedEditText.text.toString().toInt()
                // If this throws, the steps after it are skipped and nothing is stored; its
                // message becomes the toast. A null message still appends the text "null", so it
                // is still treated as a failure.
                SalesOrderLineHelper.validateQuantity(requireContext(), qty, product)
                SalesOrderLineHelper.fillSalesOrderLine(qty, product, salesOrderLine)
                // The line is filled completely before it is added.
                addSalesOrderLine(requireContext(), salesOrderLine)
            } catch (nfe: NumberFormatException) {
                nfe.printStackTrace()
                errorMessage.append(getString(R.string.invalid_qty_requested))
            } catch (e: Exception) {
                e.printStackTrace()
                errorMessage.append(e.message)
            }
            SmartApplication.mainHandler.post { //? post to UI thread
                // Cancelled before the toast so the result is not hidden behind the spinner.
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.cancel()
                    progressDialog = null
                }
                if (TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(activity, R.string.product_moved_to_quote_cart, Toast.LENGTH_SHORT).show()
                    // On success, dismiss leads to onDismiss, which unlocks orientation. On
                    // failure the dialog stays open for correction, so the lock is released here.
                    dismiss()
                } else {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
                    AppUtils.unlockScreenOrientation(activity)
                }
            }
        }
    }

    private fun updateQuantity() {
        AppUtils.lockScreenOrientation(activity)
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) { //* show progress dialog
                progressDialog = ProgressDialog.show(activity, null, getString(R.string.wait_please), true, false)
            }
        } else { //* show progress dialog
            progressDialog = ProgressDialog.show(activity, null, getString(R.string.wait_please), true, false)
        }
        val errorMessage = StringBuilder()
        SmartApplication.executor.execute {
            try {
                val qty = binding.qtyRequestedEditText.text.toString().toInt()
                SalesOrderLineHelper.validateQuantity(requireContext(), qty, product)
                // This method is wired only when salesOrderLine is non-null, so the !! holds; the
                // existing object is changed in place and that same object is later handed to the
                // listener.
                SalesOrderLineHelper.fillSalesOrderLine(qty, product, salesOrderLine!!)
                updateSalesOrderLine(requireContext(), salesOrderLine!!)
            } catch (nfe: NumberFormatException) {
                nfe.printStackTrace()
                errorMessage.append(getString(R.string.invalid_qty_requested))
            } catch (e: Exception) {
                e.printStackTrace()
                errorMessage.append(e.message)
            }
            SmartApplication.mainHandler.post { //? post to UI thread
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.cancel()
                    progressDialog = null
                }
                if (TextUtils.isEmpty(errorMessage)) {
                    // The listener must be the parent fragment; any other host gets only a toast.
                    val fragment = parentFragment
                    if (fragment is OnLineUpdatedListener) {
                        (fragment as OnLineUpdatedListener?)!!.onLineUpdated(itemPosition, salesOrderLine)
                    } else {
                        Toast.makeText(activity, getString(R.string.qty_requested_updated), Toast.LENGTH_SHORT).show()
                    }
                    dismiss()
                } else {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
                    AppUtils.unlockScreenOrientation(activity)
                }
            }
        }
    }
}
