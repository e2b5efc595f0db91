/*
 * A fragment that edits one company record. onCreate takes the record from saved state or from the
 * repository, onViewCreated fills the inputs from it, and text watchers then copy each edit back
 * into the held record. Saving updates that record, or builds a new one from the inputs, inserts
 * it and keeps it so later saves update it. The image area shows a cropped bitmap held by
 * AppUtils; picking an image may pass through a storage permission step first, then opens a crop
 * activity whose OK result refreshes the image.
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
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.device.AppUtils
import app.model.ExtendedRecord
import app.repository.CompanyRepository
import app.ui.binding.FragmentCompanyBinding
import com.jalnorix.smartsales.ecommerce.febeca.R
import listeners.SimpleTextWatcher

class CompanyFragment : Fragment() {

    /**
     * Null means no record exists yet, so saveCompany inserts; once set, saves update it, and the
     * text watchers write into it.
     */
    private var company: ExtendedRecord? = null

    /**
     * Assigned in onCreateView, so any use before the view is inflated throws.
     */
    private lateinit var binding: FragmentCompanyBinding

    /**
     * Called by the retry button of the rationale dialog; it asks through the same launcher, so
     * the answer reaches the same grant callback.
     */
    private fun requestStoragePermission(dialog: DialogInterface, which: Int) {
        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Registered as a field initializer so it exists before the fragment is created, as
     * registerForActivityResult requires; a grant goes straight on to the crop screen, and a
     * denial only shows a toast.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) openCropImageActivity()
            else Toast.makeText(
                context,
                R.string.error_permissions_not_granted,
                Toast.LENGTH_SHORT
            ).show()
        }

    /**
     * The image views change only when AppUtils.isImageCleared() returns true; otherwise the
     * current image stays shown. Cancel just closes the dialog.
     */
    private fun showDiscardImageDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.discard_image_question))
            .setPositiveButton(R.string.discard_image) { dialog, _ ->
                if (AppUtils.isImageCleared()) {
                    binding.noImageContainer.visibility = View.VISIBLE
                    binding.companyImageContainer.visibility = View.GONE
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Launched through imageLauncher, so the crop screen's result comes back to the callback at
     * the imageLauncher field.
     */
    private fun openCropImageActivity() {
        imageLauncher.launch(Intent(context, CropCompanyImageActivity::class.java))
    }

    /**
     * An existing record is passed as it is, because the watchers have already copied every edit
     * into it. Any exception from either repository call is caught, logged and shown as an error
     * toast, and both success paths show the same message.
     */
    private fun saveCompany() {
        try {
            if (company != null) {
                CompanyRepository.updateCompany(requireContext(), company!!)
            } else {
                val newCompany = ExtendedRecord().apply {
                    code = (binding.codeInput as EditText).text.toString()
                    name = (binding.nameInput as EditText).text.toString()
                    kind = (binding.kindInput as EditText).text.toString()
                    street = (binding.streetInput as EditText).text.toString()
                    city = (binding.cityInput as EditText).text.toString()
                    region = (binding.regionInput as EditText).text.toString()
                    postalCode = (binding.postalCodeInput as EditText).text.toString()
                }
                CompanyRepository.insertCompany(requireContext(), newCompany)
                // Keeping the new record switches later presses to the update path, and the
                // watchers write into it from now on. For example, the first press with company
                // null inserts, and a second press calls updateCompany.
                company = newCompany
                binding.saveButton.text = getString(R.string.update)
            }
            Toast.makeText(
                context,
                R.string.company_updated_successfully,
                Toast.LENGTH_SHORT
            ).show()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(
                context,
                R.string.error_has_occurred,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onPickImageClick(view: View) = pickImage()

    private fun onDiscardImageClick(view: View) = showDiscardImageDialog()

    private fun onSaveClick(view: View) = saveCompany()

    /**
     * Runs only after the crop screen returns OK. It reads the bitmap from AppUtils, not from the
     * result intent, and shows exactly one of the two containers: the image when a bitmap exists,
     * otherwise the placeholder.
     */
    private fun updateImageView() {
        val croppedBitmap = AppUtils.getCroppedBitmap()
        if (croppedBitmap != null) {
            binding.companyImageView.setImageBitmap(croppedBitmap)
            binding.companyImageContainer.visibility = View.VISIBLE
            binding.noImageContainer.visibility = View.GONE
        } else {
            binding.noImageContainer.visibility = View.VISIBLE
            binding.companyImageContainer.visibility = View.GONE
        }
    }

    private fun pickImage() {
        // From Android 10 (Q) on, the crop screen opens with no storage permission check. Between
        // M and Q the runtime permission is checked or requested. Below M it is granted at
        // install, so the crop screen opens directly.
        val minVersion = Build.VERSION_CODES.Q
        if (Build.VERSION.SDK_INT < minVersion) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Checking for permissions
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    openCropImageActivity()
                } else {
                    // True when the user has denied the permission before without blocking further
                    // prompts; the dialog explains why it is needed and retries, and cancel leaves
                    // things as they are.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.ext_storage_permission_explanation_retry)
                            .setPositiveButton(R.string.re_try) { dialog, which ->
                                requestStoragePermission(dialog, which)
                            }
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                    } else {
                        // A first request, or one after the user blocked further prompts, in which
                        // case the system answers denied at once and the launcher shows the toast.
                        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
            } else openCropImageActivity()
        } else openCropImageActivity()
    }

    /**
     * Any result other than RESULT_OK, such as backing out of the crop screen, leaves the current
     * image untouched.
     */
    private val imageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK)
                updateImageView()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority, so a record edited but not yet saved survives recreation
        // without going back to the repository; if saved state holds null, the form stays in
        // insert mode.
        company = if (savedInstanceState != null)
            savedInstanceState.getParcelable(STATE_COMPANY)
        else
            CompanyRepository.loadCompany()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCompanyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null company is stored as null, so a recreated fragment with no record still starts in
        // insert mode.
        outState.putParcelable(STATE_COMPANY, company)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pickImageButton.setOnClickListener { onPickImageClick(it) }
        binding.discardImageButton.setOnClickListener { onDiscardImageClick(it) }
        binding.saveButton.setOnClickListener { onSaveClick(it) }

        // The bitmap lives in AppUtils rather than in this view, so a recreated view shows the
        // same image it had before.
        val croppedBitmap = AppUtils.getCroppedBitmap()
        if (croppedBitmap != null) {
            binding.companyImageView.setImageBitmap(croppedBitmap)
            binding.companyImageContainer.visibility = View.VISIBLE
            binding.noImageContainer.visibility = View.GONE
        } else {
            binding.noImageContainer.visibility = View.VISIBLE
            binding.companyImageContainer.visibility = View.GONE
        }

        // The fields are filled before the watchers below are attached, so these setText calls do
        // not trigger a write back into the record.
        if (company != null) {
            binding.apply {
                codeInput.setText(company!!.code)
                nameInput.setText(company!!.name)
                kindInput.setText(company!!.kind)
                streetInput.setText(company!!.street)
                cityInput.setText(company!!.city)
                regionInput.setText(company!!.region)
                postalCodeInput.setText(company!!.postalCode)
                saveButton.text = getString(R.string.update)
            }
        }
        binding.apply {
            // Each watcher writes straight into the held record, so the record mirrors the
            // inputs and saveCompany can pass it as it is. Before the first Register there is
            // no record yet, and saveCompany reads the inputs.
            codeInput.addTextChangedListener(object : SimpleTextWatcher {
                override fun onTextUpdated(text: String) {
                    company?.code = text
                }
            })
            nameInput.addTextChangedListener(object : SimpleTextWatcher {
                override fun onTextUpdated(text: String) {
                    company?.name = text
                }
            })
            kindInput.addTextChangedListener(object : SimpleTextWatcher {
                override fun onTextUpdated(text: String) {
                    company?.kind = text
                }
            })
            streetInput.addTextChangedListener(object : SimpleTextWatcher {
                override fun onTextUpdated(text: String) {
                    company?.street = text
                }
            })
            cityInput.addTextChangedListener(object : SimpleTextWatcher {
                override fun onTextUpdated(text: String) {
                    company?.city = text
                }
            })
            regionInput.addTextChangedListener(object : SimpleTextWatcher {
                override fun onTextUpdated(text: String) {
                    company?.region = text
                }
            })
            postalCodeInput.addTextChangedListener(object : SimpleTextWatcher {
                override fun onTextUpdated(text: String) {
                    company?.postalCode = text
                }
            })
        }
        // Loading happens synchronously in onCreate, so the form is shown as soon as the inputs
        // and listeners are set.
        binding.progressLayout.progressContainer.visibility = View.GONE
        binding.mainLayout.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onCreate; both must use the same value for
         * the record to be restored.
         */
        private const val STATE_COMPANY = "STATE_COMPANY"
    }
}
