/*
 * Handles a tap on a button of the filter sheet in one of two ways, chosen by mode at the moment
 * of the tap. Mode 0 gathers every checked option of all groups into the fragment's
 * selectedFilterIds, reloads the product list with them and dismisses the sheet. Any other mode
 * matches the selection in sortLiveData to the checked options of the group named by
 * filterGroupId, then asks the server for updated filters. mode and filterGroupId are Ref holders,
 * so the listener reads whatever the owner last stored in them.
 */
package com.zenlelor.fit.ui.shopping.product

import android.view.View
import com.zenlelor.fit.data.shopping.FilterBody
import com.zenlelor.fit.data.shopping.FilterOptions
import app.databinding.DetailScreenBinding
import com.google.android.material.button.MaterialButton
import app.ui.common.BottomSheetFragment
import kotlin.jvm.internal.Ref
import views.ViewVisibility

class FilterOptionClickListener(
    private val dialog: BottomSheetFragment,
    private val binding: DetailScreenBinding,
    private val fragment: ProductListFragment,
    private val filterOptions: List<FilterOptions>,
    private val mode: Ref.IntRef,
    private val filterGroupId: Ref.ObjectRef<String?>
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // The cast throws if the clicked view is not a MaterialButton.
        val btn = view as MaterialButton
        // Mode 0 reloads the products; any other mode refreshes the filters of the open group
        when (mode.element) {
            0 -> {
                // Cleared first so the selection is rebuilt from scratch and ids of options no
                // longer checked do not linger.
                fragment.selectedFilterIds.clear()
                filterOptions.forEach { filterOption ->
                    filterOption.options.forEach { option ->
                        if (option.checked == true) {
                            option.filterId?.let { fragment.selectedFilterIds.add(it) }
                        }
                    }
                }
                ViewVisibility.show(fragment.binding.loadingView)
                // For example, ["3", "7"] becomes "3,7", and no selection becomes "". The result
                // is passed as `sort` (the filter) with the chosen sort order as `search`, and a
                // false `shouldFetchNextPage` replaces the list.
                val selectedFilterIdsString =
                    fragment.selectedFilterIds.joinToString(separator = ",")
                fragment.viewModel
                    .getProductList(
                        categoryId = fragment.categoryId,
                        sort = selectedFilterIdsString,
                        search = fragment.sortBy,
                        shouldFetchNextPage = false
                    )
                dialog.dismiss()
            }

            else -> {
                // Only the group whose id equals filterGroupId at tap time is matched; if no group
                // matches, sortLiveData is left as it was and the update still goes out.
                filterOptions.firstOrNull { it.filterGroupId == filterGroupId.element }?.let { filterOption ->
                    filterOption.options?.forEach { option ->
                        if (option.checked == true) {
                            option.filterId?.let {
                                val id = it.toInt()
                                // A null `sortLiveData` stays null; an id already present is not
                                // added again.
                                val updatedFilterIds =
                                    fragment.viewModel.sortLiveData.value?.toMutableList()
                                        ?.apply {
                                            if (id !in this) add(id)
                                        }

                                fragment.viewModel.sortLiveData.value = updatedFilterIds
                            }
                        } else {
                            // An unchecked option drops its id. For example, with [3] selected,
                            // option 7 checked and option 3 unchecked, the selection becomes [7].
                            val updatedFilterIds =
                                fragment.viewModel.sortLiveData.value?.toMutableList()
                                    ?.apply {
                                        remove(option.filterId?.toInt())
                                    }
                            fragment.viewModel.sortLiveData.value = updatedFilterIds
                        }
                    }
                }
                val viewModel = fragment.viewModel
                val body = FilterBody(
                    path = fragment.categoryId,
                    filterIds = viewModel.sortLiveData.value,

                    )
                // The request carries the selection just built, so updateFilters can mark those
                // ids as checked in the groups it gets back.
                viewModel.updateFilters(body)

                ViewVisibility.show(binding.savage)
            }
        }

    }


}
