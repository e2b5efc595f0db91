/*
 * Loads the cards into a list on the shared executor. Then, on the main thread, it sets a new
 * BrandPromoAdapter with those cards and hides the progress view. The fragment itself is the
 * adapter's card listener, and a chosen card starts ProductsListActivity with the card's index as
 * the brand id.
 */
package com.jalnorix.smartsales.ecommerce

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BrandPromoAdapter
import app.model.Offer
import app.repository.BrandPromotionalCardLoader
import app.ui.binding.BrandPromotionalListBinding2

/** The brand promotional cards; a card opens the products of its brand. */
class BrandPromotionalListFragment : Fragment(), BrandPromoAdapter.BrandCardListener {

    private lateinit var binding: BrandPromotionalListBinding2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BrandPromotionalListBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.brandPromotionalList.layoutManager = LinearLayoutManager(requireContext())
        SmartApplication.executor.execute {
            // The loader fills this list in place instead of returning one.
            val cards = ArrayList<Offer>()
            BrandPromotionalCardLoader.loadBrandPromotionalCards(cards)
            SmartApplication.mainHandler.post {
                // The update is dropped if the fragment was detached or lost its view while
                // loading; reading resources would throw once the fragment is detached.
                if (!isAdded || this@BrandPromotionalListFragment.view == null) return@post
                binding.brandPromotionalList.adapter = BrandPromoAdapter(cards, resources, this)
                binding.progressContainer.root.visibility = View.GONE
            }
        }
    }

    override fun onCardSelected(card: Offer) {
        startActivity(Intent(requireContext(), ProductsListActivity::class.java).putExtra("KEY_PRODUCT_BRAND_ID", card.index))
    }
}
