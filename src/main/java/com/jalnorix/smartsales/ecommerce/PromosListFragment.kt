package com.jalnorix.smartsales.ecommerce

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.PromoAdapter
import app.model.DetailedProducts
import app.repository.PromoRepository
import app.ui.binding.PromosListFragmentBinding
import com.jalnorix.smartsales.ecommerce.febeca.R

/** The promotions, each with up to three of its products; a promotion opens all its products. */
class PromosListFragment : Fragment() {

    private lateinit var binding: PromosListFragmentBinding
    private var promos: List<DetailedProducts> = emptyList()
    private var filterText = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PromosListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyLayout.searchTextView.setText(R.string.empty_promos_list)
        binding.promosList.setOnItemClickListener { _, _, _, id ->
            startActivity(Intent(requireContext(), ProductsListActivity::class.java).putExtra("KEY_PROMO_ID", id.toInt()))
        }
        SmartApplication.executor.execute {
            val loaded = PromoRepository.loadPromoProducts()
            SmartApplication.mainHandler.post {
                promos = loaded
                binding.progressContainer.root.visibility = View.GONE
                filter(filterText)
            }
        }
    }

    /** Shows the promotions whose name or description holds the text. */
    fun filter(text: String) {
        filterText = text
        if (!this::binding.isInitialized) return
        val adapter = PromoAdapter(promos, text)
        binding.promosList.adapter = adapter
        binding.emptyLayout.root.visibility = if (adapter.isEmpty) View.VISIBLE else View.GONE
    }
}
