/*
 * Shows one of three things full screen: a product image, an invoice image, or a CODE_128 barcode
 * drawn from a string. onCreate reads the file names, barcode, product name and invoice number
 * from saved state, or from the activity's intent extras on first creation. onCreateView picks a
 * zoomable TouchImageView when either file name is set, and the inflated barcode layout otherwise.
 * For images, the download and share menu items set action and go through checkStoragePermission
 * and a PdfDialogFragment. That dialog calls performSave, which caches the bitmap and then either
 * starts a share intent or saves the file to Downloads.
 */
package com.jalnorix.smartsales.ecommerce

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.jalnorix.smartsales.ecommerce.febeca.R
import app.ui.binding.ZoomImageBinding
import app.device.AppUtils
import widget.TouchImageView
import java.io.File
import java.util.EnumMap

class ZoomImageFragment : Fragment() {
    /**
     * Set for a product image; it takes priority over invoiceImageFileName both in onViewCreated
     * and in resolvedImageFileName.
     */
    private var imageFileName: String? = null
    private var barCode: String? = null
    private var productName: String? = null
    private var invoiceImageFileName: String? = null
    private var invoiceNumber: String? = null

    /**
     * Non-null only when one of the file names was set; performSave dereferences it, so saving
     * depends on the image branch being active.
     */
    private var imageView: TouchImageView? = null
    /**
     * 0 means share and 1 means download; the menu handler sets it before any permission or dialog
     * step so performSave can read it later.
     */
    private var action: Int = 0
    private var binding: ZoomImageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is preferred, and the intent extras are read only when there is none.
        if (savedInstanceState != null) {
            imageFileName = savedInstanceState.getString("STATE_IMAGE_FILE_NAME")
            barCode = savedInstanceState.getString("STATE_BAR_CODE")
            productName = savedInstanceState.getString("STATE_PRODUCT_NAME")
            invoiceImageFileName = savedInstanceState.getString("STATE_IMAGE_INVOICE_FILE_NAME")
            invoiceNumber = savedInstanceState.getString("STATE_INVOICE_NUMBER")
        } else if (activity != null) {
            if (activity!!.intent != null && activity!!.intent.extras != null) {
                val extras: Bundle = activity!!.intent.extras!!
                imageFileName = extras.getString("KEY_IMAGE_FILE_NAME")
                barCode = extras.getString("KEY_BAR_CODE")
                productName = extras.getString("KEY_PRODUCT_NAME")
                invoiceImageFileName = extras.getString("KEY_IMAGE_INVOICE_FILE_NAME")
                invoiceNumber = extras.getString("KEY_INVOICE_NUMBER")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View
        // Either file name selects the zoomable image view; in that case binding stays null, and
        // in the barcode case imageView stays null.
        if (imageFileName != null || invoiceImageFileName != null) {
            imageView = TouchImageView(requireContext())
            imageView!!.setMaxZoom(4f)
            imageView!!.setBackgroundColor(Color.WHITE)
            view = imageView!!
        } else {
            binding = ZoomImageBinding.inflate(inflater, container, false)
            view = binding!!.getRoot()
        }
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_zoom_image_fragment, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (imageFileName != null) {
            // The cast holds because onCreateView returned the TouchImageView in this case.
            AppUtils.loadImageFile(imageFileName!!, (view as TouchImageView?)!!)
            setHasOptionsMenu(true)
            // The title is the product name for product images and the invoice number for invoice
            // images.
            if (this.activity is TitleCallback) {
                (this.activity as TitleCallback).onTitle(productName!!)
            }
        } else if (invoiceImageFileName != null) {
            AppUtils.loadInvoiceImage(invoiceImageFileName!!, (view as TouchImageView?)!!)
            setHasOptionsMenu(true)
            if (this.activity is TitleCallback) {
                (this.activity as TitleCallback).onTitle(invoiceNumber!!)
            }
        } else {
            try {
                // createBarcodeBitmap returns null for a null barcode or for content the writer
                // rejects, which clears the image; a WriterException is caught below.
                binding!!.barCodeImage.setImageBitmap(createBarcodeBitmap(barCode))
                binding!!.barCodeText.setText(barCode)
            } catch (e: WriterException) {
                // the bar code could not be encoded; the view stays empty
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("STATE_IMAGE_FILE_NAME", imageFileName)
        outState.putString("STATE_BAR_CODE", barCode)
        outState.putString("STATE_PRODUCT_NAME", productName)
        outState.putString("STATE_IMAGE_INVOICE_FILE_NAME", invoiceImageFileName)
        outState.putString("STATE_INVOICE_NUMBER", invoiceNumber)
        super.onSaveInstanceState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both items store the requested action first, because the permission result arrives later
        // through permissionLauncher, which only shows the dialog.
        if (item.getItemId() == R.id.action_download) {
            action = 1
            checkStoragePermission()
        } else if (item.getItemId() == R.id.action_share) {
            action = 0
            checkStoragePermission()
        }

        // Returns the superclass result even after handling one of the two items.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult<String, Boolean>(
            ActivityResultContracts.RequestPermission(),
            ActivityResultCallback { areAllGranted: Boolean ->
                if (areAllGranted) {
                    showSaveDialog()
                } else {
                    Toast.makeText(
                        context,
                        R.string.error_permissions_not_granted,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })

    private fun checkStoragePermission() {
        // From SDK 29 on no storage permission is requested before saving. Below SDK 23 the
        // permission is granted at install, so the dialog is shown directly.
        if (SDK_INT < 29) {
            if (SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    showSaveDialog()
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.ext_storage_permission_explanation_retry)
                        .setPositiveButton(R.string.re_try) { dialog: DialogInterface?, which: Int ->
                            this.permissionLauncher.launch(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        }
                        .setNegativeButton(R.string.cancel, null).show()
                } else {
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            } else {
                showSaveDialog()
            }
        } else {
            showSaveDialog()
        }
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, unlike the plain null checks in
     * onViewCreated.
     */
    private val resolvedImageFileName: String?
        get() = if (!TextUtils.isEmpty(imageFileName)) imageFileName else invoiceImageFileName

    private fun showSaveDialog() {
        // Non-cancelable; performSave is handed over as the callback that receives an Application.
        val pdfDialogFragment: PdfDialogFragment = PdfDialogFragment.create(
            this,
            { application: Application -> this.performSave(application) })
        pdfDialogFragment.setCancelable(false)
        pdfDialogFragment.show(
            this.getParentFragmentManager(),
            PdfDialogFragment::class.java.getSimpleName()
        )
    }

    private fun performSave(application: Application) {
        // Uses the file name of whichever image is shown and the bitmap currently held by the
        // view.
        shareOrDownloadImage(application, resolvedImageFileName!!, imageView!!)
    }

    fun shareOrDownloadImage(
        application: Application,
        imageFileName: String,
        imageView: ImageView
    ) {
        try {
            // A drawable that is not a BitmapDrawable throws ClassCastException here, which the
            // catch below turns into an error toast.
            val bitmapDrawable: BitmapDrawable = imageView.getDrawable() as BitmapDrawable
            // The bitmap is written to the cache under imageFileName first; the share branch
            // builds its content URI from that cache file.
            AppUtils.saveBitmapToCache(imageFileName, bitmapDrawable.getBitmap(), application)
            when (action) {
                0 -> {
                    application.startActivity(
                        Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(
                            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                application,
                                "com.jalnorix.smartsales.ecommerce.febeca.providers.CachedFileProvider",
                                File(application.getCacheDir(), imageFileName)
                            )
                        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }

                1 -> SmartApplication.mainHandler.post { saveImageToGallery(application, imageFileName) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Posting to the main handler keeps the Toast on the main thread whichever thread ran
            // the save.
            SmartApplication.mainHandler.post { showErrorToast(application, e) }
        }
    }

    private fun showErrorToast(application: Application, e: Exception) {
        Toast.makeText(application, e.message, Toast.LENGTH_SHORT).show()
    }

    interface TitleCallback {
        fun onTitle(title: String)
    }

    @Throws(WriterException::class)
    private fun createBarcodeBitmap(content: String?): Bitmap? {
        var bitmap: Bitmap? = null
        if (content != null) {
            /* check if contains non latin characters to set the encoding character set in the code 128*/
            val encoding: String? = encodingFor(content)
            val hints: MutableMap<EncodeHintType, String>? =
                if (encoding != null) EnumMap<EncodeHintType, String>(EncodeHintType::class.java) else null
            if (encoding != null) {
                hints!!.put(EncodeHintType.CHARACTER_SET, encoding)
            }

            /* creates the barcode matrix */
            val matrix: BitMatrix? = try {
                // The loop below uses the matrix's own width and height rather than assuming the
                // requested 600 by 300.
                MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, 600, 300, hints)
            } catch (e: IllegalArgumentException) {
                // Content the writer rejects yields a null bitmap instead of an exception.
                return null
            }

            /* convert the matrix to a bitmap to be set to the bar code image view */
            val width: Int = matrix!!.width
            val height: Int = matrix.height
            // One ARGB int per matrix cell in row-major order: cell (x, y) sits at y * width + x,
            // so x 5 in row 2 of a 600-wide matrix is index 1205.
            val pixels: IntArray = IntArray(width * height)
            var y: Int = 0
            while (y < height) {
                val offset: Int = y * width
                var x: Int = 0
                while (x < width) {
                    pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                    x++
                }
                y++
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The stride equals width because the rows in pixels are packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        }
        return bitmap
    }

    private fun saveImageToGallery(application: Application, imageFileName: String) {
        // Passes the cached file's name and the JPEG MIME type to AppUtils.saveToDownloads.
        AppUtils.saveToDownloads(application, imageFileName, "image/jpeg")
    }

    companion object {
        /**
         * Stops at the first character whose code is above 0xFF, and returns null when none is.
         */
        private fun encodingFor(contents: CharSequence): String? {
            var i: Int = 0
            val length: Int = contents.length
            while (i < length) {
                if (contents[i]
                        .code > 0xFF
                ) {
                    return "UTF-8"
                }
                i++
            }
            return null
        }


    }
}
