/*
 * When invoked with a dialog, this clears every selected filter: it empties sortLiveData, shows
 * savage, and sends updateFilters an empty id list for the fragment's category.
 */
package com.zenlelor.fit.ui.shopping.product

import android.content.DialogInterface
import com.zenlelor.fit.data.shopping.FilterBody
import app.databinding.DetailScreenBinding
import views.ViewVisibility

class FilterApplyListener(private val fragment: ProductListFragment, private val binding: DetailScreenBinding) :
    (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        val viewModel = fragment.viewModel
        viewModel.sortLiveData.value = listOf()
        ViewVisibility.show(binding.savage)

        val body = FilterBody(
            path = fragment.categoryId,
            filterIds = viewModel.sortLiveData.value,
        )
        viewModel.updateFilters(body)
    }
}
