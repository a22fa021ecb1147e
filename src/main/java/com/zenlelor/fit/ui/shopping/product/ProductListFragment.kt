package com.zenlelor.fit.ui.shopping.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemAdapterFactory
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.R
import com.zenlelor.fit.data.shopping.ProductListResponse
import com.zenlelor.fit.data.shopping.ShoppingMenu
import com.zenlelor.fit.databinding.FragmentProductListBinding
import com.zenlelor.fit.databinding.ItemFilterProductBinding
import com.zenlelor.fit.databinding.ItemSubCategoryBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import app.ui.common.BottomSheetFragment
import app.ui.common.Navigator
import delegate.viewBinding
import kotlinx.coroutines.launch
import app.product.list.ProductListAdapter
import app.product.list.ProductListFragmentArgs
import util.hide
import util.show

class ProductListFragment : HiltFragmentBase(22) {

    private val navigator = Navigator(2)

    private val binding by viewBinding(FragmentProductListBinding::bind)

    private var totalCount = 0

    private val viewModel: ProductListViewModel by viewModels()

    private val args: ProductListFragmentArgs by navArgs()

    private var lastCategoryId = ""
    private var lastQuery = ""


    private val filterItems = ArrayList<Any>()

    private val productAdapter = ProductListAdapter(ProductListAdapter.ITEM_CALLBACK).apply {
        // No-op handler so the adapter is never without one; onViewCreated replaces it.
        clickHandler = ItemAction { _, _ -> }
    }

    private var bottomSheetFragment: BottomSheetFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        addBackPressedCallback {
            backPressed()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The view model outlives the view, so after recreation the cached response is rebound
        // instead of fetching page one again.
        if (viewModel.productListResponse == null) {
            binding.loadingView.show()
            viewModel.loadProducts(args.categoryId, "", "", false)
        } else {
            viewModel.productListResponse?.let {
                bindResponse(it)
            }
        }

        binding.productsRecycler.adapter = productAdapter

        binding.searchEditText.setOnClickListener {
            navigator.toSearch(this, lastCategoryId, lastQuery)
        }

        productAdapter.clickHandler =
            ItemAction { type, product ->
                when (type) {
                    is ItemActionType.ItemClick -> {
                        val directions =
                            ProductListFragmentDirections.actionProductListFragmentToProductDetailFragment(
                                product
                            )

                        navigator.to(directions, this)
                    }
                    else -> {
                    }
                }
            }

        // repeatOnLifecycle on the view lifecycle stops collecting when the view drops below
        // STARTED and restarts when it returns, so no events reach a destroyed binding.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.productEventsFlow.collect(
                    action = ::loadProductEvents
                )
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) binding.loadingView.show() else binding.loadingView.hide()
        }

        viewModel.filtersLiveData.observe(viewLifecycleOwner) { filters ->
            if (filters.isEmpty()) {
                binding.panel.footerView.hide()
            } else {
                binding.panel.footerView.show()
            }
        }

        binding.panel.footerView.setOnClickListener {
            // A new sheet is built on every tap and shares this fragment's view model, so filters
            // applied there reach the same product list.
            bottomSheetFragment = BottomSheetFragment.newInstance(productsViewModel = viewModel)
            bottomSheetFragment?.run {
                show(parentFragmentManager, tag)
            }
        }

        binding.panel.container.setOnClickListener {
            bottomSheetFragment = BottomSheetFragment.newInstance(productsViewModel = viewModel)
            bottomSheetFragment?.run {
                show(parentFragmentManager, tag)
            }
        }

        binding.productsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Stops duplicate page requests while a load is in flight and once every row
                // counted by totalCount is loaded.
                if (!canLoadMore() || viewModel.isLoading) {
                    return
                }

                // Reached the bottom of the list
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.loadMoreProducts(args.categoryId)
                }
            }

        })
    }

    private fun bindResponse(productListResponse: ProductListResponse) {

        binding.loadingView.hide()

        // Sort choices are cleared only when the category changes, so this must run before
        // lastCategoryId is updated below. A null id compares as the string "null".
        if (lastCategoryId != productListResponse.category?.id.toString()) {
            viewModel.sortLiveData.value = emptyList()
        }

        binding.titleText.text = productListResponse.category?.name
        binding.countText.text =
            getString(R.string.total_products, productListResponse.pagination?.total)

        // If the response has no total, totalCount keeps its previous value.
        productListResponse.pagination?.total?.let {
            totalCount = it.toInt()
        }

        lastCategoryId = productListResponse.category?.id.toString()


        binding.categoriesRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.categoriesRecycler.adapter =
            productListResponse.category?.subcategories?.let { subcategories ->
                ItemAdapterFactory.create(
                    subcategories,
                    { ItemSubCategoryBinding::inflate },
                    { itemBinding: ItemSubCategoryBinding, item: ShoppingMenu ->
                        itemBinding.titleText.text = item.name
                    }
                )
            }
        // The panel is shown only after a response is bound, since it depends on category data.
        binding.panel.root.show()

        binding.backButton.setOnClickListener {
            backPressed()
        }
    }

    private fun loadProductEvents(productActionEvent: ProductListActionEvent) {
        if (productActionEvent is ProductListActionEvent.ShowNoDataEvent) {
            // With no data, only the footer is shown.
            productAdapter.addFooterAndSubmitList(listOf())
        } else {
            val products = viewModel.productsLiveData.value
            if (products.orEmpty().isEmpty()) {
                // An empty product list hides the filter panel.
                binding.panel.root.hide()
            } else {

                if (lastQuery == viewModel.query) {
                    // Throws if an event arrives before any response is stored.
                    bindResponse(viewModel.productListResponse!!)
                }

                // Uses totalCount from the latest response, or the previous one when that response
                // had no total.
                binding.countText.text = getString(R.string.total_products, totalCount)

                val newList = products.orEmpty()

                productAdapter.addFooterAndSubmitList(newList)
            }
        }
    }

    private fun backPressed() {
        parentFragmentManager.popBackStack()
    }

    /**
     * False until the product list holds a value. Example: 40 rows with totalCount 100 gives true;
     * 100 rows gives false.
     */
    private fun canLoadMore(): Boolean {
        val rows = viewModel.productsLiveData.value
        return rows?.size?.toLong()?.compareTo(totalCount.toLong())?.let { res ->
            res < 0
        } ?: false
    }

    /**
     * Every row calls the same itemClick, whichever item was tapped.
     */
    internal companion object {
        fun createAdapter(
            itemList: ArrayList<Any>,
            itemClick: () -> Unit
        ) = ItemAdapterFactory.create(
            itemList,
            { ItemFilterProductBinding::inflate },
            { itemBinding: ItemFilterProductBinding, _: Any ->
                itemBinding.root.setOnClickListener { itemClick() }
            }
        )
    }
}
