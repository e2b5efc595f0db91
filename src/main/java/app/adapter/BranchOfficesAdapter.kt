/*
 * Lists business partners so that one can be picked for a session. setPartners and
 * setSelectedPartner replace partners and selectedPartner, and each redraws the whole list.
 * getView then marks the row equal to selectedPartner and wires every other row to
 * PartnerClickListener. AppSettings.isOption28 decides whether the internal code and commercial
 * name appear.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.res.ResourcesCompat
import app.catalog.AppSettings
import app.device.AppUtils
import app.model.BusinessPartner
import app.ui.binding.BranchOfficeListItemBinding
import com.jalnorix.smartsales.ecommerce.febeca.R

/**
 * Lists business partners. Every row has a session button: the selected partner shows a
 * non-clickable label, and every other partner gets a click that reports that partner.
 */
class BranchOfficesAdapter(private val listener: PartnerClickListener) : BaseAdapter() {

    /**
     * Empty until setPartners runs. The given list reference is stored as it is.
     */
    private var partners = listOf<BusinessPartner>()
    private var selectedPartner: BusinessPartner? = null

    /**
     * Only the selection changes. Every row is redrawn so the previously selected row gets its
     * button back.
     */
    fun setSelectedPartner(businessPartner: BusinessPartner) {
        selectedPartner = businessPartner
        notifyDataSetChanged()
    }

    /**
     * Replaces the list and the selection together, so one redraw shows both. A null partner
     * leaves no row marked as selected.
     */
    fun setPartners(data: List<BusinessPartner>, partner: BusinessPartner?) {
        partners = data
        selectedPartner = partner
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return partners.size
    }

    override fun getItem(i: Int): Any {
        return partners[i]
    }

    /**
     * Row ids come from the partner ids.
     */
    override fun getItemId(i: Int): Long {
        return partners[i].id.toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        var holder: BranchOfficeListItemBinding
        var nonNullView = view
        // A new row stores its binding in the tag, and a recycled row reads it back.
        if (nonNullView == null) {
            holder = BranchOfficeListItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            nonNullView = holder.root
            nonNullView.tag = holder
        } else {
            holder = nonNullView.tag as BranchOfficeListItemBinding
        }
        val partner = partners[i]
        // When isOption28 is true, both texts are filled. Otherwise both views are hidden.
        if (AppSettings.isOption28()) {
            holder.businessPartnerInternalCodeTextView.text =
                viewGroup.context.getString(R.string.business_partner_internal_code_detail, partner.internalCode)
            holder.businessPartnerCommercialNameTextView.text =
                partner.commercialName
        } else {
            holder.businessPartnerCommercialNameTextView.visibility = View.GONE
            holder.businessPartnerInternalCodeTextView.visibility = View.GONE
        }
        holder.businessPartnerNameTextView.text =
            partner.name
        // Matches with equals(). Both branches set text, click listener, background and text
        // colour, because a recycled row may still carry the other state. Clearing the listener
        // keeps the selected row from firing.
        if (partner == selectedPartner) {
            holder.initSession.setText(R.string.session_init)
            holder.initSession.setOnClickListener(null)
            holder.initSession.setBackgroundColor(AppUtils.getColor(viewGroup.resources, android.R.color.white))
            holder.initSession.setTextColor(
                AppUtils.getColor(viewGroup.resources, R.color.initSessionColor)
            )
        } else {
            holder.initSession.setText(R.string.init_session_business_partner)
            // Captures this row's partner. Rebinding replaces the listener, so a recycled view
            // never reports an earlier partner.
            holder.initSession.setOnClickListener {
                listener.onPartnerClick(partner)
            }
            holder.initSession.background =
                ResourcesCompat.getDrawable(viewGroup.resources, R.drawable.shape_selector, null)

            holder.initSession.setTextColor(
                AppUtils.getColor(viewGroup.resources, R.color.dark_grey)
            )
        }
        return nonNullView
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface PartnerClickListener {
        fun onPartnerClick(partner: BusinessPartner)
    }
}
