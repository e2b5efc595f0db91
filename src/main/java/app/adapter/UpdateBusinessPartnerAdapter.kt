/*
 * Shows one editable form as a flat list whose entries are told apart by their class: a
 * BusinessPartner row, four section header strings, and address, contact person, phone and e-mail
 * rows. getItemViewType maps each entry to a layout, onCreateViewHolder inflates it, and
 * onBindViewHolder fills it. onBindViewHolder also hooks every field so that typing or choosing
 * writes into the same object held in items. Header and remove buttons only report their row's
 * position to Callback2, while addItem and removeItem change the list and keep the RecyclerView in
 * step.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.model.BusinessPartner
import app.model.DetailedRecord
import app.model.LabeledValue
import app.model.LinkedItem
import app.model.NamedReference
import app.model.Promotion
import app.model.Remark
import app.model.TitledReference
import app.ui.binding.UpdateBpAddressItemBinding
import app.ui.binding.UpdateBpAddressesHeaderItemBinding
import app.ui.binding.UpdateBpContactPersonItemBinding
import app.ui.binding.UpdateBpContactPersonsHeaderItemBinding
import app.ui.binding.UpdateBpEmailItemBinding
import app.ui.binding.UpdateBpEmailsHeaderItemBinding
import app.ui.binding.UpdateBpItemBinding
import app.ui.binding.UpdateBpPhoneNumberItemBinding
import app.ui.binding.UpdatePhoneNumbersHeaderItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R

/**
 * The business partner form: the partner, then a titled section each of addresses, contact
 * persons, phone numbers and e-mails. Every edit is written straight into its item, so the caller
 * saves `items` as they stand. Adding and removing rows is left to the callback.
 */
class UpdateBusinessPartnerAdapter(
    context: Context,
    private val callback: Callback2,
    val items: MutableList<Any>,
    private val partnerTypes: List<*>,
    private val contactPersonDepartures: List<LabeledValue>
) : RecyclerView.Adapter<UpdateBusinessPartnerAdapter.ViewHolder>() {

    // The section titles, as the caller inserts them, tell the four header rows apart.
    private val headerTitles = listOf(
        context.getString(R.string.business_partner_addresses),
        context.getString(R.string.business_partner_contact_persons),
        context.getString(R.string.business_partner_phone_numbers),
        context.getString(R.string.business_partner_emails)
    )

    /**
     * Each tap arrives as the adapter position of the tapped row at the moment of the tap.
     * getContactPersons supplies the choices of the phone and e-mail rows and is asked again on
     * every bind of one.
     */
    interface Callback2 {
        fun onPhoneNumberRemoved(position: Int)
        fun onAddPhoneNumberClicked(position: Int)
        fun onCreateContactPersonClicked(position: Int)
        fun onContactPersonClicked(position: Int)
        fun getContactPersons(): List<LinkedItem>
        fun onAddAddressClicked(position: Int)
        fun onAddressClicked(position: Int)
        fun onAddEmailClicked(position: Int)
        fun onEmailClicked(position: Int)
    }

    /**
     * Holds whichever generated binding onCreateViewHolder inflated, and onBindViewHolder picks
     * the row kind by that binding's class.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    fun getItem2(position: Int): Any = items[position]

    /**
     * Every later row shifts down by one. Without the notify call the RecyclerView would keep
     * showing stale rows and positions.
     */
    fun addItem(position: Int, item: Any) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Rows after position move up by one, and the notify call lets the view drop this row and
     * renumber the rest.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * A header string missing from headerTitles gives indexOf -1, so type 9. That matches no
     * layout and makes onCreateViewHolder throw, while an entry of any other class throws here
     * already.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is BusinessPartner -> PARTNER
        is String -> HEADER + headerTitles.indexOf(item)
        is Promotion -> ADDRESS
        is LinkedItem -> CONTACT_PERSON
        is TitledReference -> PHONE_NUMBER
        is NamedReference -> EMAIL
        else -> throw IllegalArgumentException("No row for " + item.javaClass.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each header type gets its own layout because each carries its own add button.
        return ViewHolder(when (viewType) {
            PARTNER -> UpdateBpItemBinding.inflate(inflater, parent, false)
            HEADER -> UpdateBpAddressesHeaderItemBinding.inflate(inflater, parent, false)
            HEADER + 1 -> UpdateBpContactPersonsHeaderItemBinding.inflate(inflater, parent, false)
            HEADER + 2 -> UpdatePhoneNumbersHeaderItemBinding.inflate(inflater, parent, false)
            HEADER + 3 -> UpdateBpEmailsHeaderItemBinding.inflate(inflater, parent, false)
            ADDRESS -> UpdateBpAddressItemBinding.inflate(inflater, parent, false)
            CONTACT_PERSON -> UpdateBpContactPersonItemBinding.inflate(inflater, parent, false)
            PHONE_NUMBER -> UpdateBpPhoneNumberItemBinding.inflate(inflater, parent, false)
            EMAIL -> UpdateBpEmailItemBinding.inflate(inflater, parent, false)
            else -> throw IllegalArgumentException("No section titled " + viewType)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Clicks read the holder's position when they happen, as rows move when others are added.
        val onClick = { action: (Int) -> Unit -> View.OnClickListener { action(holder.bindingAdapterPosition) } }
        when (val b = holder.binding) {
            is UpdateBpItemBinding -> {
                val partner = items[position] as BusinessPartner
                // Only a partner the user registered (DetailedRecord) is saved back.
                val editable = partner is DetailedRecord
                // Fields of a partner that is not a DetailedRecord are shown but disabled.
                // commercialName reads title, so writing title keeps the two in step.
                b.nameEditText.bindText(partner.name, editable) { partner.name = it }
                b.commercialNameEditText.bindText(partner.commercialName, editable) { partner.title = it }
                b.taxIdEditText.bindText(partner.taxId, editable) { partner.taxId = it }
                b.observationEditText.bindText(partner.observation, editable) { partner.observation = it }
            }
            is UpdateBpAddressesHeaderItemBinding -> b.addAddressImageView.setOnClickListener(onClick(callback::onAddAddressClicked))
            is UpdateBpContactPersonsHeaderItemBinding -> b.addContactPersonImageView.setOnClickListener(onClick(callback::onCreateContactPersonClicked))
            is UpdatePhoneNumbersHeaderItemBinding -> b.addPhoneNumberImage.setOnClickListener(onClick(callback::onAddPhoneNumberClicked))
            is UpdateBpEmailsHeaderItemBinding -> b.addEmailImageView.setOnClickListener(onClick(callback::onAddEmailClicked))
            is UpdateBpAddressItemBinding -> {
                // title = street, subtitle = postal code, footer = address, priority = address type.
                val address = items[position] as Promotion
                b.streetEditText.bindText(address.title) { address.title = it }
                b.postalCodeEditText.bindText(address.subtitle) { address.subtitle = it }
                b.addressEditText.bindText(address.footer) { address.footer = it }
                // partnerTypes entries are cast to Remark and matched on level against the address
                // priority, and a choice writes both the level and the Remark itself. An address
                // whose priority matches no type gets -1, which bindChoice shows as the first type
                // and writes back at once.
                b.addressTypeSpinner.bindChoice(partnerTypes, partnerTypes.indexOfFirst { (it as Remark).level == address.priority }) {
                    val type = partnerTypes[it] as Remark
                    address.priority = type.level
                    address.detail = type
                }
                b.removeAddressImageView.setOnClickListener(onClick(callback::onAddressClicked))
            }
            is UpdateBpContactPersonItemBinding -> {
                val contactPerson = items[position] as LinkedItem
                b.contactPersonNameEditText.bindText(contactPerson.label) { contactPerson.label = it }
                // Matched on level. A contact person with no detail, or one matching none of
                // contactPersonDepartures, gets the first entry, which bindChoice's first report
                // writes straight into detail.
                b.departureSpinner.bindChoice(contactPersonDepartures, contactPersonDepartures.indexOfFirst { it.level == contactPerson.detail?.level }) {
                    contactPerson.detail = contactPersonDepartures[it]
                }
                b.removeContactPersonImageView.setOnClickListener(onClick(callback::onContactPersonClicked))
            }
            is UpdateBpPhoneNumberItemBinding -> {
                val phone = items[position] as TitledReference
                b.phoneNumberEditText.bindText(phone.title) { phone.title = it }
                // Whatever entry of getContactPersons is shown, the first one included, is written
                // into target.
                b.contactPersonSpinner.bindContactPerson(phone.target) { phone.target = it }
                b.removePhoneNumberImage.setOnClickListener(onClick(callback::onPhoneNumberRemoved))
            }
            is UpdateBpEmailItemBinding -> {
                val email = items[position] as NamedReference
                b.ubpEmailEditText.bindText(email.name) { email.name = it }
                b.ubpEmailContactPersonSpinner.bindContactPerson(email.target) { email.target = it }
                b.ubpRemoveEmailImageView.setOnClickListener(onClick(callback::onEmailClicked))
            }
        }
    }

    // Shows the text and writes every change into the item; a recycled field drops the watcher
    // of its previous row first.
    private fun EditText.bindText(text: String?, editable: Boolean = true, onChange: (String) -> Unit) {
        (tag as? android.text.TextWatcher)?.let { removeTextChangedListener(it) }
        // The old watcher is already gone here. Otherwise setText would fire it and write this
        // row's text into the item the field showed before.
        setText(text)
        isEnabled = editable
        // Kept in tag so that the next bind of this recycled field can find it and remove it.
        tag = doAfterTextChanged { onChange(it.toString()) }
    }

    // Lists the choices by their text and reports the chosen index; the shown one is also
    // reported, so a new row gets the first.
    private fun Spinner.bindChoice(choices: List<*>, selected: Int, onSelected: (Int) -> Unit) {
        // Cleared first, so that setting the adapter and the selection cannot call the previous
        // row's listener.
        onItemSelectedListener = null
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, choices)
        // With no choices nothing is selected and onSelected is never called, so the item keeps
        // its value.
        if (choices.isEmpty()) return
        // An index of -1, meaning no match, becomes 0, and the false asks for no animation.
        setSelection(selected.coerceAtLeast(0), false)
        onSelected(selectedItemPosition)
        // Installed only after the first report, and every later selection reports its index the
        // same way.
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onSelected(position)
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    // The contact persons the form holds now (the first entry is "no contact person").
    private fun Spinner.bindContactPerson(target: LinkedItem?, onSelected: (LinkedItem) -> Unit) {
        // Fetched on every bind, so a contact person added or renamed since then shows up once the
        // row is bound again.
        val contactPersons = callback.getContactPersons()
        // Null labels show as empty text. A target matching no entry's level gives -1, and so the
        // first entry.
        bindChoice(contactPersons.map { it.label ?: "" }, contactPersons.indexOfFirst { it.level == target?.level }) {
            onSelected(contactPersons[it])
        }
    }

    /**
     * Header types start at 10, so HEADER + 0 to HEADER + 3 stay clear of the row types 0 to 4.
     */
    companion object {
        private const val PARTNER = 0
        private const val ADDRESS = 1
        private const val CONTACT_PERSON = 2
        private const val PHONE_NUMBER = 3
        private const val EMAIL = 4
        private const val HEADER = 10
    }
}
