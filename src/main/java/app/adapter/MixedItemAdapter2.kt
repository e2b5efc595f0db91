/*
 * Shows a mixed list of business-partner data in a RecyclerView, where the runtime class of each
 * entry picks its row layout. setItems copies the entries into the adapter's own list.
 * getItemViewType maps each entry's class to a TYPE_ constant, and onCreateViewHolder maps that
 * constant to a holder with its inflated binding. onBindViewHolder then hands the entry and the
 * shared ItemCallback to the holder, which casts the entry back to the class that selected its
 * type, so the two when blocks must stay paired. Only the button row consults the callback.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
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

class MixedItemAdapter2(private val callback: ItemCallback) : RecyclerView.Adapter<MixedItemAdapter2.BaseViewHolder>() {

    /**
     * Holds entries of several unrelated classes; only the classes checked in getItemViewType are
     * accepted, and any other entry throws as soon as its type is requested.
     */
    private val items: MutableList<Any> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each branch inflates without attaching to parent (false), because the RecyclerView
        // attaches the row itself; the holder chosen here must match the class routed to that
        // constant, e.g. TYPE_PHONE rows always receive NamedReference entries.
        return when (viewType) {
            TYPE_PHONE -> {
                PriceViewHolder(BusinessPartnerEmailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_ADDRESS -> {
                SummaryViewHolder(BusinessPartnerAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_CONTACT -> {
                TotalViewHolder(BusinessPartnerContactPersonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_PARTNER -> {
                DetailViewHolder(BusinessPartnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_BUTTONS -> {
                ButtonViewHolder(BusinessPartnerUpdateDeleteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_TEXT -> {
                TextViewHolder(BusinessPartnerSectionTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_PHONE_NUMBER -> {
                NoteViewHolder(BusinessPartnerPhoneNumberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                // Reached only for a constant that getItemViewType never returns.
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until setItems is called again; the whole list is redrawn since no finer change is
     * reported.
     */
    fun setItems(data: List<Any>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id is just the position, so it follows an entry only while the list order stays the
     * same.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching check wins, so an entry that is an instance of more than one listed
        // class takes the earlier type.
        return when {
            items[position] is BusinessPartner -> {
                TYPE_PARTNER
            }
            items[position] is String -> {
                TYPE_TEXT
            }
            items[position] is NamedReference -> {
                TYPE_PHONE
            }
            items[position] is TitledReference -> {
                TYPE_PHONE_NUMBER
            }
            items[position] is Promotion -> {
                TYPE_ADDRESS
            }
            items[position] is LinkedItem -> {
                TYPE_CONTACT
            }
            // Only a true Boolean gets the button row; false falls through to the else branch and
            // throws, so the buttons entry has to be left out of the list rather than passed as
            // false.
            items[position] is Boolean && (items[position] as Boolean) -> {
                TYPE_BUTTONS
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindItem(holder, position)
    }


    /**
     * Passes the same callback to every row, whatever its type.
     */
    fun bindItem(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], callback)
    }

    /**
     * Only ButtonViewHolder calls these: isActionVisible on each bind, and the two actions on
     * button clicks.
     */
    interface ItemCallback {
        fun isActionVisible(): Boolean
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Fixed entry point that forwards to the subclass's onBind; the item arrives untyped and
         * each subclass casts it, so an entry routed to the wrong holder throws
         * ClassCastException.
         */
        fun bind(item: Any, callback: ItemCallback) {
            onBind(item, callback)
        }

        abstract fun onBind(item: Any, callback: ItemCallback)
    }

    class DetailViewHolder(private val binding: BusinessPartnerItemBinding) : BaseViewHolder(binding.root) {

        override fun onBind(item: Any, callback: ItemCallback) {
            bindItem(item as BusinessPartner, callback)
        }

        fun bindItem(item: BusinessPartner, callback: ItemCallback) {
            binding.taxId.text = item.taxId
            binding.name.text = item.name
            binding.commercialName.text = item.commercialName
            binding.observation.text = item.observation
        }
    }

    class PriceViewHolder(private val binding: BusinessPartnerEmailItemBinding) : BaseViewHolder(binding.root) {

        override fun onBind(item: Any, callback: ItemCallback) {
            bindItem(item as NamedReference, callback)
        }

        fun bindItem(item: NamedReference, callback: ItemCallback) {
            binding.bpEmailContactPerson.text=item.target.toString()
            binding.bpEmail.text=item.name
        }
    }

    class SummaryViewHolder(private val binding: BusinessPartnerAddressItemBinding) : BaseViewHolder(binding.root) {
        override fun onBind(item: Any, callback: ItemCallback) {
            bindItem(item as Promotion, callback)
        }
        fun bindItem(item: Promotion, callback: ItemCallback) {
            // toString is only called on a non-null detail. Otherwise the view is cleared.
            if (item.detail!=null){
                binding.bpAddressTypeTextView.text=item.detail.toString()
            } else {
                binding.bpAddressTypeTextView.text=""
            }
            binding.bpPostalCodeTextView.text=item.subtitle
            binding.bpStreetTextView.text=item.title
            binding.bpAddressTextView.text=item.footer
        }
    }

    class TotalViewHolder(private val binding: BusinessPartnerContactPersonItemBinding) : BaseViewHolder(binding.root) {
        override fun onBind(item: Any, callback: ItemCallback) {
            bindItem(item as LinkedItem, callback)
        }
        fun bindItem(item: LinkedItem, callback: ItemCallback) {
            // As in SummaryViewHolder, a null detail blanks the field, so a reused holder does not
            // keep text from the entry it showed before.
            if (item.detail!=null){
                binding.bpContactPersonDepartureTextView.text=item.detail.toString()
            } else {
                binding.bpContactPersonDepartureTextView.text=""
            }
            binding.bpContactPersonNameTextView.text=item.label
        }
    }

    class TextViewHolder(private val binding: BusinessPartnerSectionTitleItemBinding) : BaseViewHolder(binding.root) {

        override fun onBind(item: Any, callback: ItemCallback) {
            bindItem(item as String, callback)
        }

        fun bindItem(item: String, callback: ItemCallback) {
            binding.titleTextView.text = item
        }
    }


    class NoteViewHolder(private val binding: BusinessPartnerPhoneNumberItemBinding) : BaseViewHolder(binding.root) {
        override fun onBind(item: Any, callback: ItemCallback) {
            bindItem(item as TitledReference, callback)
        }
        fun bindItem(item: TitledReference, callback: ItemCallback) {
            // target is only read when non-null. Otherwise the contact person text is cleared.
            if (item.target!=null){
                binding.phoneNumberContactPersonTextView.text=item.target.toString()
            } else {
                binding.phoneNumberContactPersonTextView.text=""
            }
            binding.phoneNumberTextView.text=item.title
        }
    }

    class ButtonViewHolder(private val binding: BusinessPartnerUpdateDeleteItemBinding) : BaseViewHolder(binding.root) {
        override fun onBind(item: Any, callback: ItemCallback) {
            bindButtons(item as Boolean, callback)
        }

        private fun onPrimaryClick(callback: ItemCallback, view: View) {
            callback.onPrimaryAction()
        }

        private fun onSecondaryClick(callback: ItemCallback, view: View) {
            callback.onSecondaryAction()
        }

        fun bindButtons(value: Boolean, callback: ItemCallback) {
            // Checked on every bind, so a change in the callback's answer shows once the row is
            // rebound; the listener is removed when hidden so a reused holder keeps no stale
            // action.
            if (callback.isActionVisible()) {
                // The delete button triggers onPrimaryAction.
                binding.deleteButton.setOnClickListener{view->
                    onPrimaryClick(callback,view)
                }
                binding.deleteButton.visibility = View.VISIBLE
            } else {
                binding.deleteButton.setOnClickListener(null)
                binding.deleteButton.visibility = View.GONE
            }
            // The update button is wired on every bind, whatever isActionVisible returns, and
            // triggers onSecondaryAction.
            binding.updateButton.setOnClickListener{view->
                onSecondaryClick(callback,view)
            }
        }
    }

    companion object {
        /**
         * Values must stay distinct because getItemViewType and onCreateViewHolder both match on
         * them, and RecyclerView pools holders per value.
         */
        private const val TYPE_ADDRESS = 3
        private const val TYPE_PARTNER = 0
        private const val TYPE_BUTTONS = 6
        private const val TYPE_CONTACT = 4
        private const val TYPE_PHONE_NUMBER = 5
        private const val TYPE_PHONE = 2
        private const val TYPE_TEXT = 1
    }

}
