/*
 * Saves a business partner and its child records (addresses, contact persons, phones, emails) from
 * a mixed list whose first element is the partner, and can also deactivate them all. Each build
 * method writes the partner first, then walks the list and sends each element to its DAO by type.
 * Each inserted contact person's new id is stored in a SparseIntArray under its level. Phones and
 * emails then use that map to rewrite their target's level before they are saved, so a contact
 * person must come before the phones and emails that point at it.
 */
package app.order

import android.content.Context
import android.text.TextUtils
import android.util.SparseIntArray

import com.jalnorix.smartsales.ecommerce.febeca.R

import app.model.BusinessPartner
import app.model.EmptyEntry
import app.model.EmptyRecord
import app.model.EmptyRecord2
import app.model.LabeledRecord
import app.model.DetailedRecord
import app.model.LinkedItem

import app.repository.BusinessPartnerAddressDao
import app.repository.ContactPersonRepository
import app.repository.UserBusinessPartnerEmailDao
import app.repository.UserBusinessPartnerPhoneDao

object BusinessPartnerRepository {

    /**
     * Deactivates the partner's emails, phone numbers, contact persons and addresses, then the
     * partner found by its rank; an exception from any step propagates and skips the later steps.
     */
    @Throws(Exception::class)
    @JvmStatic
    fun syncPartnerData(context: Context, userBusinessPartner: DetailedRecord) {
        UserBusinessPartnerEmailDao.deactivateEmails(userBusinessPartner)
        UserBusinessPartnerPhoneDao.deactivatePhoneNumbers(userBusinessPartner)
        ContactPersonRepository.deactivateContactPersons(userBusinessPartner)
        BusinessPartnerAddressDao.deactivateAddresses(userBusinessPartner)
        app.repository.BusinessPartnerRepository.deactivateUserBusinessPartner(context, userBusinessPartner.rank)
    }

    /**
     * Validates and inserts a new partner, then inserts its children; each failed check throws
     * with a localized message before anything is written.
     */
    @Throws(Exception::class)
    fun buildUserBusinessPartner(context: Context, data: List<Any>?): DetailedRecord {
        if (data == null || data.isEmpty()) {
            throw Exception(context.getString(R.string.no_data_available))
        }
        // The first element must be a DetailedRecord; any other type makes this cast throw
        // ClassCastException.
        val userBusinessPartner = data[0] as DetailedRecord
        if (TextUtils.isEmpty(userBusinessPartner.taxId)) {
            throw Exception(context.getString(R.string.empty_tax_id_message_error))
        }
        // A tax id that is already stored rejects the whole list, so the same partner is not
        // inserted twice.
        if (app.repository.BusinessPartnerRepository.isTaxIdRegistered(userBusinessPartner.taxId)) {
            throw Exception(context.getString(R.string.tax_id_already_registered, userBusinessPartner.taxId))
        }
        app.repository.BusinessPartnerRepository.insertUserBusinessPartner(context, userBusinessPartner)
        // Maps each contact person's level, used here as a temporary key, to the id returned by
        // its insert.
        val contactPersonsIN = SparseIntArray()
        var linkableInterface: LinkedItem
        for (`object` in data) {
            if (`object` is EmptyRecord2) {
                BusinessPartnerAddressDao.insertAddress(userBusinessPartner, `object`)
                continue
            }
            if (`object` is LabeledRecord) {
                val contactPerson = `object`
                contactPersonsIN.put(contactPerson.level, ContactPersonRepository.insertContactPerson(userBusinessPartner, contactPerson))
                continue
            }
            if (`object` is EmptyEntry) {
                val userBusinessPartnerPhone = `object`
                linkableInterface = userBusinessPartnerPhone.target!!
                // Sets the target's level to the id recorded for it; SparseIntArray.get returns 0
                // for a level not yet seen. Example: a contact at level 3 inserted with id 57
                // makes a phone whose target has level 3 be stored against 57.
                linkableInterface.level = contactPersonsIN.get(userBusinessPartnerPhone.target!!.level)
                UserBusinessPartnerPhoneDao.insertPhoneNumber(userBusinessPartner, userBusinessPartnerPhone)
                continue
            }
            if (`object` is EmptyRecord) {
                val userBusinessPartnerEmail = `object`
                linkableInterface = userBusinessPartnerEmail.target!!
                linkableInterface.level = contactPersonsIN.get(userBusinessPartnerEmail.target!!.level)
                UserBusinessPartnerEmailDao.insertEmail(userBusinessPartner, userBusinessPartnerEmail)
                continue
            }
        }
        return userBusinessPartner
    }

    /**
     * Returns null when the first element is not a BusinessPartner; only a DetailedRecord is
     * itself updated.
     */
    @Throws(Exception::class)
    fun buildPartnerEntity(context: Context, data: List<Any>?): BusinessPartner? {
        // Same empty-list rule as buildUserBusinessPartner; a list whose first element is not a
        // BusinessPartner returns null before any write.
        if (data == null || data.isEmpty()) {
            throw Exception(context.getString(R.string.no_data_available))
        }
        val businessPartner: BusinessPartner?
        if (data[0] is BusinessPartner) {
            businessPartner = data[0] as BusinessPartner
            if (businessPartner is DetailedRecord) {
                app.repository.BusinessPartnerRepository.updateUserBusinessPartner(context, businessPartner)
            }
        } else return null
        val contactPersonsIN = SparseIntArray()
        var linkableInterface: LinkedItem
        for (`object` in data) {
            if (`object` is EmptyRecord2) {
                val address = `object`
                // An id of 0 marks an address that is not stored yet, so it is inserted; any other
                // id updates that row. Phones and emails below follow the same rule.
                if (address.id == 0) {
                    BusinessPartnerAddressDao.insertAddress(businessPartner, address)
                } else {
                    BusinessPartnerAddressDao.updateAddress(address)
                }
                continue
            }
            if (`object` is LabeledRecord) {
                val contactPerson = `object`
                // A negative level marks a new contact person; its insert id is recorded under
                // that level, for example level -1 inserted as id 42.
                if (contactPerson.level < 0) {
                    val contactPersonId = ContactPersonRepository.insertContactPerson(businessPartner, contactPerson)
                    contactPersonsIN.put(contactPerson.level, contactPersonId)
                } else {
                    ContactPersonRepository.updateContactPerson(contactPerson)
                }
                continue
            }
            if (`object` is EmptyEntry) {
                val userBusinessPartnerPhone = `object`
                // Only a negative target level is remapped, so with the example above -1 becomes
                // 42; a non-negative level is kept as it is.
                if (userBusinessPartnerPhone.target!!.level < 0) {
                    linkableInterface = userBusinessPartnerPhone.target!!
                    linkableInterface.level = contactPersonsIN.get(userBusinessPartnerPhone.target!!.level)
                }
                if (userBusinessPartnerPhone.id == 0) {
                    UserBusinessPartnerPhoneDao.insertPhoneNumber(businessPartner, userBusinessPartnerPhone)
                } else {
                    UserBusinessPartnerPhoneDao.updatePhoneNumber(userBusinessPartnerPhone)
                }
                continue
            }
            if (`object` is EmptyRecord) {
                val userBusinessPartnerEmail = `object`
                if (userBusinessPartnerEmail.target!!.level < 0) {
                    linkableInterface = userBusinessPartnerEmail.target!!
                    linkableInterface.level = contactPersonsIN.get(userBusinessPartnerEmail.target!!.level)
                }
                if (userBusinessPartnerEmail.id == 0) {
                    UserBusinessPartnerEmailDao.insertEmail(businessPartner, userBusinessPartnerEmail)
                } else {
                    UserBusinessPartnerEmailDao.updateEmail(userBusinessPartnerEmail)
                }
            }
        }
        return businessPartner
    }
}
