package com.jalnorix.smartsales.ecommerce

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.HomeSectionsAdapter
import app.catalog.CatalogCache
import app.device.AddToCartLauncher
import app.device.ProductDialogLauncher
import app.device.ProductShareHelper
import app.model.Product
import app.ui.binding.MainFragmentBinding
import app.viewmodel.MainPageViewModel
import com.jalnorix.smartsales.ecommerce.febeca.R

/**
 * The home page in MainActivity: banners, promo cards, brand cards, recently seen products and the
 * main-page product sections, rebuilt on each resume.
 */
class MainFragment : Fragment(), HomeSectionsAdapter.SectionCallback {

    private lateinit var binding: MainFragmentBinding
    private val viewModel: MainPageViewModel by viewModels { MainPageViewModel.Factory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = HomeSectionsAdapter(this, this,
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        binding.mainCategoriesList.layoutManager = StaggeredGridLayoutManager(
            resources.getInteger(R.integer.number_of_cards_in_staggered_grid_layout), StaggeredGridLayoutManager.VERTICAL)
        binding.mainCategoriesList.adapter = adapter
        viewModel.items.observe(viewLifecycleOwner) {
            adapter.replaceData(it)
            binding.progressContainer.root.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onIntentClick(intent: Intent) = startActivity(intent)

    override fun onActivityClick(activityClass: Class<*>) = startActivity(Intent(requireContext(), activityClass))

    override fun onProductClick(product: Product) {
        startActivity(Intent(requireContext(), ProductDetailActivity::class.java).putExtra("KEY_PRODUCT_ID", product.id))
    }

    override fun onQuantityChange(product: Product, increase: Boolean, negativePromo: Boolean, qty: Int) {
        ProductDialogLauncher.openProductOrQuoteCart(this,
            CatalogCache.currentBusinessPartner, null, product, null, 0, increase, negativePromo, qty)
    }

    override fun onProductSelectionChanged(callback: ProductDialogFragment.PickerCallback, product: Product) {
        ProductDialogFragment.create(callback, product, null, null)
            .show(parentFragmentManager, ProductDialogFragment::class.java.simpleName)
    }

    override fun onProductOptionsClick(view: View, product: Product) = ProductShareHelper.showShareOptions(this, product)

    override fun onProductRemove(product: Product) {
        AddToCartLauncher.showAddToCartDialog(this, CatalogCache.currentBusinessPartner, product, null, 0)
    }
}
