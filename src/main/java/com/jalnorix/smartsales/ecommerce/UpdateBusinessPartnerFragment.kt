/*
 * Shows a business partner, or a blank record for a new one, as one scrolling list of sections for
 * addresses, contact persons, phone numbers and emails, and saves the edited list. The list is
 * built on SmartApplication.executor, either from the DAOs or from saved instance state, and then
 * handed to the main thread, where the adapter is attached and the save menu is enabled. The
 * adapter calls back through Callback2 to add or remove rows, and each target row is found by
 * scanning a run of one item type after a clicked position. Saving shows a progress dialog, builds
 * the entity in the background and posts the outcome back to show a toast and close the activity.
 */
package com.jalnorix.smartsales.ecommerce

import app.adapter.UpdateBusinessPartnerAdapter
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentUpdateBusinessPartnerBinding
import app.catalog.CatalogCache
import com.jalnorix.smartsales.ecommerce.febeca.R
import app.device.AppUtils
import app.model.BusinessPartner
import app.model.DetailedRecord
import app.model.EmptyEntry
import app.model.EmptyRecord
import app.model.EmptyRecord2
import app.model.LabeledRecord
import app.model.LinkedItem
import app.model.NamedReference
import app.model.Promotion
import app.model.TitledReference
import app.order.BusinessPartnerRepository
import app.repository.BusinessPartnerAddressDao
import app.repository.ContactPersonDepartureDao
import app.repository.ContactPersonRepository
import app.repository.AddressTypeLoader
import app.repository.UserBusinessPartnerEmailDao
import app.repository.UserBusinessPartnerPhoneDao

/**
 * As the adapter's Callback2, it receives every row action and edits the adapter items in place.
 */
class UpdateBusinessPartnerFragment : Fragment(), UpdateBusinessPartnerAdapter.Callback2 {
    companion object {
        /**
         * These are Bundle keys for the saved scroll position, the partner and the parcelable
         * rows. KEY_BUSINESS_PARTNER instead names the partner extra in the hosting activity's
         * intent.
         */
        private const val STATE_RECYCLER_VIEW_CURRENT_FIRST_POSITION = "STATE_RECYCLER_VIEW_CURRENT_FIRST_POSITION"
        private const val STATE_BUSINESS_PARTNER = "STATE_BUSINESS_PARTNER"
        private const val STATE_ADAPTER_DATA = "STATE_ADAPTER_DATA"
        private const val KEY_BUSINESS_PARTNER = "KEY_BUSINESS_PARTNER"
    }
    private lateinit var binding : FragmentUpdateBusinessPartnerBinding
    /**
     * Stays null until the background load in loadAdapterData finishes. The callbacks below use it
     * with !!, and the options menu that leads to saving is only enabled once it is set.
     */
    private var adapter: UpdateBusinessPartnerAdapter? = null
    /**
     * Reused across saves: a new dialog is only shown when none is currently showing, and
     * showSaveResult cancels and clears it.
     */
    private var progressDialog : ProgressDialog? = null
    /**
     * Holds the first visible row restored from saved state. showAdapterData scrolls to it once
     * the adapter is attached, and 0 means no scroll.
     */
    private var firstVisiblePosition = 0
    /**
     * Null means a new partner is being registered. saveInBackground replaces it with the built
     * entity after a save.
     */
    private var businessPartner : BusinessPartner? = null
    /**
     * Lets onResume skip the first resume, so CatalogCache.initializeSession only runs when the
     * screen comes back later.
     */
    private var isFirstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: activity?.intent?.extras)?.let {
            if (savedInstanceState != null){
                firstVisiblePosition = savedInstanceState
                        .getInt(STATE_RECYCLER_VIEW_CURRENT_FIRST_POSITION)
                businessPartner = savedInstanceState.getParcelable(STATE_BUSINESS_PARTNER)
            } else if (activity?.intent?.extras != null) {
                businessPartner = activity?.intent?.extras?.getParcelable(KEY_BUSINESS_PARTNER)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_update_business_partner, menu)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?)
            : View{
        // Inflated without attaching to container, since the fragment manager adds the returned
        // root itself.
        binding = FragmentUpdateBusinessPartnerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.businessPartnerDetailsRecyclerView.setHasFixedSize(true)
        // The context is taken here on the main thread because loadAdapterData runs on the
        // executor and needs it to read string resources.
        val context = requireContext()
        SmartApplication.executor.execute {
            loadAdapterData(savedInstanceState, context)
        }
    }

    private fun loadAdapterData(savedInstanceState: Bundle?, context: Context){
        // Saved rows exist only when onSaveInstanceState found Parcelable items. Otherwise the
        // list is loaded fresh from the DAOs.
        val savedList : ArrayList<Parcelable>? =
            if (savedInstanceState != null &&
                savedInstanceState.containsKey(STATE_ADAPTER_DATA))
                savedInstanceState
                    .getParcelableArrayList<Parcelable>(STATE_ADAPTER_DATA)
            else
                null
        val items = buildAdapterItems(savedList, context)

        // These lookup lists are handed to the adapter alongside the rows and, like the rows, are
        // loaded here off the main thread.
        val partnerTypes = AddressTypeLoader.loadAddressTypes()
        val contactPersonDepartures = ContactPersonDepartureDao.getContactPersonDepartures()

        adapter = UpdateBusinessPartnerAdapter(context,
            this, items, partnerTypes, contactPersonDepartures)

        // Views may only be touched on the main thread, so attaching the adapter is posted back.
        SmartApplication.mainHandler.post {
            showAdapterData()
        }
    }

    /**
     * Runs on the main thread. It swaps the progress container for the list and only then enables
     * the options menu, so the save action cannot be chosen before the adapter exists.
     */
    private fun showAdapterData(){
        binding.businessPartnerDetailsRecyclerView.adapter = adapter
        if (firstVisiblePosition != 0) {
            binding.businessPartnerDetailsRecyclerView.scrollToPosition(firstVisiblePosition)
        }
        binding.progressContainer.root.visibility = View.GONE
        binding.businessPartnerDetailsRecyclerView.visibility = View.VISIBLE
        setHasOptionsMenu(true)
    }

    // Builds the section list (partner, addresses, contact persons, phones, emails) either from
    // the stored data or from the saved parcelable items, re-inserting the section titles.
    private fun buildAdapterItems(openedState : List<Any?>?, context: Context) : MutableList<Any> {
        val items : MutableList<Any> = ArrayList()
        // On a fresh load, the first row is the partner, or a DetailedRecord when there is none.
        // Each section title string is added even when its section is empty or there is no
        // partner.
        if (openedState == null) {
            items.add(businessPartner ?: DetailedRecord())
            items.add(context.getString(R.string.business_partner_addresses))
            businessPartner?.let { bp ->
                val addresses = BusinessPartnerAddressDao.loadAddresses(bp)
                if (addresses.isNotEmpty()) {
                    items.addAll(addresses)
                }
            }
            items.add(context.getString(R.string.business_partner_contact_persons))
            businessPartner?.let { bp ->
                val contactPersons = ContactPersonRepository.loadContactPersons(bp)
                if (contactPersons.isNotEmpty()) {
                    items.addAll(contactPersons)
                }
            }
            items.add(context.getString(R.string.business_partner_phone_numbers))
            businessPartner?.let { bp ->
                val phones = UserBusinessPartnerPhoneDao.getPhoneNumbers(bp)
                if (phones.isNotEmpty()) {
                    items.addAll(phones)
                }
            }
            items.add(context.getString(R.string.business_partner_emails))
            businessPartner?.let { bp ->
                val emails = UserBusinessPartnerEmailDao.findEmails(bp)
                if (emails.isNotEmpty()) {
                    items.addAll(emails)
                }
            }
        } else {
            // On the restore path, section titles are Strings, which are not Parcelable, so
            // onSaveInstanceState dropped them and they are re-inserted here. The saved rows are
            // walked in one pass as runs of Promotion, LinkedItem, TitledReference and
            // NamedReference, and each run ends at the first item of another type, so the saved
            // order must match this section order.
            var i = 0
            // The partner row is optional: when the first saved item is not a BusinessPartner, the
            // walk starts at index 0.
            if (openedState[0] is BusinessPartner) {
                items.add(openedState[0]!!)
                i++
            }
            items.add(context.getString(R.string.business_partner_addresses))
            while (i < openedState.size && openedState[i] is Promotion) {
                items.add(openedState[i]!!)
                i++
            }

            items.add(context.getString(R.string.business_partner_contact_persons))
            while (i < openedState.size && openedState[i] is LinkedItem) {
                items.add(openedState[i]!!)
                i++
            }

            items.add(context.getString(R.string.business_partner_phone_numbers))
            while (i < openedState.size && openedState[i] is TitledReference) {
                items.add(openedState[i]!!)
                i++
            }

            items.add(context.getString(R.string.business_partner_emails))
            while (i < openedState.size && openedState[i] is NamedReference) {
                items.add(openedState[i]!!)
                i++
            }
        }
        return items
    }

    override fun onPhoneNumberRemoved(position: Int) {
        // Only TitledReference rows are removed; other rows at that position, such as EmptyEntry,
        // stay.
        if (adapter!!.getItem2(position) is TitledReference) {
            adapter!!.removeItem(position)
        }
    }

    override fun onAddPhoneNumberClicked(position: Int) {
        // For example, if the phone title is at 5, rows 6 and 7 are TitledReference and row 8 is
        // the email title, the scan returns 8, which is passed to addItem as the new row's
        // position.
        val nextSiblingPosition = positionOfLastSiblingOf<TitledReference>(position)
        // An existing partner that is not a DetailedRecord gets a TitledReference row; a new
        // registration or a DetailedRecord gets an EmptyEntry instead.
        adapter!!.addItem(nextSiblingPosition,
            if (businessPartner != null && businessPartner !is DetailedRecord)
                TitledReference()
            else
                EmptyEntry())
    }

    override fun onCreateContactPersonClicked(position: Int) {
        val lastSiblingPosition = positionOfLastSiblingOf<LinkedItem>(position)
        // Makes the same choice as for phones, with LinkedItem versus LabeledRecord. The first
        // argument is the clicked position negated, so a click at 9 gives -9.
        adapter!!.addItem(lastSiblingPosition,
            if (businessPartner != null && businessPartner !is DetailedRecord)
                LinkedItem(position * -1, null)
            else
                LabeledRecord(position * -1, null))
    }

    override fun onContactPersonClicked(position: Int) {
        adapter!!.removeItem(position)
        // After the removal, every phone and email row from that position to the end is rebound.
        // Contact person and address rows are not rebound.
        for (i in position until adapter!!.itemCount) {
            if (adapter!!.getItem2(i) is TitledReference ||
                adapter!!.getItem2(i) is NamedReference) {
                adapter!!.notifyItemChanged(i)
            }
        }
    }

    // Collects the named contact persons of the first contiguous contact person section.
    override fun getContactPersons() : List<LinkedItem> {
        val result : MutableList<LinkedItem> = ArrayList()
        // Slot 0 always holds a placeholder LinkedItem with id 0 and the no-selection label, so
        // the result is never empty.
        result.add(LinkedItem(0, getString(R.string.no_contact_person_selected)))
        // Scanning starts at 1, past the partner row. The loop returns as soon as the first
        // LinkedItem run ends, and rows with an empty label are skipped.
        var i = 1
        while (i < adapter!!.itemCount) {
            if (adapter!!.getItem2(i) is LinkedItem) {
                while (i < adapter!!.itemCount && adapter!!.getItem2(i) is LinkedItem) {
                    val contactPerson = adapter!!.getItem2(i) as LinkedItem
                    if (!TextUtils.isEmpty(contactPerson.label)) {
                        result.add(contactPerson)
                    }
                    i++
                }
                return result
            }
            i++
        }
        return result
    }

    override fun onAddAddressClicked(position: Int) {
        // Only EmptyRecord2 rows extend the run, so the new blank address goes after any blank
        // addresses directly following the clicked position.
        adapter!!.addItem(positionOfLastSiblingOf<EmptyRecord2>(position), EmptyRecord2())
    }

    // Returns the position right after the run of items of type T that follows the given position.
    private inline fun <reified T> positionOfLastSiblingOf(position: Int) : Int {
        var nextSiblingPosition = position + 1
        // Stops at the end of the list or at the first row of another type. If the clicked row is
        // the last one, the result equals itemCount.
        while (nextSiblingPosition < adapter!!.itemCount && adapter!!.getItem2(nextSiblingPosition) is T) {
            nextSiblingPosition++
        }
        return nextSiblingPosition
    }

    override fun onAddressClicked(position: Int) {
        // Only EmptyRecord2 rows are removed here.
        if (adapter!!.getItem2(position) is EmptyRecord2) {
            adapter!!.removeItem(position)
        }
    }

    override fun onAddEmailClicked(position: Int) {
        adapter!!.addItem(positionOfLastSiblingOf<NamedReference>(position),
            if (businessPartner != null && businessPartner !is DetailedRecord)
                NamedReference()
            else
                EmptyRecord())
    }

    override fun onEmailClicked(position: Int) {
        // Only NamedReference rows are removed; EmptyRecord rows at that position stay.
        if (adapter!!.getItem2(position) is NamedReference) {
            adapter!!.removeItem(position)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // If binding was never initialized, the lateinit access throws, and the catch stores the
        // position read in onCreate instead.
        try {
            (binding.businessPartnerDetailsRecyclerView.layoutManager as? LinearLayoutManager)
                ?.let {
                    outState.putInt(STATE_RECYCLER_VIEW_CURRENT_FIRST_POSITION, it.findFirstVisibleItemPosition())
                }
        } catch (e: Exception) {
            outState.putInt(STATE_RECYCLER_VIEW_CURRENT_FIRST_POSITION, firstVisiblePosition)
        }
        adapter?.let {
            val data = ArrayList<Parcelable>()
            // Only Parcelable rows survive; the String titles are dropped and rebuilt by
            // buildAdapterItems. Nothing is stored when no row qualifies, which makes the next
            // load read from the DAOs again.
            for (item in it.items) {
                if (item is Parcelable) {
                    data.add(item)
                }
            }
            if (data.isNotEmpty()) {
                outState.putParcelableArrayList(STATE_ADAPTER_DATA, data)
            }
        }
        businessPartner?.let {
            outState.putParcelable(STATE_BUSINESS_PARTNER, it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        if (isFirstResume) {
            isFirstResume = false
        } else {
            CatalogCache.initializeSession()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            confirmSave()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The positive button leaves with RESULT_CANCELED and no save. The negative button saves, and
     * showSaveResult then finishes the activity.
     */
    fun confirmLeave() {
        AlertDialog.Builder(requireActivity())
            .setMessage(getString(R.string.leave_update_business_partner))
            .setPositiveButton(R.string.leave, ::onLeaveConfirmed)
            .setNegativeButton(R.string.action_save_and_levave, ::onSaveAndLeaveConfirmed)
            .show()
    }

    private fun confirmSave() {
        // Skips the dialog when the fragment is not attached to a context.
        if (context != null) {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.register_business_partner_question))
                .setPositiveButton(R.string.register, ::onSaveConfirmed)
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    private fun onSaveConfirmed(dialog: DialogInterface, which: Int) {
        saveBusinessPartner(false)
    }

    private fun onSaveAndLeaveConfirmed(dialog: DialogInterface, which: Int) {
        saveBusinessPartner(true)
    }

    private fun onLeaveConfirmed(dialog: DialogInterface, which: Int) {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    private fun saveBusinessPartner(andLeave : Boolean){
        AppUtils.hideKeyboard(activity)
        // A dialog that is already showing is kept rather than stacked. The dialog is
        // indeterminate and cannot be cancelled by the user.
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) {
                progressDialog = ProgressDialog.show(
                    context,
                    null,
                    getString(R.string.wait_please), true, false
                )
            }
        } else {
            progressDialog = ProgressDialog.show(
                context,
                null,
                getString(R.string.wait_please), true, false
            )
        }

        // These builders are filled on the executor and read on the main thread after the post in
        // saveInBackground, which orders the writes before the reads.
        val errorMessage = StringBuilder()
        val successMessage = StringBuilder()
        SmartApplication.executor.execute {
            saveInBackground(successMessage, errorMessage, andLeave)
        }
    }

    private fun saveInBackground(successMessage: StringBuilder, errorMessage: StringBuilder,
                                 andLeave : Boolean){
        try {
            // The success text is picked before building, based on whether a partner was loaded,
            // and it stays appended even if building fails. showSaveResult decides by the error
            // text alone.
            successMessage.append(
                if (businessPartner != null)
                    getString(R.string.business_partner_updated_successfully)
                else
                    getString(R.string.user_business_partner_registered_successfully))
            // A null partner means registration, so buildUserBusinessPartner is used; otherwise
            // buildPartnerEntity is used. Either result replaces businessPartner, so a later save
            // on the same screen takes the update path.
            businessPartner = if (businessPartner == null)
                BusinessPartnerRepository.buildUserBusinessPartner(requireContext(), adapter!!.items)
            else
                BusinessPartnerRepository.buildPartnerEntity(requireContext(), adapter!!.items)
        } catch (e: Exception) {
            e.printStackTrace()
            // StringBuilder.append of a null message adds the text null, so any exception leaves
            // the error text non-empty.
            errorMessage.append(e.message)
        }
        SmartApplication.mainHandler.post {
            showSaveResult(errorMessage, successMessage, andLeave)
        }
    }

    private fun showSaveResult(errorMessage: StringBuilder, successMessage: StringBuilder,
                               andLeave : Boolean) {
        // The try covers a fragment that was detached while saving: requireActivity then throws,
        // and the exception is only printed.
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.cancel()
                progressDialog = null
            }

            // On success, the screen shows a toast and closes the activity. On failure, it shows
            // the error as a toast and leaves the screen open for another try.
            if (TextUtils.isEmpty(errorMessage)) {
                Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
                // Both saves return RESULT_OK; a plain save closes the screen through
                // finishWithAnimation.
                requireActivity().setResult(Activity.RESULT_OK)
                if (andLeave) {
                    requireActivity().finish()
                } else {
                    AppUtils.finishWithAnimation(requireActivity())
                }
            } else {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
