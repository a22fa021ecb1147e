/*
 * Each ProviderUiState collected is drawn into the search fragment's binding. A PopularSearch
 * hides the results container, puts the back icon at the end of the search field and rebuilds
 * chips and history; a SearchSuccess shows the container with the delete icon and fills the
 * product, course and pro lists; any other state changes nothing.
 */
package callbacks

import android.graphics.drawable.Drawable
import adapter.ItemAdapterFactory
import app.result.PopularSearch
import app.result.SearchSuccess
import app.ui.sheet.ClickHandler
import app.ui.sheet.ItemBinder
import app.search.ui.SearchItemBinder
import com.google.android.material.chip.Chip
import com.zenlelor.fit.R
import com.zenlelor.fit.ui.search.SearchFragment
import com.zenlelor.fit.ui.search.SearchViewHolderFactory
import kotlinx.coroutines.flow.FlowCollector
import result.ProviderUiState
import views.hide
import views.show

/**
 * Draws the search screen (kind 1): popular terms as chips with the local history under them, or
 * the products, courses and pros a search found, each list with its count.
 */
class SearchStateCollector(
    private val fragment: SearchFragment,
    private val backIcon: Drawable?,
    private val deleteIcon: Drawable?,
    private val kind: Int
) : FlowCollector<ProviderUiState> {

    override suspend fun emit(value: ProviderUiState) {
        // Read at each emission, so the binding of the current view is used.
        val binding = fragment.binding
        when (value) {
            is PopularSearch -> {
                binding.searchContainer.hide()
                binding.etSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, backIcon, null)
                // Cleared first, so a repeated PopularSearch replaces the chips instead of adding
                // to them; a null term list adds none.
                binding.popularChips.removeAllViews()
                value.data.orEmpty().forEach { term ->
                    val chip = Chip(fragment.requireContext())
                    chip.text = term
                    chip.setOnClickListener(ClickHandler(binding, 24, chip))
                    binding.popularChips.addView(chip)
                }
                // The history list is rebuilt from fragment.viewModel.history() on each popular
                // state.
                binding.rvFilterTitle.adapter = ItemAdapterFactory.create(
                    fragment.viewModel.history(), SearchViewHolderFactory(0), ItemBinder(8, binding)
                )
            }
            is SearchSuccess -> {
                binding.searchContainer.show()
                binding.etSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, deleteIcon, null)
                fragment.placeholderRes = R.drawable.cancel
                // Null sections become empty lists, so each adapter still gets a list when that
                // part of the reply is missing.
                val products = value.data.product?.result.orEmpty()
                val courses = value.data.course?.courses.orEmpty()
                val pros = value.data.user?.pros.orEmpty()
                // Each title shows the reply's count when present, else the list size: a null
                // countProduct with 3 products gives 3.
                binding.productsTitle.text = fragment.getString(R.string.people_products, value.data.product?.countProduct ?: products.size)
                binding.coursesTitle.text = fragment.getString(R.string.people_courses_count, value.data.course?.count ?: courses.size)
                binding.prosTitle.text = fragment.getString(R.string.pros, value.data.user?.count ?: pros.size)
                // The three lists differ only in rows, view holder factory and binder argument.
                binding.productsList.adapter = ItemAdapterFactory.create(products, SearchViewHolderFactory(1), SearchItemBinder(fragment, 0))
                binding.coursesList.adapter = ItemAdapterFactory.create(courses, SearchViewHolderFactory(2), SearchItemBinder(fragment, 1))
                binding.prosList.adapter = ItemAdapterFactory.create(pros, SearchViewHolderFactory(3), SearchItemBinder(fragment, 2))
            }
            else -> Unit
        }
    }
}
