/*
 * Shows a filterable list of subcategories for one category id, or a general list when no id is
 * given, and opens the products list for a tapped row. onCreate reads the id from saved state or
 * the host activity's intent extras and builds the adapter. onStart shows the progress bar and
 * loads products on the shared executor, then posts the adapter update back to the main handler.
 * Each edit to the filter box restarts an 800 ms timer, so a burst of typing filters once with its
 * final text. If the host activity implements TitleHost, it receives the title and subtitle.
 */
package com.jalnorix.smartsales.ecommerce

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import app.adapter.SubcategoryAdapter
import app.catalog.CatalogCache
import com.jalnorix.smartsales.ecommerce.febeca.R
import app.model.HighlightProducts
import app.repository.CategoryProductLoader
import app.ui.binding.FragmentSubCategoriesListBinding
import java.util.Timer
import java.util.TimerTask

class SubCategoriesListFragment : Fragment() {

    companion object {
        private const val KEY_PRODUCT_CATEGORY_ID = "KEY_PRODUCT_CATEGORY_ID"
        private const val KEY_PRODUCT_SUBCATEGORY_ID = "KEY_PRODUCT_SUBCATEGORY_ID"
        private const val STATE_PRODUCT_CATEGORY_ID = "STATE_PRODUCT_CATEGORY_ID"
    }

    /**
     * -1 marks "no category"; with -1 the adapter is built with true and the title uses the
     * generic subcategories string.
     */
    private var categoryId = -1
    private lateinit var adapter: SubcategoryAdapter
    private lateinit var binding: FragmentSubCategoriesListBinding

    interface TitleHost {
        fun setTitle(title: String?)
        fun setSubtitle(subtitle: String?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state is checked before the intent so a restored fragment keeps its id. The id
        // stays -1 only when there is neither a saved bundle nor intent extras.
        when {
            savedInstanceState != null -> {
                categoryId = savedInstanceState.getInt(STATE_PRODUCT_CATEGORY_ID)
            }
            activity != null && requireActivity().intent != null && requireActivity().intent.extras != null -> {
                categoryId = requireActivity().intent.extras!!.getInt(KEY_PRODUCT_CATEGORY_ID)
            }
        }

        // The adapter is built once per fragment instance, before onViewCreated attaches it, so it
        // is reused when the view is recreated.
        adapter = SubcategoryAdapter(categoryId == -1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubCategoriesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(STATE_PRODUCT_CATEGORY_ID, categoryId)
        super.onSaveInstanceState(outState)
    }

    private fun loadCategories() {
        // Runs on the executor thread. If the fragment is detached it returns early, and
        // refreshAdapter is never reached.
        val ctx = context?.applicationContext ?: return
        val products = CategoryProductLoader.loadProducts(ctx, categoryId)
        // The adapter data, notifyDataSetChanged and the progress bar must be touched on the main thread.
        SmartApplication.mainHandler.post {
            adapter.setSubCategories(products)
            refreshAdapter()
        }
    }

    private fun refreshAdapter() {
        adapter.notifyDataSetChanged()
        binding.progressContainer.root.visibility = View.GONE
    }

    /**
     * The list reloads every time the fragment starts, including on return from the products list.
     */
    override fun onStart() {
        super.onStart()
        binding.progressContainer.root.visibility = View.VISIBLE
        SmartApplication.executor.execute { loadCategories() }
    }

    private fun onSubCategoryClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // An item id of -1 with a rank other than -1 marks a HighlightProducts row, and its rank
        // is sent as a category id; any other row sends its item id as a subcategory id. For
        // example, id -1 with rank 7 sends KEY_PRODUCT_CATEGORY_ID=7, while id 42 sends
        // KEY_PRODUCT_SUBCATEGORY_ID=42.
        if (id == -1L && (parent.getItemAtPosition(position) as HighlightProducts).rank != -1) {
            startActivity(Intent(context, ProductsListActivity::class.java)
                .putExtra(KEY_PRODUCT_CATEGORY_ID, (parent.getItemAtPosition(position) as HighlightProducts).rank))
        } else {
            startActivity(Intent(context, ProductsListActivity::class.java)
                .putExtra(KEY_PRODUCT_SUBCATEGORY_ID, id.toInt()))
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        binding.subCategoriesListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            onSubCategoryClick(parent, view, position, id)
        }

        binding.subCategoriesListView.adapter = adapter

        binding.filterEditText.addTextChangedListener(object : TextWatcher {
            // A cancelled Timer cannot schedule again, so each text change replaces it with a new
            // one.
            private var timer = Timer()

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    // while text is present the icon clears the filter when clicked
                    binding.filterImageView.setImageResource(R.drawable.ic_clear_grey_48dp)
                    binding.filterImageView.setOnClickListener {
                        binding.filterEditText.setText(null)
                    }
                } else {
                    binding.filterImageView.setImageResource(R.drawable.ic_search_grey_48dp)
                    binding.filterImageView.setOnClickListener(null)
                }

                // This drops the search still pending from the previous keystroke. Typing "a" then
                // "b" within 800 ms filters only with "ab".
                timer.cancel()
                timer = Timer()
                timer.schedule(SearchDelayTask(this@SubCategoriesListFragment, s), 800) //800ms delay before the timer executes the search-mechanism
            }

            override fun afterTextChanged(s: Editable) {}
        })

        if(activity is TitleHost) {
            // With a category, the category's cached title becomes the title, or an empty string
            // if the cache has no entry, and "subcategories" moves to the subtitle.
            if (categoryId == -1) {
                (activity as TitleHost).setTitle(getString(R.string.subcategories))
            } else {
                val category = CatalogCache.getCategory(categoryId)
                (activity as TitleHost).setTitle(category?.title ?: "")
                (activity as TitleHost).setSubtitle(getString(R.string.subcategories))
            }
        }
    }

    /**
     * The task runs on the Timer's own thread, so run only posts; the views and adapter are
     * touched on the main thread.
     */
    private class SearchDelayTask(private val fragment: SubCategoriesListFragment, private val sequence: CharSequence) : TimerTask() {

        private fun filterAdapter(fragment: SubCategoriesListFragment, sequence: CharSequence) {
            // Both visibility changes and the filter run in the same posted block on the main
            // thread.
            fragment.binding.progressContainer.root.visibility = View.VISIBLE
            fragment.adapter.applyFilter(sequence.toString())
            fragment.binding.progressContainer.root.visibility = View.GONE
        }

        override fun run() {
            SmartApplication.mainHandler.post { filterAdapter(fragment, sequence) }
        }
    }
}
