/*
 * Shows the products of one category, with sub-category chips, a filter button, a sort button and
 * paged loading as the list is scrolled. The view model owns the loaded response, the product
 * rows, the filter groups and the loading flag. The fragment reads these through LiveData
 * observers and a flow of list events, and rebinds the header from the cached response when the
 * view is created again. New pages are requested from the scroll listener until the row count
 * reaches the total from the last response.
 */
package com.zenlelor.fit.ui.shopping.product

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemAdapterFactory
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.R
import com.zenlelor.fit.data.shopping.Option
import com.zenlelor.fit.data.shopping.ProductListResponse
import com.zenlelor.fit.data.shopping.ShoppingMenu
import com.zenlelor.fit.databinding.FragmentProductListBinding
import app.databinding.OptionItemBinding as ItemFilterProductBinding
import com.zenlelor.fit.databinding.ItemSubCategoryBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import app.search.ui.ItemClickListener
import app.ui.common.BottomSheetFragment
import app.ui.common.Navigator
import app.ui.sheet.ItemBinder
import viewbinding.inflate
import viewbinding.viewBinding
import kotlinx.coroutines.launch
import app.product.list.ProductListAdapter
import app.product.list.ProductListClickListener
import app.product.list.ProductListFragmentArgs
import app.product.list.ProductListUpdater
import views.hide
import views.show

class ProductListFragment : HiltFragmentBase(22) {

    val navigator = Navigator(2)

    val binding by viewBinding(FragmentProductListBinding::bind)

    /**
     * Total product count from the last bound response's pagination. It drives the count text and
     * ends paging in canLoadMore.
     */
    private var totalCount = 0

    val viewModel: ProductListViewModel by viewModels()

    private val args: ProductListFragmentArgs by navArgs()

    /** The category whose products are listed. */
    val categoryId: String
        get() = args.categoryId

    /** The sort value chosen in the sort sheet ("" for the default order). */
    var sortBy = ""

    /** The filter ids applied in the filter sheet. */
    val selectedFilterIds = mutableListOf<String>()

    /**
     * Category id of the last bound response, compared on each bind. It starts as "", so the first
     * bind always clears the sort options.
     */
    private var lastCategoryId = ""
    /**
     * Compared with viewModel.query in loadProductEvents. The header is rebound from the cached
     * response only when the two are equal.
     */
    private var lastQuery = ""


    private val filterItems = ArrayList<Any>()

    /**
     * Starts with a click handler that does nothing. onViewCreated replaces it once navigation is
     * possible.
     */
    val productAdapter = ProductListAdapter(ProductListAdapter.ITEM_CALLBACK).apply {
        clickHandler = ItemAction { _, _ -> }
    }

    /** The filter sheet open now, if any (set by FilterSheetBuilder). */
    var bottomSheetFragment: BottomSheetFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered once the view exists, because the callback follows the view's lifecycle.
        addBackPressedCallback {
            backPressed()
        }

        // On the first creation the view model holds no response, so loading starts with the
        // category id and blank remaining arguments. After the view is recreated, the response the
        // view model kept is bound again without a new request.
        if (viewModel.productListResponse == null) {
            binding.loadingView.show()
            viewModel.loadProducts(args.categoryId, "", "", false)
        } else {
            viewModel.productListResponse?.let {
                bindResponse(it)
            }
        }

        binding.productsRecycler.adapter = productAdapter

        // Opens the search screen.
        binding.searchEditText.setOnClickListener(ProductListClickListener(this, 0))

        // Only ItemClick opens the product detail, passing the product id or "" when it is null.
        // Other action types are ignored.
        productAdapter.clickHandler =
            ItemAction { type, product ->
                when (type) {
                    is ItemActionType.ItemClick -> {
                        val directions =
                            ProductListFragmentDirections.actionProductListFragmentToProductDetailFragment(
                                product.productId.orEmpty()
                            )

                        navigator.to(directions, this)
                    }
                    else -> {
                    }
                }
            }

        // Collection runs only while the view is at least STARTED. It is cancelled on stop and
        // started again on start, so events are not handled while the view is hidden.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.productEventsFlow.collect { event ->
                    loadProductEvents(event)
                }
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) binding.loadingView.show() else binding.loadingView.hide()
        }

        // The rows as they change: the list, or the empty view when none are left.
        viewModel.productsLiveData.observe(viewLifecycleOwner) { ProductListUpdater(this, 0).invoke(it) }

        // The filter button is shown only when at least one filter group exists.
        viewModel.filtersLiveData.observe(viewLifecycleOwner) { filters ->
            if (filters.isEmpty()) {
                binding.panel.footerView.hide()
            } else {
                binding.panel.footerView.show()
            }
        }

        // A new sheet is built on every tap and shares this fragment's view model, so filters
        // applied there reach the same product list: footerView opens the filters, container the
        // sort order.
        binding.panel.footerView.setOnClickListener(ProductListClickListener(this, 2))

        binding.panel.container.setOnClickListener(ProductListClickListener(this, 1))

        binding.productsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Stops paging when every row is already loaded or a request is still running.
                // Without this check, each scroll event at the bottom would start another request.
                if (!canLoadMore() || viewModel.isLoading) {
                    return
                }

                // Reached the bottom of the list
                if (!recyclerView.canScrollVertically(1)) {
                    // canScrollVertically(1) is false once the list cannot move further down,
                    // meaning the last row is visible.
                    viewModel.loadMoreProducts(args.categoryId)
                }
            }

        })
    }

    /**
     * Fills the header, count and sub-category chips from a response. It also hides the loading
     * view and shows the filter/sort panel.
     */
    fun bindResponse(productListResponse: ProductListResponse) {

        binding.loadingView.hide()

        // A null category id becomes "null" through toString. The sort options are cleared
        // whenever the id differs from the previous bind.
        if (lastCategoryId != productListResponse.category?.id.toString()) {
            viewModel.sortLiveData.value = emptyList()
        }

        binding.titleText.text = productListResponse.category?.name
        binding.countText.text =
            getString(R.string.total_products, productListResponse.pagination?.total)

        // totalCount is left unchanged when the response has no pagination total.
        productListResponse.pagination?.total?.let {
            totalCount = it.toInt()
        }

        lastCategoryId = productListResponse.category?.id.toString()


        binding.categoriesRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // When the category has no sub-categories, the adapter is set to null and the chip row
        // stays empty.
        binding.categoriesRecycler.adapter =
            productListResponse.category?.subcategories?.let { subcategories ->
                ItemAdapterFactory.create(
                    subcategories,
                    { parent: ViewGroup -> parent.inflate(ItemSubCategoryBinding::inflate) },
                    { itemBinding: ItemSubCategoryBinding, item: ShoppingMenu ->
                        itemBinding.titleText.text = item.name
                        // A chip opens the product list of its sub-category.
                        itemBinding.root.setOnClickListener(ItemClickListener(item, 2, this))
                    }
                )
            }
        binding.panel.root.show()

        binding.backButton.setOnClickListener {
            backPressed()
        }
    }

    /**
     * Routes a list event. A filter update rebuilds the sheet, no-data submits an empty list with
     * its footer, and any other event shows the current rows.
     */
    private fun loadProductEvents(productActionEvent: ProductListActionEvent) {
        if (productActionEvent is ProductListActionEvent.FiltersUpdatedEvent) {
            // The filters changed in the sheet: it is rebuilt with the new groups.
            ProductListUpdater(this, 1).invoke(viewModel.filtersLiveData.value)
        } else if (productActionEvent is ProductListActionEvent.ShowNoDataEvent) {
            productAdapter.addFooterAndSubmitList(listOf())
        } else {
            val products = viewModel.productsLiveData.value
            if (products.orEmpty().isEmpty()) {
                // With no rows, the whole filter/sort panel is hidden.
                binding.panel.root.hide()
            } else {

                if (lastQuery == viewModel.query) {
                    bindResponse(viewModel.productListResponse!!)
                }

                // The count is set from totalCount again after the possible rebind above.
                binding.countText.text = getString(R.string.total_products, totalCount)

                val newList = products.orEmpty()

                productAdapter.addFooterAndSubmitList(newList)
            }
        }
    }

    private fun backPressed() {
        findNavController().navigateUp()
    }

    /**
     * Paging continues while the loaded row count is below totalCount. For example, 20 rows of 45
     * returns true, 45 of 45 returns false, and no rows value returns false.
     */
    private fun canLoadMore(): Boolean {
        val rows = viewModel.productsLiveData.value
        return rows?.size?.toLong()?.compareTo(totalCount.toLong())?.let { res ->
            res < 0
        } ?: false
    }

    internal companion object {
        /**
         * Each row opens with its own click listener, and that listener runs itemClick without
         * looking at the row's item.
         */
        fun createAdapter(
            itemList: ArrayList<Any>,
            itemClick: () -> Unit
        ) = ItemAdapterFactory.create(
            itemList,
            { parent: ViewGroup -> parent.inflate(ItemFilterProductBinding::inflate) },
            { itemBinding: ItemFilterProductBinding, _: Any ->
                itemBinding.root.setOnClickListener { itemClick() }
            }
        )

        /**
         * The option rows of one filter group (ItemBinder kind 9): a tap toggles the option and
         * then runs onChange.
         */
        fun createOptionsAdapter(
            options: List<Option>,
            onChange: () -> Any?
        ) = ItemAdapterFactory.create(options, ProductViewHolderFactory(0), ItemBinder(9, onChange))
    }
}
