/*
 * Shows one business partner's details in a RecyclerView, with the list built off the main thread.
 * The partner comes from saved state first, then fragment arguments, then the host activity's
 * intent extras. A background task turns it into a flat list of the partner, headed sections and
 * an optional trailing flag, then posts the list to the main thread for DetailsAdapter. Edit opens
 * UpdateBusinessPartnerActivity, and on RESULT_OK the fragment reloads the partner and rebuilds
 * the list. Delete asks for confirmation, runs a background sync call and then notifies the host
 * through OnDataLoadedListener.
 */
package com.jalnorix.smartsales.ecommerce

import adapter.DetailsAdapter
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.jalnorix.smartsales.ecommerce.febeca.R
import app.catalog.AppSettings
import app.ui.binding.FragmentBusinessPartnerDetailsBinding2
import app.model.BusinessPartner
import app.model.DetailedRecord
import app.repository.BusinessPartnerAddressDao
import app.repository.BusinessPartnerRepository
import app.repository.ContactPersonRepository
import app.repository.UserBusinessPartnerEmailDao
import app.repository.UserBusinessPartnerPhoneDao

class BusinessPartnerDetailsFragment : Fragment(), DetailsAdapter.Listener {

    /**
     * Stays null until onCreate finds a partner; getBusinessPartner throws if it is still null, so
     * every later path relies on one of the three sources having supplied it.
     */
    private var businessPartner: BusinessPartner? = null
    private var adapter: DetailsAdapter? = null

    private lateinit var binding: FragmentBusinessPartnerDetailsBinding2

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is checked before arguments so that a partner replaced by refreshPartner,
        // and then saved in onSaveInstanceState, outlives recreation instead of the original
        // argument.
        if (savedInstanceState != null) {
            businessPartner = savedInstanceState.getParcelable(STATE_BUSINESS_PARTNER)
        } else {
            if (arguments != null) {
                businessPartner = requireArguments().getParcelable(KEY_BUSINESS_PARTNER)
            } else if (activity != null && requireActivity().intent != null && requireActivity().intent.extras != null) {
                businessPartner = requireActivity().intent.extras!!.getParcelable(KEY_BUSINESS_PARTNER)
            }
        }
        adapter = DetailsAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBusinessPartnerDetailsBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(STATE_BUSINESS_PARTNER, getBusinessPartner())
        super.onSaveInstanceState(outState)
    }

    /**
     * Uses the same DetailedRecord test that chooses rank-based reloading in refreshPartner and
     * the trailing flag in buildAdapterData.
     */
    override fun isUserBusinessPartner(): Boolean = getBusinessPartner() is DetailedRecord

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        binding.businessPartnerDetailsRecyclerView.setHasFixedSize(true)
        binding.businessPartnerDetailsRecyclerView.adapter = adapter
        // The list is built on the executor because it reads from several DAOs and repositories;
        // only the finished list comes back through mainHandler.
        SmartApplication.executor.execute { this.loadDataInBackground() }
    }

    override fun onEditClicked() {
        resultLauncher.launch(
            Intent(requireContext(), UpdateBusinessPartnerActivity::class.java)
                .putExtra(
                    KEY_BUSINESS_PARTNER, getBusinessPartner()
                )
        )
    }

    override fun onDeleteClicked() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.delete_business_partner, getBusinessPartner().name))
            .setPositiveButton(R.string.delete) { dialog, i ->
                onDeleteConfirmed(
                    dialog, i
                )
            }.setNegativeButton(R.string.cancel, null).show()
    }

    /**
     * The dialog and button arguments are ignored; confirming only starts the background delete.
     */
    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        deletePartner()
    }

    private fun getBusinessPartner(): BusinessPartner = businessPartner!!

    private fun loadDataInBackground() {
        val adapterData = buildAdapterData(getBusinessPartner())
        SmartApplication.mainHandler.post { showAdapterData(adapterData) }
    }

    /**
     * Each section title is added even when its section is empty. For example, a partner with two
     * addresses, one phone, no contacts, no emails and the flag off gives eight items: partner,
     * address title, two addresses, contacts title, phones title, one phone, emails title.
     */
    private fun buildAdapterData(partner: BusinessPartner): List<Any> {
        val result = mutableListOf<Any>(partner)
        var title = getString(R.string.business_partner_addresses)
        result.add(title)
        val addresses = BusinessPartnerAddressDao.loadAddresses(partner)
        if (addresses.isNotEmpty()) {
            result.addAll(addresses)
        }
        title = getString(R.string.business_partner_contact_persons)
        result.add(title)
        val contacts = ContactPersonRepository.loadContactPersons(partner)
        if (contacts.isNotEmpty()) {
            result.addAll(contacts)
        }
        title = getString(R.string.business_partner_phone_numbers)
        result.add(title)
        val phoneNumbers = UserBusinessPartnerPhoneDao.getPhoneNumbers(partner)
        if (phoneNumbers.isNotEmpty()) {
            result.addAll(phoneNumbers)
        }
        title = getString(R.string.business_partner_emails)
        result.add(title)
        val emails = UserBusinessPartnerEmailDao.findEmails(partner)
        if (emails.isNotEmpty()) {
            result.addAll(emails)
        }
        // A Boolean true is appended as the last element when the partner is a DetailedRecord or
        // AppSettings allows editing.
        if (partner is DetailedRecord || AppSettings.isEditEnabled()) {
            result.add(true)
        }
        return result
    }

    private fun showAdapterData(adapterData: List<Any>) {
        adapter!!.submitItems(adapterData)
        showContent()
    }

    /**
     * Same as showAdapterData, but also reports state 1 to the host, because the data changed
     * after an edit.
     */
    private fun applyAdapterData(adapterData: List<Any>) {
        adapter!!.submitItems(adapterData)
        showContent()
        if (activity is OnDataLoadedListener) {
            (activity as OnDataLoadedListener).onStateChanged(1)
        }
    }

    private fun showProgress() {
        binding.progressContainer.progressBar.visibility = View.VISIBLE
        binding.businessPartnerDetailsRecyclerView.visibility = View.GONE
    }

    private fun showContent() {
        binding.businessPartnerDetailsRecyclerView.visibility = View.VISIBLE
        binding.progressContainer.progressBar.visibility = View.GONE
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled edit, leaves the current list and the
     * partner unchanged.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            showProgress()
            SmartApplication.executor.execute { this.refreshPartner() }
        }
    }

    private fun refreshPartner() {
        val partner = businessPartner
        // A DetailedRecord is reloaded by its rank and any other partner by its id; the field is
        // replaced, so later saves and edits use the reloaded copy.
        if (partner is DetailedRecord) {
            businessPartner = BusinessPartnerRepository.getUserBusinessPartner(partner.rank)
        } else if (partner != null) {
            businessPartner = BusinessPartnerRepository.loadBusinessPartner(partner.id)
        }
        val adapterData = buildAdapterData(getBusinessPartner())
        SmartApplication.mainHandler.post { applyAdapterData(adapterData) }
    }

    private fun deletePartner() {
        SmartApplication.executor.execute { this.deletePartnerInBackground() }
    }

    private fun deletePartnerInBackground() {
        try {
            // Any exception thrown in this block is caught below, logged, and shown as a short
            // toast on the main thread.
            app.order.BusinessPartnerRepository.syncPartnerData(requireContext(), getBusinessPartner() as DetailedRecord)
            SmartApplication.mainHandler.post { onPartnerDeleted() }
        } catch (e: Exception) {
            e.printStackTrace()
            SmartApplication.mainHandler.post { showErrorToast(e) }
        }
    }

    private fun onPartnerDeleted() {
        // The host gets the same state 1 that it gets after a refresh.
        if (activity is OnDataLoadedListener) {
            (activity as OnDataLoadedListener).onStateChanged(1)
        }
    }

    private fun showErrorToast(e: Exception) {
        Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Implemented by the host activity. The fragment checks the activity with an is test, so a
     * host that does not implement this interface gets no callbacks.
     */
    interface OnDataLoadedListener {
        fun onStateChanged(state: Int)
    }

    companion object {
        /**
         * The same key is used for incoming arguments, intent extras and the extra passed to
         * UpdateBusinessPartnerActivity.
         */
        private const val KEY_BUSINESS_PARTNER = "KEY_BUSINESS_PARTNER"
        private const val STATE_BUSINESS_PARTNER = "STATE_BUSINESS_PARTNER"
    }
}
