package com.jalnorix.smartsales.ecommerce

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.RecommendedProductsAdapter
import app.repository.RecommendedProductDao
import app.ui.binding.FragmentRecommendedProductsListBinding
import com.jalnorix.smartsales.ecommerce.febeca.R

/**
 * The business partners with recommended products, with their new and total counts, in partner
 * name order. A partner opens its recommended products in the list screen's detail pane where the
 * layout has one, else in RecommendedProductsDetailsActivity.
 */
class RecommendedProductsListFragment : Fragment() {
    val adapter = RecommendedProductsAdapter("", 1)
    private lateinit var binding: FragmentRecommendedProductsListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecommendedProductsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyLayout.searchTextView.setText(R.string.empty_recommended_products_details)
        binding.emptyLayout.searchFab.visibility = View.GONE
        binding.recommendedProductsList.adapter = adapter
        binding.recommendedProductsList.setOnItemClickListener { _, _, position, _ ->
            val partner = adapter.getItem(position).partner
            if (requireActivity().findViewById<View>(R.id.recommended_products_details_container) != null) {
                val details = RecommendedProductsDetailsFragment()
                details.arguments = Bundle().apply { putParcelable("KEY_BUSINESS_PARTNER", partner) }
                parentFragmentManager.beginTransaction().replace(R.id.recommended_products_details_container, details).commit()
            } else {
                startActivity(Intent(context, RecommendedProductsDetailsActivity::class.java).putExtra("KEY_BUSINESS_PARTNER", partner))
            }
        }
    }

    /** Reloaded on each return, so the new counts drop once a partner's products were seen. */
    override fun onResume() {
        super.onResume()
        binding.progressContainer.root.visibility = View.VISIBLE
        SmartApplication.executor.execute {
            val partners = RecommendedProductDao.findBusinessPartnersWithCounts()
            SmartApplication.mainHandler.post {
                adapter.setItems(partners)
                adapter.notifyDataSetChanged()
                binding.recommendedProductsList.visibility = if (partners.isEmpty()) View.GONE else View.VISIBLE
                binding.emptyLayout.root.visibility = if (partners.isEmpty()) View.VISIBLE else View.GONE
                binding.progressContainer.root.visibility = View.GONE
            }
        }
    }
}
