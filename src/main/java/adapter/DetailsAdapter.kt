/*
 * Shows one business partner's details as a RecyclerView list of mixed rows, all held in a single
 * List<Any>. getItemViewType picks a view type from each item's runtime class. onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the item back according to the binding
 * its holder carries. These three steps must stay in step, so an item class added to one of them
 * needs a branch in the other two. The Listener receives the edit and delete clicks and decides
 * whether the delete button shows.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.model.BusinessPartner
import app.model.LinkedItem
import app.model.NamedReference
import app.model.Promotion
import app.model.TitledReference
import app.ui.binding.BusinessPartnerAddressItemBinding
import app.ui.binding.BusinessPartnerContactPersonItemBinding
import app.ui.binding.BusinessPartnerEmailItemBinding
import app.ui.binding.BusinessPartnerItemBinding
import app.ui.binding.BusinessPartnerPhoneNumberItemBinding
import app.ui.binding.BusinessPartnerSectionTitleItemBinding
import app.ui.binding.BusinessPartnerUpdateDeleteItemBinding

/**
 * Read-only rows of one business partner: the partner, a title (String) before each section, its
 * addresses, contact persons, phone numbers and e-mails, and `true` for the edit/delete buttons.
 */
class DetailsAdapter(private val listener: Listener) : RecyclerView.Adapter<DetailsAdapter.ViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until submitItems is called.
     */
    private var items: List<Any> = emptyList()

    /**
     * The adapter only forwards clicks to this listener. It asks isUserBusinessPartner each time
     * the action row is bound.
     */
    interface Listener {
        fun isUserBusinessPartner(): Boolean
        fun onEditClicked()
        fun onDeleteClicked()
    }

    /**
     * One holder class serves every row type. The concrete binding inside it tells
     * onBindViewHolder which kind of row it holds.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Stores the given list reference and redraws every row, because no per-item change is worked
     * out.
     */
    fun submitItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Branches are tried in order, so an item matching several types gets the first one. Any
     * Boolean, true or false, yields the action row. Any other class throws
     * IllegalArgumentException, so the list may hold only these seven kinds.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is BusinessPartner -> PARTNER
        is String -> TITLE
        is Promotion -> ADDRESS
        is LinkedItem -> CONTACT_PERSON
        is TitledReference -> PHONE_NUMBER
        is NamedReference -> EMAIL
        is Boolean -> ACTIONS
        else -> throw IllegalArgumentException("No row for " + item.javaClass.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // ACTIONS has no branch of its own and is inflated through else.
        return ViewHolder(when (viewType) {
            PARTNER -> BusinessPartnerItemBinding.inflate(inflater, parent, false)
            TITLE -> BusinessPartnerSectionTitleItemBinding.inflate(inflater, parent, false)
            ADDRESS -> BusinessPartnerAddressItemBinding.inflate(inflater, parent, false)
            CONTACT_PERSON -> BusinessPartnerContactPersonItemBinding.inflate(inflater, parent, false)
            PHONE_NUMBER -> BusinessPartnerPhoneNumberItemBinding.inflate(inflater, parent, false)
            EMAIL -> BusinessPartnerEmailItemBinding.inflate(inflater, parent, false)
            else -> BusinessPartnerUpdateDeleteItemBinding.inflate(inflater, parent, false)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The casts below hold only because each binding was created for the view type that
        // getItemViewType derived from the same item.
        when (val b = holder.binding) {
            is BusinessPartnerItemBinding -> {
                val partner = item as BusinessPartner
                b.name.text = partner.name
                b.commercialName.text = partner.commercialName
                b.taxId.text = partner.taxId
                b.observation.text = partner.observation
            }
            is BusinessPartnerSectionTitleItemBinding -> b.titleTextView.text = item as String
            is BusinessPartnerAddressItemBinding -> {
                // title = street, subtitle = postal code, footer = address, detail = address type.
                val address = item as Promotion
                b.bpStreetTextView.text = address.title
                b.bpPostalCodeTextView.text = address.subtitle
                b.bpAddressTextView.text = address.footer
                // When detail is null, the text is set to null, which leaves the view empty.
                b.bpAddressTypeTextView.text = address.detail?.toString()
            }
            is BusinessPartnerContactPersonItemBinding -> {
                val contactPerson = item as LinkedItem
                b.bpContactPersonNameTextView.text = contactPerson.label
                b.bpContactPersonDepartureTextView.text = contactPerson.detail?.toString()
            }
            is BusinessPartnerPhoneNumberItemBinding -> {
                val phone = item as TitledReference
                b.phoneNumberTextView.text = phone.title
                // When target is null, label is not read and the contact person view is left
                // empty.
                b.phoneNumberContactPersonTextView.text = phone.target?.label
            }
            is BusinessPartnerEmailItemBinding -> {
                val email = item as NamedReference
                b.bpEmail.text = email.name
                b.bpEmailContactPerson.text = email.target?.label
            }
            is BusinessPartnerUpdateDeleteItemBinding -> {
                // Listeners are set on every bind, which replaces any listener left on a recycled
                // row.
                b.updateButton.setOnClickListener { listener.onEditClicked() }
                // Only a partner the user registered can be deleted.
                b.deleteButton.visibility = if (listener.isUserBusinessPartner()) View.VISIBLE else View.GONE
                b.deleteButton.setOnClickListener { listener.onDeleteClicked() }
            }
        }
    }

    /**
     * View type ids. They only need to differ from one another.
     */
    companion object {
        private const val PARTNER = 0
        private const val TITLE = 1
        private const val ADDRESS = 2
        private const val CONTACT_PERSON = 3
        private const val PHONE_NUMBER = 4
        private const val EMAIL = 5
        private const val ACTIONS = 6
    }
}
