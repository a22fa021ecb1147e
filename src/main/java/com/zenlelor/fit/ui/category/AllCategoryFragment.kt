/*
 * Shows the filters of one filter group as a list, with the group chosen by the filterId
 * navigation argument. On view creation it copies that id, finds the matching group among the
 * repository's buildFilterItems, sets the toolbar title for three known ids and fills the list
 * with the group's filterList, spaced by a SpacingItemDecoration. The back press and the toolbar
 * arrow both navigate up.
 */
package com.zenlelor.fit.ui.category

import adapter.ItemAdapterFactory
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.AllCategoryFragmentArgs
import app.ui.sheet.ItemBinder
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.R
import com.zenlelor.fit.databinding.FragmentAllCategoryBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import delegates.createViewBindingProperty
import app.ui.common.Navigator
import unnamed.SpacingItemDecoration

class AllCategoryFragment : HiltFragmentBase(5) {

    private val adapterHolder = Navigator(2)
    /**
     * Stays 0 until onViewCreated copies the argument, so filterType reads 0 before then.
     */
    private var selectedCategoryId: Int = 0
    /** The filter group shown: 2000 is the categories group, the others are tag groups. */
    val filterType get() = selectedCategoryId
    private val binding by createViewBindingProperty(FragmentAllCategoryBinding::bind)
    private val args: AllCategoryFragmentArgs by navArgs()
    private val viewModel: CategoryViewModel by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addBackPressedCallback {
            findNavController().navigateUp()
        }
        val binding = this.binding
        selectedCategoryId  = args.filterId

        // A group with a matching id is needed; if none matches, selectedCategory is null and
        // orEmpty gives the list no items.
        val selectedCategory = viewModel.repository.buildFilterItems().find {
            it.id == selectedCategoryId
        }


        // Any id other than 2000, 2001 or 2002 leaves the toolbar title unchanged.
        when (selectedCategoryId) {
            2000 -> binding.toolbar.title =
                getString(R.string.sport_activity)
            2001 -> binding.toolbar.title =
                getString(R.string.training_pack)
            2002 -> binding.toolbar.title =
                getString(R.string.coach_tip)
        }


        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }


        // Cards get spacing_m at left and right and spacing_xs at top and bottom, as pixel sizes.
        val leftRightSpace = resources.getDimensionPixelSize(R.dimen.spacing_m)
        val topBottomSpace = resources.getDimensionPixelSize(R.dimen.spacing_xs)
        val spaceDecoration =
            SpacingItemDecoration(leftRightSpace, topBottomSpace)
        binding.listView.run {
            addItemDecoration(spaceDecoration)
            // Each filter card opens the category list of that filter (ClickHandler 5).
            adapter = ItemAdapterFactory.create(
                selectedCategory?.filterList.orEmpty(),
                ItemFactory(1),
                ItemBinder(1, this@AllCategoryFragment)
            )
        }
    }
}
